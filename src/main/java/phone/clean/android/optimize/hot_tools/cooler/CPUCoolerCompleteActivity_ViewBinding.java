/*
 * Binds the animation view, the completion layout and the cooling-tips text of
 * CPUCoolerCompleteActivity after the base binding. When no root is given, it uses the window
 * decor view. unbind nulls those three fields before calling the base unbind, and it throws
 * IllegalStateException on a second call.
 */
package phone.clean.android.optimize.hot_tools.cooler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class CPUCoolerCompleteActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private CPUCoolerCompleteActivity target;

    @UiThread
    public CPUCoolerCompleteActivity_ViewBinding(CPUCoolerCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CPUCoolerCompleteActivity_ViewBinding(CPUCoolerCompleteActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when its view is missing, and the quoted field name appears in the
        // message. viewComplete needs no cast, so it uses findRequiredView.
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.viewComplete = Utils.findRequiredView(source, R.id.layout_complete, "field 'viewComplete'");
        target.coolingDownTips = Utils.findRequiredViewAsType(source, R.id.tv_cooling_down, "field 'coolingDownTips'", TextView.class);
    }

    @Override
    public void unbind() {
        CPUCoolerCompleteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieAnimationView = null;
        target.viewComplete = null;
        target.coolingDownTips = null;

        super.unbind();
    }
}
