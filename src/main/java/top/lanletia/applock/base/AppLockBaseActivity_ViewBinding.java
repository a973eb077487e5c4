/*
 * Binds the optional toolbar into the base activity's package-visible field and clears it on
 * unbind; a second unbind throws.
 */
package top.lanletia.applock.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import top.lanletia.applock.R;

public class AppLockBaseActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
  private AppLockBaseActivity target;

  @UiThread
  public AppLockBaseActivity_ViewBinding(AppLockBaseActivity target, View source) {
    super(target, source);
    this.target = target;

    // Optional: screens without a toolbar in their layout leave it null.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // The stored target is nulled before the field is cleared, which marks the binding as cleared
    // while the local copy is still in use.
    AppLockBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
