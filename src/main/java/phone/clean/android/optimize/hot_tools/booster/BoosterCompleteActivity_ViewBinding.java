/*
 * Looks up the complete screen's five views in a root view and assigns them to the activity's
 * package-visible fields, after the base binding handles its own. unbind nulls those fields and
 * then calls the base unbind; a second unbind throws IllegalStateException because target is
 * already cleared.
 */
package phone.clean.android.optimize.hot_tools.booster;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BoosterCompleteActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private BoosterCompleteActivity target;

    @UiThread
    public BoosterCompleteActivity_ViewBinding(BoosterCompleteActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this is
        // called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoosterCompleteActivity_ViewBinding(BoosterCompleteActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name is what that error reports.
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.textViewI = Utils.findRequiredViewAsType(source, R.id.text_booster_cleaning_i, "field 'textViewI'", TextView.class);
        target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.text_booster_cleaning_total, "field 'textViewTotal'", TextView.class);
        // Bound as a plain View, so no type check is made for this one.
        target.viewCleaning = Utils.findRequiredView(source, R.id.layout_booster_cleaning, "field 'viewCleaning'");
        target.textViewResult = Utils.findRequiredViewAsType(source, R.id.text_booster_result, "field 'textViewResult'", TextView.class);
    }

    @Override
    public void unbind() {
        BoosterCompleteActivity target = this.target;
        // target doubles as the "still bound" flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieAnimationView = null;
        target.textViewI = null;
        target.textViewTotal = null;
        target.viewCleaning = null;
        target.textViewResult = null;

        super.unbind();
    }
}
