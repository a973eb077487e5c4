/*
 * GridLayout that reorders its children before every layout pass so that non-GONE children come
 * first and GONE children last. The grid then assigns positions in that new order.
 */
package phone.clean.android.optimize.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

public class VsGridLayout extends GridLayout {

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reordering must come before super so the grid lays out the rearranged list.
        reorderChildren();
        super.onLayout(changed, l, t, r, b);
    }

    public VsGridLayout(Context context) {
        this(context, null);
    }

    public VsGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Snapshot of the children, rebuilt on each pass and otherwise unused.
     */
    View[] children = null;

    public VsGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Moves visible children to the front and gone children to the end.
    private void reorderChildren() {
        // Each group keeps its relative order, and INVISIBLE counts as shown. Example: [A gone, B,
        // C gone, D] becomes [B, D, A, C].
        children = new View[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            children[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < children.length; i++) {
            if (children[i].getVisibility() != View.GONE)
                addView(children[i]);
        }
        for (int i = 0; i < children.length; i++) {
            if (children[i].getVisibility() == View.GONE)
                addView(children[i]);
        }

    }
}
