/*
 * Binds and releases ToolbarBaseActivity's toolbar and app bar fields. The constructor runs the
 * parent binding, then looks up both ids in the source view, which defaults to the window's decor
 * view. unbind clears them and then delegates to the parent.
 */
package phone.clean.android.optimize.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import phone.clean.android.optimize.R;

public class ToolbarBaseActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
  private ToolbarBaseActivity target;

  @UiThread
  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave the field null when the id is absent instead of failing.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ToolbarBaseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;

    super.unbind();
  }
}
