/*
 * Fills one list row per AppInfo with its name, icon and checked flag. It registers the checkbox
 * for child clicks so that the activity's item-child listener receives the taps.
 */
package top.lanletia.applock;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.utils.packages.AppInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppLockAppListAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    public AppLockAppListAdapter(int layoutResId, @Nullable List<AppInfo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {

        helper.setText(R.id.text_item_title, item.getAppName())
                .setChecked(R.id.check_item_selected, item.isChecked())
                .addOnClickListener(R.id.check_item_selected)
                .setImageDrawable(R.id.image_item_icon, item.getIcon());
    }
}
