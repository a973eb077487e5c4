/*
 * Maps each swipe-panel item to a device action and to its icon, choosing the action by comparing
 * the item's title against localized string resources. updateItemIcon and performSwipeAction walk
 * the same chain of titles, so an item must match the same resource in both for its icon and its
 * action to agree. Toggle items hand off to helper singletons such as FlashlightToggle and
 * RingerToggle, while launcher items start system screens or other apps with NEW_TASK intents and
 * usually close the SwipeLayout. When a needed permission or system grant is missing, the branch
 * opens the grant screen instead of acting. One shared instance is created lazily through
 * double-checked locking.
 */
package com.belnerix.action;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import co.dorlevio.dorlevio_base.DorlevioBaseApplication;

import com.belnerix.SwipeItem;
import com.belnerix.core.DensityUtils;
import com.belnerix.view.AngleItemCommon;
import com.belnerix.view.AngleItemStartUp;
import com.belnerix.view.SwipeLayout;

import java.util.List;

import phone.clean.android.optimize.MainActivity;
import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ui.PermissionToast;

public class SwipeActions {
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a reference to an object that is only partly constructed.
     */
    private static volatile SwipeActions instance;

    private SwipeActions() {
        // Private constructor
    }

    public static SwipeActions getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SwipeActions.class) {
                if (instance == null) {
                    instance = new SwipeActions();
                }
            }
        }
        return instance;
    }

    private void openCamera(Context context) {
        // Any failure, such as no app handling the still-image camera action, is dropped silently,
        // so the caller gets no feedback.
        try {
            Intent intent = new Intent(android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            // NEW_TASK lets the start succeed from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    private void openDataUsageSettings(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets an explicit Settings component by class name. If a device lacks that
            // activity, startActivity throws and only the stack trace is printed.
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests the titles in order and sets the icon for the first match. A title that matches none
     * leaves the icon unchanged, and a null title throws. The static-resource branches cast to
     * BitmapDrawable, so those drawables must be bitmaps.
     */
    public void updateItemIcon(Context context, AngleItemCommon item, SwipeItem swipeItem) {
        if (swipeItem.title.equals(context.getString(R.string.swipe_flash))) {
            item.setItemIcon(FlashlightToggle.getInstance().getIcon(context).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_wifi))) {
            item.setItemIcon(WifiHelper.getIcon(context).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_camere))) {
            item.setItemIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_camera)).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_flightmode))) {
            item.setItemIcon(AirplaneModeHelper.getIcon(context).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_mute))) {
            item.setItemIcon(RingerToggle.getInstance(context).getIcon(context).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_autorotation))) {
            item.setItemIcon(AutoRotateToggle.getAutoRotateIcon(context).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_setting))) {
            item.setItemIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_setting_system_advanced)).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_alarm))) {
            item.setItemIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_alarmclock)).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_screenbrightness))) {
            item.setItemIcon(BrightnessToggle.getInstance(context).getIcon(context).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_screenlock))) {
            item.setItemIcon(ScreenTimeoutToggle.getInstance().getIcon(context).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_calendar))) {
            item.setItemIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_calendar)).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_calculator))) {
            item.setItemIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_calculator)).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_bluetooth))) {
            item.setItemIcon(BluetoothToggle.getInstance().getIcon(context).getBitmap());
        }
    }

    /**
     * Uses the same title chain as updateItemIcon. Branches that change a state in place, such as
     * flash and mute, re-read the helper's icon after the change so the item shows the new state.
     */
    public void performSwipeAction(Context context, AngleItemStartUp item, SwipeItem swipeItem, SwipeLayout swipeLayout) {
        if (swipeItem.title.equals(context.getString(R.string.swipe_flash))) {
            // Check for CAMERA permission
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                // Request permission from MainActivity
                Intent intent = new Intent(context, MainActivity.class);
                // This flag tells MainActivity to run the camera permission request.
                intent.putExtra("REQUEST_CAMERA_PERMISSION", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                swipeLayout.close();
                return;
            }
            // The icon and the toast are read after toggle, so both reflect the new torch state
            // rather than the old one.
            FlashlightToggle.getInstance().toggle(context);
            item.setItemIcon(FlashlightToggle.getInstance().getIcon(context).getBitmap());
            if (FlashlightToggle.getInstance().isTorchOn())
                DensityUtils.showToast(context, context.getResources().getString(R.string.flash_on));
            else
                DensityUtils.showToast(context, context.getResources().getString(R.string.flash_off));
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_wifi))) {
            // Flips the current Wi-Fi state: if it is enabled, it is set to disabled, and the
            // reverse.
            WifiHelper.setWifiEnabled(context, !WifiHelper.isWifiEnabled(context));
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_camere))) {
            openCamera(context);
            swipeLayout.close();
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_flightmode))) {
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            swipeLayout.close();
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_mute))) {
            // The NotificationManager comes from the application context and not from the
            // passed-in context.
            NotificationManager mNotificationManager = (NotificationManager) DorlevioBaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android N, changing the ringer mode is gated on notification policy access.
            // Without it, the policy-access settings screen opens and the mode stays as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!mNotificationManager.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    // Started from the application context, so it needs NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    DorlevioBaseApplication.getContext().startActivity(intent);
                    PermissionToast.showEnablePermissionToast(context);
                    swipeLayout.close();
                    return;
                }
            }
            // Cycles the mode first, then fetches the icon, so the icon matches the mode just set.
            RingerToggle.getInstance(context).cycleRingerMode();
            item.setItemIcon(RingerToggle.getInstance(context).getIcon(context).getBitmap());
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_autorotation))) {
            // From Android M, changing system settings needs the WRITE_SETTINGS grant. The
            // package: URI opens the grant page for this app, and the rotation is not changed on
            // that swipe.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(context)) {
                    Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                    permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(permissionIntent);
                } else {
                    // Only a value of exactly 1 counts as on. For example, 1 is set to 0, while 0
                    // or any other value is set to 1.
                    if (AutoRotateToggle.isAutoRotate(context) == 1) {
                        AutoRotateToggle.setAutoRotate(context.getContentResolver(), 0);
                    } else {
                        AutoRotateToggle.setAutoRotate(context.getContentResolver(), 1);
                    }
                }
            } else {
                // Before Android M there is no runtime grant for this, so the flip runs directly.
                if (AutoRotateToggle.isAutoRotate(context) == 1) {
                    AutoRotateToggle.setAutoRotate(context.getContentResolver(), 0);
                } else {
                    AutoRotateToggle.setAutoRotate(context.getContentResolver(), 1);
                }
            }
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_setting))) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            swipeLayout.close();
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_alarm))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            } else {
                try {
                    Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    swipeLayout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_screenbrightness))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same WRITE_SETTINGS gate as auto-rotate, but this branch also shows a toast and
                // closes the panel before opening the grant page.
                if (!Settings.System.canWrite(context)) {
                    DensityUtils.showToast(context, context.getResources().getString(R.string.permission_needed));
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    swipeLayout.close();
                } else {
                    BrightnessToggle.getInstance(context).cycleBrightness(context);
                }
            } else {
                BrightnessToggle.getInstance(context).cycleBrightness(context);
            }
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_screenlock))) {
            // The screen-timeout item calls resetTimeout on every swipe rather than toggling a
            // flag.
            ScreenTimeoutToggle.getInstance().resetTimeout(context);
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_calendar))) {
            try {
                // Picks the first launchable package whose name contains "calendar" but not
                // "providers". For example, com.android.providers.calendar is skipped. A null
                // result makes launchPackageIntent show its toast.
                PackageInfo info = findInstalledPackage(context, "Calendar", "providers");
                launchPackageIntent(context, info);
                swipeLayout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_calculator))) {
            try {
                // An empty exclude string turns exclusion off, so any launchable package whose
                // name contains "calculator" qualifies.
                PackageInfo info = findInstalledPackage(context, "Calculator", "");
                launchPackageIntent(context, info);
                swipeLayout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (swipeItem.title.equals(context.getString(R.string.swipe_bluetooth))) {
            BluetoothToggle.getInstance().toggle();
        }
    }

    public void launchCalculator(Context context) {
        // Runs the same lookup as the calculator swipe branch, but shows its own message when
        // nothing is found and does not close any panel.
        PackageInfo info = findInstalledPackage(context, "Calculator", "");
        if (info != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(info.packageName);
            // findInstalledPackage only returns packages with a launcher activity, and the launch
            // intent carries NEW_TASK.
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "未找到计算器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches the package's launcher activity, or shows a toast when info is null. The launch
     * intent carries NEW_TASK, so a non-Activity context such as the swipe service can start it.
     */
    public void launchPackageIntent(Context context, PackageInfo info) {
        if (info != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(info.packageName);
            // When info comes from findInstalledPackage, the launch intent is non-null, because
            // that lookup already required one.
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "can't found the tool", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Case-insensitive substring search over package names, returning the first match in list
     * order that has a launcher activity, or null. With a 0 flag query on Android 11 and later,
     * the list is limited by package visibility rules.
     */
    public PackageInfo findInstalledPackage(Context context, String containingString, String excludeString) {
        // List of installed apps
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        // Loop through installed apps
        for (int i = 0; i < packages.size(); i++) {
            // Packages are scanned in the order the PackageManager returns them, so among several
            // matches the one returned depends on that order.
            PackageInfo p = packages.get(i);

            // Check if package name contains the specified string ignoring case
            if (p.packageName.toLowerCase().contains(containingString.toLowerCase())
                    && context.getPackageManager().getLaunchIntentForPackage(p.packageName) != null) {
                // Check if a specific string to exclude is provided and exists in the package name
                if (!excludeString.isEmpty() && p.packageName.toLowerCase().contains(excludeString.toLowerCase())) {
                    // Skipping with continue keeps the search going through later packages, so an
                    // excluded match does not end the search with null.
                    continue; // Skip if the excluded string is found in the package name
                }
                // Return the found PackageInfo
                return p;
            }
        }
        // Return null if no matching package is found
        return null;
    }
}
