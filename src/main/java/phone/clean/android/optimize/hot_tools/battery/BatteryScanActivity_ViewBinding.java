/*
 * Binds BatteryScanActivity's single animation view after the base toolbar binding and clears it
 * on unbind, which may be called only once.
 */
package phone.clean.android.optimize.hot_tools.battery;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BatteryScanActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private BatteryScanActivity target;

    @UiThread
    public BatteryScanActivity_ViewBinding(BatteryScanActivity target) {
        // Uses the window's decor view as the root for the id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        BatteryScanActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.animationView = null;
            super.unbind();
        }
    }

    @UiThread
    public BatteryScanActivity_ViewBinding(BatteryScanActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if animation_view is missing or is not a LottieAnimationView.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }
}
