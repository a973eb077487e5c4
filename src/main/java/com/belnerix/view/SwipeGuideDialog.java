/*
 * A dialog fragment that shows the swipe guide layout and routes its two buttons to the listener:
 * OK reports onClick and closes, while Not now and the back key both end in onCancel.
 */
package com.belnerix.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import phone.clean.android.optimize.R;

/**
 * Introduces the quick swipe panel: its button reports onClick (the caller then asks for the
 * overlay permission), Not now or back reports onCancel.
 */
public class SwipeGuideDialog extends DialogFragment {

    public interface OnGuideClickListener {
        void onClick();

        void onCancel();
    }

    private OnGuideClickListener listener;

    public void setOnGuideClickListener(OnGuideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swipe_dialog_guide, container, false);
        view.findViewById(R.id.guide_ok).setOnClickListener(v -> {
            listener.onClick();
            // dismiss does not run onCancel, so a tap on OK reports only onClick.
            dismiss();
        });
        // Cancelling the dialog, rather than dismissing it, sends Not now through onCancel below,
        // the same path as the back key.
        view.findViewById(R.id.guide_cancel).setOnClickListener(v -> getDialog().cancel());
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancel();
    }
}
