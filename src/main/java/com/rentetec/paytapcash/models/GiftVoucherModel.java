/*
 * A plain holder of the voucher list. Each item pairs an int cost in points with a price kept as
 * text.
 */
package com.rentetec.paytapcash.models;

import java.util.List;

/**
 * The voucher catalog.
 */
public class GiftVoucherModel {
    /** The couponType values. */
    public static String paypal = "paypal", paytm = "paytm", tez = "tez", phonepe = "phonepe", mobikwik = "mobikwik";

    public int status;
    public List<DataItem> data;

    public static class DataItem {
        public String couponType;
        public String couponCode;
        public int voucherRedeemPoint;
        public String price;
    }
}
