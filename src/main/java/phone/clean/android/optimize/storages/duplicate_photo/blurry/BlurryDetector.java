package phone.clean.android.optimize.storages.duplicate_photo.blurry;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import phone.clean.android.optimize.ZenApplication;

/**
 * Shared scorer: counts edge pixels in a small thumbnail, caches the score per path in shared
 * preferences, and collects images scoring below 100 into results.
 */
public class BlurryDetector {

    private final String TAG = BlurryDetector.class.getSimpleName();

    public interface ScanListener {
        void onScanFinished();

        void onItemRemoved(String path);

        void onItemScored(BitmapBO item, double score);
    }

    private static BlurryDetector instance;

    /**
     * Marks a path with no stored score; a real score equal to this would be read as unscored.
     */
    private final int notFoundScore = 1000000;

    /**
     * Decremented once per analyzed image on the handler thread, also for an image that cannot be
     * read; scan-finished fires when it reaches 0.
     */
    private int pendingCount = 0;

    private List<ScanListener> listeners = new ArrayList<>();
    private List<BitmapBO> results = new ArrayList<>();

    private Handler handler = new Handler();

    public void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /**
     * Get the shared instance
     */
    public static BlurryDetector getInstance(Context context) {
        if (instance == null) {
            synchronized (BlurryDetector.class) {
                instance = new BlurryDetector();
            }

        }
        return instance;
    }

    private BlurryDetector() {

    }

    /**
     * Get the stored score of a file from shared preference
     *
     * @param context Context
     * @param path    String: path of the file
     * @return double: stored score, or notFoundScore if the file has not been scored yet
     */
    private double getStoredScore(Context context, String path) {
        SharedPreferences prefs = context.getSharedPreferences("blurry_image_list", Context.MODE_PRIVATE);
        // Scores are stored as longs by saveScore, so the cast to Long matches what is written.
        Map<String, ?> all = prefs.getAll();
        if (all.containsKey(path)) {
            return (Long) all.get(path);
        } else
            return notFoundScore;
    }

    List<BitmapBO> getResults() {
        return results;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * Scan all files by calling analyze() per each file
     *
     * @param images List<BitmapBO>
     */
    public void scanAll(List<BitmapBO> images) {
        // Results are cleared so a rescan replaces earlier hits; the list object is kept, since
        // callers hold it.
        if (results != null) {
            results.clear();
        }

        for (BitmapBO image : images) {
            analyze(image);
        }
    }

    /**
     * The score is the number of edge pixels; a score below 100 counts as blurry.
     */
    private void analyze(final BitmapBO target) {
        final String path = target.getPath();
        final double score = getStoredScore(ZenApplication.getContext(), path);
        if (score != notFoundScore) {
            // The cached path still goes through the handler, so all counting and result updates
            // stay on one thread.
            handler.postDelayed(() -> {
                pendingCount--;
                if (score < 100) {
                    results.add(target);
                    for (final ScanListener listener : listeners) {
                        listener.onItemScored(target, score);
                    }
                }
                // Finish is reported whether the last image is blurry or sharp.
                finishIfLast();

            }, 300);
        } else


            BackgroundExecutor.getInstance().execute(() -> {
                try {

                    Log.e(TAG, "ThreadPool run");

                    Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(ZenApplication.getContext().getContentResolver(), target.getId(), MediaStore.Images.Thumbnails.MINI_KIND, null);
                    //图片短边长度
                    int minPixels = 64;
                    int width, height;
                    //缩放图片
                    float ratio = (float) thumbnail.getWidth() / thumbnail.getHeight();
                    if (ratio > 1) {
                        height = minPixels;
                        width = Math.round(ratio * minPixels);
                    } else {
                        width = minPixels;
                        height = Math.round(minPixels / ratio);
                    }

                    Bitmap bitmap = Bitmap.createScaledBitmap(thumbnail, width, height, false);

                    double result;
                    if (bitmap == null) {
                        result = 0;
                    } else {
                        //用于图像边缘检测的算子
                        int[][] kernel = {{0, 1, 0}, {1, -4, 1}, {0, 1, 0}};

                        //模糊度
                        result = 0;

                        //图像边缘检测
                        for (int i = 1; i < height - 1; i++) {
                            for (int j = 1; j < width - 1; j++) {
                                int grey = 0;

                                for (int m = -1; m <= 1; m++) {
                                    for (int n = -1; n <= 1; n++) {
                                        // Laplacian kernel over the 3x3 neighbourhood; it is
                                        // symmetric, so swapped m and n indices give the same sum.
                                        grey += (toGray(bitmap.getPixel(j + n, i + m)) * kernel[n + 1][m + 1]);
                                    }
                                }

                                // A pixel counts as an edge when the response is beyond ±100; the
                                // score is the count of such pixels.
                                if (grey > 100 || grey < -100) {
                                    //边缘
                                    result++;
                                }
                            }
                        }

                        if (bitmap != null) bitmap.recycle();
                    }

                    double blurred = result;


                    //通知主线程
                    handler.post(() -> {
                        Log.e(TAG, "ThreadPool  mHandler run");
                        pendingCount--;
                        // The score is saved even for sharp images, so later scans read it from
                        // the cache.
                        saveScore(ZenApplication.getContext(), blurred, target.getPath());
                        if (blurred < 100) {
                            Log.e(TAG, "blurry2:" + target.getPath());
                            results.add(target);
                            for (ScanListener listener : listeners) {
                                listener.onItemScored(target, blurred);
                            }
                        }
                        finishIfLast();
                    });

                    if (thumbnail != null) thumbnail.recycle();
                } catch (Throwable e) {
                    // An image without a thumbnail, or one that fails to decode, is skipped but
                    // still counted, so the scan can finish.
                    handler.post(() -> {
                        pendingCount--;
                        finishIfLast();
                    });
                }
            });

    }

    /** Tells the listeners that the scan has finished once no image is pending. */
    private void finishIfLast() {
        if (pendingCount == 0)
            for (ScanListener listener : listeners)
                listener.onScanFinished();
    }

    /**
     * Save the score of a file into shared preference
     *
     * @param context Context
     * @param score   double
     * @param path    String path of the file
     */
    public void saveScore(Context context, double score, String path) {
        SharedPreferences prefs = context.getSharedPreferences("blurry_image_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a long; edge counts are whole numbers, so nothing is lost.
        editor.putLong(path, (long) score);
        editor.commit();
    }

    /**
     * Delete the score of a file from shared preference
     *
     * @param context Context
     * @param path    String path of the file
     */
    public void removeScore(Context context, String path) {
        SharedPreferences prefs = context.getSharedPreferences("blurry_image_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(path);
        editor.commit();
    }

    /**
     * 转变为灰度值
     */
    private static int toGray(int pix) {
        //获取RGB
        /*
         * RGB与YUV的转换
         * Y=0.3R+0.59G+0.11B
         * U=-0.147R-0.289G+0.436B
         * V=0.615R-0.515G-0.1B
         * */
        return (int) (((pix >> 8) & 0xFF) * 0.59 + ((pix >> 16) & 0xFF) * 0.3 + (pix & 0xFF) * 0.11);
    }
}
