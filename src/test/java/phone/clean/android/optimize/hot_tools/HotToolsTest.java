package phone.clean.android.optimize.hot_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.hot_tools.booster.BoosterCompleteActivity;
import phone.clean.android.optimize.hot_tools.booster.BoosterListActivity;
import phone.clean.android.optimize.hot_tools.booster.BoosterScanningActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerCompleteActivity;

@RunWith(RobolectricTestRunner.class)
public class HotToolsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"Alpha", "Beta", "Gamma"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "org.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // the app lists load on the calling thread and reach the screen through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Lets the main looper's clock run until done holds (Lottie loads its JSON on a worker). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static View rowWithName(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_ignore_list_item_app_name);
            if (text != null && text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not listed");
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.check_ignore_list_item_selected);
    }

    private String killed() {
        return ((ShadowActivityManager) shadowOf(app.getSystemService(ActivityManager.class))).getBackgroundPackage();
    }

    /** The installed apps the screens count: the three above and this app. */
    private String apps() {
        return PackageUtils.listAppInfos(app, false).size() + "";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void coolerStopsTheCheckedAppsAndShowsTheCooledScreen() throws Exception {
        CPUCoolerActivity cooler = Robolectric.setupActivity(CPUCoolerActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = cooler.findViewById(R.id.recycler_running_list);
        CheckBox all = cooler.findViewById(R.id.check_select_all);
        for (String name : new String[] {"Alpha", "Beta", "Gamma"}) {
            assertTrue(box(rowWithName(list, name)).isChecked());
        }
        assertTrue(all.isChecked());

        // select-all off: cooling with nothing checked does nothing
        all.performClick();
        assertFalse(box(rowWithName(list, "Alpha")).isChecked());
        cooler.findViewById(R.id.button_cool).performClick();
        assertNull(shadowOf(cooler).getNextStartedActivity());
        assertFalse(cooler.isFinishing());

        box(rowWithName(list, "Beta")).performClick();
        assertFalse(all.isChecked());
        // ButterKnife takes the next click once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        cooler.findViewById(R.id.button_cool).performClick();
        assertEquals("org.example.beta", killed());
        Intent next = shadowOf(cooler).getNextStartedActivity();
        assertEquals(CPUCoolerCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(cooler.isFinishing());

        CPUCoolerCompleteActivity done = Robolectric.buildActivity(CPUCoolerCompleteActivity.class, next).setup().get();
        View complete = done.findViewById(R.id.layout_complete);
        assertEquals(View.GONE, complete.getVisibility());
        // Robolectric leaves the window GONE, which keeps Lottie waiting: show its drawable
        ((ImageView) done.findViewById(R.id.animation_view)).getDrawable().setVisible(true, false);
        runUntil(() -> complete.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, done.findViewById(R.id.tv_cooling_down).getVisibility());
    }

    @Test
    public void boosterCountsTheAppsStopsTheCheckedOnesAndCountsThemUp() throws Exception {
        BoosterScanningActivity scan = Robolectric.setupActivity(BoosterScanningActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apps(), text(scan, R.id.text_running_apps_count));
        assertEquals(BoosterListActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());

        BoosterListActivity booster = Robolectric.setupActivity(BoosterListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apps(), text(booster, R.id.text_app_count));
        CheckBox all = booster.findViewById(R.id.check_select_all);
        RecyclerView list = booster.findViewById(R.id.recycler_running_list);
        box(rowWithName(list, "Alpha")).performClick();
        assertFalse(all.isChecked());
        booster.findViewById(R.id.button_boost).performClick();

        assertTrue(List.of("org.example.beta", "org.example.gamma").contains(killed()));
        Intent next = shadowOf(booster).getNextStartedActivity();
        assertEquals(BoosterCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.parseInt(apps()) - 1, next.getIntExtra(BoosterCompleteActivity.KEY_APP_COUNT, 0));
        assertTrue(booster.isFinishing());

        BoosterCompleteActivity done = Robolectric.buildActivity(BoosterCompleteActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String checked = next.getIntExtra(BoosterCompleteActivity.KEY_APP_COUNT, 0) + "";
        assertEquals(checked, text(done, R.id.text_booster_cleaning_i));
        assertEquals(" / " + checked, text(done, R.id.text_booster_cleaning_total));
        assertEquals(View.VISIBLE, done.findViewById(R.id.text_booster_result).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.layout_booster_cleaning).getVisibility());
    }
}
