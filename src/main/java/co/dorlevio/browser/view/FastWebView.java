package co.dorlevio.browser.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The browser's page view; tells whether the current page has finished and may go to history.
 */
public class FastWebView extends WebView {

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isProgressComplete() {
        // WebView progress runs from 0 to 100, and only 100 counts as done.
        return getProgress() == 100;
    }

    public boolean hasValidTitleAndUrl() {
        // A page still lacking its title or URL is not yet fit for history.
        return !TextUtils.isEmpty(getTitle()) && !TextUtils.isEmpty(getUrl());
    }
}
