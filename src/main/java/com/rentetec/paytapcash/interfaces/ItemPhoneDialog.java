/*
 * A one-method callback that passes a phone string to the implementer.
 */
package com.rentetec.paytapcash.interfaces;

public interface ItemPhoneDialog {
    void itemDialogClick(String phone);
}
