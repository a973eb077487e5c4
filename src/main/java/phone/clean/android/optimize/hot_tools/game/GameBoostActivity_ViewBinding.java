/*
 * Binds GameBoostActivity's four view fields to views found by id under a root view and routes the
 * boost image's clicks to clickBoost through a debouncing listener. unbind reverses this: it nulls
 * the activity's fields, detaches the click listener and then lets the parent class release its
 * own bindings.
 */
package phone.clean.android.optimize.hot_tools.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class GameBoostActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private GameBoostActivity target;

    private View clickView;

    @UiThread
    public GameBoostActivity_ViewBinding(GameBoostActivity target) {
        // With no root given, the activity window's decor view is searched, so every id in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameBoostActivity_ViewBinding(GameBoostActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        View view;
        // One view serves both as the imageViewBoost field and as the click target, so it is
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.image_game_boost, "field 'imageViewBoost' and method 'clickBoost'");
        target.imageViewBoost = Utils.castView(view, R.id.image_game_boost, "field 'imageViewBoost'", ImageView.class);
        clickView = view;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBoost();
            }
        });
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_game_boosting, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.textViewBoostStatus = Utils.findRequiredViewAsType(source, R.id.text_game_boost_status, "field 'textViewBoostStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        GameBoostActivity target = this.target;
        // A second unbind fails fast because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.imageViewBoost = null;
        target.lottieAnimationView = null;
        target.textViewBoostStatus = null;

        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }
}
