/*
 * Adds nothing to Button: each of the three constructors passes its arguments straight to the
 * matching super constructor, so inflation from a layout, which uses the two-argument form, works
 * as for Button.
 */
package com.rentetec.paytapcash.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button class, usable from layouts and code.
 */
public class ButtonExtended extends Button {

    public ButtonExtended(Context context) {
        super(context);
    }

    public ButtonExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonExtended(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
