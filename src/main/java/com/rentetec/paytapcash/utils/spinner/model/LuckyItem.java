package com.rentetec.paytapcash.utils.spinner.model;

/**
 * One sector of the lucky wheel: its label and its fill colour.
 */
public class LuckyItem {
    public String text;
    /**
     * An ARGB colour used as the sector's fill.
     */
    public int color;
}
