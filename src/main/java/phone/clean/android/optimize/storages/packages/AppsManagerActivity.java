/*
 * Hosts a two-tab screen for managing apps. It reads a boolean extra from the launching intent and
 * hands it to a pager adapter, whose first page is the installed-app list. It then links the
 * ViewPager and TabLayout both ways, so swiping moves the tab indicator and tapping a tab moves
 * the pager.
 */
package phone.clean.android.optimize.storages.packages;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.storages.packages.adapter.AppsPagerAdapter;

public class AppsManagerActivity extends ToolbarBaseActivity {
    public static final String KEY_SIZE_DEFAULT = "SIZE_DEFAULT";

    @BindView(R.id.container)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    boolean sizeByDefault = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apps_manager;
    }

    @Override
    protected void initAds() {
        super.initAds();
        // A missing extra reads as false, so the installed list opens sorted by name. viewPager
        // and tabLayout must already be bound here, since both are used right away.
        sizeByDefault = getIntent().getBooleanExtra(KEY_SIZE_DEFAULT, false);
        AppsPagerAdapter pagerAdapter = new AppsPagerAdapter(getSupportFragmentManager(), sizeByDefault);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }
}
