/*
 * Binds each cached-app entry to a list row through this quick-style adapter, whose base class
 * calls convert once for every row it shows. convert looks up the installed app for the entry's
 * package and fills in the title, icon, formatted size and check state. The check box is
 * registered as a child click target, so a tap reaches the adapter's child click listener; convert
 * itself never changes the entry.
 */
package phone.clean.android.optimize.clean.adapter;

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

/**
 * custom "App cache" adapter
 */
public class AppCacheAdapter extends BaseQuickAdapter<AppCacheInfo, BaseViewHolder> {

    /**
     * Used only for package lookups; the size text is formatted with the row view's own context.
     */
    private Context mContext;

    public AppCacheAdapter(Context context, int layoutResId, @Nullable List<AppCacheInfo> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCacheInfo item) {
        // May return null for a package that is no longer installed; the row then shows the package
        // name and no icon, so a recycled row keeps nothing of the previous app.
        AppInfo appInfo = PackageUtils.getAppInfo(mContext, item.getPackageName());

        // Hides the subtitle and divider and shows the right-hand size text. These are set on
        // every bind because rows are recycled and may carry another item's visibility.
        helper.setGone(R.id.text_item_content, false)
                .setGone(R.id.divider, false)
                .setChecked(R.id.check_item_selected, item.isChecked())
                .setGone(R.id.text_item_right_content, true)
                .setText(R.id.text_item_right_content, FileUtils.formatSize(helper.itemView.getContext(), item.getSize()))
                .addOnClickListener(R.id.check_item_selected);

        if (appInfo != null) {
            helper.setText(R.id.text_item_title, appInfo.getAppName())
                    .setImageDrawable(R.id.image_item_icon, appInfo.getIcon());
        } else {
            helper.setText(R.id.text_item_title, item.getPackageName())
                    .setImageDrawable(R.id.image_item_icon, null);
        }
    }

}
