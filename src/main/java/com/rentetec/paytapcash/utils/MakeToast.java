package com.rentetec.paytapcash.utils;

import android.widget.Toast;

import com.rentetec.paytapcash.PayTapCash;

/**
 * Shows a short toast as soon as it is constructed.
 */
public class MakeToast {

    public MakeToast(String message) {
        // Uses the application context, so no activity has to be passed in or kept alive.
        Toast.makeText(PayTapCash.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public MakeToast(int resId) {
        Toast.makeText(PayTapCash.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
