package com.rentetec.paytapcash.models;

/**
 * Answer of the login, earning, redeem and phone update actions.
 */
public class UserModel {
    /** Points of a daily check-in. */
    public static final String DAILY_POINTS = "10";
    /** Prize of a finished GK quiz. */
    public static final String GAME_POINTS = "50";
    /** Points of a watched today's offer video. */
    public static final String TODAY_OFFER = "20";

    /**
     * Points constants are strings because ApiInterface sends them in the text points field. The
     * top-level totalEarnPoints is a string, but Data's is an int.
     */
    public int status;
    public String message;
    public String totalEarnPoints;
    public Data data;

    public static class Data {
        public String username;
        public int userId;
        public String email;
        public String phone;
        public String usercode;
        public int totalEarnPoints;
    }
}
