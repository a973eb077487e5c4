package co.dorlevio.browser.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One row of the browser's settings panel: its label with the icon on its left.
 */
public class BrowserSettingItemView extends AppCompatTextView {

    public BrowserSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconResource(int resId) {
        // The icon goes at the start edge, which is left in left-to-right layouts; a resId of 0
        // clears it.
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
