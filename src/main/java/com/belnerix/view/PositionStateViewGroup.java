/*
 * ViewGroup counterpart of PositionStateView: it keeps the same 1-or-2 side flag, private here,
 * and exposes it through the two checks and a getter. Changing the flag requests a layout pass
 * rather than a redraw. Its own onLayout positions no children.
 */
package com.belnerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PositionStateViewGroup extends ViewGroup {

    /**
     * Starts at 1, the first side, until setPositionState changes it.
     */
    private int positionState=1;

    public PositionStateViewGroup(Context context) {
        super(context);
    }

    public boolean isPositionFirst(){
        return positionState==1;
    }

    public boolean isPositionSecond(){
        return positionState==2;
    }

    public int getPositionState() {
        return positionState;
    }

    /**
     * Requests a layout rather than only a redraw, so an overriding onLayout sees the new side on
     * the next pass.
     */
    public void setPositionState(int positionState) {
        this.positionState = positionState;
        requestLayout();
    }

    public PositionStateViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionStateViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
