/*
 * Frees memory from a shortcut screen. On setup it reads the available memory, then asks the
 * system to kill the background processes of each app in the list held by ZenService. It reads
 * memory again and shows the size of the change, next to an ad area sized height_250. The close
 * image finishes the screen, and since the back button does nothing, close is the only way out.
 */
package phone.clean.android.optimize.boost.shortcut;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.adloader.DorlevioAdSize;
import co.dorlevio.dorlevio_base.memory.DeviceMemoryUtils;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;

import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ZenAdBaseActivity;
import phone.clean.android.optimize.service.ZenService;

public class BoostShortcutActivity extends ZenAdBaseActivity {

    @OnClick(R.id.image_shortcut_boost_close)
    public void clickClose() {
        finish();
    }

    @BindView(R.id.text_shortcut_boost_memory)
    TextView textViewMemory;

    @BindView(R.id.layout_ad_container)
    RelativeLayout relativeLayoutAd;

    @Override
    protected DorlevioAdSize getAdSize() {
        return DorlevioAdSize.height_250;
    }

    @Override
    protected void initData() {
        // The snapshot is taken before any kill, so the difference covers only the loop below.
        long before = DeviceMemoryUtils.getMemorySnapshot(this).getAvailMem();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<AppInfo> apps = ZenService.getAppList();
        // A null or empty list skips the loop, and the text then shows the difference between two
        // snapshots taken one after the other.
        if (apps != null && apps.size() > 0) {
            for (AppInfo app : apps) {
                activityManager.killBackgroundProcesses(app.getPackageName());
            }
        }
        long after = DeviceMemoryUtils.getMemorySnapshot(this).getAvailMem();
        // Shows how much memory changed after killing the background processes
        textViewMemory.setText(DeviceMemoryUtils.formatMemorySize(this, Math.abs(after - before)));
        super.initData();
    }

    @Override
    public void onBackPressed() {
        // Back button is ignored on this screen
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boost_shortcut;
    }
}
