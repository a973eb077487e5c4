/*
 * Vertical item view that builds its own icon ImageView and title TextView in the constructor, so
 * they are its first two children. setItemIcon and setTitle only update them.
 */
package com.belnerix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import phone.clean.android.optimize.R;

/**
 * An item of the swipe panel: its icon (angleitem_size square) above its title; views inflated
 * into it follow them.
 */
public class AngleItemCommon extends LinearLayout {

    private ImageView icon;

    private TextView title;

    public AngleItemCommon(Context context) {
        this(context, null);
    }

    public AngleItemCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleItemCommon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = getResources().getDimensionPixelSize(R.dimen.angleitem_size);
        icon = new ImageView(context);
        // The icon box is a square of the angleitem_size dimension, the same size IconUtils draws
        // icon bitmaps at.
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setSingleLine();
        // The title is kept to one line and at most 1.5 icons wide, so a 48 px icon allows 72 px.
        title.setMaxWidth(size * 3 / 2);
        // Opaque white in ARGB.
        title.setTextColor(0xFFFFFFFF);
        // Sized in sp, so it follows the user's font scale.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(title);
    }

    public void setItemIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
