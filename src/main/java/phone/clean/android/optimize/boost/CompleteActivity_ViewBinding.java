/*
 * Butter Knife binding for CompleteActivity. The constructor looks up four views by id in the
 * given root view and assigns them to the activity's fields. A missing view makes the
 * required-view lookup throw. unbind nulls those fields, then calls the parent unbind.
 */
package phone.clean.android.optimize.boost;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class CompleteActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  private CompleteActivity target;

  @UiThread
  public CompleteActivity_ViewBinding(CompleteActivity target) {
    // With no root given, the window's decor view is used, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteActivity_ViewBinding(CompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.viewResult = Utils.findRequiredView(source, R.id.layout_boost_result, "field 'viewResult'");
    target.textViewResult = Utils.findRequiredViewAsType(source, R.id.text_boost_memory_cleaned, "field 'textViewResult'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_complete_guide_ad, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompleteActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.viewResult = null;
    target.textViewResult = null;
    target.recyclerView = null;

    super.unbind();
  }
}
