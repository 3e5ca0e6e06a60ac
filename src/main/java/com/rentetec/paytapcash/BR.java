/*
 * Binding-resource ids; _all, value 0, indexes the mapper's name table.
 */
package com.rentetec.paytapcash;

public class BR {
  public static final int _all = 0;
}
