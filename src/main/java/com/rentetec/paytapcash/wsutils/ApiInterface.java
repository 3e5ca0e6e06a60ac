/*
 * Retrofit service: each method POSTs to the path named by its action argument and returns a Call
 * that the caller runs with execute or enqueue. Retrofit converts the response body to the given
 * model. Calls scoped to a user pass the userId from the login answer.
 */
package com.rentetec.paytapcash.wsutils;

import com.rentetec.paytapcash.models.CreditHistoryModel;
import com.rentetec.paytapcash.models.GetPointsModel;
import com.rentetec.paytapcash.models.GiftVoucherModel;
import com.rentetec.paytapcash.models.UserModel;
import com.rentetec.paytapcash.models.VoucherHistoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The web API. The first argument of every call is the action, the path under BASE_URL; the
 * others are sent as form fields.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("{action}")
    Call<UserModel> login(@Path("action") String action, @Field("name") String name, @Field("email") String email);

    @FormUrlEncoded
    @POST("{action}")
    Call<GetPointsModel> getPoints(@Path("action") String action, @Field("user_id") int userId);

    /**
     * The client sends the points to credit as a string, along with the earn type.
     */
    @FormUrlEncoded
    @POST("{action}")
    Call<UserModel> dailyEarn(@Path("action") String action, @Field("earn_type") String earnType, @Field("user_id") int userId, @Field("points") String points);

    @FormUrlEncoded
    @POST("{action}")
    Call<CreditHistoryModel> creditHistory(@Path("action") String action, @Field("user_id") int userId, @Field("page") int page);

    @POST("{action}")
    Call<GiftVoucherModel> giftVoucher(@Path("action") String action);

    @FormUrlEncoded
    @POST("{action}")
    Call<UserModel> redeemVoucher(@Path("action") String action, @Field("user_id") int userId, @Field("coupon_code") String couponCode);

    @FormUrlEncoded
    @POST("{action}")
    Call<UserModel> phoneUpdate(@Path("action") String action, @Field("user_id") int userId, @Field("phone") String phone);

    /**
     * Sends no points, only the earn type and the user.
     */
    @FormUrlEncoded
    @POST("{action}")
    Call<UserModel> gameQuiz(@Path("action") String action, @Field("earn_type") String earnType, @Field("user_id") int userId);

    /**
     * As with dailyEarn, the client picks the points value it sends.
     */
    @FormUrlEncoded
    @POST("{action}")
    Call<UserModel> spinWinQuiz(@Path("action") String action, @Field("earn_type") String earnType, @Field("user_id") int userId, @Field("points") String points);

    /**
     * The earning is confirmed by a code field instead of a points value.
     */
    @FormUrlEncoded
    @POST("{action}")
    Call<UserModel> verifyEarn(@Path("action") String action, @Field("earn_type") String earnType, @Field("user_id") int userId, @Field("code") String code);

    @FormUrlEncoded
    @POST("{action}")
    Call<VoucherHistoryModel> giftVoucherHistory(@Path("action") String action, @Field("user_id") int userId);
}
