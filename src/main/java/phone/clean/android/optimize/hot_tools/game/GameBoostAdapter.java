/*
 * Fills each grid cell for a BoostItem: the add-game entry gets a fixed icon and label, and any
 * other entry gets the icon and name that PackageUtils reports for its package.
 */
package phone.clean.android.optimize.hot_tools.game;

import android.content.Context;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class GameBoostAdapter extends BaseQuickAdapter<BoostItem, BaseViewHolder> {

    private Context context;

    public GameBoostAdapter(Context context, int layoutResId, @Nullable List<BoostItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoostItem item) {
        // The add-game entry has an empty package name, so it is handled before any package
        // lookup.
        if (item.isAddItem()) {
            helper.setImageResource(R.id.image_item_icon, R.mipmap.ic_game_booster_add)
                    .setText(R.id.text_item_app_name, R.string.game_boost_add_game);
        } else {
            AppInfo appInfo = PackageUtils.getAppInfo(context, item.getPackageName());
            // With no app info the cell is left untouched and keeps whatever its views already
            // held.
            if (appInfo != null) {
                helper.setImageDrawable(R.id.image_item_icon, appInfo.getIcon())
                        .setText(R.id.text_item_app_name, appInfo.getAppName());
            }
        }

    }
}
