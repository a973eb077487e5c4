/*
 * Shows a long-duration toast with a custom enable-permission layout stretched across the bottom
 * of the screen. The private constructor means instances only come from showEnablePermissionToast.
 */
package phone.clean.android.optimize.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import phone.clean.android.optimize.R;

public class PermissionToast extends Toast {

    private PermissionToast(Context context) {
        super(context);
    }

    public static void showEnablePermissionToast(Context context) {
        Toast toast = new PermissionToast(context);
        toast.setDuration(LENGTH_LONG);
        // Inflated with a null parent, so the layout's root layout_ attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_enable_permission, null, false);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }
}
