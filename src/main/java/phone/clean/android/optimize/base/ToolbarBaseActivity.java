/*
 * Base for activities that may have a toolbar and app bar. Subclasses answer the two abstract
 * questions. initAds first runs the ad-base setup, then installs the toolbar as the action bar,
 * adds the Up arrow and draws the layout under a transparent status bar. Pressing Up is handled in
 * onOptionsItemSelected.
 */
package phone.clean.android.optimize.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.db.BaseDao;

import com.google.android.material.appbar.AppBarLayout;

import phone.clean.android.optimize.R;

public abstract class ToolbarBaseActivity<T extends BaseDao> extends ZenAdBaseActivity<T> {
    /**
     * Both bindings are optional, so they stay null for layouts without the toolbar or app_bar id.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    protected abstract boolean isShowHomeAsUp();

    protected abstract boolean isToolbarActionBarEnabled();

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected void initAds() {
        super.initAds();

        if (isToolbarActionBarEnabled()) {
            setSupportActionBar(toolbar);
        }

        if (isShowHomeAsUp()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Layout-fullscreen together with layout-stable lets content extend under the status bar,
        // which is then made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    protected View inflateEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_common_empty, null);
    }

    protected View inflateLoadingView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_common_loading, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // onBack receives getDuration() before the standard back press, and returning true
            // marks the Up item as consumed.
            onBack(getDuration());
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
