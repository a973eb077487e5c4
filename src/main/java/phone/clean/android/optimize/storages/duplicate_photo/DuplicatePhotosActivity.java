/*
 * Reads every external image from MediaStore in initViews, then runs two background jobs whose
 * results arrive on the main thread. The first is perceptual-hash grouping, which starts the blur
 * detector over the same images once it is done; the second counts app caches. The detector comes
 * from getInstance, and this activity registers as its listener and removes itself in onDestroy.
 * The grouped result is kept in groups and passed as JSON to the similar-photos screen when the
 * user clicks that entry.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.similarity.PerceptualHash;
import co.dorlevio.dorlevio_base.similarphotos.entry.Group;
import co.dorlevio.dorlevio_base.similarphotos.entry.Photo;
import co.dorlevio.dorlevio_base.utils.junk.JunkScanner;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.storages.duplicate_photo.blurry.BitmapBO;
import phone.clean.android.optimize.storages.duplicate_photo.blurry.BlurryDetector;
import phone.clean.android.optimize.storages.duplicate_photo.blurry.BlurryPictureListActivity;

/**
 * Photos hub: groups similar photos, finds blurry ones and lists app caches, each opening its list.
 */
public class DuplicatePhotosActivity extends ToolbarBaseActivity implements BlurryDetector.ScanListener {
    @BindView(R.id.text_similar_count)
    TextView similarCount;
    @BindView(R.id.text_blurry_count)
    TextView blurryCount;
    @BindView(R.id.text_cache_count)
    TextView cacheCount;

    /**
     * Stays empty until grouping finishes, so a click on the similar entry before then passes an
     * empty JSON array.
     */
    private List<Group> groups = new ArrayList<>();
    /**
     * Starts at zero for each new activity and only goes up.
     */
    private int blurry;
    private BlurryDetector detector;

    @Override
    protected void initViews() {
        super.initViews();
        List<Photo> photos = new ArrayList<>();
        List<BitmapBO> images = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns come back in projection order: id, path, size. Each row feeds both the
                // grouping list and the blur list.
                photos.add(new Photo(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)));
                images.add(new BitmapBO(cursor.getLong(0), cursor.getString(1)));
            }
            cursor.close();
        }

        detector = BlurryDetector.getInstance(this);
        detector.addListener(this);
        blurryCount.setText("0");
        // Grouping runs on an io thread, and its result is handled on the main thread because it
        // writes to views and starts the detector.
        disposables.add(Observable.fromCallable(() -> PerceptualHash.groupSimilar(this, photos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    groups = result;
                    // The similar count is the total number of photos across all groups, not the
                    // number of groups: groups of 3 and 2 photos show 5.
                    int count = 0;
                    for (Group group : result) {
                        count += group.getPhotoList().size();
                    }
                    similarCount.setText(String.valueOf(count));
                    // the blur scan follows the grouping, so the two don't decode thumbnails at once
                    detector.setPendingCount(images.size());
                    detector.scanAll(images);
                }));
        // Shows the number of app caches found, capped at 5: 12 caches show as 5, and 3 show as 3.
        disposables.add(Observable.fromCallable(() -> JunkScanner.listAppCaches(this).size())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> cacheCount.setText(String.valueOf(Math.min(count, 5)))));
    }

    @Override
    public void onScanFinished() {
    }

    @Override
    public void onItemRemoved(String path) {
    }

    @Override
    public void onItemScored(BitmapBO item, double score) {
        // Raises the count once for each item the detector reports as scored. The pre-increment
        // makes the first report show 1.
        blurryCount.setText(String.valueOf(++blurry));
    }

    @OnClick(R.id.layout_similar_photos)
    public void clickSimilar() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelPhotosManager, GaEventSender.labelEnter, GaEventSender.labelSimilarPhotos);
        Intent intent = new Intent(this, SimilarPhotosActivity.class);
        intent.putExtra(SimilarPhotosActivity.KEY_SIMILAR_PHOTOS, JSON.toJSONString(groups));
        startActivity(intent);
    }

    @OnClick(R.id.layout_blurry_photos)
    public void clickBlurry() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelPhotosManager, GaEventSender.labelEnter, GaEventSender.labelBlurryPhotos);
        startActivity(BlurryPictureListActivity.class);
    }

    @OnClick(R.id.layout_cache_photos)
    public void clickCache() {
        GaEventSender.sendEventWithLabel(GaEventSender.labelPhotosManager, GaEventSender.labelEnter, GaEventSender.labelCachePhotos);
        startActivity(CachePhotoListActivity.class);
    }

    @Override
    protected void onDestroy() {
        // The detector comes from getInstance and may outlive this screen. Removing the listener
        // stops it from calling into this activity after destroy.
        detector.removeListener(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_duplicate_photos;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }
}
