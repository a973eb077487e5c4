/*
 * Binds the RecyclerView with id recycler_optimized_guide_ad into
 * CommonOptimizedActivity.recyclerView on top of the toolbar base bindings, and clears it again on
 * unbind.
 */
package phone.clean.android.optimize.common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class CommonOptimizedActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    private CommonOptimizedActivity target;

    @UiThread
    public CommonOptimizedActivity_ViewBinding(CommonOptimizedActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonOptimizedActivity_ViewBinding(CommonOptimizedActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // quoted field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_optimized_guide_ad, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommonOptimizedActivity target = this.target;
        // A second unbind throws instead of doing nothing; this class's field is cleared before
        // the base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
