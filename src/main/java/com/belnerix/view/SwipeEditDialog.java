/*
 * Abstract dialog panel with a header title, a content container and OK and Cancel buttons, all
 * looked up once inflation finishes. Subclasses supply the body through createContent, which
 * onFinishInflate adds to the container. The panel consumes touches that reach it. It holds a
 * DialogListener set through setOnDialogListener.
 */
package com.belnerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnerix.view.listener.DialogListener;

import phone.clean.android.optimize.R;

public abstract class SwipeEditDialog extends RelativeLayout {

    /**
     * Pixel size read from resources in the constructor and exposed for subclasses to use.
     */
    public int angleItemSize;

    /**
     * 弹出框头部标题
     */
    public String headerTitleText;

    public TextView headerTitle;

    public LinearLayout contentView;

    public Button okButton;

    public Button cancelButton;

    public DialogListener dialogListener;

    /**
     * Called once from onFinishInflate after the header and buttons have been found; it must
     * return a non-null view, because addView rejects null.
     */
    public abstract View createContent();

    public SwipeEditDialog(Context context) {
        this(context, null);
    }

    public SwipeEditDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeEditDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        angleItemSize = getResources().getDimensionPixelSize(R.dimen.angleitem_size);
        headerTitleText = getResources().getString(R.string.swipe_edit_header_title);

    }

    /**
     * Returning true consumes every touch that no child handled, so taps on empty parts of the
     * dialog never reach the views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerTitle = findViewById(R.id.swipe_edit_header_title);
        contentView = findViewById(R.id.swipe_edit_content);
        okButton=findViewById(R.id.swipe_edit_footer_ok);
        cancelButton=findViewById(R.id.swipe_edit_footer_cancel);

        // Runs after the lookups above, so the content is attached only once the container has
        // been found; a layout without this id leaves contentView null.
        contentView.addView(createContent());

    }

    public void setOnDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }


}
