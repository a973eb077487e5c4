package com.belnerix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import phone.clean.android.optimize.R;

/**
 * The fan's frame in the swipe layout: the fan, the corner logo and the page name, each laid at
 * the bottom corner of the side. It scales from that corner as the fan opens and closes; a tap on
 * the page name turns to the next page.
 */
public class AngleLayout extends PositionStateViewGroup {

    /**
     * startEdit calls both in a row with the same page: onEditRequested first, then
     * onEditFinished.
     */
    public interface DragItemListener {
        /** The fan's items of the page (1 tools, 2 favourites) are to be saved as they stand. */
        void onEditRequested(int editState);

        /** The edit dialog of the page is to be shown. */
        void onEditFinished(int editState);
    }

    private DragItemListener dragItemListener;

    private AngleView angleView;

    private TextView pageName;

    /** 0, or the page whose edit dialog is open. */
    private int editState;

    private boolean opened;

    private ValueAnimator animator;

    private float scale;

    private static final int[] PAGE_NAMES = {R.string.swipe_recent, R.string.swipe_tools, R.string.swipe_favorites};

    public AngleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        angleView = findViewById(R.id.angle_view);
        pageName = findViewById(R.id.angle_page_name);
        // The page index picks the name: 0 recent, 1 tools, 2 favourites, as in AngleView's PAGE_
        // constants.
        pageName.setText(PAGE_NAMES[angleView.getPage()]);
        pageName.setOnClickListener(v -> {
            // Turns through 0, 1, 2 and back to 0; setPage rebuilds the fan before the name
            // follows.
            angleView.setPage((angleView.getPage() + 1) % PAGE_NAMES.length);
            pageName.setText(PAGE_NAMES[angleView.getPage()]);
        });
    }

    public AngleView getAngleView() {
        return angleView;
    }

    public void setOnDragItemListener(DragItemListener listener) {
        dragItemListener = listener;
    }

    public void setEditState(int editState) {
        this.editState = editState;
    }

    /** Saves the page's items as the fan shows them, then opens the page's edit dialog. */
    void startEdit(int page) {
        // editState holds the page before either callback runs; dismiss sets it back to 0.
        setEditState(page);
        dragItemListener.onEditRequested(page);
        dragItemListener.onEditFinished(page);
    }

    @Override
    public void setPositionState(int positionState) {
        super.setPositionState(positionState);
        // Children take the same side so they lay out against the same corner as this layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PositionStateView) {
                ((PositionStateView) child).setPositionState(positionState);
            } else if (child instanceof PositionStateViewGroup) {
                ((PositionStateViewGroup) child).setPositionState(positionState);
            }
        }
    }

    /** Scales the fan from the corner of the side: 0 hidden, 1 open. */
    public void setAngleLayoutScale(float scale) {
        this.scale = scale;
        // The pivot is the bottom-left corner on the first side and the bottom-right otherwise, so
        // the fan grows out of that corner.
        setPivotX(isPositionFirst() ? 0 : getWidth());
        setPivotY(getHeight());
        setScaleX(scale);
        setScaleY(scale);
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isAnimating() {
        // Non-null only while an animation runs; onAnimationEnd and stopAnimation clear it.
        return animator != null;
    }

    public void animateOpen() {
        animateTo(1f);
    }

    public void animateClose() {
        animateTo(0f);
    }

    /** Animates the fan and the background to the scale; at 0 the panel leaves the screen. */
    private void animateTo(final float target) {
        stopAnimation();
        // Starts from the current scale, so reversing midway carries on without a jump.
        animator = ValueAnimator.ofFloat(scale, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            // The background alpha follows the scale just set, so both fade together.
            setAngleLayoutScale((Float) a.getAnimatedValue());
            ((SwipeLayout) getParent()).setSwipeBackgroundViewAlpha(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animator still gets onAnimationEnd; by then the field is null or
                // holds a newer animator, so a stale end must not touch opened or dismiss.
                if (animator != animation) {
                    return;
                }
                animator = null;
                opened = target > 0;
                if (!opened) {
                    dismiss();
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        // The field is cleared before cancel because cancel calls onAnimationEnd at once, and the
        // check there must see that animator as stale.
        ValueAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }
    }

    /** Takes the panel off the screen at once. */
    public void dismiss() {
        stopAnimation();
        // Also reached at the end of a close animation; detach hides both edit dialogs.
        opened = false;
        setEditState(0);
        ((SwipeLayout) getParent()).detach();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so onLayout can read their sizes; this layout's own size is
        // left to super.onMeasure.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Local coordinates: each child sits on the bottom edge, flush left on the first side
            // and flush right otherwise.
            int left = isPositionFirst() ? 0 : r - l - w;
            child.layout(left, b - t - h, left + w, b - t);
        }
    }
}
