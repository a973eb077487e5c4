/*
 * Grid item that looks up a check box among its inflated children and lets callers read it or set
 * its checked state.
 */
package com.belnerix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import phone.clean.android.optimize.R;

public class GridLayoutItemView extends AngleItemCommon {

    private CheckBox checkBox;

    public GridLayoutItemView(Context context) {
        this(context, null);
    }

    public GridLayoutItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayoutItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup happens only once inflation finishes, so getCheckBox returns null before
        // that, and setChecked needs this step to have run.
        checkBox = findViewById(R.id.appindex_item_check);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
