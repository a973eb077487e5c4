/*
 * Shows groups of similar photos that arrive as JSON in an intent extra, one list row per group
 * with a horizontal strip of checkable thumbnails, and deletes the checked files after
 * confirmation. The Photo checked flags are the source of truth, and onSelectionChanged rebuilds
 * selectedCount and selectedPaths from them after every change. On start, and whenever the header
 * switch is turned on, the largest photo in each group is checked; turning the switch off clears
 * every check. The delete button works only from the rebuilt selectedPaths.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import co.dorlevio.dorlevio_base.db.BaseDao;
import co.dorlevio.dorlevio_base.helper.CommonUtils;
import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.similarphotos.entry.Group;
import co.dorlevio.dorlevio_base.similarphotos.entry.Photo;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.common.CommonListBaseActivity;

public class SimilarPhotosActivity extends CommonListBaseActivity<Group, BaseDao> {

    /**
     * Intent extra key; its value is parsed by queryBeans as a JSON array of Group.
     */
    public static final String KEY_SIMILAR_PHOTOS = "SIMILAR_PHOTOS";

    /**
     * Stays null until getHeaderView runs, or if the header layout has no such view, and
     * clickRecommended then does nothing.
     */
    Switch recommendSwitch;
    /**
     * Both selectedCount and selectedPaths are derived caches, stale whenever a checked flag
     * changes without a following onSelectionChanged.
     */
    int selectedCount = 0;
    List<String> selectedPaths = new ArrayList<>();

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_similar_photos;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_similar_photos;
    }

    /**
     * Clears every photo's flag, manual picks included; callers must recount and redraw
     * afterwards.
     */
    private void uncheckAllPhotos() {
        for (Group group : beans) {
            for (Photo photo : group.getPhotoList()) {
                photo.setChecked(false);
            }
        }
    }

    /**
     * Checks the largest photo in each group but unchecks nothing, so earlier checks stay set.
     */
    private void checkLargestPhotos() {
        for (Group group : beans) {
            if (group.getPhotoList() == null) continue;

            Photo largestPhoto;
            // Starting at index 0 means the first photo is picked when no size is above 0.
            int index = 0;
            long size = 0;
            for (int i = 0; i < group.getPhotoList().size(); i++ ) {
                long fileSize = group.getPhotoList().get(i).getSize();
                // The strict comparison keeps the earlier photo on a tie: sizes 3, 7, 7 pick index
                // 1.
                if (fileSize > size) {
                    size = fileSize;
                    index = i;
                }
            }

            largestPhoto = group.getPhotoList().get(index);
            largestPhoto.setChecked(true);
        }
    }

    /**
     * Works from selectedPaths, so onSelectionChanged must have run after the last check change; the
     * screen closes after deleting instead of refreshing the list.
     */
    @Override
    public void clickBottom() {
        // Delete Selected Photos
        if (selectedCount == 0) return;
        DialogUtils
                .showConfirmDialog(this,
                        getString(R.string.big_files_delete_confirm_title),
                        getString(R.string.big_files_delete_confirm_message),
                        getString(R.string.big_files_delete_confirm_delete),
                        (dialog, which) -> {
                            // Each path is deleted and then passed to scanMediaFile, in that
                            // order.
                            for (String filePath : selectedPaths) {
                                FileUtils.deleteFile(filePath);
                                FileUtils.scanMediaFile(this, filePath);
                            }
                            finish();
                        }, getString(R.string.big_files_delete_confirm_cancel),
                        null);
    }

    /**
     * Turning the switch on adds the largest photo of each group to the current checks; turning it
     * off clears all checks.
     */
    public void clickRecommended() {
       if (recommendSwitch == null) return;

        Toast.makeText(this, "switch - "+recommendSwitch.isChecked(), Toast.LENGTH_SHORT).show();
        if (recommendSwitch.isChecked()) {
            checkLargestPhotos();
        } else {
            uncheckAllPhotos();
        }

        // The recount must come first so selectedPaths matches the flags the redraw shows.
        onSelectionChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initBanner() {
        // The inflated ad header must be a RelativeLayout or the cast throws ClassCastException.
        adContainer = (RelativeLayout) inflateAdHeader();
        super.initBanner();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Preselection runs after super.initViews, which is expected to fill beans from
        // queryBeans.
        checkLargestPhotos();
        onSelectionChanged();

        setBottomText(R.string.delete_selected_photos);
        // The ad header is added after the header from getHeaderView, so it sits below it.
        adapter.addHeaderView(adContainer);
    }

    @Override
    protected boolean isUseDatabase() {
        return true;
    }

    /**
     * Missing or empty extras give an empty list, never null, so beans loops stay safe.
     */
    @Override
    protected List<Group> queryBeans() {
        List<Group> groups = JSON.parseArray( getIntent().getStringExtra(KEY_SIMILAR_PHOTOS), Group.class);
        if (groups != null && groups.size() > 0)
            return groups;
        else return new ArrayList<>();
    }

    @Override
    protected View getHeaderView() {
       // A zero layout id yields no header, which leaves recommendSwitch null.
       if (getHeaderLayoutId() != 0) {
           View header = LayoutInflater.from(this).inflate(getHeaderLayoutId(), null);
           recommendSwitch = header.findViewById(R.id.switch_similar_photo);
           if (recommendSwitch != null)
               recommendSwitch.setOnClickListener(v -> clickRecommended());
           return header;
       }
       return null;
    }

    /**
     * Rebuilds from scratch, so paths never pile up as duplicates: groups of 3 and 2 photos with
     * one checked in each give a count of 2 and two paths.
     */
    @Override
    protected void onSelectionChanged() {
        selectedCount = 0;
        selectedPaths.clear();

        for (Group group : beans) {
            for (Photo photo : group.getPhotoList()) {
                if (photo.isChecked()) {
                    selectedCount++;
                    selectedPaths.add(photo.getPath());
                }
            }
        }
    }

    @Override
    protected void convertItem(BaseViewHolder holder, Group group) {
        // The position label is 1-based and comes from indexOf, which scans the list: the third
        // group shows "3" beside the total.
        holder.setText(R.id.text_position, "" + (beans.indexOf(group) + 1));
        holder.setText(R.id.text_total, "" + beans.size());

        LinearLayout layout = holder.getView(R.id.layout_similar_item_container);
        // A recycled holder still holds the previous group's thumbnails, so they are cleared
        // before refilling.
        layout.removeAllViews();

        if (group.getPhotoList() != null && group.getPhotoList().size() > 0) {
            for (Photo photo : group.getPhotoList()) {
                View v = LayoutInflater.from(this).inflate(R.layout.item_dup_photo_list, layout, false);
                ImageView img = v.findViewById(R.id.image_item_photo);
                CheckBox checkBox = v.findViewById(R.id.check_item_selected);
                if (checkBox != null) {
                    checkBox.setChecked(photo.isChecked());
                }
                // Updates the model and recounts, but neither redraws the list nor touches the
                // header switch.
                checkBox.setOnClickListener(v1 -> {
                    photo.setChecked(checkBox.isChecked());
                    onSelectionChanged();
                });

                // Each thumbnail is a 108dp square with an 8dp gap on its right.
                int size = CommonUtils.dpToPx(this, 108);
                Glide.with(this).load(photo.getPath()).into(img);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.rightMargin = CommonUtils.dpToPx(this, 8);
                layout.addView(v, layoutParams);
            }
        }
    }
}
