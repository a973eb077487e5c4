/*
 * Shows the About layout with an up arrow and the toolbar as action bar, and fills in the
 * installed version name once the base class has set up its views.
 */
package phone.clean.android.optimize.about;

import android.content.pm.PackageManager;
import android.widget.TextView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

/**
 * The drawer's About screen: the app's name and version.
 */
public class AboutActivity extends ToolbarBaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label is still shown, with an empty version, rather
            // than the screen failing.
            version = "";
        }
        ((TextView) findViewById(R.id.text_about_version)).setText(getString(R.string.about_version, version));
    }
}
