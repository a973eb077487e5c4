/*
 * Runs as a started foreground service. A background loop polls the foreground package every 500
 * ms and opens the unlock screen while that package is locked in LockManager's cache. When the
 * user goes from the last recorded app to a home screen, the loop locks that app again, according
 * to the two auto-lock preferences. A broadcast receiver records the screen-off time and takes
 * unlock broadcasts. The loop and the receiver share preference values, the static autoUnlocked
 * flag and the stopped flag, which onDestroy sets to end the loop.
 */
package top.lanletia.applock;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import top.lanletia.applock.lock.UnLockActivity;
import top.lanletia.applock.utils.PreferenceHelper;

public class AppLockService extends Service {

    /**
     * Read once in onCreate. A later change to the preference takes effect only when the service
     * is created again.
     */
    private boolean lockEnabled;
    /**
     * 上一个启动应用包名
     */
    public String currentPackage;
    /**
     * Static and shared across threads. The monitor loop sets it in screen-off-only mode, and the
     * receiver reads it on screen off to decide whether to lock the last app.
     */
    public static boolean autoUnlocked;
    /**
     * The monitor loop checks this on every pass. It is atomic so that the loop thread sees the
     * value onDestroy sets on the main thread.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);
    private ServiceReceiver receiver;
    public final static String ACTION_UNLOCK = "UNLOCK_ACTION";
    public final static String EXTRA_LOCK_TIME = "LOCK_SERVICE_LASTTIME";
    public final static String EXTRA_LOCK_APP = "LOCK_SERVICE_LASTAPP";
    /**
     * lastTime and lastApp are updated only from the ACTION_UNLOCK broadcast in ServiceReceiver.
     */
    private long lastTime = 0L;
    private String lastApp = "";
    private LockManager lockManager;
    private ActivityManager activityManager;
    private LockBinder binder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("2222", "AppLockService onCreate: ");

        // The binder is created once per service instance and returned from every onBind.
        if (binder == null) {
            binder = new LockBinder();
        }

        lockEnabled = PreferenceHelper.getInstance().getBoolean("app_lock_state", false);
        lockManager = LockManager.getInstance(getApplication());
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        //注册锁屏，解锁广播监听器
        receiver = new ServiceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(ACTION_UNLOCK);
        // On API 33 and later the receiver is registered as not exported, so the custom
        // ACTION_UNLOCK can only come from this app, while the system screen-off broadcast is
        // still delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        // The loop never returns until stopped is set, so it occupies the shared serial executor.
        // Any later task on that executor runs only after the loop ends.
        AsyncTask.SERIAL_EXECUTOR.execute(new MonitorRunnable());
    }

    @Override
    public void onDestroy() {

        Log.d("2222", "AppLockService onDestroy");

        // The order here is: close LockManager's database, signal the loop to stop (it exits after
        // its current sleep, within about 500 ms), then unregister the receiver.
        lockManager.closeDatabase();
        stopped.set(true);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification;
        // Each start request moves the service into the foreground with notification id 863. From
        // Android O on, that notification needs a channel, which is created first; creating an
        // existing channel again has no effect.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is low importance with lights, vibration and sound all turned off, so
            // the ongoing notification stays quiet.
            NotificationChannel channel = new NotificationChannel("channel_guard","channel_guard_1", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{ 0 });
            channel.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "channel_guard");
            notification = builder.build();
            startForeground(863, notification);
        } else {
            notification = new Notification();
            startForeground(863, notification);
        }

        // START_STICKY asks the system to recreate the service after it kills it.
        return START_STICKY;
    }

    /**
     * Displays the unlock activity
     *
     * @param packageName Application's package name that has to be unlocked.
     */
    private void showUnlockActivity(String packageName) {
        Intent unlockIntent = new Intent(this, UnLockActivity.class);
        unlockIntent.putExtra("lock_package_name", packageName);
        unlockIntent.putExtra("lock_from", "lock_from_finish");
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context rather than from an activity.
        unlockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(unlockIntent);
    }

    /**
     * Checks whether the package is excluded from locking.
     *
     * @param packageName Application's package name to check.
     * @return true if AppLock should not listen to this package
     */
    private boolean isExcludedPackage(String packageName) {

        // Packages listed here never trigger the relock rules or the unlock screen.
        return packageName.equals("phone.clean.android.optimize")
                || packageName.equals("com.android.settings");
    }


    /**
     * Below Lollipop this uses the top running task. Otherwise it scans usage events from the last
     * 10 seconds and keeps the last MOVE_TO_FOREGROUND package. For example, with A at 8 seconds
     * ago and B at 3 seconds ago it returns B. If no such event fell within the window, it returns
     * "" and the loop skips all checks for that pass.
     */
    public String getForegroundPackage(Context context, ActivityManager activityManager) {
        String packName = "";
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningTaskInfo> runTask = activityManager.getRunningTasks(1);
            if (runTask != null && !runTask.isEmpty()) {
                return runTask.get(0).topActivity.getPackageName();
            }
        } else {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long ts = System.currentTimeMillis();

            UsageEvents usageEvents = usageStatsManager.queryEvents(ts - 10000, ts);
            UsageEvents.Event event = new UsageEvents.Event();

            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                // Each match overwrites the previous one, so the latest foreground move in the
                // window wins.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    packName = event.getPackageName();
                }
            }
            if (!TextUtils.isEmpty(packName)) return packName;
        }
        return "";
    }

    // 获取手机 所有 Launcher
    private List<String> getLauncherPackages() {
        // Collects the package of every activity that answers the HOME intent. The monitor uses
        // these to tell that the user has returned to a launcher.
        List<String>     names          = new ArrayList<>();
        PackageManager   packageManager = getPackageManager();
        Intent           home           = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(
                home, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo :
                resolveInfoList) {
            names.add(resolveInfo.activityInfo.packageName);
        }
        return names;
    }

    public class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both preferences are read again on every broadcast, so changes in the settings apply
            // at once.
            boolean auto_screen = PreferenceHelper.getInstance().getBoolean(
                    "lock_auto_screen", false);
            boolean auto_screen_time = PreferenceHelper.getInstance().getBoolean(
                    "lock_auto_screen_time", false);
            switch (action) {
                case ACTION_UNLOCK:
                    lastApp = intent.getStringExtra(EXTRA_LOCK_APP);
                    // If the extra is missing, lastTime keeps its previous value, while lastApp
                    // becomes null.
                    lastTime = intent.getLongExtra(EXTRA_LOCK_TIME, lastTime);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    // The screen-off time is always stored. Both timed modes in the monitor
                    // measure lock_apart_milliseconds from this moment.
                    PreferenceHelper.getInstance().putLong(
                            "lock_curr_milliseconds",
                            System.currentTimeMillis());
                    // Only in screen-off-only mode is the last recorded app locked here, and only
                    // if the loop last saw that app in the foreground, which is when autoUnlocked
                    // is true.
                    if (!auto_screen_time && auto_screen) {
                        // 最近打开应用名称
                        String unLocked = PreferenceHelper.getInstance().getString(
                                "last_load_package_name", "");
                        if (!TextUtils.isEmpty(unLocked) && autoUnlocked) {
                            lockManager.lockPackage(unLocked);
                        }
                    }
                    break;
            }
        }
    }

    // 监控正在执行的 APP
    private class MonitorRunnable implements Runnable {
        @Override
        public void run() {
            while (!stopped.get()) {

                String packageName = getForegroundPackage(
                        AppLockService.this, activityManager);

                // When locking is off, or the package is excluded, the pass only sleeps.
                if (lockEnabled && !isExcludedPackage(packageName)) {

                    if (!TextUtils.isEmpty(packageName)) {

                        boolean auto_screen_time = PreferenceHelper.getInstance().getBoolean(
                                "lock_auto_screen_time", false
                        );

                        boolean auto_screen = PreferenceHelper.getInstance().getBoolean(
                                "lock_auto_screen", false
                        );

                        // The previously recorded app is read from preferences on every pass. This
                        // service reads that key but does not write it.
                        currentPackage = PreferenceHelper.getInstance().getString(
                                "last_load_package_name", "");

                        // 超过间隔时间后回到桌面时锁定之前的应用
                        if (auto_screen_time && !auto_screen) {

                            long curr = PreferenceHelper.getInstance().getLong(
                                    "lock_curr_milliseconds", 0);
                            long apart = PreferenceHelper.getInstance().getLong(
                                    "lock_apart_milliseconds", 0);

                            if (!TextUtils.isEmpty(currentPackage)
                                    && !TextUtils.isEmpty(packageName)
                                    && !currentPackage.equals(packageName)) {
                                // A home screen means any HOME handler, or any package whose name
                                // contains "launcher".
                                if (getLauncherPackages().contains(packageName)
                                        || packageName.contains("launcher")) {
                                    if (!lockManager
                                            .shouldAutoLock(currentPackage)) {
                                        // curr is the last screen-off time, not the time the app
                                        // was left. For example, with curr=1000, apart=60000 and
                                        // now=70000, 69000 > 60000, so the app is locked.
                                        if (System.currentTimeMillis() - curr > apart) {
                                            lockManager.lockPackage(currentPackage);
                                        }
                                    }
                                }
                            }

                        }

                        // 时间到 退桌面，锁定之前应用
                        if (auto_screen_time && auto_screen) {
                            long curr = PreferenceHelper.getInstance().getLong(
                                    "lock_curr_milliseconds", 0);
                            long apart = PreferenceHelper.getInstance().getLong(
                                    "lock_apart_milliseconds", 0);

                            if (!TextUtils.isEmpty(currentPackage)
                                    && !TextUtils.isEmpty(packageName)
                                    && !currentPackage.equals(packageName)) {
                                if (getLauncherPackages().contains(packageName)
                                        || packageName.contains("launcher")) {
                                    if (!lockManager
                                            .shouldAutoLock(currentPackage)) {
                                        if (System.currentTimeMillis() - curr > apart) {
                                            lockManager.lockPackage(currentPackage);
                                        }
                                    }
                                }
                            }
                        }

                        // In screen-off-only mode, autoUnlocked tracks whether the foreground
                        // package is still the recorded app. Leaving that app for a home screen
                        // locks it at once.
                        if (!auto_screen_time && auto_screen) {
                            if (!TextUtils.isEmpty(currentPackage)
                                    && !TextUtils.isEmpty(packageName)) {
                                if (!currentPackage.equals(packageName)) {
                                    autoUnlocked = false;
                                    if (getLauncherPackages().contains(packageName)
                                            || packageName.contains("launcher")) {
                                        if (!lockManager.shouldAutoLock(currentPackage)) {
                                            lockManager.lockPackage(currentPackage);
                                        }
                                    }
                                } else {
                                    autoUnlocked = true;
                                }
                            }

                        }

                        // 默认情况下，回到桌面即锁定之前的应用（无等待时间）
                        if (!auto_screen_time && !auto_screen) {
                            if (!TextUtils.isEmpty(currentPackage)
                                    && !TextUtils.isEmpty(packageName)
                                    && !currentPackage.equals(packageName)) {
                                if (getLauncherPackages().contains(packageName)
                                        || packageName.contains("launcher")) {
                                    if (!lockManager.shouldAutoLock(currentPackage)) {
                                        lockManager.lockPackage(currentPackage);
                                    }

                                }
                            }
                        }

                        // For a locked app the unlock screen is shown, and the loop sleeps as usual
                        // before the next pass, so the screen is relaunched about every 500 ms
                        // until the app is no longer locked.
                        if (lockManager.isLocked(packageName)) {
                            showUnlockActivity(packageName);
                        }
                    }
                }
                try {
                    // The 500 ms pause sets both the polling rate and how often the unlock screen
                    // is relaunched.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds no methods to the stub; onBind hands it to clients.
     */
    private class LockBinder extends ILockConnection.Stub {
    }
}
