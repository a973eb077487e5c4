/*
 * Connects QuickCleanExpandableActivity's annotated fields and click handler to its layout. The
 * constructor finds the recycler view, total-size label and clean button under the given root, and
 * sets a debouncing click listener that calls clickBottom. It also loads the items string. unbind
 * clears those references and the listener, and can succeed only once per binding.
 */
package phone.clean.android.optimize.clean.adapter.expandable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity_ViewBinding;

public class QuickCleanExpandableActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    private QuickCleanExpandableActivity target;

    private View buttonClean;

    @UiThread
    public QuickCleanExpandableActivity_ViewBinding(QuickCleanExpandableActivity target) {
        // Uses the window's decor view as the root, so the content views must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickCleanExpandableActivity_ViewBinding(final QuickCleanExpandableActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_app_cache_list, "field 'recyclerView'", RecyclerView.class);
        target.textViewTotalSize = Utils.findRequiredViewAsType(source, R.id.text_quick_clean_total_size, "field 'textViewTotalSize'", TextView.class);

        // The findRequired helpers throw when the id is missing from the layout, and name the
        // field or method in the message.
        View view = Utils.findRequiredView(source, R.id.button_clean, "method 'clickBottom'");
        buttonClean = view;
        // The debouncing listener ignores taps that arrive before the previous one has been
        // handled, so a quick double tap calls clickBottom once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.clickBottom();
            }
        });

        android.content.res.Resources res = source.getContext().getResources();
        target.stringItems = res.getString(R.string.quick_clean_items);
    }

    @Override
    public void unbind() {
        QuickCleanExpandableActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.textViewTotalSize = null;
        
        buttonClean.setOnClickListener(null);
        buttonClean = null;
        super.unbind();
    }
}
