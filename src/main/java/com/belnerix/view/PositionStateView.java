/*
 * Base view holding a side flag, 1 or 2, that subclasses check through isPositionFirst and
 * isPositionSecond to decide where to draw.
 */
package com.belnerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PositionStateView extends View{

    //1.靠左2靠右
    public int positionState=1;

    public PositionStateView(Context context) {
        this(context, null);
    }

    public boolean isPositionFirst(){
        return positionState==1;
    }

    public boolean isPositionSecond(){
        return positionState==2;
    }

    /**
     * Redraws because the flag only affects drawing; any value other than 1 or 2 makes both checks
     * false. Writing the public field directly skips this redraw.
     */
    public void setPositionState(int positionState) {
        this.positionState = positionState;
        invalidate();
    }

    public PositionStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
