/*
 * Every constructor calls init() after super has applied the layout attributes, so the default
 * bold typeface replaces any typeface or text style given in XML.
 */
package com.rentetec.paytapcash.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that always uses the platform's default bold typeface.
 */
public class TextViewBold extends TextView {

    public TextViewBold(Context context) {
        super(context);
        init();
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
