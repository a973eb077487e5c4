/*
 * Binds UrlContainerActivity's pager, tab and toolbar fields to views under a root, and clears
 * them on unbind. unbind nulls those fields, then calls the base unbind, and throws
 * IllegalStateException on a second call.
 */
package co.dorlevio.browser;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import com.google.android.material.tabs.TabLayout;

public class UrlContainerActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
  private UrlContainerActivity target;

  @UiThread
  public UrlContainerActivity_ViewBinding(UrlContainerActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    UrlContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.toolbar = null;

    super.unbind();
  }

  @UiThread
  public UrlContainerActivity_ViewBinding(UrlContainerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
