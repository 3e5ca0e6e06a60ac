/*
 * A plain holder with public fields and no logic or defaults, so missing ints read 0 and missing
 * strings read null. totalEarnPoints is a string, unlike the int flags and counts.
 */
package com.rentetec.paytapcash.models;

/**
 * Answer of daily_earning_check: the user's total, today's flags and the app settings.
 */
public class GetPointsModel {
    public int isAppStop;
    public String appMessage;
    public String currentAppVersion;
    public String totalEarnPoints;
    public int isDailyEarn;
    public int isSpinAvailable;
    public int isJackpotEarn;
    public int isTodayOfferEarn;
    /**
     * Held as an int here, while JackpotActivity reads the stored click count as a string.
     */
    public int userJackpotClickCount;
    public String banner1, banner2;
    public String interstital1, interstital2, interstital3;
    public String rewarded1, rewarded2;
    public String facebook_banner1, facebook_banner2;
    public String facebook_interstitial1, facebook_interstitial2, facebook_interstitial3;
    public String facebook_native1, facebook_native2;
    public String appId;
}
