/*
 * Shows up to five app cache entries from JunkScanner with check boxes, and deletes the checked
 * entries' directories after a confirmation dialog. Each AppCacheInfo's checked flag holds its
 * selection. Row check boxes and the header select-all box write that flag, and clickDelete reads
 * it. Analytics events mark the start, the confirmation and the cancellation of a clean.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.analytics.GaEventSender;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.AppCacheInfo;
import co.dorlevio.dorlevio_base.utils.junk.JunkScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public class CachePhotoListActivity extends ToolbarBaseActivity {

    /**
     * Results of getSelectionState, which updateSelectAllCheckBox maps onto the header box.
     */
    private static final int SELECT_ALL = 1;
    private static final int SELECT_NONE = -1;
    private static final int SELECT_PARTIAL = 0;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * A new list built in initAds. It is shared with the adapter, and the confirm callback removes
     * entries from it.
     */
    List<AppCacheInfo> caches;
    CachePhotoListAdapter adapter;
    private CheckBox selectAllCheckBox;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cache_photo_list;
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
        adContainer = (RelativeLayout) inflateAdHeader();
        super.initBanner();
    }

    @Override
    protected void initAds() {
        super.initAds();

        // show at most the first five cache entries
        List<AppCacheInfo> infos = JunkScanner.listAppCaches(this);
        caches = new ArrayList<>();
        // Keeps only the first five scanned entries. For example, 8 entries yield indexes 0 to 4,
        // while 3 entries are copied whole.
        if (infos.size() > 5){
            for (int i = 0; i < 5; i++) {
                caches.add(infos.get(i));
            }
        }else {
            caches.addAll(infos);
        }


        adapter = new CachePhotoListAdapter(this, R.layout.item_cache_photo_list, caches);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The select-all header is added before the ad header at the end of initAds, so it appears
        // first.
        adapter.addHeaderView(createHeaderView());
        adapter.setEmptyView(inflateEmptyView());

        // Copies the row check box's new state into the entry, then resyncs the header box. This
        // screen has no size label to refresh.
        adapter.setOnItemChildClickListener((listAdapter, view, position) -> {
            CheckBox checkBox = (CheckBox) view;
            boolean checked = checkBox.isChecked();
            caches.get(position).setChecked(checked);
            updateSelectAllCheckBox();
        });

        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(adContainer);
    }

    private View createHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_common_list, null);
        TextView textHeaderTitle = header.findViewById(R.id.text_header_title);
        textHeaderTitle.setText(R.string.dup_photos_cache_list_header);
        selectAllCheckBox = header.findViewById(R.id.check_select_all);
        // isChecked already holds the toggled state here, so it picks whether every entry is set
        // or cleared.
        selectAllCheckBox.setOnClickListener(view -> {
            if (selectAllCheckBox.isChecked()) {
                selectAll();
            } else {
                deselectAll();
            }
        });
        return header;
    }

    /**
     * Counts checked and unchecked entries. For example, 5 entries with 2 checked give
     * SELECT_PARTIAL. An empty list returns SELECT_ALL, because selected and size are both 0.
     */
    private int getSelectionState() {
        int selected = 0;
        int unselected = 0;
        for (AppCacheInfo info : caches) {
            if (info.isChecked()) {
                selected++;
            } else {
                unselected++;
            }
        }

        if (selected == caches.size()) {
            return SELECT_ALL;
        } else if (unselected == caches.size()) {
            return SELECT_NONE;
        } else {
            return SELECT_PARTIAL;
        }
    }

    /**
     * notifyDataSetChanged redraws each row so its check box matches the new flag.
     */
    private void selectAll() {
        for (AppCacheInfo info : caches) {
            info.setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        for (AppCacheInfo info : caches) {
            info.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The box ends up checked only when every entry, or none at all in an empty list, is checked.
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

    @OnClick(R.id.button_delete)
    public void clickDelete() {
        // Both start events are sent on every tap, before the code checks whether anything is
        // selected.
        FirebaseEventSender.sendClearPage(FirebaseEventSender.clearCachePhone);
        GaEventSender.sendEventWithLabel(GaEventSender.labelCachePhotosTab, GaEventSender.labelClean,
                GaEventSender.labelCleanStart);
        // Collects the checked entries into a separate list so the confirm callback can remove
        // them from caches without changing a list it is iterating.
        List<AppCacheInfo> lists = new ArrayList<>();
        for (AppCacheInfo item : caches) {
            if (item.isChecked()) {
                lists.add(item);
            }
        }
        if (lists.size() > 0) {
            DialogUtils.showConfirmDialog(this,
                    getString(R.string.big_files_delete_confirm_title),
                    getString(R.string.big_files_delete_confirm_message),
                    getString(R.string.big_files_delete_confirm_delete),
                    (dialog, which) -> {
                        Log.d("2222", "onClick: ");
                        GaEventSender.sendEventWithLabel(GaEventSender.labelCachePhotosTab, GaEventSender.labelClean,
                                GaEventSender.labelCleanConfirm);
                        // Deletes each entry's path recursively, then removes the entry from
                        // caches. A single redraw follows the loop. The header box is not
                        // recomputed here.
                        for (AppCacheInfo info : lists) {
                            FileUtils.deleteRecursively(new File(info.getPath()));
                            caches.remove(info);
                        }
                        adapter.notifyDataSetChanged();
                    }, getString(R.string.big_files_delete_confirm_cancel),
                    (dialog, which) -> {
                        GaEventSender.sendEventWithLabel(GaEventSender.labelCachePhotosTab, GaEventSender.labelClean,
                                GaEventSender.labelCleanCancel);
                    }
            );
        }

    }

}
