/*
 * Robolectric tests of the app lock: creating a pattern, choosing apps to lock, and the service
 * that shows the unlock screen over a locked foreground app. They also cover unlocking by pattern
 * and relocking on screen off. Patterns are drawn by dispatching touches to a LockPatternView laid
 * out at 300 px, where cell n sits in column n % 3 and row n / 3. LockManager's database calls run
 * on a side thread through offMain. setUp clears the LockManager singleton and tearDown closes its
 * database, keeping tests apart. Checks that wait on the service use waitUntil, which alternates
 * main-looper idling with short sleeps.
 */
package top.lanletia.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import top.lanletia.applock.db.package_locked.LockedPackage;
import top.lanletia.applock.lock.CreateGestureActivity;
import top.lanletia.applock.lock.LockPatternView;
import top.lanletia.applock.lock.UnLockActivity;
import top.lanletia.applock.lock.UnlockSelfActivity;
import top.lanletia.applock.setting.LockSettingsActivity;
import top.lanletia.applock.utils.PatternChecker;
import top.lanletia.applock.utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private static final String PKG = "com.example.chat";
    /**
     * The top row (cells 0, 1, 2) and then the right middle cell 5: four cells.
     */
    private static final int[] L_SHAPE = {0, 1, 2, 5};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // LockManager is a process singleton holding the previous test's database
        ReflectionHelpers.setStaticField(LockManager.class, "instance", null);
        // An installed app labelled "Chat", which the list row and the unlock screen's text are
        // matched against.
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @After
    public void tearDown() {
        LockManager manager = ReflectionHelpers.getStaticField(LockManager.class, "instance");
        // getStaticField returns null when no test built a manager, so there is nothing to close.
        if (manager != null) manager.closeDatabase();
    }

    /** Drags a finger over the cells (0..8, row by row) of the pattern view. */
    private static void draw(LockPatternView view, int... cells) {
        // A 300 px square gives three 100 px cells per side, with centres at 50, 150 and 250.
        if (view.getWidth() == 0) {
            view.layout(0, 0, 300, 300);
        }
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Cell 5 is at x = 5 % 3 * 100 + 50 = 250 and y = 5 / 3 * 100 + 50 = 150. The first
            // cell is a DOWN event and the later ones are MOVEs.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cells[i] % 3 * 100 + 50, cells[i] / 3 * 100 + 50, 0));
        }
        // Lifting the finger on the last cell ends the gesture, which makes the view report the
        // pattern.
        int last = cells[cells.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last % 3 * 100 + 50, last / 3 * 100 + 50, 0));
    }

    private static List<LockPatternView.PatternCell> cells(int... cells) {
        List<LockPatternView.PatternCell> list = new ArrayList<>();
        // Row c / 3 and column c % 3, the same grid draw() touches.
        for (int c : cells) list.add(LockPatternView.PatternCell.of(c / 3, c % 3));
        return list;
    }

    /** Runs the main looper and waits (up to 5 s) until the condition holds. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked once before any idling, then up to 100 times 50 ms apart, about
        // 5 s.
        boolean met = condition.call();
        for (int i = 0; i < 100 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            met = condition.call();
        }
        assertTrue(met);
    }

    /** Room refuses the main (test) thread. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // One-element arrays carry the result and any exception out of the thread. join() makes
        // the thread's writes visible to the test thread.
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                result[0] = work.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        thread.start();
        thread.join();
        // An Exception thrown by the work is rethrown on the calling thread, so failures inside
        // Room still fail the test.
        if (error[0] != null) throw error[0];
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /** The row MainActivity seeds for each installed app, and whether it is locked. */
    private LockManager seed(boolean locked) throws Exception {
        // setUp cleared the singleton, so this builds a fresh manager for the test.
        LockManager manager = LockManager.getInstance(app);
        offMain(() -> {
            LockedPackage row = new LockedPackage(PKG);
            row.setLocked(locked);
            manager.savePackages(row);
            // The cached locked state is refreshed after the row is saved, so isLocked sees the
            // new value.
            manager.refreshLockedPackages();
            return null;
        });
        return manager;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawingAPatternTwiceSavesItAndOpensTheAppList() {
        CreateGestureActivity activity = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        LockPatternView view = root.findViewById(R.id.lock_pattern_view);

        // After the first drawing, the title switches to asking for confirmation.
        draw(view, L_SHAPE);
        assertEquals(activity.getString(R.string.confirm_pattern), text(root, R.id.text_create_pattern_title));
        draw(view, L_SHAPE);

        // A matching second drawing saves the pattern, switches the lock on, and starts both the
        // app list and the lock service.
        assertTrue(new PatternChecker(activity).checkPattern(cells(L_SHAPE)));
        assertTrue(PreferenceHelper.getInstance().getBoolean("app_lock_state", false));
        assertFalse(PreferenceHelper.getInstance().getBoolean("is_lock", true));
        assertEquals(AppLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AppLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTooShortOrUnconfirmedPatternIsNotSaved() {
        CreateGestureActivity activity = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        LockPatternView view = root.findViewById(R.id.lock_pattern_view);

        // Three cells are too short, so the title stays on the first prompt.
        draw(view, 0, 1, 2);
        assertEquals(activity.getString(R.string.draw_unlock_pattern), text(root, R.id.text_create_pattern_title));
        draw(view, L_SHAPE);
        // A confirmation that differs from the first drawing shows the wrong-pattern tip and saves
        // nothing.
        draw(view, 0, 3, 6, 7);
        assertEquals(activity.getString(R.string.wrong_pattern_tip), text(root, R.id.text_create_pattern_tip));
        // reset goes back to the first drawing
        root.findViewById(R.id.text_reset).performClick();
        // After the reset, this drawing counts as a new first drawing, and the next one confirms
        // it.
        draw(view, 0, 3, 6, 7);
        draw(view, 0, 3, 6, 7);

        // Only the pattern confirmed after the reset is saved; the unconfirmed L shape is not.
        assertTrue(new PatternChecker(activity).checkPattern(cells(0, 3, 6, 7)));
        assertFalse(new PatternChecker(activity).checkPattern(cells(L_SHAPE)));
    }

    @Test
    public void checkingAnAppStoresItAsLocked() throws Exception {
        LockManager manager = seed(false);
        // visible() attaches the window, so the RecyclerView lays out its rows and findRow can
        // search its children.
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().visible().get();
        waitUntil(() -> findRow(activity) != null);

        CheckBox box = findRow(activity).findViewById(R.id.check_item_selected);
        assertFalse(box.isChecked());
        // The seeded row starts unlocked, so this click locks it.
        box.performClick();

        // the service reads the refreshed cache; the row was written before it
        waitUntil(() -> manager.isLocked(PKG));
        // The stored row is read through Room on a side thread and must also be locked.
        assertTrue(offMain(() -> manager.getLockedPackages().get(0).isLocked()));
    }

    private static View findRow(AppLockActivity activity) {
        // Searches only the child views currently laid out, returning the first row whose title is
        // "Chat".
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            TextView title = activity.recyclerView.getChildAt(i).findViewById(R.id.text_item_title);
            if (title != null && "Chat".contentEquals(title.getText())) {
                return activity.recyclerView.getChildAt(i);
            }
        }
        return null;
    }

    private static void moveToForeground(Context context, String pkg) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // A foreground event for the package, stamped 100 ms in the past.
        shadowOf(usm).addEvent(pkg, System.currentTimeMillis() - 100, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    private Intent nextUnlockScreen() {
        // Drains started activities, skipping others, and returns the first unlock screen, or null
        // once none are left.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(UnLockActivity.class.getName())) return i;
        }
        return null;
    }

    @Test
    public void theServiceShowsTheUnlockScreenOverALockedApp() throws Exception {
        LockManager manager = seed(true);
        PreferenceHelper.getInstance().putBoolean("app_lock_state", true);
        moveToForeground(app, PKG);
        ServiceController<AppLockService> service = Robolectric.buildService(AppLockService.class).create();
        try {
            Intent[] shown = new Intent[1];
            waitUntil(() -> (shown[0] = nextUnlockScreen()) != null);
            // The unlock screen is told which package to unlock and that it came from the service.
            assertEquals(PKG, shown[0].getStringExtra("lock_package_name"));
            assertEquals("lock_from_finish", shown[0].getStringExtra("lock_from"));
            // while the app stays locked the screen is shown again about every half second
            Thread.sleep(1000);
            int again = 0;
            while (nextUnlockScreen() != null) again++;
            // Counts the unlock screens started during the second of sleep. A screen about every
            // half second gives 2, and the test allows at most 3.
            assertTrue(again + " unlock screens in a second", again <= 3);
        } finally {
            service.destroy();
        }
        // Destroying the service must unregister its receiver.
        for (ShadowApplication.Wrapper r : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(r.getBroadcastReceiver() instanceof AppLockService.ServiceReceiver);
        }
    }

    @Test
    public void theRightPatternUnlocksAndAWrongOneIsRefused() throws Exception {
        new PatternChecker(app).saveLockPattern(cells(L_SHAPE));
        LockManager manager = seed(true);
        Intent intent = new Intent(app, UnLockActivity.class).putExtra("lock_package_name", PKG).putExtra("lock_from", "lock_from_finish");
        UnLockActivity activity = Robolectric.buildActivity(UnLockActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("Chat", text(root, R.id.unlock_text));

        // A wrong pattern keeps the screen open and the app locked, and shows the tip in the title
        // text.
        draw(root.findViewById(R.id.unlock_lock_view), 0, 3, 6, 7);
        assertFalse(activity.isFinishing());
        assertTrue(manager.isLocked(PKG));
        assertEquals(activity.getString(R.string.wrong_pattern_tip), text(root, R.id.unlock_text));

        // The right pattern finishes the screen, unlocks the app, and records the package as the
        // last one opened.
        draw(root.findViewById(R.id.unlock_lock_view), L_SHAPE);
        assertTrue(activity.isFinishing());
        assertFalse(manager.isLocked(PKG));
        assertEquals(PKG, PreferenceHelper.getInstance().getString("last_load_package_name", ""));
        // The first broadcast sent is the unlock action naming the package, so the service can
        // drop it from its lock checks.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(AppLockService.ACTION_UNLOCK, sent.getAction());
        assertEquals(PKG, sent.getStringExtra(AppLockService.EXTRA_LOCK_APP));
    }

    @Test
    public void unlockingTheAppLockItselfOpensTheAppList() {
        new PatternChecker(app).saveLockPattern(cells(L_SHAPE));
        Intent intent = new Intent(app, UnlockSelfActivity.class)
                .putExtra("lock_package_name", app.getPackageName()).putExtra("lock_from", "lock_from_lock_main_activity");
        UnlockSelfActivity activity = Robolectric.buildActivity(UnlockSelfActivity.class, intent).setup().get();
        LockPatternView view = activity.findViewById(R.id.lock_pattern_view);

        draw(view, 0, 3, 6, 7);
        // A wrong pattern starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        draw(view, L_SHAPE);
        assertEquals(AppLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withRelockOnScreenOffChosenTheServiceLocksTheAppAgainWhenTheScreenTurnsOff() throws Exception {
        // The lock and relock-on-screen-off options are switched on through the settings screen's
        // switches rather than through preferences directly.
        LockSettingsActivity settings = Robolectric.buildActivity(LockSettingsActivity.class).setup().get();
        settings.findViewById(R.id.switch_lock_state).performClick();
        settings.findViewById(R.id.switch_lock_screen_off).performClick();
        new PatternChecker(app).saveLockPattern(cells(L_SHAPE));
        LockManager manager = seed(true);
        moveToForeground(app, PKG);
        ServiceController<AppLockService> service = Robolectric.buildService(AppLockService.class).create();
        try {
            Intent[] shown = new Intent[1];
            waitUntil(() -> (shown[0] = nextUnlockScreen()) != null);
            UnLockActivity unlock = Robolectric.buildActivity(UnLockActivity.class, shown[0]).setup().get();
            draw(unlock.findViewById(R.id.unlock_lock_view), L_SHAPE);
            assertFalse(manager.isLocked(PKG));
            // the user stays in the app for a while, then turns the screen off
            shadowOf(Looper.getMainLooper()).idle();
            // The app stays unlocked for 1.2 s before the screen-off broadcast.
            Thread.sleep(1200);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // The stored row must be locked again, read through Room on a side thread.
            waitUntil(() -> offMain(() -> manager.getLockedPackages().get(0).isLocked()));
        } finally {
            service.destroy();
        }
    }
}
