/*
 * Wires CommonListBaseActivity's views at creation and releases them on unbind. It finds the
 * recycler and bottom button by id, failing with the field name if either is missing, and routes
 * taps on the button to clickBottom. unbind clears the fields and the click listener, then lets
 * the parent binding release its own views.
 */
package phone.clean.android.optimize.common;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class CommonListBaseActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private CommonListBaseActivity target;

    private View bottomView;

    @UiThread
    public CommonListBaseActivity_ViewBinding(CommonListBaseActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonListBaseActivity_ViewBinding(final CommonListBaseActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        View viewBottom = Utils.findRequiredView(source, R.id.button_bottom, "field 'buttonBottom' and method 'clickBottom'");
        target.buttonBottom = Utils.castView(viewBottom, R.id.button_bottom, "field 'buttonBottom'", Button.class);
        bottomView = viewBottom;
        // Debounced so that taps arriving together run clickBottom once rather than once each.
        viewBottom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBottom();
            }
        });
    }

    @Override
    public void unbind() {
        CommonListBaseActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.buttonBottom = null;
        // Removes the listener so the button no longer holds a reference that calls back into the
        // activity.
        bottomView.setOnClickListener(null);
        bottomView = null;

        super.unbind();
    }
}
