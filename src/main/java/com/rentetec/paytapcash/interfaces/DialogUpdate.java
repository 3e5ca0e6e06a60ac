/*
 * A one-method callback that passes a View to the implementer.
 */
package com.rentetec.paytapcash.interfaces;

import android.view.View;

public interface DialogUpdate {
    void dialogUpdate(View view);
}
