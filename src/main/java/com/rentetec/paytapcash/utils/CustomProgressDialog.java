package com.rentetec.paytapcash.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog fragment that shows an indeterminate progress indicator while a request runs.
 */
public class CustomProgressDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        dialog.setContentView(progressBar);
        // Only outside touches are blocked; the back key can still dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Dismisses the dialog if it is attached; safe to call before it was shown or after it was closed.
     */
    public void cancel() {
        // With no fragment manager the fragment is not attached, and dismissing it would fail.
        if (getFragmentManager() != null) {
            // The state-loss variant lets a cancel after onSaveInstanceState go through without
            // throwing.
            dismissAllowingStateLoss();
        }
    }
}
