package com.rentetec.paytapcash.models;

/**
 * One promoted app of the more apps list.
 */
public class AppModel {
    public String name, desc, packgeName;
    /**
     * An int, unlike the string fields.
     */
    public int image;
}
