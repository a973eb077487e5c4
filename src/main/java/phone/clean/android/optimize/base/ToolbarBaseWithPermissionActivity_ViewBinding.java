/*
 * Wires ToolbarBaseWithPermissionActivity's optional toolbar and app bar after the parent binding.
 * The one-argument constructor searches the window's decor view. unbind nulls both fields before
 * delegating upward.
 */
package phone.clean.android.optimize.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import phone.clean.android.optimize.R;

public class ToolbarBaseWithPermissionActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
  private ToolbarBaseWithPermissionActivity target;

  @UiThread
  public ToolbarBaseWithPermissionActivity_ViewBinding(ToolbarBaseWithPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolbarBaseWithPermissionActivity_ViewBinding(ToolbarBaseWithPermissionActivity target, View source) {
    super(target, source);

    this.target = target;

    // findOptionalViewAsType yields null when the id is missing, so layouts without a toolbar
    // still bind.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ToolbarBaseWithPermissionActivity target = this.target;
    // Target is cleared on the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;

    // The parent unbind runs last, after this level's fields are cleared.
    super.unbind();
  }
}
