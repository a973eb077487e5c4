/*
 * Looks up the scanning screen's animation and count views in a root view and assigns them to the
 * activity's fields, after the base binding runs. unbind nulls them and then calls the base
 * unbind; calling it twice throws.
 */
package phone.clean.android.optimize.hot_tools.booster;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BoosterScanningActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private BoosterScanningActivity target;

    @UiThread
    public BoosterScanningActivity_ViewBinding(BoosterScanningActivity target) {
        // The decor view is used as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoosterScanningActivity_ViewBinding(BoosterScanningActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if either id is missing or the view found has a different type.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.text_running_apps_count, "field 'textViewCount'", TextView.class);
    }

    @Override
    public void unbind() {
        BoosterScanningActivity target = this.target;
        // A cleared target marks the binding as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationView = null;
        target.textViewCount = null;

        super.unbind();
    }
}
