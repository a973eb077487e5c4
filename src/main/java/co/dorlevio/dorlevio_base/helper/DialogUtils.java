package co.dorlevio.dorlevio_base.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain dialogs: a confirm dialog whose OK runs the listener, and a dialog around a custom view.
 */
public class DialogUtils {

    /** Message with an optional title; OK runs the listener, Cancel just closes. */
    public static AlertDialog showConfirmDialog(Context context, String message, String title, DialogInterface.OnClickListener listener) {
        // This overload takes the message before the title and passes them on in title-first
        // order.
        return showConfirmDialog(context, title, message, context.getString(android.R.string.ok), listener);
    }

    /** Title (may be null), message and the text of the button that runs the listener. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener listener) {
        // Cancel gets a null listener, so tapping it only dismisses the dialog.
        return showConfirmDialog(context, title, message, positiveText, listener, context.getString(android.R.string.cancel), null);
    }

    /** As above, with the text and listener of the other button. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener listener,
                                                String negativeText, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, negativeListener);
        // A null title leaves the dialog without a title.
        if (title != null) {
            builder.setTitle(title);
        }
        // The dialog is already showing when it is returned, and callers can use the returned
        // dialog to dismiss it later.
        return builder.show();
    }

    public static AlertDialog showDialog(Context context, View view) {
        // The dialog has no buttons, so closing it is left to the view, the caller, or the default
        // back-press cancel.
        return new AlertDialog.Builder(context).setView(view).show();
    }
}
