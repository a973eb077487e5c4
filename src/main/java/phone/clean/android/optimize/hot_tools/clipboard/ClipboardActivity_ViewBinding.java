/*
 * Binds ClipboardActivity. The base binding runs first, and then colorPeach is filled from the
 * colorPrimaryPeach resource through the source view's context. The one-argument constructor binds
 * against the activity's window decor view.
 */
package phone.clean.android.optimize.hot_tools.clipboard;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.common.CommonListBaseActivity_ViewBinding;

public class ClipboardActivity_ViewBinding extends CommonListBaseActivity_ViewBinding {
    @UiThread
    public ClipboardActivity_ViewBinding(ClipboardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClipboardActivity_ViewBinding(ClipboardActivity target, View source) {
        super(target, source);
        Context context = source.getContext();
        target.colorPeach = ContextCompat.getColor(context,R.color.colorPrimaryPeach);
    }
}
