package com.rentetec.paytapcash.models;

import java.util.List;

/**
 * One page of the user's earning history.
 */
public class CreditHistoryModel {
    public int status;
    public List<DataItem> data;

    public static class DataItem {
        public String earnType;
        /**
         * An int, while GetPointsModel carries its total as a string.
         */
        public int earnPoint;
        public String earnDate;
    }
}
