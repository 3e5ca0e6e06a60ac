/*
 * Every constructor calls init() after super has applied the layout attributes, so the default
 * regular typeface replaces any typeface or text style given in XML.
 */
package com.rentetec.paytapcash.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that always uses the platform's default regular typeface.
 */
public class TextViewRegular extends TextView {

    public TextViewRegular(Context context) {
        super(context);
        init();
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT);
    }
}
