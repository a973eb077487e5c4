/*
 * Shows two pages in a ViewPager, keeps a TabLayout in step with it, and opens on the page named
 * through start. start puts the page index into the launching intent. initAds sets up the toolbar,
 * attaches a UrlPagerAdapter, links tabs and pager both ways, and then reads that index back.
 */
package co.dorlevio.browser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity;

import com.google.android.material.tabs.TabLayout;

public class UrlContainerActivity extends DorlevioBaseActivity {

  /**
   * Intent extra key shared by start and initAds.
   */
  private static final String EXTRA_WHICH_PAGE = "WHICH_PAGE";

  public static void start(Context context, int whichPage) {
    Intent intent = new Intent(context, UrlContainerActivity.class);
    intent.putExtra(EXTRA_WHICH_PAGE, whichPage);
    context.startActivity(intent);
  }

  private UrlPagerAdapter pagerAdapter;

  @BindView(R.id.container)
  ViewPager mViewPager;

  @BindView(R.id.tabs)
  TabLayout mTabLayout;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_url_container;
  }

  @Override
  protected void initAds() {
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    pagerAdapter = new UrlPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    // With this listener, swipes update the selected tab, and the next line makes tab taps move
    // the pager. Both are needed to keep the two in sync.
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    // A missing extra gives 0, the bookmark page, and ViewPager clamps an index past the last
    // page, so start(context, 5) opens the history page.
    int whichPage = getIntent().getIntExtra(EXTRA_WHICH_PAGE, 0);
    mViewPager.setCurrentItem(whichPage);
  }
}
