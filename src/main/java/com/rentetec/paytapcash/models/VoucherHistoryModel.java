/*
 * Response holder for voucher history: a status code, then one item per redemption with its
 * payment type, price, points and date.
 */
package com.rentetec.paytapcash.models;

import java.util.List;

/**
 * The vouchers the user has redeemed.
 */
public class VoucherHistoryModel {
    public int status;
    public List<DataItem> data;

    public static class DataItem {
        public String paymentType;
        public String price;
        public int voucherPoints;
        public String voucherRedeemDate;
    }
}
