package co.dorlevio.dorlevio_base;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the bundled modules: gives static access to the application context.
 */
public class DorlevioBaseApplication extends Application {
    private static DorlevioBaseApplication context;

    /**
     * The running application itself, so callers may cast it back to DorlevioBaseApplication.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    // TODO(junk issue): public DaoSession getDaoSession(), the greenDAO session over
    //  co.dorlevio.dorlevio_base.bean.DaoMaster (history, bookmarks, package labels, rules).
}
