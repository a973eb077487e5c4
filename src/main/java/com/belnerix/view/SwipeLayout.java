package com.belnerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import phone.clean.android.optimize.R;

/**
 * The panel (swipe_layout): a full-screen overlay window with a dimmed background, the fan and
 * the two edit dialogs. It goes on the screen when a side opens and leaves it when the fan has
 * closed; a tap on the background closes it.
 */
public class SwipeLayout extends FrameLayout {

    private final WindowManager windowManager;

    private View background;

    private AngleLayout angleLayout;

    private EditFavoriteLayout editFavoriteLayout;

    private EditToolsLayout editToolsLayout;

    private boolean shown;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        background = findViewById(R.id.swipe_background);
        // A tap outside the fan starts the close animation; the window leaves once it ends.
        background.setOnClickListener(v -> close());
        angleLayout = findViewById(R.id.angle_layout);
        editFavoriteLayout = findViewById(R.id.swipe_edit_favorite);
        editToolsLayout = findViewById(R.id.swipe_edit_tools);
    }

    public AngleLayout getAngleLayout() {
        return angleLayout;
    }

    public EditFavoriteLayout getEditFavoriteLayout() {
        return editFavoriteLayout;
    }

    public EditToolsLayout getEditToolsLayout() {
        return editToolsLayout;
    }

    public void openLeft() {
        open(1);
    }

    public void openRight() {
        open(2);
    }

    /** Puts the panel on the screen with the fan folded into the corner of the side. */
    private void open(int side) {
        // The side is set on every open, even while shown, so a swipe from the other edge moves
        // the fan there.
        angleLayout.setPositionState(side);
        if (!shown) {
            // Scale and alpha are set to 0 before the window is added, so the first frame shows
            // nothing.
            angleLayout.setAngleLayoutScale(0);
            setSwipeBackgroundViewAlpha(0);
            // Full screen and not focusable, in the same overlay type as the edge strips.
            windowManager.addView(this, CatchView.overlayParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT));
            shown = true;
        }
    }

    /** Folds the fan; the panel then leaves the screen. */
    public void close() {
        // The window is removed when the animation ends, through dismiss and detach.
        angleLayout.animateClose();
    }

    /** Takes the panel off the screen, with its edit dialogs hidden. */
    void detach() {
        // shown keeps removeView off a view the window manager doesn't hold, which would throw.
        if (shown) {
            windowManager.removeView(this);
            shown = false;
        }
        hideEditFavoriteLayout();
        hideEditToolsLayout();
    }

    /** True until the fan has opened, and again once it has closed. */
    public boolean isClosed() {
        return !angleLayout.isOpened();
    }

    public boolean canScale() {
        // Scaling by drag is held off while an open or close animation runs.
        return !angleLayout.isAnimating();
    }

    public void setSwipeBackgroundViewAlpha(float alpha) {
        background.setAlpha(alpha);
    }

    public void showEditFavoriteLayout() {
        editFavoriteLayout.setVisibility(VISIBLE);
    }

    public void hideEditFavoriteLayout() {
        editFavoriteLayout.setVisibility(GONE);
    }

    public void showEditToolsLayout() {
        editToolsLayout.setVisibility(VISIBLE);
    }

    public void hideEditToolsLayout() {
        editToolsLayout.setVisibility(GONE);
    }
}
