/*
 * Binds the six views of BatteryCompleteActivity's layout into its fields and clears them again on
 * unbind. The constructor runs after the base binding, so toolbar views are bound first. unbind
 * may run only once; a second call throws.
 */
package phone.clean.android.optimize.hot_tools.battery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BatteryCompleteActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private BatteryCompleteActivity target;

    /**
     * Searches from the window's decor view, so ids anywhere in the activity window resolve.
     */
    @UiThread
    public BatteryCompleteActivity_ViewBinding(BatteryCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the activity's view fields can
        // still be nulled.
        BatteryCompleteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After these are nulled the activity no longer holds its views. Code that runs later,
            // such as the ad callbacks, must check them for null.
            target.lottieAnimationView = null;
            target.lottieAnimationViewComplete = null;
            target.textViewI = null;
            target.textViewTotal = null;
            target.viewCleaning = null;
            target.textViewResult = null;
            super.unbind();
        }
    }

    @UiThread
    public BatteryCompleteActivity_ViewBinding(BatteryCompleteActivity target, View source) {
        super(target, source);
        this.target = target;
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.lottieAnimationViewComplete = Utils.findRequiredViewAsType(source, R.id.animation_view_complete, "field 'lottieAnimationViewComplete'", LottieAnimationView.class);
        target.textViewI = Utils.findRequiredViewAsType(source, R.id.text_booster_cleaning_i, "field 'textViewI'", TextView.class);
        target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.text_booster_cleaning_total, "field 'textViewTotal'", TextView.class);
        // viewCleaning is a plain View, so it gets no type check. The other lookups throw if the
        // found view is not of the requested class.
        target.viewCleaning = Utils.findRequiredView(source, R.id.layout_booster_cleaning, "field 'viewCleaning'");
        target.textViewResult = Utils.findRequiredViewAsType(source, R.id.text_booster_result, "field 'textViewResult'", TextView.class);
    }
}
