/*
 * Binds BoostActivity's five views on top of the toolbar bindings made by the parent binding
 * constructor, and unbind clears them before delegating up the chain. The one-argument constructor
 * binds against the window's decor view.
 */
package phone.clean.android.optimize.boost;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BoostActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private BoostActivity target;

  @UiThread
  public BoostActivity_ViewBinding(BoostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostActivity_ViewBinding(BoostActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the id is missing or the
    // view has another type, unlike the parent's optional toolbar lookups.
    target.textViewMemoryUsage = Utils.findRequiredViewAsType(source, R.id.text_boost_phone_memory_usage, "field 'textViewMemoryUsage'", TextView.class);
    target.textViewMemoryPercent = Utils.findRequiredViewAsType(source, R.id.text_boost_phone_memory_percent, "field 'textViewMemoryPercent'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.textViewCleanCount = Utils.findRequiredViewAsType(source, R.id.text_boost_phone_clean_count, "field 'textViewCleanCount'", TextView.class);
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.text_boost_phone_total_apps, "field 'textViewTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    BoostActivity target = this.target;
    // Guards against a double unbind; target is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMemoryUsage = null;
    target.textViewMemoryPercent = null;
    target.animationView = null;
    target.textViewCleanCount = null;
    target.textViewTotal = null;

    // The parent unbind runs last and clears the toolbar and app bar fields.
    super.unbind();
  }
}
