/*
 * Application subclass that stores its instance in a static field when the system constructs it,
 * so the static helpers can reach a Context without being passed one. onCreate starts the mobile
 * ads SDK with an app id read through SharedPrefs. getClient builds one shared Retrofit client on
 * first call, and the two connectivity checks query the active network through the stored Context.
 */
package com.rentetec.paytapcash;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rentetec.paytapcash.utils.SharedPrefs;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PayTapCash extends Application {
    public static final String TAG = "PayTapCash";

    /**
     * Default base URL; it ends with a slash because Retrofit requires a base URL path to end in
     * "/", and an override set through BASE_URL_PROPERTY must end the same way.
     */
    public static final String BASE_URL = "https://api.example/paytapcash/api/web/v1/";
    /** System property that points the client at another server, such as the stand-in of stubs/. */
    public static final String BASE_URL_PROPERTY = "paytapcash.base_url";

    /**
     * Cached client; once it is built, later changes to the system property have no effect.
     */
    private static Retrofit retrofit = null;
    private static PayTapCash mInstance;


    /**
     * Runs before onCreate, so getContext and getInstance return this object from then on; before
     * construction both return null.
     */
    public PayTapCash() {
        mInstance = this;
    }


    public static Context getContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, SharedPrefs.getString("appId"));
    }



    public static synchronized PayTapCash getInstance() {
        return mInstance;
    }


    public static Retrofit getClient() {


        if (retrofit == null) {

            retrofit = new Retrofit.Builder()

                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))

                    .addConverterFactory(GsonConverterFactory.create())

                    .build();
        }
        return retrofit;
    }



    /**
     * True only when an active network exists and reports connected; any exception during the
     * lookup, for example from a null Context, yields false.
     */
    public static boolean isNetConnectionAvailable() {
        boolean available = false;
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getContext().getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null &&
                    networkInfo.isConnected())
                available = true;
        } catch (Exception e) {

            return false;
        }
        return available;
    }




    /**
     * True only when the active network is of mobile type and connected; any exception during the
     * lookup yields false.
     */
    public static boolean isMobileConnection() {
        boolean mobileConnected = false;
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getContext().getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            boolean isMobile = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

            if (networkInfo != null &&
                    networkInfo.isConnected() &&
                    isMobile )
                mobileConnected = true;
        } catch (Exception e) {

            return false;
        }
        return mobileConnected;
    }

}
