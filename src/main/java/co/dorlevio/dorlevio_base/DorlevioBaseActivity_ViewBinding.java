/*
 * Binding that DorlevioBaseActivity.bind finds by the "_ViewBinding" suffix and builds with
 * (target, View); it fills adContainer from the inflated layout and clears it on unbind.
 */
package co.dorlevio.dorlevio_base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DorlevioBaseActivity_ViewBinding implements Unbinder {
  private DorlevioBaseActivity target;

  @UiThread
  public DorlevioBaseActivity_ViewBinding(DorlevioBaseActivity target) {
    // Binds against the whole window, as the base activity's own bind call does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DorlevioBaseActivity_ViewBinding(DorlevioBaseActivity target, View source) {
    this.target = target;

    // Optional: only screens with an ad slot in their layout have it.
    target.adContainer = Utils.findOptionalViewAsType(source, R.id.layout_ad_container, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DorlevioBaseActivity target = this.target;
    // A second unbind throws here; the base classes set their unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view reference so the destroyed screen no longer holds its ad slot.
    target.adContainer = null;
  }
}
