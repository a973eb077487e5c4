/*
 * Tests the package-added and package-removed broadcast receivers and the screens they open, using
 * an example package installed into Robolectric's package manager. The broadcast helper looks up
 * the receivers declared for an action, instantiates each one, calls it directly, and returns the
 * next activity started on the application. The install and removal helpers are built on it. An
 * install shows a notice screen unless the CAMPAIGN flag is set. A removal opens a residual-clean
 * screen that reports the bytes left in rule folders; its clean button leads to a completion
 * screen and its cancel button leads to quick clean.
 */
package phone.clean.android.optimize.storages;

import static co.dorlevio.dorlevio_base.utils.junk.JunkScannerTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.admob.InstalledActivity;
import phone.clean.android.optimize.clean.JunkOptimizationCompleteActivity;
import phone.clean.android.optimize.clean.ResidualCleanActivity;
import phone.clean.android.optimize.clean.adapter.expandable.QuickCleanExpandableActivity;

@RunWith(RobolectricTestRunner.class)
public class InstallAndUninstallReceiverTest {

    /**
     * Receivers are called with this application as their context, so the activities they start
     * are queued on it and read back from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // ButterKnife's static click guard may still be off after an earlier test's click
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Delivers the system's package broadcast to the receivers the manifest declares for it (this
     * Robolectric matches a manifest filter's actions only, not its data scheme) and returns the
     * screen opened, or null.
     */
    private Intent broadcast(String action) throws Exception {
        // The package URI carries the package name the receivers read. Add and remove use the same
        // package.
        Intent intent = new Intent(action, Uri.parse("package:com.whatsapp"));
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
        }
        // Returns null when no receiver started a screen; the campaign case relies on that.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent installWhatsApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        info.applicationInfo.nonLocalizedLabel = "WhatsApp";
        // The package is installed into the manager before the broadcast, so the receiver can read
        // its label.
        shadowOf(app.getPackageManager()).installPackage(info);
        return broadcast(Intent.ACTION_PACKAGE_ADDED);
    }

    /** Installs WhatsApp, leaves 100 + 20 bytes in its rule folders, removes it: the residual screen. */
    private ResidualCleanActivity removeWhatsApp() throws Exception {
        installWhatsApp();
        file("WhatsApp/.trash/a.bin", 100);
        file("WhatsApp/Backups/old.crypt", 20);
        // The package is removed from the manager first and the broadcast is sent afterwards.
        shadowOf(app.getPackageManager()).deletePackage("com.whatsapp");
        Intent residual = broadcast(Intent.ACTION_PACKAGE_REMOVED);
        // The started intent is passed on to buildActivity, so the screen gets whatever extras the
        // receiver put in it.
        assertEquals(ResidualCleanActivity.class.getName(), residual.getComponent().getClassName());
        return Robolectric.buildActivity(ResidualCleanActivity.class, residual).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void installingAnAppShowsItUnlessCampaignIsSet() throws Exception {
        // With CAMPAIGN set, the receiver starts nothing. The second install below re-registers
        // the same package with the flag cleared.
        MMKV.defaultMMKV().encode("CAMPAIGN", true);
        assertNull(installWhatsApp());

        MMKV.defaultMMKV().encode("CAMPAIGN", false);
        Intent installed = installWhatsApp();
        assertEquals(InstalledActivity.class.getName(), installed.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(InstalledActivity.class, installed).setup().get();
        assertEquals("WhatsApp is installed", text(activity, R.id.text_installed_app));
    }

    @Test
    public void removingAnAppOffersItsLeftoversAndCleanDeletesThem() throws Exception {
        // 50 bytes outside the cleaned rule folders: the notice reports 120B, not 170B, and the
        // file survives the clean.
        File kept = file("WhatsApp/Databases/msgstore.db", 50);   // its rule is not to be cleaned
        ResidualCleanActivity activity = removeWhatsApp();
        assertEquals("WhatsApp left 120B of leftover files. Clean them now?", text(activity, R.id.tv_clean_notice));

        // Cleaning removes both rule folders whole, not just the files inside them.
        activity.findViewById(R.id.btn_clean).performClick();
        File root = Environment.getExternalStorageDirectory();
        assertFalse(new File(root, "WhatsApp/.trash").exists());
        assertFalse(new File(root, "WhatsApp/Backups").exists());
        assertTrue(kept.exists());
        assertTrue(activity.isFinishing());

        // The completion screen's intent carries the cleaned size, which the screen shows as 120B.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(JunkOptimizationCompleteActivity.class.getName(), result.getComponent().getClassName());
        Activity complete = Robolectric.buildActivity(JunkOptimizationCompleteActivity.class, result).setup().get();
        TextView cleaned = complete.findViewById(R.id.text_boost_memory_cleaned);
        assertEquals("120B of junk cleaned", cleaned.getText().toString());
        // the window shows (Lottie waits for that), the animation loads on a worker and plays
        complete.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Polls for up to 100 rounds. Each round advances the main looper's clock by 100 ms and
        // sleeps 10 ms of real time so the worker thread can post back. That is at most about 10 s
        // of looper time before the assertion below fails.
        for (int i = 0; i < 100 && cleaned.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, cleaned.getVisibility());

        complete.findViewById(R.id.ib_close).performClick();
        assertTrue(complete.isFinishing());
    }

    @Test
    public void cancelOpensQuickClean() throws Exception {
        // The same removal path as above, but this time the user declines the clean.
        ResidualCleanActivity activity = removeWhatsApp();
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals(QuickCleanExpandableActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
