/*
 * Binds junk-rule entries to list rows through the base adapter's convert callback, and lays out
 * the same row in one of two ways depending on whether the rule names a package. A rule with a
 * package gets the installed app's icon, plus its own title or, when that title is empty, the
 * app's name. A rule without a package shows its title and no icon. Both paths show the formatted
 * size and check state, and route check-box taps to the adapter's child click listener.
 */
package phone.clean.android.optimize.clean.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.Rule;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

/**
 * custom "App junk" adapter
 */

public class AppJunkAdapter extends BaseQuickAdapter<Rule, BaseViewHolder> {

    /**
     * Context used only to resolve package names to installed apps.
     */
    private Context mContext;

    public AppJunkAdapter(Context context, int layoutResId, @Nullable List<Rule> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Rule item) {

        // Rules without a package name bind their own title, size and check state and no icon, so a
        // recycled row keeps nothing the previous item drew there.
        if (item.getPkg() != null && !item.getPkg().isEmpty()) {
            // The result is dereferenced below without a check, so this path expects the package
            // to resolve to an installed app.
            AppInfo appInfo = PackageUtils.getAppInfo(mContext, item.getPkg());
            // An empty rule title falls back to the app name: a rule titled "" whose package
            // belongs to an app named Camera shows Camera.
            helper.setText(R.id.text_item_title, item.getTitle().isEmpty() ? appInfo.getAppName() : item.getTitle())
                    .setGone(R.id.text_item_content, false)
                    .setGone(R.id.divider, false)
                    .setChecked(R.id.check_item_selected, item.isChecked())
                    .setGone(R.id.text_item_right_content, true)
                    .setText(R.id.text_item_right_content, FileUtils.formatSize(helper.itemView.getContext(), item.getSize()))
                    .setImageDrawable(R.id.image_item_icon, appInfo.getIcon())
                    .addOnClickListener(R.id.check_item_selected);
        } else {
            helper.setText(R.id.text_item_title, item.getTitle())
                    .setChecked(R.id.check_item_selected, item.isChecked())
                    .setText(R.id.text_item_right_content, FileUtils.formatSize(helper.itemView.getContext(), item.getSize()))
                    .setImageDrawable(R.id.image_item_icon, null)
                    .addOnClickListener(R.id.check_item_selected);
        }

    }

}
