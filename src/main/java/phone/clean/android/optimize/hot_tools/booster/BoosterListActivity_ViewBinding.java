/*
 * Looks up the list screen's recycler and count views in a root view, and wires the boost button
 * to clickBoost through a debouncing listener. unbind clears the fields, detaches the button
 * listener, then calls the base unbind; a second unbind throws IllegalStateException.
 */
package phone.clean.android.optimize.hot_tools.booster;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class BoosterListActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private BoosterListActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View buttonBoostView;

    @UiThread
    public BoosterListActivity_ViewBinding(BoosterListActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoosterListActivity_ViewBinding(final BoosterListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_running_list, "field 'recyclerView'", RecyclerView.class);
        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.text_app_count, "field 'textViewCount'", TextView.class);
        View view;
        // The quoted method name is what the error reports if the button id is missing.
        view = Utils.findRequiredView(source, R.id.button_boost, "method 'clickBoost'");
        buttonBoostView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled, so clickBoost is not run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBoost();
            }
        });
    }

    @Override
    public void unbind() {
        BoosterListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.textViewCount = null;

        // Removing the listener drops its reference to the activity.
        buttonBoostView.setOnClickListener(null);
        buttonBoostView = null;

        super.unbind();
    }
}
