/*
 * Binds one row of the APK list, where each ApkInfo is either a file row or a group header, chosen
 * by its type. A single item layout holds both a header part and a content part, and the type
 * decides which part is visible and which is gone.
 */
package phone.clean.android.optimize.storages.packages.adapter;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.utils.packages.ApkInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class ApkListAdapter extends BaseQuickAdapter<ApkInfo, BaseViewHolder> {

    public ApkListAdapter(int layoutResId, @Nullable List<ApkInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApkInfo item) {
        // Type 0 shows the file details with the size suffixed by "MB", so a size of 12.5 shows as
        // "12.5MB". Types 1 and 2 show only the header text, for installed and not-installed APKs.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.text_apk_list_item_file_name, item.getFileName())
                        .setText(R.id.text_apk_list_item_version_name, item.getVersionName())
                        .setText(R.id.text_apk_list_item_file_size, item.getFileSize() + "MB")
                        .setImageDrawable(R.id.image_apk_list_item_icon, item.getIcon())

                        .setGone(R.id.layout_header, false)
                        .setGone(R.id.layout_content, true);
                break;

            case 1:
                helper.setText(R.id.text_apk_list_item_header, R.string.apps_manager_installed)
                        .setGone(R.id.layout_header, true)
                        .setGone(R.id.layout_content, false);
                break;

            case 2:
                helper.setText(R.id.text_apk_list_item_header, R.string.apps_manager_not_installed)
                        .setGone(R.id.layout_header, true)
                        .setGone(R.id.layout_content, false);
                break;
        }
        // Runs for every type, so a header's checkbox shows the header item's own checked state,
        // which the fragment keeps in step with its group.
        helper.setChecked(R.id.check_apk_list_item_selected, item.isChecked());
    }
}
