/*
 * Butter Knife binding for BoostShortcutActivity. The constructor looks up the ad container and
 * the memory text into the activity's fields, and wires the close image to clickClose through a
 * debouncing listener. unbind reverses that and may run only once.
 */
package phone.clean.android.optimize.boost.shortcut;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import phone.clean.android.optimize.R;

public class BoostShortcutActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and a null value marks the bindings as already released.
   */
  private BoostShortcutActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View closeButton;

  @UiThread
  public BoostShortcutActivity_ViewBinding(BoostShortcutActivity activity) {
    // Binds against the window's decor view, so every lookup searches the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BoostShortcutActivity target = this.target;
    if (target == null) {
      // A second unbind throws here instead of clearing fields twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.relativeLayoutAd = null;
    target.textViewMemory = null;
    // Removing the listener drops its captured reference to the activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
    // The parent's bindings are released after this class's own.
    super.unbind();
  }

  @UiThread
  public BoostShortcutActivity_ViewBinding(final BoostShortcutActivity activity, View view) {
    super(activity, view);

    this.target = activity;
    activity.relativeLayoutAd = Utils.findRequiredViewAsType(view, R.id.layout_ad_container, "field 'relativeLayoutAd'", RelativeLayout.class);
    activity.textViewMemory = Utils.findRequiredViewAsType(view, R.id.text_shortcut_boost_memory, "field 'textViewMemory'", TextView.class);
    // The view parameter is reused for the close image, so the two field lookups from the root
    // must come before this line.
    view = Utils.findRequiredView(view, R.id.image_shortcut_boost_close, "method 'clickClose'");
    closeButton = view;
    // The debouncing listener suppresses rapid repeat clicks before calling clickClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickClose();
      }
    });
  }
}
