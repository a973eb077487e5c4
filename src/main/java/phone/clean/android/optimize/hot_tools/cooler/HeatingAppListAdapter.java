/*
 * Draws each AppInfo as a row with its name, its icon and a checkbox showing isChecked. The
 * checkbox is registered as a child click view, so the hosting list's item-child listener receives
 * its taps. That listener, not this adapter, writes changes back into AppInfo.
 */
package phone.clean.android.optimize.hot_tools.cooler;

import android.content.Context;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.utils.packages.AppInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class HeatingAppListAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    private Context context;

    public HeatingAppListAdapter(Context context, int layoutResId, @Nullable List<AppInfo> data) {
        super(layoutResId,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        helper.setText(R.id.text_ignore_list_item_app_name,item.getAppName())
                .setImageDrawable(R.id.image_ignore_list_item_icon,item.getIcon())
                .setChecked(R.id.check_ignore_list_item_selected,item.isChecked())
                .addOnClickListener(R.id.check_ignore_list_item_selected);
    }
}
