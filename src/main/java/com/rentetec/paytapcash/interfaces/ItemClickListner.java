/*
 * A one-method callback that passes an int position to the implementer.
 */
package com.rentetec.paytapcash.interfaces;

public interface ItemClickListner {
    void click(int position);
}
