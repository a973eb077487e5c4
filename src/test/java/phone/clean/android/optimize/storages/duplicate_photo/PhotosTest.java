/*
 * Robolectric tests that drive the duplicate-photo hub and its similar, blurry and cache lists end
 * to end against real PNG files. Each test writes images under external storage and registers them
 * in an in-memory images table. That table is served by a provider installed under the "media"
 * authority in setUp, so the app's MediaStore queries, deletes and file opens all land on it.
 * RxJava's io scheduler is replaced with trampoline, so work subscribed on it runs on the calling
 * thread. Tests idle the main looper so posted UI updates apply. Blur scoring uses its own
 * threads, so those tests poll with short sleeps, and tearDown resets the RxJava hooks.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import co.dorlevio.dorlevio_base.similarphotos.entry.Group;
import co.dorlevio.dorlevio_base.similarphotos.entry.Photo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import co.dorlevio.dorlevio_base.utils.junk.JunkScannerTest;
import phone.clean.android.optimize.R;
import phone.clean.android.optimize.storages.duplicate_photo.blurry.BitmapBO;
import phone.clean.android.optimize.storages.duplicate_photo.blurry.BlurryDetector;
import phone.clean.android.optimize.storages.duplicate_photo.blurry.BlurryPictureListActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {

    /** The host's MediaStore images table, in memory, serving each image's file. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each provider instance gets its own in-memory database, and setUp builds a new provider
         * per test, so every test starts with an empty images table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Only these four columns exist, so a projection or selection naming any other column
            // fails in SQLite.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, bucket_display_name TEXT)");
            return true;
        }

        /**
         * An item URI ending in a numeric id, such as .../media/5, replaces the caller's selection
         * with "_id=5". A table URI, whose last segment is not digits, keeps the caller's
         * selection unchanged.
         */
        private String where(Uri uri, String selection) {
            String id = uri.getLastPathSegment();
            return id.matches("\\d+") ? "_id=" + id : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, where(uri, selection), args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // db.insert returns the new rowid, and appending it yields an item URI that where()
            // maps back to that single row.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", where(uri, selection), args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are not supported: the table is left as is and zero rows are reported.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Finds the file path through query(), so an item URI picks its own row. A URI matching no
         * row throws FileNotFoundException. A row whose file is missing also throws it, from
         * ParcelFileDescriptor.open, which is the case the blur-scan test builds with gone.png.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
    }

    @Before
    public void setUp() {
        // Registers the provider under the authority that MediaStore URIs use, so inserts made by
        // save() and queries made by the app reach this table.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // Work scheduled on Schedulers.io() runs synchronously on the subscribing thread, so a
        // looper idle is enough for the hub's counts to appear.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so later test classes are not left with trampoline.
        RxJavaPlugins.reset();
    }

    /** A 200 px PNG of 20 px stripes (or plain grey), indexed by the media scanner. */
    private static File photo(String name, boolean stripes, boolean horizontal, boolean spot) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without stripes the picture stays plain grey and has no edges at all; the blurry tests
        // use it as the blurred photo.
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint();
        // Each pass draws a 20 px black band and then a 20 px white band. Passes run at i = 0, 40,
        // … 160, giving five pairs that cover the full 200 px. The horizontal flag decides whether
        // the bands are rows or columns.
        for (int i = 0; stripes && i < 200; i += 40) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(horizontal ? 0 : i, horizontal ? i : 0, horizontal ? 200 : i + 20, horizontal ? i + 20 : 200, paint);
            paint.setColor(Color.WHITE);
            canvas.drawRect(horizontal ? 0 : i + 20, horizontal ? i + 20 : 0, horizontal ? 200 : i + 40, horizontal ? i + 40 : 200, paint);
        }
        // A 3 by 3 px red square in the middle makes b.png a near copy of a.png that differs only
        // in this spot.
        if (spot) {
            paint.setColor(Color.RED);
            canvas.drawRect(90, 90, 93, 93, paint);
        }
        return save(name, bitmap);
    }

    /** A 200 px PNG, black on the left and white on the right, with a black corner of the white half or not. */
    private static File halves(String name, boolean corner) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, 100, 200, paint);
        // The 25 px square is one cell of an 8 by 8 division of the 200 px side (200 / 8 = 25).
        // This matches the one-in-sixty-four difference the second test names.
        if (corner) {
            canvas.drawRect(100, 0, 125, 25, paint);
        }
        return save(name, bitmap);
    }

    private static File save(String name, Bitmap bitmap) throws Exception {
        // Writes the PNG under DCIM on external storage, then indexes its path and byte size so
        // MediaStore queries return it.
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, f.getPath());
        // The try block has already closed the stream, so f.length() is the final byte count of
        // the written PNG.
        values.put(MediaStore.Images.Media.SIZE, f.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return f;
    }

    private static void idle() {
        // Runs every task already posted to the main looper, such as adapter updates and count
        // texts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the list that the hub entry starts. */
    private static <T extends Activity> T open(DuplicatePhotosActivity hub, int entry, Class<T> type) {
        // Robolectric records the click's startActivity instead of launching anything. The
        // recorded intent is checked for the expected class and then used to build the list, so
        // its extras carry over.
        hub.findViewById(entry).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and idle() then lets the
        // posted loading finish.
        T list = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return list;
    }

    /** Ticks the first row unless it starts ticked, then clicks Delete and confirms. */
    private static void deleteFirst(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Measuring and laying out the list at 1080 by 4000 px binds its first rows to view
        // holders. Without a layout, findViewHolderForAdapterPosition would return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        // Adapter positions count header views first, so the first data row sits at index header
        // (0 when there is no header).
        int header = ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getHeaderLayoutCount();
        CheckBox box = recycler.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.check_item_selected);
        // Some lists start with their rows ticked, and clicking an already ticked box would untick
        // it.
        if (!box.isChecked()) {
            box.performClick();
        }
        // Delete opens a confirmation dialog. Its positive button performs the deletion, and
        // idle() applies the resulting list update.
        list.findViewById(R.id.button_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void hubGroupsTheSimilarPairAndTheSimilarListDeletesTheRecommendedPhoto() throws Exception {
        // a and b share horizontal stripes and differ only by b's spot. c has vertical stripes and
        // d is plain grey, so neither of them matches the pair.
        File first = photo("a.png", true, true, false);
        File second = photo("b.png", true, true, true);
        photo("c.png", true, false, false);
        photo("d.png", false, false, false);

        DuplicatePhotosActivity hub = Robolectric.buildActivity(DuplicatePhotosActivity.class).setup().get();
        idle();
        // One group of two photos gives "2", so the count is of photos in groups, not of groups.
        assertEquals("2", text(hub, R.id.text_similar_count));

        SimilarPhotosActivity similar = open(hub, R.id.layout_similar_photos, SimilarPhotosActivity.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) similar.findViewById(R.id.recycler)).getAdapter();
        // BaseQuickAdapter.getItem returns null past the end, so this checks that exactly one
        // group exists.
        assertNull(adapter.getItem(1));
        List<String> paths = new ArrayList<>();
        for (Photo p : ((Group) adapter.getItem(0)).getPhotoList()) {
            paths.add(p.getPath());
        }
        // The group lists its photos in the order they were indexed, a before b.
        assertEquals(List.of(first.getPath(), second.getPath()), paths);
        // The test expects the larger file of the pair to be deleted and the smaller one kept.
        // Which file is larger depends on how PNG compresses the spot.
        File larger = second.length() > first.length() ? second : first;
        File smaller = larger == first ? second : first;

        // The bottom button asks for confirmation. Once confirmed, the recommended photo is
        // deleted and the activity finishes.
        similar.findViewById(R.id.button_bottom).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(larger.exists());
        assertTrue(smaller.exists());
        assertTrue(similar.isFinishing());
    }

    @Test
    public void photosDifferingInOneOfTheirSixtyFourSamplesAreGroupedAsSimilar() throws Exception {
        halves("a.png", false);
        halves("b.png", true);

        DuplicatePhotosActivity hub = Robolectric.buildActivity(DuplicatePhotosActivity.class).setup().get();
        idle();
        assertEquals("2", text(hub, R.id.text_similar_count));
    }

    @Test
    public void blurryListHoldsTheBlurredPhotoAndDeletesIt() throws Exception {
        // The striped photo is sharp; only the plain grey one should be reported as blurry.
        photo("a.png", true, true, false);
        File blurred = photo("d.png", false, false, false);

        DuplicatePhotosActivity hub = Robolectric.buildActivity(DuplicatePhotosActivity.class).setup().get();
        // Blur scores are worked out on the detector's threads, then handed to the main thread.
        for (int i = 0; i < 400 && !"1".equals(text(hub, R.id.text_blurry_count)); i++) {
            Thread.sleep(50);
            idle();
        }
        // The loop above allows up to 400 × 50 ms, that is 20 s, for the count to reach 1.
        assertEquals("1", text(hub, R.id.text_blurry_count));

        BlurryPictureListActivity list = open(hub, R.id.layout_blurry_photos, BlurryPictureListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recycler.getAdapter();
        // The only row holds the grey photo's path, and getItem(1) is null, so nothing else was
        // listed.
        assertEquals(blurred.getPath(), ((BitmapBO) adapter.getItem(0)).getPath());
        assertNull(adapter.getItem(1));
        deleteFirst(list);
        assertFalse(blurred.exists());
        // Deleting removes the row from the adapter as well as the file.
        assertNull(adapter.getItem(0));
        // The provider row for the deleted file must also be gone, so a query on its path returns
        // no rows.
        try (Cursor c = list.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{blurred.getPath()}, null)) {
            assertEquals(0, c.getCount());
        }
    }

    /** Starts the hub and waits until the blur scan has reported finished count times in all. */
    private static void scanUntilFinished(int[] finished, int count) throws Exception {
        // Each call builds a new hub, which starts another scan. finished counts across calls, so
        // the second call waits for a total of 2.
        Robolectric.buildActivity(DuplicatePhotosActivity.class).setup();
        for (int i = 0; i < 400 && finished[0] < count; i++) {
            Thread.sleep(50);
            // idleFor advances the looper's clock by 300 ms, so delayed posts run as well as
            // immediate ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(count, finished[0]);
    }

    @Test
    public void blurScanReportsFinishedWhenItsLastPhotoIsSharpOrUnreadable() throws Exception {
        photo("a.png", true, true, false);
        // A one-element array lets the anonymous listener increment a count that the test thread
        // reads.
        int[] finished = {0};
        BlurryDetector.ScanListener listener = new BlurryDetector.ScanListener() {
            @Override
            public void onScanFinished() {
                finished[0]++;
            }

            @Override
            public void onItemRemoved(String path) {
            }

            @Override
            public void onItemScored(BitmapBO item, double score) {
            }
        };
        // The detector is obtained per application, and the listener is removed in finally so it
        // does not count scans in later tests.
        BlurryDetector detector = BlurryDetector.getInstance(RuntimeEnvironment.getApplication());
        detector.addListener(listener);
        try {
            // one sharp photo, scored from its thumbnail
            scanUntilFinished(finished, 1);
            // again, its score now stored, with an indexed photo whose file is gone
            ContentValues values = new ContentValues();
            // This row points at a file that was never written, so opening it fails with
            // FileNotFoundException. The scan must still report finished.
            values.put(MediaStore.Images.Media.DATA, new File(Environment.getExternalStorageDirectory(), "DCIM/gone.png").getPath());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            scanUntilFinished(finished, 2);
        } finally {
            detector.removeListener(listener);
        }
    }

    @Test
    public void cacheListShowsAppCachesAndDeletesTheChecked() throws Exception {
        // A package named com.example.cam whose cache folder holds the single file checked below.
        JunkScannerTest.install("com.example.cam");
        // 2048 bytes, which the list shows as "2.0KB" (2048 / 1024 = 2.0).
        File cache = JunkScannerTest.file("Android/data/com.example.cam/cache/thumb.jpg", 2048);

        DuplicatePhotosActivity hub = Robolectric.buildActivity(DuplicatePhotosActivity.class).setup().get();
        idle();
        // One app cache found gives a count of "1".
        assertEquals("1", text(hub, R.id.text_cache_count));

        CachePhotoListActivity list = open(hub, R.id.layout_cache_photos, CachePhotoListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        // The row is labelled with the package name, since this test gives the package no separate
        // label.
        assertEquals("com.example.cam", ((TextView) recycler.findViewById(R.id.text_item_app_name)).getText().toString());
        assertEquals("2.0KB", ((TextView) recycler.findViewById(R.id.text_item_size)).getText().toString());
        deleteFirst(list);
        // The whole cache folder is removed, not only the file inside it.
        assertFalse(cache.getParentFile().exists());
    }
}
