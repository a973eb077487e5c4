/*
 * Wraps a platform Dialog whose content comes from a subclass. The constructor asks createView for
 * the view, stretches it to at least the display width and centres it with zero offsets. show,
 * dismiss and the chainable listener setters all delegate to that one Dialog.
 */
package com.belnerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import phone.clean.android.optimize.R;

public abstract class BaseDialog{

    private Context context;
    private Dialog dialog;
    private WindowManager windowManager;
    private Display display;

    public BaseDialog(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // createView runs before the subclass constructor body and its field initializers, so it
        // may rely only on the context, which is already set.
        setupWindow(createView());
    }

    public abstract View createView();

    private void setupWindow(View contentView) {
        // The view asks for at least the full display width, e.g. 1080 pixels on a screen 1080
        // wide.
        contentView.setMinimumWidth(display.getWidth() );
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }
    public Context getContext() {
        return context;
    }

    public void show() {
        dialog.show();
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public BaseDialog setOnCancelListener(DialogInterface.OnCancelListener listener){
        dialog.setOnCancelListener(listener);
        return this;
    }

    public BaseDialog setOnShowListener(DialogInterface.OnShowListener listener){
        dialog.setOnShowListener(listener);
        return this;
    }

    public BaseDialog setOnDismissListener(DialogInterface.OnDismissListener listener){
        dialog.setOnDismissListener(listener);
        return this;
    }

}
