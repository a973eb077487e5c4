package com.belnerix.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * An edge strip in its own overlay window at a bottom corner of the screen (state 1 left, 2
 * right). A drag from it toward the screen reports the swipe, its progress (0..1 of SWIPE_LENGTH)
 * and the release; it starts hidden.
 */
public class CatchView extends View {

    public interface EdgeSlideListener {
        void onSwipeLeft();

        void onSwipeRight();

        void onSwipeProgress(float progress);

        /** positive: the drag went past half of SWIPE_LENGTH, so the fan opens. */
        void onCatchViewReleased(View v, boolean positive);
    }

    private static final int SWIPE_LENGTH_DP = 120;

    private final WindowManager windowManager;

    private final WindowManager.LayoutParams params;

    private EdgeSlideListener listener;

    private int state;

    private boolean shown;

    private boolean swiping;

    private float downX, downY, progress;

    public CatchView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Starts at size 0; setArea gives the real place and size.
        params = overlayParams(0, 0);
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /** Window params of the panel's overlays: an application overlay from O on, a phone window before. */
    static WindowManager.LayoutParams overlayParams(int width, int height) {
        // FLAG_NOT_FOCUSABLE leaves key input with the app below. Apps can't use TYPE_PHONE from O
        // on, so the type depends on the SDK.
        return new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
    }

    public void setOnEdgeSlidingListener(EdgeSlideListener listener) {
        this.listener = listener;
    }

    /** x and y are offsets from the bottom corner of the side. */
    public void setArea(int state, int x, int y, int width, int height) {
        this.state = state;
        // With BOTTOM and LEFT or RIGHT gravity, x and y count inward from that corner.
        params.gravity = Gravity.BOTTOM | (state == 1 ? Gravity.LEFT : Gravity.RIGHT);
        params.x = x;
        params.y = y;
        params.width = width;
        params.height = height;
    }

    public void applyArea() {
        // Only a window that has been added can be updated; otherwise the area takes effect at the
        // next show.
        if (shown) {
            windowManager.updateViewLayout(this, params);
        }
    }

    public int getState() {
        return state;
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public void show() {
        // shown keeps the view from being added twice, which WindowManager refuses with an
        // exception.
        if (!shown) {
            windowManager.addView(this, params);
            shown = true;
        }
    }

    public void hide() {
        if (shown) {
            windowManager.removeView(this);
            shown = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because the drag leaves this small window.
                downX = event.getRawX();
                downY = event.getRawY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // toward the screen: right and up from the left edge, left and up from the right
                float dx = Math.max(0, state == 1 ? event.getRawX() - downX : downX - event.getRawX());
                // Moves away from the screen or downward count as zero.
                float dy = Math.max(0, downY - event.getRawY());
                float distance = (float) Math.hypot(dx, dy);
                // Nothing is reported until the drag passes the touch slop, so a tap does not open
                // the panel; the side is reported once per gesture.
                if (!swiping && distance > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    swiping = true;
                    if (state == 1) {
                        listener.onSwipeLeft();
                    } else {
                        listener.onSwipeRight();
                    }
                }
                if (swiping) {
                    // Example: at density 2 the full length is 240 px, so a 180 px drag gives
                    // 0.75. Progress never goes above 1.
                    progress = Math.min(1f, distance / (SWIPE_LENGTH_DP * getResources().getDisplayMetrics().density));
                    listener.onSwipeProgress(progress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never passed the slop reports no release.
                if (swiping) {
                    swiping = false;
                    listener.onCatchViewReleased(this, progress > 0.5f);
                }
                break;
        }
        // Every touch is consumed, so nothing under the strip receives it.
        return true;
    }
}
