package co.dorlevio.dorlevio_base;

import android.app.Application;
import android.content.Context;

import co.dorlevio.dorlevio_base.bean.DaoMaster;
import co.dorlevio.dorlevio_base.bean.DaoSession;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Application base of the bundled modules: gives static access to the application context.
 */
public class DorlevioBaseApplication extends Application {
    /**
     * Set in onCreate and null before it, so no static caller may use getContext earlier.
     */
    private static DorlevioBaseApplication context;

    private DaoSession daoSession;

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

    /**
     * The greenDAO session over DaoMaster's database (junk rules, package labels, browser history
     * and bookmarks), opened on first use after the shipped rule database is installed.
     */
    public synchronized DaoSession getDaoSession() {
        // Synchronized, so the copy and the open happen only once even when several threads ask at
        // the same time.
        if (daoSession == null) {
            // The copy must come first, so that OpenHelper finds the shipped "rule" table instead
            // of creating an empty database.
            FileUtils.copyDatabase(this, DaoMaster.DB_NAME);
            // IdentityScopeType.None makes every query build fresh objects; nothing is shared
            // between loads.
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, DaoMaster.DB_NAME).getWritableDb())
                    .newSession(IdentityScopeType.None);
        }
        return daoSession;
    }
}
