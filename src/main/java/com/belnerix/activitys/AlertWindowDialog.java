/*
 * A confirm dialog with a title, a message, and cancel and OK buttons. Its setters return the
 * dialog so they can be chained before show.
 */
package com.belnerix.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnerix.dialog.BaseDialog;

import phone.clean.android.optimize.R;

public class AlertWindowDialog extends BaseDialog {


    /**
     * Assigned in createView while the base constructor runs; because these fields have no
     * initializers, the subclass's own field setup does not reset them afterward.
     */
    private TextView titleView;
    private TextView contentDesView;

    private Button cancelButton;
    private Button okButton;


    /**
     * The base constructor calls createView, so all views are bound by the time this returns and
     * the setters can be used.
     */
    public AlertWindowDialog(Context context) {
        super(context);
    }

    public AlertWindowDialog setContent(String content) {
        contentDesView.setText(content);
        return this;
    }


    public AlertWindowDialog setCancelText(String text){
        cancelButton.setText(text);
        return this;
    }

    private View contentView;

    @Override
    public View createView() {
        // Inflated with no parent; BaseDialog then sets it as the dialog's content.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.swipe_dialog_alertwindows, null);

        titleView = contentView.findViewById(R.id.dialog_title);
        contentDesView = contentView.findViewById(R.id.dialog_content_des);
        cancelButton = contentView.findViewById(R.id.dialog_cancel);
        okButton = contentView.findViewById(R.id.dialog_ok);

        return contentView;
    }

    public AlertWindowDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public AlertWindowDialog setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        return this;
    }

    public AlertWindowDialog setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
        return this;
    }

    public AlertWindowDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }
}
