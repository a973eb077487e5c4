package phone.clean.android.optimize.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import co.dorlevio.dorlevio_base.utils.packages.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's foreground service. To be completed by issue 14 (foreground notification, shortcut
 * notification, switch events, filling the list); for now only the app list that the boost
 * shortcut reads.
 */
public class ZenService extends Service {
    private static final List<AppInfo> appList = new ArrayList<>();

    /** The apps the boost shortcut stops. */
    public static List<AppInfo> getAppList() {
        return appList;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
