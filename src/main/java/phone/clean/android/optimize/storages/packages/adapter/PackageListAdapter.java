/*
 * Binds installed-app rows: name, icon and a checkbox whose clicks go to the adapter's
 * item-child-click listener, plus an optional size line that the showSize flag controls.
 */
package phone.clean.android.optimize.storages.packages.adapter;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class PackageListAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    /**
     * Read only at bind time, so a change reaches rows as they are rebound; callers notify the
     * adapter afterwards.
     */
    private boolean showSize = false;

    public PackageListAdapter(int layoutResId, @Nullable List<AppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        helper.setText(R.id.text_item_title, item.getAppName())
                .addOnClickListener(R.id.check_item_selected)
                .setChecked(R.id.check_item_selected, item.isChecked())
                .setImageDrawable(R.id.image_item_icon, item.getIcon());

        if (showSize) {
            // The size text is built from getAppSize through FileUtils with the row's context;
            // when sizes are off, the line is gone rather than just empty.
            helper.setText(R.id.text_item_content, FileUtils.formatSize(helper.itemView.getContext(), item.getAppSize()))
                    .setGone(R.id.text_item_content, true);
        } else {
            helper.setGone(R.id.text_item_content, false);
        }
    }

    public boolean getShowSize() {
        return showSize;
    }

    public void setShowSize(boolean show) {
        this.showSize = show;
    }
}
