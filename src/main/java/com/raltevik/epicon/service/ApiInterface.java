/*
 * Each request is a Retrofit Call with a Gson JsonObject result; getTransImage alone returns
 * ResponseBody. This lets ApiService.callResponse turn any of them into a JSONObject. A path given
 * with a scheme is used as it stands and ignores the base URL. A relative path resolves against
 * BASE_URL. Methods with @Url take the whole address from the caller. Bodies are JsonObjects that
 * the presenters build, serialized by the Gson converter that ApiService installs.
 */
package com.raltevik.epicon.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit interface of the older screens (reached through {@link ApiService#getRetrofitInstance()}).
 * Where the newer {@code EpicApiService} has the same endpoint, its address is used; the others are
 * relative to {@link ApiService#BASE_URL}.
 */
public interface ApiInterface {

    // ---------- user ----------
    @POST("https://user-api.example/users/loginWithPassword")
    Call<JsonObject> getLogin(@Body JsonObject body);

    /**
     * Same host and prefix as login; only the last path segment differs.
     */
    @POST("https://user-api.example/users/register")
    Call<JsonObject> getSignup(@Body JsonObject body);

    @POST("https://user-api.example/users/sendOTP")
    Call<JsonObject> resendOtp(@Body JsonObject body);

    /**
     * Same endpoint and signature as resendOtp; the two differ only in name.
     */
    @POST("https://user-api.example/users/sendOTP")
    Call<JsonObject> getOTP(@Body JsonObject body);

    @POST("https://user-api.example/users/verifyOTP")
    Call<JsonObject> verifyOtp(@Body JsonObject body);

    /**
     * Same endpoint and signature as verifyOtp; the two differ only in name.
     */
    @POST("https://user-api.example/users/verifyOTP")
    Call<JsonObject> getVerificationOTP(@Body JsonObject body);

    /**
     * Relative path: with BASE_URL ending in "v2/", this resolves to BASE_URL plus
     * "users/resendEmail". A leading slash would drop the "v2/" segment instead.
     */
    @POST("users/resendEmail")
    Call<JsonObject> resendEmail(@Body JsonObject body);

    @POST("users/verifyEmail")
    Call<JsonObject> verifyEmail(@Body JsonObject body);

    @POST("https://user-api.example/users/silent-login")
    Call<JsonObject> getSilentLogin(@Body JsonObject body);

    @POST("https://user-api.example/users/logout")
    Call<JsonObject> getSignOut(@Body JsonObject body);

    @POST("https://user-api.example/users/viewProfile")
    Call<JsonObject> getViewProfile(@Body JsonObject body);

    @POST("https://user-api.example/users/editProfile")
    Call<JsonObject> getUpdateProfile(@Body JsonObject body);

    @POST("https://user-api.example/users/changePassword")
    Call<JsonObject> getChangePwd(@Body JsonObject body);

    @POST("https://user-api.example/users/forgotPassword")
    Call<JsonObject> getForgotPassword(@Body JsonObject body);

    @GET("https://user-api.example/users/profileIcons")
    Call<JsonObject> getAvatars();

    @POST("https://user-api.example/users/setChildPin")
    Call<JsonObject> setPin(@Body JsonObject body);

    @POST("https://user-api.example/users/verifyChildPin")
    Call<JsonObject> verifyPin(@Body JsonObject body);

    /** TV pairing PIN; the body carries the user and session ids, so it is sent as POST. */
    @POST("https://user-api.example/users/getPin")
    Call<JsonObject> getPin(@Body JsonObject body);

    @POST("https://user-api.example/users/purchases")
    Call<JsonObject> getPurchase(@Body JsonObject body);

    @GET("https://api.example/v2/accounts/getcountrystate")
    Call<JsonObject> getCountryState();

    /**
     * Relative, like the other bare paths in this interface, so it follows whatever BASE_URL
     * holds.
     */
    @GET("language")
    Call<JsonObject> getLanguageSelection();

    @POST("language/update")
    Call<JsonObject> getUpdateLanguageSelection(@Body JsonObject body);

    @POST("https://content-api.example/index/pages/queries")
    Call<JsonObject> getContactUS(@Body JsonObject body);

    // ---------- content ----------
    @GET("menu")
    Call<JsonObject> getMenu(@Query("list_language") String listLanguage);

    @GET("https://content-api.example/index/pages/homepage")
    Call<JsonObject> getMainPage(@Query("slug") String slug, @QueryMap Map<String, Object> fields);

    @POST("https://content-api.example/index/pages/midpageData")
    Call<JsonObject> getMidPage(@Body JsonObject body);

    @GET("https://content-api.example/index/pages/upcomingContent")
    Call<JsonObject> getComingSoon();

    /**
     * encoded = true sends the id exactly as given, so a "/" or "%" in it is not escaped. A null
     * id makes Retrofit throw.
     */
    @GET("episodes/{content_id}")
    Call<JsonObject> getListEpisodes(@Path(value = "content_id", encoded = true) String contentId,
                                     @Query("display_language") String displayLanguage);

    /**
     * The caller supplies the address; a relative one still resolves against BASE_URL. A null
     * display_language omits that parameter.
     */
    @GET
    Call<JsonObject> getContentDetail(@Url String url, @Query("display_language") String displayLanguage);

    /**
     * The map is serialized by the Gson converter as a JSON object body.
     */
    @POST
    Call<JsonObject> getContentDetailUser(@Url String url, @Body Map<String, Object> body);

    /**
     * kids_content is sent as the text "true" or "false".
     */
    @GET("https://content-api.example/index/v2Content/related/{content_id}")
    Call<JsonObject> getRelatedData(@Path(value = "content_id", encoded = true) String contentId,
                                    @Query("display_language") String displayLanguage,
                                    @Query("kids_content") boolean kidsContent);

    @POST("https://content-api.example/index/pages/play_url")
    Call<JsonObject> getPlayUrl(@Body JsonObject body);

    @POST("setplaystatus")
    Call<JsonObject> setplaystatus(@Body JsonObject body);

    @POST("https://content-api.example/index/pages/setplaytracking")
    Call<JsonObject> setplaytracking(@Body JsonObject body);

    @POST("https://content-api.example/index/pages/download")
    Call<JsonObject> getDownloadUrls(@Body JsonObject body);

    @POST("ishara")
    Call<JsonObject> getIsharaContent(@Body JsonObject body);

    @GET("livetv")
    Call<JsonObject> getLiveTv(@Query("display_language") String displayLanguage);

    @POST("mylist")
    Call<JsonObject> getMyList(@Body JsonObject body);

    @POST("search")
    Call<JsonObject> getSearch(@Body JsonObject body);

    @POST("searchnew")
    Call<JsonObject> getSearchNew(@Body JsonObject body);

    @POST("smartsearch")
    Call<JsonObject> getSmartSearch(@Body JsonObject body);

    @POST("https://content-api.example/index/pages/trendingsearch")
    Call<JsonObject> getTrendingsearchNew(@Body JsonObject body);

    @POST("recommendation")
    Call<JsonObject> getRecommendation(@Body JsonObject body);

    /**
     * Raw ResponseBody, so the converter leaves the bytes unparsed for the caller.
     */
    @GET
    Call<ResponseBody> getTransImage(@Url String url);

    // ---------- recommendations (third-party service) ----------
    @POST
    Call<JsonObject> getUserActionRecosense(@Url String url, @Body JsonElement body);

    /**
     * These GETs take the full address from the caller, query string included.
     */
    @GET
    Call<JsonObject> getPersonalizationRecosense(@Url String url);

    @GET
    Call<JsonObject> getRecommendationRecosense(@Url String url);

    @GET
    Call<JsonObject> getRecosenseAll(@Url String url);

    // ---------- epicoins / games ----------
    @POST
    Call<JsonObject> getSamzoID(@Url String url, @Body JsonObject body);

    /**
     * getSamzoID and getSamzoToken take their address from the caller; the wallet, credit, debit
     * and redeem calls below use fixed paths under BASE_URL.
     */
    @POST
    Call<JsonObject> getSamzoToken(@Url String url, @Body JsonObject body);

    @POST("samzo/wallet")
    Call<JsonObject> getSamzoWallet(@Body JsonObject body);

    @POST("samzo/credit")
    Call<JsonObject> getSamzoCredit(@Body JsonObject body);

    @POST("samzo/debit")
    Call<JsonObject> getSamzoDebit(@Body JsonObject body);

    @POST("samzo/redeem")
    Call<JsonObject> getSamzoRedeem(@Body JsonObject body);

    @GET("offers")
    Call<JsonObject> getOffers();

    @POST("stepapppurchases")
    Call<JsonObject> getStepapppurchases(@Body JsonObject body);

    // ---------- plans and orders ----------
    @GET("https://user-api.example/subscriptions/plans")
    Call<JsonObject> getPlans();

    @POST("iosplan")
    Call<JsonObject> getIosPlan(@Body JsonObject body);

    @POST("discountedplans")
    Call<JsonObject> getDiscountedPlans(@Body JsonObject body);

    @POST("https://user-api.example/subscriptions/createorder")
    Call<JsonObject> getCreateOrder(@Body JsonObject body);

    @POST("createupdateorder")
    Call<JsonObject> getCreateUpdateOrder(@Body JsonObject body);

    @POST("https://user-api.example/subscriptions/updateOrder")
    Call<JsonObject> getUpdateOrder(@Body JsonObject body);

    @POST("amazon/order")
    Call<JsonObject> getAmazonOrder(@Body JsonObject body);

    @POST("amazon/balance")
    Call<JsonObject> getAmazonBalance(@Body JsonObject body);

    /**
     * The three getQwik calls share one signature and differ only by the address and body the
     * caller passes.
     */
    @POST
    Call<JsonObject> getQwikVerify(@Url String url, @Body JsonObject body);

    @POST
    Call<JsonObject> getQwikBalance(@Url String url, @Body JsonObject body);

    @POST
    Call<JsonObject> getQwikRedeem(@Url String url, @Body JsonObject body);

    /**
     * Each map entry becomes a header on this request only. A null map, name or value makes
     * Retrofit throw.
     */
    @POST
    Call<JsonObject> getTwidPaymentMethods(@Url String url, @HeaderMap Map<String, String> headers, @Body JsonObject body);

    // ---------- e-books ----------
    @GET("kitaboo/token")
    Call<JsonObject> getKitabooToken();
}
