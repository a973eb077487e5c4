/*
 * Reacts to package broadcasts by opening a follow-up screen. For an install or added package it
 * refreshes JunkScanner's app name cache, loads the app's info and launches InstalledActivity with
 * the package name. For a removal it collects the package's leftover junk and launches
 * ResidualCleanActivity with it. Nothing happens while the CAMPAIGN flag is set in MMKV.
 */
package phone.clean.android.optimize.storages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.dorlevio.dorlevio_base.utils.junk.JunkScanner;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.tencent.mmkv.MMKV;

import phone.clean.android.optimize.admob.InstalledActivity;
import phone.clean.android.optimize.clean.ResidualCleanActivity;

public class InstallAndUninstallReceiver extends BroadcastReceiver {

    public void startResidualClean(Context context, String packageName) {
        Intent intent = new Intent(context, ResidualCleanActivity.class);
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package's leftover folders, with their sizes, go along with its name.
        intent.putParcelableArrayListExtra(ResidualCleanActivity.KEY_JUNKS, JunkScanner.listJunkForPackage(packageName));
        intent.putExtra(ResidualCleanActivity.KEY_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Package broadcasts carry a package: URI whose scheme-specific part is the name;
        // package:com.example.app gives com.example.app.
        String packageName = intent.getData().getEncodedSchemeSpecificPart();

        // Checked before any action, so with the flag set neither screen is ever opened.
        if(MMKV.defaultMMKV().decodeBool("CAMPAIGN",false)) return;

        String action = intent.getAction();
        // Both install actions take the same path; the name cache is refreshed even when the
        // package name is empty, but no screen is started then.
        if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_INSTALL) || action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
            JunkScanner.cacheAppNames();
            if (!TextUtils.isEmpty(packageName)){
                // get info app
                PackageUtils.getAppInfo(context, packageName);
                final Intent activityIntent = new Intent(context, InstalledActivity.class);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activityIntent.putExtra("package_name", packageName);
                context.startActivity(activityIntent);
            }
        } else if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED)) {
            startResidualClean(context, packageName);
        }
    }
}
