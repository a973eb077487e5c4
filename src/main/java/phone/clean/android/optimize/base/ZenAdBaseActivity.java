/*
 * Ad-capable base activity. In initAds it fetches the app's shared Firebase Analytics instance and
 * Google Analytics tracker. On each resume it reports a screen view named after the concrete
 * class.
 */
package phone.clean.android.optimize.base;

import android.view.LayoutInflater;
import android.view.View;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity;
import co.dorlevio.dorlevio_base.db.BaseDao;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;

public abstract class ZenAdBaseActivity<T extends BaseDao> extends DorlevioBaseActivity<T> {

    protected FirebaseAnalytics firebaseAnalytics;
    protected Tracker tracker;

    protected View inflateAdHeader(){
        return LayoutInflater.from(this).inflate(R.layout.ad_list_header, null);
    }

    @Override
    protected void initAds() {
        // Fetched before super.initAds() so both are already set while the parent's setup runs.
        firebaseAnalytics = ZenApplication.getFirebaseAnalytics();
        tracker = ZenApplication.getDefaultTracker();
        super.initAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips reporting while no tracker is available; for BoostActivity the screen name sent is
        // "BoostActivity".
        if(tracker != null) {
            tracker.setScreenName(this.getClass().getSimpleName());
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
