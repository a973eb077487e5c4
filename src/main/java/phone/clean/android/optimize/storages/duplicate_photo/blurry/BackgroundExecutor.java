/*
 * Lazily created shared wrapper around a fixed pool of four threads; execute queues work that runs
 * at most four tasks at a time while the rest wait, and the pool is never shut down.
 */
package phone.clean.android.optimize.storages.duplicate_photo.blurry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static BackgroundExecutor instance;

    private ExecutorService executor = Executors.newFixedThreadPool(4);

    private BackgroundExecutor() {

    }

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                instance = new BackgroundExecutor();
            }
        }
        return instance;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

}
