/*
 * Lists large files of one kind (videos, images, audio or documents, picked by an int intent
 * extra), lets the user tick files, and deletes the ticked ones after a confirmation dialog.
 * initAds loads the list, builds the adapter and wires its listeners. Each FileInfo's isHidden
 * flag serves as its selected state. The row check boxes, the header select-all box, the delete
 * button's size label and clickDelete all read or write that flag, so after any change the header
 * box and label must be recomputed from the list. Tapping a row instead opens an information
 * dialog for that file.
 */
package phone.clean.android.optimize.storages.big_files;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.helper.CommonUtils;
import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.helper.file.FileInfo;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class BigFilesDetailActivity extends ToolbarBaseActivity {

    /**
     * Intent extra key for the file kind: 1 videos, 2 images, 3 audio, 4 documents.
     */
    public static final String KEY_FILE_TYPE = "file_type";
    /**
     * Results of getSelectionState; only updateSelectAllCheckBox reads them.
     */
    private static final int SELECT_ALL = 1;
    private static final int SELECT_NONE = -1;
    private static final int SELECT_PARTIAL = 0;

    @BindView(R.id.recycler_big_files)
    RecyclerView recyclerView;
    @BindView(R.id.button_delete)
    Button buttonDelete;

    /**
     * The same list is handed to the adapter and is changed in place by clickDelete, so positions
     * from adapter callbacks index straight into it.
     */
    List<FileInfo> files;
    BigFileListAdapter adapter;
    private CheckBox selectAllCheckBox;

    private int fileType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_big_files_detail;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected void initBanner() {
        // adContainer is set before the base method runs and is added again as a second list
        // header at the end of initAds.
        adContainer = (RelativeLayout) inflateAdHeader();
        super.initBanner();
    }

    @Override
    protected void initAds() {
        super.initAds();

        // 1 = videos, 2 = images, 3 = audio, 4 = documents
        fileType = getIntent().getIntExtra(KEY_FILE_TYPE, 1);
        // A missing extra defaults to 1, so the screen shows videos. The value is kept in fileType
        // because the dialog thumbnail and the analytics event branch on it later.
        switch (fileType) {
            case 1:
                files = FileUtils.listVideos(this);
                break;
            case 2:
                files = FileUtils.listImages(this);
                break;
            case 3:
                files = FileUtils.listAudioFiles(this);
                break;
            case 4:
                files = FileUtils.listDocuments(this);
                break;
        }

        adapter = new BigFileListAdapter(this, R.layout.item_big_file_list, files, fileType);
        // The animation settings make rows slide in from the bottom. isFirstOnly(true) limits this
        // to a row's first appearance, so scrolling back does not replay it.
        adapter.openLoadAnimation();
        adapter.setNotDoAnimationCount(0);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.isFirstOnly(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This header is added before the ad header at the end of initAds, so the select-all row
        // sits above the ad.
        adapter.addHeaderView(createHeaderView());
        adapter.setEmptyView(inflateEmptyView());

        // The clicked child is the row's check box. Its new checked state becomes the file's
        // isHidden flag, and then the header box and the size label are recomputed from the whole
        // list.
        adapter.setOnItemChildClickListener((listAdapter, view, position) -> {
            CheckBox checkBox = (CheckBox) view;
            boolean checked = checkBox.isChecked();
            files.get(position).setHidden(checked);
            updateSelectAllCheckBox();
            updateDeleteButtonText();
        });

        adapter.setOnItemClickListener((listAdapter, view, position) -> {
            View dialogView =
                    LayoutInflater.from(this).inflate(R.layout.dialog_big_file_information, null);
            ImageView imageThumb = dialogView.findViewById(R.id.image_thumb);
            TextView textName = dialogView.findViewById(R.id.text_name);
            TextView textSize = dialogView.findViewById(R.id.text_size);
            TextView textDate = dialogView.findViewById(R.id.text_date);
            TextView textPath = dialogView.findViewById(R.id.text_path);

            FileInfo info = files.get(position);

            // Videos and images get a Glide thumbnail loaded from the file path, with a
            // placeholder for their kind shown until it loads. Audio and documents always show a
            // fixed icon.
            switch (fileType) {
                case 1:
                    Glide.with(BigFilesDetailActivity.this)
                            .load(info.getPath())
                            .placeholder(R.mipmap.ic_big_files_video_default)
                            .centerCrop()
                            .into(imageThumb);
                    break;
                case 2:
                    Glide.with(BigFilesDetailActivity.this)
                            .load(info.getPath())
                            .placeholder(R.mipmap.ic_big_files_picture_default)
                            .centerCrop()
                            .into(imageThumb);
                    break;
                case 3:
                    imageThumb.setImageResource(R.mipmap.ic_big_files_audio_default);
                    break;
                case 4:
                    imageThumb.setImageResource(R.mipmap.ic_big_files_documents_default);
                    break;
            }

            textName.setText(info.getName());
            textSize.setText(FileUtils.formatSize(this, info.getSize()));
            // File.lastModified returns 0 when the file is gone, so a file deleted behind the
            // app's back shows the time for 0.
            textDate.setText(CommonUtils.formatTime(new File(info.getPath()).lastModified()));
            textPath.setText(info.getPath());

            DialogUtils.showDialog(this, dialogView);
        });

        recyclerView.setAdapter(adapter);
        // Sets the initial label from whatever flags the loaded files already carry.
        updateDeleteButtonText();
        adapter.addHeaderView(adContainer);
    }

    private View createHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_big_file_list, null);
        selectAllCheckBox = header.findViewById(R.id.check_select_all);
        selectAllCheckBox.setOnClickListener(v -> {
            // The box has already toggled when onClick fires, so isChecked gives the new state.
            // Both branches rewrite every flag and then relabel the button.
            if (selectAllCheckBox.isChecked()) {
                selectAll();
                updateDeleteButtonText();
            } else {
                deselectAll();
                updateDeleteButtonText();
            }
        });

        return header;
    }

    /**
     * Counts flagged and unflagged files. For example, 3 files with 1 flagged give selected 1 and
     * unselected 2, so the result is SELECT_PARTIAL. An empty list makes selected equal to size
     * (both 0), so the first test wins and the result is SELECT_ALL.
     */
    private int getSelectionState() {
        int selected = 0;
        int unselected = 0;
        for (FileInfo file : files) {
            if (file.isHidden()) {
                selected++;
            } else {
                unselected++;
            }
        }

        if (selected == files.size()) {
            return SELECT_ALL;
        } else if (unselected == files.size()) {
            return SELECT_NONE;
        } else {
            return SELECT_PARTIAL;
        }
    }

    /**
     * notifyDataSetChanged makes every row redraw its check box from the new flags.
     */
    private void selectAll() {
        for (FileInfo file : files) {
            file.setHidden(true);
        }

        adapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        for (FileInfo file : files) {
            file.setHidden(false);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Sends one analytics event matching the file kind. A kind outside 1 to 4 sends nothing.
     */
    private void trackFileType() {
        switch (fileType) {
            case 4:
                FirebaseEventSender.sendClearPage(FirebaseEventSender.deleteDocument);
                break;
            case 3:
                FirebaseEventSender.sendClearPage(FirebaseEventSender.deleteAudio);
                break;
            case 2:
                FirebaseEventSender.sendClearPage(FirebaseEventSender.deletePictures);
                break;
            case 1:
                FirebaseEventSender.sendClearPage(FirebaseEventSender.deleteVideo);
                break;
        }
    }

    /**
     * Partial and none both clear the box, so it is checked only when every file is flagged, or
     * when the list is empty.
     */
    private void updateSelectAllCheckBox() {
        switch (getSelectionState()) {
            case SELECT_ALL:
                selectAllCheckBox.setChecked(true);
                break;
            case SELECT_PARTIAL:
                selectAllCheckBox.setChecked(false);
                break;
            case SELECT_NONE:
                selectAllCheckBox.setChecked(false);
                break;
        }
    }

    /**
     * Sums the sizes of the flagged files. For example, flagged files of 10 MB and 5 MB give a
     * label built from the formatted 15 MB.
     */
    private void updateDeleteButtonText() {
        long selectedTotalSize = 0;
        for (FileInfo file : files) {
            if (file.isHidden()) {
                selectedTotalSize += file.getSize();
            }
        }

        buttonDelete.setText(getString(R.string.big_files_delete,
                FileUtils.formatSize(this, selectedTotalSize)));
    }

    @OnClick(R.id.button_delete)
    public void clickDelete() {
        // The analytics event is sent on every tap, even when nothing is selected and no dialog
        // appears.
        trackFileType();
        // The flagged files are copied into a separate list so the confirm callback can remove
        // them from files without changing a list it is iterating.
        List<FileInfo> list = new ArrayList<>();
        for (FileInfo file : files) {
            if (file.isHidden()) {
                list.add(file);
            }
        }
        if (list.size() > 0) {
            DialogUtils.showConfirmDialog(this,
                    getString(R.string.big_files_delete_confirm_title),
                    getString(R.string.big_files_delete_confirm_message),
                    getString(R.string.big_files_delete_confirm_delete),
                    (dialog, which) -> {
                        Log.d("2222", "onClick: ");
                        // Each file is deleted by path and then removed from files. The redraw and
                        // relabel run after the loop, so the label drops to the total of the
                        // remaining flagged files, which is 0 after a full delete.
                        for (FileInfo info : list) {
                            FileUtils.deleteFile(info.getPath());
                            files.remove(info);
                        }
                        adapter.notifyDataSetChanged();
                        updateDeleteButtonText();
                    }, getString(R.string.big_files_delete_confirm_cancel), null
            );

        }
    }
}
