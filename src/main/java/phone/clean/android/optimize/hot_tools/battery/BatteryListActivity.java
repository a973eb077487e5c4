/*
 * Lists installed apps, all pre-checked, under a red header showing an estimated remaining battery
 * time. Tapping the bottom button with at least one app selected does four things in order. It
 * opens BatteryCompleteActivity with the selected count, asks ActivityManager to kill each
 * selected package's background processes, stores the time of this run and closes the list.
 */
package phone.clean.android.optimize.hot_tools.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.dorlevio.dorlevio_base.db.BaseDao;
import co.dorlevio.dorlevio_base.helper.CommonUtils;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.common.CleanTimeKeys;
import phone.clean.android.optimize.common.CommonListBaseActivity;

import top.lanletia.applock.utils.PreferenceHelper;

public class BatteryListActivity extends CommonListBaseActivity<AppInfo, BaseDao> {
    @Override
    protected void initViews() {
        super.initViews();
        LinearLayout appBarLayout = getAppBarLayout();
        appBarLayout.setBackgroundResource(R.color.red_background);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with the app bar as parent but not attached, so its layout params fit the app
        // bar; addView then attaches it.
        View view = inflater.inflate(R.layout.layout_battery_list_time_info, appBarLayout, false);
        TextView textViewHour = view.findViewById(R.id.text_hour);
        TextView textViewMinute = view.findViewById(R.id.text_minute);
        appBarLayout.addView(view);

        setHeaderTitle(R.string.battery_list_header_title);
        setBottomText(R.string.battery_extend_bat_life);

        // Element 0 is shown as hours and element 1 as minutes, so {5, 20} displays "5h 20m".
        int[] time = CommonUtils.getBatteryTime(this);
        textViewHour.setText(time[0] + "h ");
        textViewMinute.setText(time[1] + "m");

        selectAllCheckBox.setChecked(true);
    }

    @Override
    protected boolean isUseDatabase() {
        return true;
    }

    @Override
    protected List<AppInfo> queryBeans() {
        // Every loaded app starts checked, which matches the select-all box set in initViews.
        List<AppInfo> list = PackageUtils.listAppInfos(this, false);
        for (AppInfo info : list) {
            info.setChecked(true);
        }
        return list;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, AppInfo item) {
        // The content line is hidden, so each row shows only the icon, the name and the checkbox.
        helper.setText(R.id.text_item_title, item.getAppName())
                .setGone(R.id.text_item_content, false)
                .setChecked(R.id.check_item_selected, item.isChecked())
                .setImageDrawable(R.id.image_item_icon, item.getIcon());
    }

    @Override
    protected void onBottomClick(List<AppInfo> selectedData) {
        // The event is sent on every tap, including taps with nothing selected. Those taps do
        // nothing else and leave the list open.
        FirebaseEventSender.sendClearPage(FirebaseEventSender.extendBatteryLife);
        if (selectedData.size() > 0) {
            Intent intent = new Intent(this, BatteryCompleteActivity.class);
            // The count passed equals the number of packages killed below, so the completion
            // counter runs from 1 to that size.
            intent.putExtra(BatteryCompleteActivity.KEY_APP_COUNT, selectedData.size());
            startActivity(intent);

            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (AppInfo item : selectedData) {
                // killBackgroundProcesses affects only processes that are in the background, and
                // its outcome is not checked.
                activityManager.killBackgroundProcesses(item.getPackageName());
            }
            // Records this run under CleanTimeKeys.KEY_LAST_BATTERY_SAVER_TIME in milliseconds
            // since the epoch.
            PreferenceHelper.getInstance().putLong(CleanTimeKeys.KEY_LAST_BATTERY_SAVER_TIME, System.currentTimeMillis());
            finish();
        }
    }
}
