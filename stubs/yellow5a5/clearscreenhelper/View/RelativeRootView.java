// Stand-in for ClearScreenHelper's RelativeRootView: a RelativeLayout that turns a horizontal swipe into an offset and settles it cleared or back.
package yellow5a5.clearscreenhelper.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class RelativeRootView extends RelativeLayout {

    public interface OnDragListener {
        /** offsetX: from 0 (shown) to the view's width (swiped away to the right). */
        void onDrag(float offsetX);

        /** Called when a swipe ends in the other state than it started from. */
        void onSettled(boolean cleared);
    }

    private final int touchSlop;
    private OnDragListener listener;
    private float downX;
    private float downY;
    private float startOffset;
    private float offset;
    private boolean cleared;

    public RelativeRootView(Context context) {
        this(context, null);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragListener(OnDragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            startOffset = offset;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0, Math.min(getWidth(), startOffset + ev.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A third of the width either way is enough to clear or to bring back.
                boolean clear = cleared ? offset > getWidth() * 2 / 3f : offset > getWidth() / 3f;
                settle(clear);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(float offsetX) {
        offset = offsetX;
        if (listener != null) {
            listener.onDrag(offsetX);
        }
    }

    private void settle(boolean clear) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, clear ? getWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (clear != cleared) {
                    cleared = clear;
                    if (listener != null) {
                        listener.onSettled(clear);
                    }
                }
            }
        });
        animator.start();
    }
}
