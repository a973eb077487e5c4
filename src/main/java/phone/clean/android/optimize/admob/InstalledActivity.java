/*
 * Fills the installed-app screen with the icon and name of the package given in the intent, on the
 * base ad activity with the height_250 ad size.
 */
package phone.clean.android.optimize.admob;

import android.widget.ImageView;
import android.widget.TextView;

import co.dorlevio.adloader.DorlevioAdSize;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ZenAdBaseActivity;

/**
 * Opened by InstallAndUninstallReceiver when an app is installed: shows the app named by the
 * "package_name" extra, with an ad.
 */
public class InstalledActivity extends ZenAdBaseActivity {

    @Override
    protected void initData() {
        super.initData();
        // When no app info comes back, the screen closes at once, and the return keeps the views
        // below from being filled from null.
        AppInfo app = PackageUtils.getAppInfo(this, getIntent().getStringExtra("package_name"));
        if (app == null) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image_installed_icon)).setImageDrawable(app.getIcon());
        ((TextView) findViewById(R.id.text_installed_app)).setText(getString(R.string.installed_app, app.getAppName()));
    }

    @Override
    protected DorlevioAdSize getAdSize() {
        return DorlevioAdSize.height_250;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_installed;
    }
}
