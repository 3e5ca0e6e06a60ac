/*
 * Every public method inflates a data-bound layout and ends in create(), which wraps the view in
 * an AlertDialog with no builder title or buttons. The alert, update and app-stop dialogs share
 * the title-and-message layout through alert(). Those three and the reward dialog get an OK button
 * from closedBy() that dismisses before calling back. The phone dialog wires its own submit button
 * so it can stay open on invalid input. Each dialog belongs to the given activity and is shown at
 * once.
 */
package com.rentetec.paytapcash.utils;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.DialogAlertBinding;
import com.rentetec.paytapcash.databinding.DialogPhoneBinding;
import com.rentetec.paytapcash.databinding.DialogRewardPointBinding;
import com.rentetec.paytapcash.interfaces.AppStop;
import com.rentetec.paytapcash.interfaces.DialogUpdate;
import com.rentetec.paytapcash.interfaces.ItemPhoneDialog;

/**
 * Static helpers that build and show the app's alert, update, app-stop, phone and reward dialogs.
 */
public class DialogUtils {

    /**
     * Never instantiated; every member is static.
     */
    private DialogUtils() {
    }

    /**
     * The listener must be non-null, since closedBy calls it unguarded after dismissing.
     */
    public static void showAlertDialog(Activity activity, String title, String message,
                                       View.OnClickListener listener) {
        alert(activity, title, message, listener).show();
    }

    public static void showUpdateDialog(Activity activity, String title, String message,
                                        final DialogUpdate dialogUpdate) {
        // Adapts DialogUpdate to a click listener; it runs with the dialog already dismissed.
        alert(activity, title, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUpdate.dialogUpdate(v);
            }
        }).show();
    }

    /**
     * Not cancelable: the only way out is the OK button, which hands over to appStop.
     */
    public static void showAppStopDialog(Activity activity, String title, String message,
                                         final AppStop appStop) {
        // alert returns the dialog unshown, so it can be made non-cancelable before show().
        AlertDialog dialog = alert(activity, title, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appStop.appStop(v);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * An empty number shows an error on the field and keeps the dialog open.
     */
    public static void showPhonedialogue(Activity activity, final ItemPhoneDialog itemPhoneDialog) {
        // Inflated with no parent because the dialog, not a container, takes the view.
        final DialogPhoneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_phone, null, false);
        // Plain create() rather than closedBy(), since submit must not dismiss on every tap.
        final AlertDialog dialog = create(activity, binding.getRoot());
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so blank input such as spaces counts as empty and the callback
                // gets the trimmed number.
                String phone = binding.edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    binding.edtPhone.setError("Please enter your phone number.");
                } else {
                    dialog.dismiss();
                    itemPhoneDialog.itemDialogClick(phone);
                }
            }
        });
        dialog.show();
    }

    public static void showRewardPointDialog(Activity activity, String points, String message,
                                             final View.OnClickListener listener) {
        DialogRewardPointBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_reward_point, null, false);
        binding.tvPoints.setText(points);
        binding.tvMessage.setText(message);
        closedBy(activity, binding.getRoot(), binding.btnOk, listener).show();
    }

    private static AlertDialog alert(Activity activity, String title, String message,
                                     View.OnClickListener listener) {
        DialogAlertBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_alert, null, false);
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        return closedBy(activity, binding.getRoot(), binding.btnOk, listener);
    }

    /**
     * A dialog of that view whose ok button dismisses it, then calls the listener with the button.
     */
    private static AlertDialog closedBy(Activity activity, View view, View ok, final View.OnClickListener listener) {
        final AlertDialog dialog = create(activity, view);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so a listener that opens another dialog or finishes the
                // activity acts after this one is gone.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return dialog;
    }

    private static AlertDialog create(Activity activity, View view) {
        return new AlertDialog.Builder(activity).setView(view).create();
    }
}
