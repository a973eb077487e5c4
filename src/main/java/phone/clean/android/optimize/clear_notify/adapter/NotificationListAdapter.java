/*
 * Binds stored hidden notifications into rows showing title, content, a selection checkbox and the
 * icon of the app that posted each one. The context passed in is kept only to look up that app's
 * details by package name during binding. Checkbox taps are sent to the adapter's item-child click
 * listener.
 */
package phone.clean.android.optimize.clear_notify.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.db.hidden_notifications.HiddenNotification;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class NotificationListAdapter extends BaseQuickAdapter<HiddenNotification, BaseViewHolder> {

    /**
     * Needed by PackageUtils.getAppInfo on each bind, so it must outlive the adapter's rows.
     */
    private Context context;

    public NotificationListAdapter(Context context,int layoutResId, @Nullable List<HiddenNotification> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HiddenNotification item) {
        // Every field is rewritten on each bind, because a recycled row still holds the previous
        // item's values.
        helper.setText(R.id.text_item_title, item.getTitle())
                .setText(R.id.text_item_content, item.getContent())
                .setChecked(R.id.check_item_selected, item.isChecked())
                .addOnClickListener(R.id.check_item_selected);

        // Looked up on every bind. The icon is set only when the package resolves; otherwise the
        // image view is cleared, so a recycled row shows no other app's icon.
        AppInfo appInfo = PackageUtils.getAppInfo(context, item.getPackageName());
        if (appInfo != null) {
            helper.setImageDrawable(R.id.image_item_icon, appInfo.getIcon());
        } else {
            helper.setImageDrawable(R.id.image_item_icon, null);
        }
    }

}
