/*
 * Butter Knife binding that fills the activity's animationView from the view tree and clears it on
 * unbind, chaining to the base toolbar binding for inherited fields.
 */
package com.ralsano;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class RalsaNoActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private RalsaNoActivity target;

    @UiThread
    public RalsaNoActivity_ViewBinding(RalsaNoActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RalsaNoActivity_ViewBinding(RalsaNoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a LottieAnimationView.
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        RalsaNoActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationView = null;

        super.unbind();
    }
}
