package phone.clean.android.optimize;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import co.dorlevio.adloader.AdLoader;
import co.dorlevio.adloader.AdPlatform;
import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.helper.ImageUtils;

import com.garvabex.analytics.Analyticer;
import com.belnerix.FavoritesContract;
import com.belnerix.FavoritesProvider;
import com.belnerix.LauncherModel;
import com.belnerix.IconCache;
import com.ralsano.ChargeReceiver;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.mmkv.MMKV;

import java.util.List;

import phone.clean.android.optimize.common.AppPrefKeys;
import phone.clean.android.optimize.store.InstallReferrer;

/**
 * The app's start: sets up the key-value store and the values the screens read, and holds the
 * process-wide state its callers share.
 */
public class ZenApplication extends DorlevioBaseApplication {
    /** Placeholder Google Analytics property id. */
    private static final String GA_TRACKING_ID = "UA-00000000-1";

    private static FirebaseAnalytics firebaseAnalytics;
    private static Tracker tracker;
    /**
     * Process-wide only: the state resets when the process restarts.
     */
    private static boolean flashlightStatus;
    /**
     * Cached for the process once built. Failed attempts are not cached.
     */
    private static Drawable blurWallpaper;

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialized before any defaultMMKV call. That includes ChargeReceiver and
        // the code below.
        MMKV.initialize(this);
        MMKV mmkv = MMKV.defaultMMKV();
        // RateHelper counts days from the first start.
        if (mmkv.decodeLong(AppPrefKeys.KEY_INSTALL_TIME, 0) == 0) {
            mmkv.encode(AppPrefKeys.KEY_INSTALL_TIME, System.currentTimeMillis());
        }
        // The senders must get their instances before anything sends events.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseEventSender.setFirebaseAnalytics(firebaseAnalytics);
        GaEventSender.setTracker(getDefaultTracker());
        // The analytics SDK reports to the event server of the setting (values/analytics.xml).
        Analyticer.initialize(this, getString(R.string.analytics_app_token),
                getString(R.string.analytics_server_host), getResources().getInteger(R.integer.analytics_server_port));
        // Debuggable builds get AdLoader's test ids.
        AdLoader.init(this, getString(R.string.admob_app_id), (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        AdLoader.setPlatform(AdPlatform.admob);
        InstallReferrer.fetchInstallReferrer(this);
        // The smart charge screen and the battery level history follow the charger.
        ChargeReceiver.register(this);
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * Synchronized, so callers on different threads share one tracker.
     */
    public static synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(getContext()).newTracker(GA_TRACKING_ID);
        }
        return tracker;
    }

    public static boolean getFlashlightStatus() {
        return flashlightStatus;
    }

    public static void setFlashlightStatus(boolean on) {
        flashlightStatus = on;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android 8, this returns only this app's own services. It can therefore find only
        // those.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The wallpaper, blurred by scaling it down and back up; loaded once and then cached. Null
     * when the wallpaper can't be read (e.g. without storage permission).
     */
    public static synchronized Drawable getBlurWallpaper() {
        if (blurWallpaper == null) {
            try {
                Context context = getContext();
                Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
                Bitmap bitmap = ImageUtils.drawableToBitmap(wallpaper);
                // Scaling to 1/16 and back gives the blur: 1080 x 1920 becomes 67 x 120 and then
                // returns to full size. The minimum of 1 keeps tiny wallpapers from a zero size,
                // which createScaledBitmap rejects.
                int width = Math.max(1, bitmap.getWidth() / 16);
                int height = Math.max(1, bitmap.getHeight() / 16);
                Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
                Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
                blurWallpaper = new BitmapDrawable(context.getResources(), blurred);
            } catch (Exception | LinkageError e) {
                // LinkageError: the host lacks classes WallpaperManager needs (Robolectric's SDK 35 jar)
                return null;
            }
        }
        return blurWallpaper;
    }

    /** The swipe panel's model, made for its service, which listens to the loading. */
    public LauncherModel setLauncher(LauncherModel.LauncherListener listener) {
        // A new model with its own icon cache on every call.
        LauncherModel model = new LauncherModel(this, new IconCache(this));
        model.setListener(listener);
        return model;
    }

    /** The swipe panel's favourites provider, which runs in this process. */
    public FavoritesProvider getProvider() {
        ContentProviderClient client = getContentResolver().acquireContentProviderClient(FavoritesContract.Uris.FAVORITES_URI);
        // The cast holds only because the provider runs in this process. Elsewhere
        // getLocalContentProvider gives null. The provider object stays usable after the client is
        // released.
        FavoritesProvider provider = (FavoritesProvider) client.getLocalContentProvider();
        client.release();
        return provider;
    }
}
