/*
 * A process-wide singleton that caches the LockedPackage rows in memory and writes changes to the
 * Room database. The constructor opens the database and loads the cache on its own thread; until
 * that finishes the cache is null, so lookups return false and cached updates do nothing. Methods
 * that wait go through waitForDatabase, which polls the databaseReady flag set by
 * LockDatabaseCallback. isLocked and shouldAutoLock read only the cache, so a change written by
 * persistLockState is seen only after refreshLockedPackages.
 */
package top.lanletia.applock;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;

import top.lanletia.applock.db.package_locked.LockedPackage;
import top.lanletia.applock.db.package_locked.LockedPackageDatabase;
import top.lanletia.applock.db.package_locked.LockedPackageDatabaseProvider;

public class LockManager {

    /**
     * The in-memory cache read by the service loop. It is replaced as a whole on each reload and
     * mutated in place by setLocked and setPackageLocked.
     */
    private List<LockedPackage> lockedPackages;
    private static LockManager instance;

    private LockedPackageDatabase database;
    private Application application;
    private PackageManager packageManager;

    /**
     * Volatile, so threads polling in waitForDatabase see the write made on the callback thread.
     */
    volatile boolean databaseReady;

    private LockManager() {
    }

    public static LockManager getInstance(Application application) {
        if (instance == null) {
            // The Application from the first call is kept; arguments to later calls are ignored.
            instance = new LockManager(application);
        }
        return instance;
    }

    public void lockPackage(String packageName) {
        setLocked(packageName, true);
    }

    public void unlockPackage(String packageName) {
        setLocked(packageName, false);
    }

    private LockManager(Application application) {
        this.application = application;
        packageManager = application.getPackageManager();

        // The database is opened and loaded off the caller's thread, because Room rejects
        // main-thread queries by default.
        new Thread(() -> {

            database = LockedPackageDatabaseProvider.getInstance().getDatabaseWithCallback(application.getApplicationContext(), new LockDatabaseCallback(LockManager.this));

            lockedPackages = database.getDao().getAll();

            Log.d("2222", "lockedPackageList size=" + lockedPackages.size());

        }).start();
    }

    /**
     * Only packages already in the cache are changed. An unknown name, or a null cache, does
     * nothing. The cached row changes at once, and the database write waits for the open on a new
     * thread.
     */
    private void setLocked(String packageName, boolean isLocked) {

        LockedPackage lockedPackage = null;

        if (lockedPackages != null) {
            for (LockedPackage lp : lockedPackages) {
                if (lp.getPackageName().equals(packageName)) {
                    lp.setLocked(isLocked);
                    lockedPackage = lp;
                    // The loop stops at the first matching row, so a duplicate package row is left
                    // unchanged.
                    break;
                }
            }

            if (lockedPackage != null) {

                LockedPackage finalLockedPackage = lockedPackage;

                new Thread(() -> {
                    waitForDatabase();
                    database.getDao().update(finalLockedPackage);
                }).start();
            }
        }
    }

    // 等待数据库打开回调完成
    private void waitForDatabase() {
        while (!databaseReady) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public List<LockedPackage> getLockedPackages() {
        // Blocks the calling thread until the database is ready, so it should be called off the
        // main thread.
        waitForDatabase();
        return database.getDao().getAll();
    }

    public boolean isLocked(String packageName) {
        if (lockedPackages != null) {
            for (LockedPackage lockedPackage : lockedPackages) {
                if (lockedPackage.getPackageName().equals(packageName)) {
                    if (lockedPackage.isLocked()) {
                        Log.d("2222", "isLockedPackageName: 锁定 " + packageName);
                        return true;

                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads and writes the database directly, without waiting for it to open and without touching
     * the cache. The row for packageName must already exist, because the lookup result is used
     * without a check.
     */
    public void persistLockState(String packageName, boolean isLocked) {

        LockedPackage lockedPackage = database.getDao().findByPackageName(packageName);
        lockedPackage.setLocked(isLocked);

        database.getDao().update(lockedPackage);
        database.getDao().findByPackageName(packageName);
    }

    public void refreshLockedPackages() {
        waitForDatabase();
        // Waits for the database, then replaces the cache, so isLocked and shouldAutoLock see the
        // latest rows.
        lockedPackages = database.getDao().getAll();
    }

    /**
     * Sets the unlockSet flag rather than the locked flag. There is no break, so every matching
     * cached row gets the flag.
     */
    public void setPackageLocked(String packageName, boolean isLocked) {

        LockedPackage targetPackage = null;

        // Iterates the cached list, which stays null until the initial load has finished.
        if (lockedPackages != null) {
            for (LockedPackage lp : lockedPackages) {
                if (lp.getPackageName().equals(packageName)) {
                    lp.setUnlockSet(isLocked);
                    targetPackage = lp;
                }
            }
        }

        if (targetPackage != null) {
            LockedPackage finalTargetPackage = targetPackage;
            new Thread(() -> database.getDao().update(finalTargetPackage)).start();
        }

    }

    /**
     * Returns true when the cached row has unlockSet. The service treats true as "leave this app
     * unlocked".
     */
    public boolean shouldAutoLock(String packageName) {
        if (lockedPackages != null) {
            for (LockedPackage lockedPackage : lockedPackages) {
                if (lockedPackage.getPackageName().equals(packageName)) {
                    if (lockedPackage.isUnlockSet()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void savePackages(LockedPackage... lockedPackages) {
        waitForDatabase();
        // Inserts only after the database is ready, blocking the caller until then.
        database.getDao().insertAll(lockedPackages);
    }

    public void closeDatabase() {
        // database stays null until the constructor thread assigns it, hence the null check.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
