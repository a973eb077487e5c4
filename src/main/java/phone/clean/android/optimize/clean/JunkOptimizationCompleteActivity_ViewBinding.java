/*
 * Butter Knife binding for JunkOptimizationCompleteActivity. The constructor fills the result
 * text, close button, animation view and resultTips string, and routes close-button clicks to
 * clickClose through a debouncing listener. unbind clears the view fields, detaches the listener
 * and then releases the parent. It may run only once.
 */
package phone.clean.android.optimize.clean;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;

public  class JunkOptimizationCompleteActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private JunkOptimizationCompleteActivity target;

  private View closeButton;

  @UiThread
  public JunkOptimizationCompleteActivity_ViewBinding(JunkOptimizationCompleteActivity activity) {
    // Uses the window's decor view as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    JunkOptimizationCompleteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // resultTips is left as is because it is a string, not a view.
    target.junkCleanResult = null;
    target.close = null;
    target.animationView = null;

    closeButton.setOnClickListener(null);
    closeButton = null;

    super.unbind();
  }

  @UiThread
  public JunkOptimizationCompleteActivity_ViewBinding(final JunkOptimizationCompleteActivity activity, View view) {
    super(activity, view);

    this.target = activity;

    activity.junkCleanResult = Utils.findRequiredViewAsType(view, R.id.text_boost_memory_cleaned, "field 'junkCleanResult'", TextView.class);

    // One lookup serves both the close field and the click target, and the description names both
    // uses so a missing view reports them together.
    View closeView = Utils.findRequiredView(view, R.id.ib_close, "field 'close' and method 'clickClose'");
    // castView checks that the found view really is an ImageButton before it is stored.
    activity.close = Utils.castView(closeView, R.id.ib_close, "field 'close'", ImageButton.class);

    closeButton = closeView;
    // The debouncing listener suppresses rapid repeat clicks before calling clickClose.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickClose();
      }
    });

    activity.animationView = Utils.findRequiredViewAsType(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    // The string is read through the view's context, filling the field marked with @BindString.
    activity.resultTips = view.getContext().getResources().getString(R.string.junk_cleaned_result);
  }
}
