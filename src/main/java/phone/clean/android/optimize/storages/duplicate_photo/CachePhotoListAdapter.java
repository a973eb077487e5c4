/*
 * Renders one app cache entry per row: its package name, its formatted size, a check box showing
 * its checked flag, and the installed app's icon when one can be found. Registering the check box
 * as a clickable child sends its clicks to the item-child listener of the owning activity, which
 * stores the new state in the entry.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

import android.content.Context;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.AppCacheInfo;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class CachePhotoListAdapter extends BaseQuickAdapter<AppCacheInfo, BaseViewHolder> {
    /**
     * Used both to format sizes and to look up the package's app info for the icon.
     */
    private Context context;

    public CachePhotoListAdapter(Context context, int layoutResId, @Nullable List<AppCacheInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCacheInfo item) {
        // When getAppInfo returns null, for example because the package is no longer installed,
        // the icon is cleared so a recycled row shows no other app's icon.
        AppInfo appInfo = PackageUtils.getAppInfo(context, item.getPackageName());
        // The row title shows the raw package name, not an app label. The check box click
        // registration is what makes the activity's item-child callback fire.
        helper.setText(R.id.text_item_app_name, item.getPackageName())
                .setText(R.id.text_item_size, FileUtils.formatSize(context, item.getSize()))
                .setChecked(R.id.check_item_selected, item.isChecked())
                .addOnClickListener(R.id.check_item_selected);

        if (appInfo != null) {
            helper.setImageDrawable(R.id.image_item_icon, appInfo.getIcon());
        } else {
            helper.setImageDrawable(R.id.image_item_icon, null);
        }
    }
}
