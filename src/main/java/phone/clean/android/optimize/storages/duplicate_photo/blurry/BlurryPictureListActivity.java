/*
 * Lists the blurry photos found by the shared BlurryDetector in a three-column grid with a
 * select-all header, and deletes checked photos from disk and from the media store after
 * confirmation. The photos list is the detector's own results list, not a copy, so removals here
 * change the detector's results too. Item clicks flip a photo's flag and refresh the select-all
 * box, while the box applies its own state to every photo.
 */
package phone.clean.android.optimize.storages.duplicate_photo.blurry;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class BlurryPictureListActivity extends ToolbarBaseActivity {

    /**
     * Results of getCheckState, used only to decide whether the select-all box is shown checked.
     */
    private static final int STATE_ALL_CHECKED = 1;
    private static final int STATE_NONE_CHECKED = -1;
    private static final int STATE_PARTIAL = 0;
    BlurryListAdapter photoAdapter;
    private BlurryDetector detector;
    private CheckBox selectAllBox;
    /**
     * The same object that BlurryDetector.getResults returns, and scanAll clears it.
     */
    List<BitmapBO> photos;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dup_photo_list;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    /**
     * Clicking the box applies its new checked state to every photo.
     */
    private View createSelectAllHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_big_file_list, null);
        selectAllBox = headerView.findViewById(R.id.check_select_all);
        selectAllBox.setOnClickListener(v -> {
            if (selectAllBox.isChecked()) {
                checkAll();
            } else {
                uncheckAll();
            }
        });
        return headerView;
    }

    /**
     * An empty list returns STATE_ALL_CHECKED, because 0 checked equals size 0; with 3 photos and
     * 1 checked the result is STATE_PARTIAL.
     */
    private int getCheckState() {
        int checkedCount = 0, uncheckedCount = 0;
        for (BitmapBO photo : photos) {
            if (photo.isChecked()) ++checkedCount;
            else ++uncheckedCount;
        }

        if (checkedCount == photos.size()) return STATE_ALL_CHECKED;
        if (uncheckedCount == photos.size()) return STATE_NONE_CHECKED;
        return STATE_PARTIAL;
    }

    private void checkAll() {
        for (BitmapBO photo : photos) {
            photo.setChecked(true);
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void uncheckAll() {
        for (BitmapBO photo : photos) {
            photo.setChecked(false);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Partial and none both leave the box unchecked, so it shows checked only when every photo is
     * checked.
     */
    private void refreshSelectAllBox() {
        switch (getCheckState()) {
            case STATE_NONE_CHECKED:
                selectAllBox.setChecked(false);
                break;
            case STATE_PARTIAL:
                selectAllBox.setChecked(false);
                break;
            case STATE_ALL_CHECKED:
                selectAllBox.setChecked(true);
                break;

        }
    }

    @OnClick(R.id.button_delete)
    public void clickDelete() {
        FirebaseEventSender.sendClearPage(FirebaseEventSender.deleteScreenshots);
        GaEventSender.sendEventWithLabel(GaEventSender.labelScreenshots, GaEventSender.labelClean, GaEventSender.labelCleanStart);
        // The checked photos are copied into a separate list, because removing from photos while
        // looping over photos would throw ConcurrentModificationException.
        List<BitmapBO> selectPhoto = new ArrayList<>();
        for (BitmapBO photo : photos) {
            if (photo.isChecked()) selectPhoto.add(photo);
        }
        if (selectPhoto.size() > 0) {
            DialogUtils.showConfirmDialog(this, getString(R.string.big_files_delete_confirm_title),
                    getString(R.string.big_files_delete_confirm_message),
                    getString(R.string.big_files_delete_confirm_delete), (dialog, which) -> {
                        Log.d("2222", "onClick: ");
                        GaEventSender.sendEventWithLabel(GaEventSender.labelScreenshots, GaEventSender.labelClean, GaEventSender.labelCleanConfirm);
                        // For each photo the file is deleted, the photo is dropped from the shared
                        // list, and its media store row is removed.
                        for (BitmapBO photo : selectPhoto) {
                            FileUtils.deleteFile(photo.getPath());
                            photos.remove(photo);
                            deleteImage(this,photo);
                        }
                        // The select-all box is not refreshed here after the removals.
                        photoAdapter.notifyDataSetChanged();
                    }, getString(R.string.big_files_delete_confirm_cancel), (dialog, which) -> GaEventSender.sendEventWithLabel(GaEventSender.labelScreenshots, GaEventSender.labelClean, GaEventSender.labelCleanCancel));//取消
        }
    }

    /**
     * Finds the media store row whose DATA column equals the path, then deletes it through a
     * content URI built from its _ID. Only the first match is deleted, and no match means nothing
     * happens.
     */
    public void deleteImage(Context context, BitmapBO item) {

        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{ MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=?",
                new String[]{
                        item.getPath()
                }, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            context.getContentResolver().delete(contentUri, null, null);
        }
        cursor.close();
    }

    @Override
    protected void initBanner() {
        adContainer = (RelativeLayout) inflateAdHeader();
        super.initBanner();
    }

    @Override
    protected void initViews() {
        super.initViews();

        detector = BlurryDetector.getInstance(this);
        // Taken by reference, so this screen shows whatever the detector has collected when it
        // opens.
        photos = detector.getResults();
        for (BitmapBO bitmapBO : photos) {
            Log.e("tag", bitmapBO.getPath());
        }

        photoAdapter = new BlurryListAdapter(this, R.layout.item_dup_photo_list, photos);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Headers appear in the order they are added, so the ad container sits below the
        // select-all row.
        photoAdapter.addHeaderView(createSelectAllHeader());
        photoAdapter.setEmptyView(inflateEmptyView());

        // The tapped checkbox has already changed how it looks; this flips the model flag to match
        // and then syncs the select-all box.
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BitmapBO photo = photos.get(position);
            photo.setChecked(!photo.isChecked());
            refreshSelectAllBox();
        });

        recyclerView.setAdapter(photoAdapter);

        photoAdapter.addHeaderView(adContainer);
    }

    @Override
    protected View inflateEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_photos_empty, null);
    }
}
