/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit builds an implementation at
 * runtime, and each method turns its arguments into one request and parses the reply into the
 * named model type. Almost every method ends in a Continuation and returns Object, which is the
 * Java form of a Kotlin suspend function, so these are called from coroutines and resume with a
 * Response. Two methods return a Call instead, and the caller must execute or enqueue it. Every
 * fixed path is an absolute URL, which Retrofit uses as-is instead of resolving it against the
 * instance's base URL, so requests go to several hosts. The two @Url methods take the whole
 * address from the caller, and no state is shared between methods.
 */
package com.raltevik.epicon.data.apiservice;

import com.raltevik.epicon.data.model.base.BaseResponse;
import com.raltevik.epicon.model.activateTv.VerifyCodeInputData;
import com.raltevik.epicon.model.activeDevices.ActiveDevicesResponse;
import com.raltevik.epicon.model.activeDevices.DeleteDevicesInputData;
import com.raltevik.epicon.model.changePassword.ChangePasswordInputData;
import com.raltevik.epicon.model.childPin.ChangeChildPinInputData;
import com.raltevik.epicon.model.childPin.SetChildPinInputData;
import com.raltevik.epicon.model.clap.ClapInputData;
import com.raltevik.epicon.model.clap.ClapResponse;
import com.raltevik.epicon.model.config.ConfigResponse;
import com.raltevik.epicon.model.contentDetail.ContentDetailResponse;
import com.raltevik.epicon.model.countryState.GetCountryStateResponse;
import com.raltevik.epicon.model.deleteAccount.DeleteAccountInputData;
import com.raltevik.epicon.model.deleteAccount.SendDeleteAccountOTPInputData;
import com.raltevik.epicon.model.deleteAccount.VerifyDeleteAccountOTPInputData;
import com.raltevik.epicon.model.distro_epg.DistroEpgResponse;
import com.raltevik.epicon.model.distro_search.DistroSearchContent;
import com.raltevik.epicon.model.distro_search.DistroSearchInputData;
import com.raltevik.epicon.model.distrotv.DistroTvResponse;
import com.raltevik.epicon.model.download.DownloadUrlInputData;
import com.raltevik.epicon.model.download.DownloadsResponse;
import com.raltevik.epicon.model.download.PodcastDownloadsResponse;
import com.raltevik.epicon.model.explore.ExploreResponse;
import com.raltevik.epicon.model.explorePage.ExplorePageResponse;
import com.raltevik.epicon.model.explore_midpage.MidPageResponse;
import com.raltevik.epicon.model.forgotPassword.ForgotPasswordInputData;
import com.raltevik.epicon.model.genre.GenreResponse;
import com.raltevik.epicon.model.genre.SaveGenreListInputData;
import com.raltevik.epicon.model.getPin.GetPINResponse;
import com.raltevik.epicon.model.helpFeedback.QueriesResponse;
import com.raltevik.epicon.model.helpFeedback.QueryInputData;
import com.raltevik.epicon.model.home.HomeResponse;
import com.raltevik.epicon.model.home.MidPageChannelInputData;
import com.raltevik.epicon.model.home.MidPageInputData;
import com.raltevik.epicon.model.home.RetroRewindInputData;
import com.raltevik.epicon.model.login.login_with_password.LoginWithPasswordInputData;
import com.raltevik.epicon.model.login.social_login.SocialLoginInputData;
import com.raltevik.epicon.model.migration.UserMigrationInputData;
import com.raltevik.epicon.model.music.MusicDetailResponse;
import com.raltevik.epicon.model.music.MusicListingResponse;
import com.raltevik.epicon.model.notification.NotificationResponse;
import com.raltevik.epicon.model.onboarding.OnboardingResponse;
import com.raltevik.epicon.model.otp.OtpInputData;
import com.raltevik.epicon.model.paymentMethod.order.CreateOrderInputData;
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData;
import com.raltevik.epicon.model.paymentMethod.order.UpdateOrderInputData;
import com.raltevik.epicon.model.plans.CreateCouponOrderInputData;
import com.raltevik.epicon.model.plans.PlansResponse;
import com.raltevik.epicon.model.plans.PurchaseHistoryResponse;
import com.raltevik.epicon.model.profile.CreateProfileInputData;
import com.raltevik.epicon.model.profile.DeleteProfileInputData;
import com.raltevik.epicon.model.profile.EditProfileInputData;
import com.raltevik.epicon.model.profile.ProfileIconsResponse;
import com.raltevik.epicon.model.profile.UpdateEmailMobileInputData;
import com.raltevik.epicon.model.qwikcilver.BinVerifyInputData;
import com.raltevik.epicon.model.qwikcilver.QwikBalanceAndRedeemInputData;
import com.raltevik.epicon.model.refreshToken.RefreshTokenResponse;
import com.raltevik.epicon.model.register.RegisterInputData;
import com.raltevik.epicon.model.register.RegisterResponse;
import com.raltevik.epicon.model.related.RelatedResponse;
import com.raltevik.epicon.model.rewards.RedeemOfferInputData;
import com.raltevik.epicon.model.rewards.RewardsInfoResponse;
import com.raltevik.epicon.model.search.SearchResponse;
import com.raltevik.epicon.model.search.TrendingSearchResponse;
import com.raltevik.epicon.model.setDevice.SetDeviceInputData;
import com.raltevik.epicon.model.shorts.StoriesResponse;
import com.raltevik.epicon.model.show_url.ShowUrlResponse;
import com.raltevik.epicon.model.silentLogin.SilentLoginInputData;
import com.raltevik.epicon.model.spinnerContent.SpinnerContentInputData;
import com.raltevik.epicon.model.spinnerContent.SpinnerContentResponse;
import com.raltevik.epicon.model.storiesClap.StoriesClapInputData;
import com.raltevik.epicon.model.storiesClap.StoriesClapResponse;
import com.raltevik.epicon.model.storiesShortCode.ShortCodeResponse;
import com.raltevik.epicon.model.supermix.SuperMixResponse;
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreInputData;
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreResponse;
import com.raltevik.epicon.model.userMigration.UserMigrationResponse;
import com.raltevik.epicon.model.video_url.PlayUrlInputData;
import com.raltevik.epicon.model.video_url.PlayUrlResponse;
import com.raltevik.epicon.model.watchHistory.WatchHistoryResponse;
import com.raltevik.epicon.model.wishlist.WishlistInputData;
import com.raltevik.epicon.model.wishlist.WishlistResponse;
import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EpicApiService {

    //===============user profile==============================

    @POST("https://user-api.example/users/viewProfile")
    Object viewProfile(Continuation<? super Response<RegisterResponse>> continuation);

    /**
     * The input object becomes the request body through the Retrofit instance's converter. The
     * reply is parsed only as BaseResponse, so no profile comes back here; viewProfile is the call
     * that returns the RegisterResponse form.
     */
    @POST("https://user-api.example/users/editProfile")
    Object editProfile(@Body EditProfileInputData editProfileInputData,Continuation<? super Response<BaseResponse>> continuation);

    /**
     * The request and verify steps share the UpdateEmailMobileInputData body type, and both
     * replies parse as GetSetOrderData, the same type the order endpoints return.
     */
    @POST("https://user-api.example/users/contactDetailsOTP")
    Object requestContactDetailsOtp(@Body UpdateEmailMobileInputData updateEmailMobileInputData,Continuation<? super Response<GetSetOrderData>> continuation);

    /**
     * Counterpart of requestContactDetailsOtp at the OTPVerify path, with the same input and reply
     * types, so the two differ only by path.
     */
    @POST("https://user-api.example/users/contactDetailsOTPVerify")
    Object verifyContactDetailsOtp(@Body UpdateEmailMobileInputData updateEmailMobileInputData,Continuation<? super Response<GetSetOrderData>> continuation);


    /**
     * Takes no arguments, and Retrofit sends this POST with an empty body, so nothing in the call
     * itself names which session ends.
     */
    @POST("https://user-api.example/users/logout")
    Object logout(Continuation<? super Response<BaseResponse>> continuation);



    /**
     * All seven filters are Strings, so page and limit are passed already formatted. For example,
     * page "1" and limit "10" produce ...?page=1&limit=10. Any argument left null is dropped from
     * the query string rather than sent empty.
     */
    @GET("https://content-api.example/index/pages/homepage")
    Object getHomePage(@Query("slug") String slug, @Query("list_language") String list_language,
                       @Query("display_language")  String display_language, @Query("page") String page,
            @Query("limit") String limit, @Query("profile_id") String profile_id,@Query("user_id") String user_id,
                                              Continuation<? super Response<HomeResponse>> continuation);


    /**
     * Every query value is marked encoded, so Retrofit inserts it verbatim. The caller must
     * percent-encode reserved characters itself, or a value containing & or = splits into extra
     * parameters. The reply is a raw ResponseBody, which must be closed after use to release the
     * connection.
     */
    @GET("https://i.jsrdn.com/i/1.gif")
    Object trackAnalytics(@Query(value = "dpname", encoded = true) String dpname, @Query(value = "r", encoded = true) String r,
                          @Query(value = "e", encoded = true) String e, @Query(value = "u", encoded = true) String u,
                          @Query(value = "i", encoded = true) String i, @Query(value = "v", encoded = true) String v,
                          @Query(value = "f", encoded = true) String f, @Query(value = "m", encoded = true) String m,
                          @Query(value = "p", encoded = true) String p, @Query(value = "show", encoded = true) String show,
                          @Query(value = "ep", encoded = true) String ep, @Query(value = "dv", encoded = true) String dv,
                          Continuation<? super Response<ResponseBody>> continuation);




    /**
     * Sends no body or parameters; the new token data arrives only in the RefreshTokenResponse.
     */
    @POST("https://user-api.example/refreshToken")
    Object refreshToken(Continuation<? super Response<RefreshTokenResponse>> continuation);



    /**
     * getUpgradePlans and createCouponOrder also parse into PlansResponse, so one model serves all
     * three replies.
     */
    @GET("https://user-api.example/subscriptions/plans")
    Object getPlans(Continuation<? super Response<PlansResponse>> continuation);




    /**
     * The boolean is written in its toString form, giving e.g.
     * ?searchTerm=drama&kids_content=true. The keyword is not marked encoded, so Retrofit escapes
     * it and the caller passes it unescaped.
     */
    @GET("https://content-api.example/index/pages/search")
    Object searchContent(@Query("searchTerm") String keyword, @Query("kids_content") boolean is_kids_profile,Continuation<? super Response<SearchResponse>> continuation);

    @POST("https://content-api.example/index/pages/trendingsearch")
    Object getTrendingSearch(Continuation<? super Response<TrendingSearchResponse>> continuation);

    /**
     * RegisterResponse is also the reply type of register, verifyOtp, verifyCode, silentLogin,
     * socialLogin, deleteDevice and viewProfile, so those replies can share one handling path.
     */
    @POST("https://user-api.example/users/loginWithPassword")
    Object loginWithPassword(@Body LoginWithPasswordInputData loginWithPasswordInputData, Continuation<? super Response<RegisterResponse>> continuation);

    @POST("https://user-api.example/users/forgotPassword")
    Object forgotPassword(@Body ForgotPasswordInputData forgotPasswordInputData,Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/users/changePassword")
    Object changePassword(@Body ChangePasswordInputData changePasswordInputData,Continuation<? super Response<BaseResponse>> continuation);

    /**
     * Unlike the other removal calls here, this one parses its reply as RegisterResponse rather
     * than BaseResponse.
     */
    @POST("https://user-api.example/users/deleteDevice")
    Object deleteDevice(@Body DeleteDevicesInputData deleteDevicesInputData,Continuation<? super Response<RegisterResponse>> continuation);

    @GET("https://user-api.example/users/getPin")
    Object getPin(Continuation<? super Response<GetPINResponse>> continuation);

    @POST("https://user-api.example/users/setChildPin")
    Object setChildPin(@Body SetChildPinInputData setChildPinInputData,Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/users/changeChildPin")
    Object changeChildPin(@Body ChangeChildPinInputData changeChildPinInputData, Continuation<? super Response<BaseResponse>> continuation);

    /**
     * Takes the same SetChildPinInputData as setChildPin, so the two differ only by path;
     * changeChildPin has its own input type.
     */
    @POST("https://user-api.example/users/verifyChildPin")
    Object verifyChildPin(@Body SetChildPinInputData setChildPinInputData,Continuation<? super Response<BaseResponse>> continuation);



    @POST("https://user-api.example/users/getDevice")
    Object getActiveDevices(Continuation<? super Response<ActiveDevicesResponse>> continuation);

    @GET
    Object getContentDetail(@Url String url, @Query("display_language") String display_language, @Query("profile_id") String profile_id, Continuation<? super Response<ContentDetailResponse>> continuation);

    /**
     * getShowUrl posts the same PlayUrlInputData to show_url and parses a ShowUrlResponse instead.
     */
    @POST("https://content-api.example/index/pages/play_url")
    Object getPlayUrl(@Body PlayUrlInputData playUrlInputData,Continuation<? super Response<PlayUrlResponse>> continuation);




    @POST("https://user-api.example/subscriptions/updateOrder")
    Object updateOrder(@Body UpdateOrderInputData updateOrderInputData,Continuation<? super Response<GetSetOrderData>> continuation);

    /**
     * createOrder, updateOrder and redeemGiftCard all parse their replies as GetSetOrderData.
     */
    @POST("https://user-api.example/subscriptions/createorder")
    Object createOrder(@Body CreateOrderInputData createOrderInputData, Continuation<? super Response<GetSetOrderData>> continuation);

    /**
     * Uses the same input type as redeemGiftCard, but the balance check returns only BaseResponse
     * while redeeming returns GetSetOrderData.
     */
    @POST("https://user-api.example/giftcard/balance")
    Object getGiftCardBalance(@Body QwikBalanceAndRedeemInputData qwikBalanceAndRedeemInputData, Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/giftcard/getbinverify")
    Object verifyBin(@Body BinVerifyInputData binVerifyInputData, Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/giftcard/redeem")
    Object redeemGiftCard(@Body QwikBalanceAndRedeemInputData qwikBalanceAndRedeemInputData,Continuation<? super Response<GetSetOrderData>> continuation);

    @POST("https://user-api.example/users/register")
    Object register(@Body RegisterInputData registerInputData,Continuation<? super Response<RegisterResponse>> continuation);

    @POST("https://user-api.example/users/verifyOTP")
    Object verifyOtp(@Body OtpInputData otpInputData,Continuation<? super Response<RegisterResponse>> continuation);

    /**
     * sendOtp, verifyOtp, sendForgotPassOtp and verifyForgotPassOtp all take OtpInputData. Only
     * verifyOtp replies with a RegisterResponse; the other three return BaseResponse.
     */
    @POST("https://user-api.example/users/sendOTP")
    Object sendOtp(@Body OtpInputData otpInputData,Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/users/verifyCode")
    Object verifyCode(@Body VerifyCodeInputData verifyCodeInputData,Continuation<? super Response<RegisterResponse>> continuation);

    @POST("https://user-api.example/users/silent-login")
    Object silentLogin(@Body SilentLoginInputData silentLoginInputData,Continuation<? super Response<RegisterResponse>> continuation);

    /**
     * Returns the same WatchHistoryResponse type as getWatchHistory, but from the pages/history
     * path.
     */
    @GET("https://content-api.example/index/pages/history")
    Object getHistory(@Query("profile_id") String profile_id, Continuation<? super Response<WatchHistoryResponse>> continuation);

    /**
     * No argument selects a subscription, and Retrofit sends the POST with an empty body.
     */
    @POST("https://user-api.example/subscriptions/cancelSubscription")
    Object cancelSubscription(Continuation<? super Response<BaseResponse>> continuation);

    /**
     * Posts to the users/jwt path and parses the reply as a UserMigrationResponse.
     */
    @POST("https://user-api.example/users/jwt")
    Object migrateUser(@Body UserMigrationInputData userMigrationInputData,Continuation<? super Response<UserMigrationResponse>> continuation);

    @POST("https://user-api.example/users/socialLogin")
    Object socialLogin(@Body SocialLoginInputData socialLoginInputData,Continuation<? super Response<RegisterResponse>> continuation);

    /**
     * Returns a Call rather than suspending, so nothing is sent until execute() or enqueue() runs.
     * execute() blocks, so it must stay off the Android main thread. A Call runs only once, so use
     * clone() to retry. content_id is inserted unescaped, so a value containing / adds path
     * segments. getRelatedContent is the suspend form of the same request.
     */
    @GET("https://content-api.example/index/v2Content/related/{content_id}")
    Call<RelatedResponse> fetchRelatedContent(@Path(value = "content_id",encoded = true) String contentId, @Query("catalog_slug") String catalogSlug);


    @POST("https://content-api.example/index/pages/show_url")
    Object getShowUrl(@Body PlayUrlInputData playUrlInputData,Continuation<? super Response<ShowUrlResponse>> continuation);


    @GET("https://user-api.example/users/onboarding")
    Object getOnboarding(Continuation<? super Response<OnboardingResponse>> continuation);

    @POST("https://content-api.example/index/pages/superMix")
    Object getSuperMix(@Query("user_id") String user_id,Continuation<? super Response<SuperMixResponse>> continuation);

    /**
     * The reply is parsed as PlansResponse, not as an order type, so the caller reads the result
     * through the plan model.
     */
    @POST("https://user-api.example/subscriptions/createCouponOrder")
    Object createCouponOrder(@Body CreateCouponOrderInputData createCouponOrderInputData, Continuation<? super Response<PlansResponse>> continuation);

    @POST("https://user-api.example/users/purchases")
    Object getPurchaseHistory(Continuation<? super Response<PurchaseHistoryResponse>> continuation);

    @GET("https://user-api.example/subscriptions/upgradePlan")
    Object getUpgradePlans(Continuation<? super Response<PlansResponse>> continuation);

    @GET("https://user-api.example/users/profileIcons")
    Object getProfileIcons(Continuation<? super Response<ProfileIconsResponse>> continuation);

    @POST("https://user-api.example/users/createProfile")
    Object createProfile(@Body CreateProfileInputData createProfileInputData,Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/users/sendForgotPassOTP")
    Object sendForgotPassOtp(@Body OtpInputData otpInputData,Continuation<? super Response<BaseResponse>> continuation);



    @POST("https://user-api.example/users/verifyForgotPassOTP")
    Object verifyForgotPassOtp(@Body OtpInputData otpInputData,Continuation<? super Response<BaseResponse>> continuation);

    /**
     * Takes the same SaveGenreListInputData as saveGenreList, but posts it to editgenrelist
     * instead of savegenrelist.
     */
    @POST("https://content-api.example/index/v2profilecontent/editgenrelist")
    Object editGenreList(@Body SaveGenreListInputData saveGenreListInputData,Continuation<? super Response<BaseResponse>> continuation);

    /**
     * Like createProfile, it returns only BaseResponse, so the updated profile list has to be
     * fetched separately.
     */
    @POST("https://user-api.example/users/deleteProfile")
    Object deleteProfile(@Body DeleteProfileInputData deleteProfileInputData,Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/rewards/rewardsInfo")
    Object getRewardsInfo(Continuation<? super Response<RewardsInfoResponse>> continuation);

    @POST("https://user-api.example/rewards/epicoinsOffersRedeem")
    Object redeemEpicoinsOffer(@Body RedeemOfferInputData redeemOfferInputData,Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/users/setDevice")
    Object setDevice(@Body SetDeviceInputData setDeviceInputData,Continuation<? super Response<BaseResponse>> continuation);


    /**
     * Goes to a different host from the user and content calls, under a v2/accounts path.
     */
    @GET("https://api.example/v2/accounts/getcountrystate")
    Object getCountryStates(Continuation<? super Response<GetCountryStateResponse>> continuation);

    @GET("https://content-api.example/index/pages/user/watch_history")
    Object getWatchHistory(@Query("profile_id") String profile_id,Continuation<? super Response<WatchHistoryResponse>> continuation);


    /**
     * getPodcastDownloads posts the same input type to this same path; only the model the reply is
     * parsed into differs.
     */
    @POST("https://content-api.example/index/pages/download")
    Object getDownloads(@Body DownloadUrlInputData downloadUrlInputData,Continuation<? super Response<DownloadsResponse>> continuation);


    @GET("https://user-api.example/config")
    Object getConfig(Continuation<? super Response<ConfigResponse>> continuation);

    @GET
    Object fetchContentDetail(@Url String url, @Query("display_language") String display_language, @Query("profile_id") String profile_id, Continuation<? super Response<ContentDetailResponse>> continuation);

    /**
     * Sends and receives an untyped Gson JsonObject, so the caller builds the body field by field
     * and reads the reply by key. Like fetchRelatedContent, it returns a Call that must be
     * executed or enqueued.
     */
    @POST("https://content-api.example/index/pages/setplaytracking")
    Call<JsonObject> setPlayTracking(@Body JsonObject jsonObject);

    /**
     * Fetches a fixed image with no parameters; the raw ResponseBody must be closed once it is
     * read or discarded.
     */
    @GET("https://api.example/1x1trans.png")
    Object getTrackingPixel(Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Calls the OneSignal REST API directly. limit is an int written as decimal text, so 20 gives
     * limit=20, and a null app_id is dropped from the query.
     */
    @GET("https://onesignal.com/api/v1/notifications")
    Object getNotifications(@Query("app_id") String app_id,@Query("limit") int limit,Continuation<? super Response<NotificationResponse>> continuation);

    @GET("https://content-api.example/index/pages/explorepage")
    Object getExploreContent(Continuation<? super Response<ExploreResponse>> continuation);

    /**
     * getUpcomingContent, getPopularContent, getMidPageData, getChannelMidPageData,
     * getRetroContent and getMidPageContent all parse into MidPageResponse.
     */
    @GET("https://content-api.example/index/pages/upcomingContent")
    Object getUpcomingContent(Continuation<? super Response<MidPageResponse>> continuation);

    @GET("https://content-api.example/index/pages/getPopularContent")
    Object getPopularContent(Continuation<? super Response<MidPageResponse>> continuation);

    @POST("https://content-api.example/index/pages/clap")
    Object clapContent(@Body ClapInputData clapInputData,Continuation<? super Response<ClapResponse>> continuation);

    /**
     * Reuses HomeResponse, the same model as getHomePage, so both replies can share one renderer.
     */
    @GET("https://content-api.example/index/pages/topContents")
    Object getTopContents(Continuation<? super Response<HomeResponse>> continuation);

    @POST("https://content-api.example/index/pages/wishlist")
    Object updateWishlist(@Body WishlistInputData wishlistInputData,Continuation<? super Response<WishlistResponse>> continuation);

    @POST("https://content-api.example/index/pages/queries")
    Object submitQuery(@Body QueryInputData queryInputData,Continuation<? super Response<QueriesResponse>> continuation);

    /**
     * Story claps have their own input and reply types, separate from clapContent's ClapInputData
     * and ClapResponse.
     */
    @POST("https://content-api.example/index/pages/stories/clap")
    Object clapStory(@Body StoriesClapInputData queryInputData,Continuation<? super Response<StoriesClapResponse>> continuation);

    /**
     * The fixed catalog_slug=movies in the path is kept, and kids_content is appended after it.
     * Passing false gives ...standaloneContent?catalog_slug=movies&kids_content=false. The reply
     * uses the same SuperMixResponse model as getSuperMix.
     */
    @GET("https://content-api.example/index/v2Content/standaloneContent?catalog_slug=movies")
    Object getSuperMixStandalone(@Query("kids_content") boolean kids_content,Continuation<? super Response<SuperMixResponse>> continuation);

    /**
     * This query is not marked encoded, so Retrofit escapes the url value itself. Passing a value
     * that is already escaped would escape it twice, turning % into %25.
     */
    @GET("https://content-api.example/index/pages/musicDetail")
    Object getMusicDetail(@Query("url") String url,Continuation<? super Response<MusicDetailResponse>> continuation);

    @POST("https://content-api.example/index/pages/download")
    Object getPodcastDownloads(@Body DownloadUrlInputData downloadUrlInputData,Continuation<? super Response<PodcastDownloadsResponse>> continuation);

    @GET("https://content-api.example/index/pages/stories")
    Object getStories(Continuation<? super Response<StoriesResponse>> continuation);

    /**
     * music_slug is inserted unescaped, so the caller must escape spaces and slashes, or the path
     * changes.
     */
    @GET("https://content-api.example/index/v2Content/music-by/{music_slug}")
    Object getMusicListing(@Path(value = "music_slug",encoded = true) String music_slug,Continuation<? super Response<MusicListingResponse>> continuation);

    /**
     * Posts TrailerNMoreInputData to the trailers-and-more path and parses a TrailerNMoreResponse.
     */
    @POST("https://content-api.example/index/pages/trailers-and-more")
    Object getPlans2(@Body TrailerNMoreInputData trailerNMoreInputData,Continuation<? super Response<TrailerNMoreResponse>> continuation);

    @POST("https://content-api.example/index/pages/midpageData")
    Object getMidPageData(@Body MidPageInputData midPageInputData,Continuation<? super Response<MidPageResponse>> continuation);

    /**
     * Posts to the same midpageData path as getMidPageData, but with a MidPageChannelInputData
     * body; the reply type is the same.
     */
    @POST("https://content-api.example/index/pages/midpageData")
    Object getChannelMidPageData(@Body MidPageChannelInputData midPageChannelInputData,Continuation<? super Response<MidPageResponse>> continuation);

    @POST("https://content-api.example/index/pages/retroContent")
    Object getRetroContent(@Body RetroRewindInputData retroRewindInputData,Continuation<? super Response<MidPageResponse>> continuation);

    /**
     * The genre segment is inserted as given, so a value with a space or / must already be escaped
     * by the caller, or it changes the path.
     */
    @GET("https://content-api.example/index/pages/explorepage/{genre}")
    Object getExplorePageByGenre(@Path(value = "genre",encoded = true) String gener,Continuation<? super Response<ExplorePageResponse>> continuation);

    /**
     * Mixes an escaped-by-caller path segment with normally escaped queries, and view_all is
     * written as "true" or "false". For example, genre action, page "2", limit "20", catalog_slug
     * movies and true produce midpage/action?page=2&limit=20&catalog_slug=movies&view_all=true.
     */
    @GET("https://content-api.example/index/pages/midpage/{genre}")
    Object getMidPageContent(@Path(value = "genre",encoded = true) String gener,@Query("page") String page,@Query("limit") String limit,@Query("catalog_slug") String catalog_slug,@Query("view_all") boolean view_all,Continuation<? super Response<MidPageResponse>> continuation);

    @POST("https://content-api.example/index/pages/distrotv/search")
    Object searchDistroTv(@Body DistroSearchInputData distroSearchInputData,Continuation<? super Response<DistroSearchContent>> continuation);

    /**
     * Follows the same String paging convention as getHomePage, with nulls dropped from the query.
     */
    @GET("https://content-api.example/index/pages/distrotv/page")
    Object getDistroTvPage(@Query("list_language") String list_language,@Query("page") String page,@Query("limit") String limit,@Query("display_language")  String display_language,Continuation<? super Response<DistroTvResponse>> continuation);

    /**
     * content_id is inserted unescaped into the path, the same as in the related-content calls.
     */
    @GET("https://content-api.example/index/pages/distrotv/page/{content_id}")
    Object getDistroTvContent(@Path(value = "content_id",encoded = true) String content_id,Continuation<? super Response<DistroTvResponse>> continuation);

    /**
     * Both ids are normal query parameters, so Retrofit escapes them, and a null id is omitted.
     */
    @GET("https://content-api.example/index/pages/distrotv/EPGcontent")
    Object getDistroTvEpg(@Query("content_provider_id")  String content_provider_id,@Query("episode_id")  String episode_id,Continuation<? super Response<DistroEpgResponse>> continuation);

    @POST("https://content-api.example/index/pages/spinnerContent")
    Object getSpinnerContent(@Body SpinnerContentInputData spinnerContentInputData,Continuation<? super Response<SpinnerContentResponse>> continuation);

    /**
     * The short_code is sent as an escaped query value, and the reply parses as ShortCodeResponse.
     */
    @GET("https://content-api.example/index/pages/stories/video")
    Object getStoryVideo(@Query("short_code") String short_code,Continuation<? super Response<ShortCodeResponse>> continuation);

    /**
     * sendDeleteAccountOtp, verifyDeleteAccountOtp and deleteAccount each take their own input
     * type and all return BaseResponse. Nothing in this interface forces them to be called in any
     * order.
     */
    @POST("https://user-api.example/users/deleteAccount")
    Object deleteAccount(@Body DeleteAccountInputData deleteAccountInputData,Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/users/sendDeleteAccountOTP")
    Object sendDeleteAccountOtp(@Body SendDeleteAccountOTPInputData sendDeleteAccountOTPInputData,Continuation<? super Response<BaseResponse>> continuation);

    @POST("https://user-api.example/users/verifyDeleteAccountOTP")
    Object verifyDeleteAccountOtp(@Body VerifyDeleteAccountOTPInputData verifyDeleteAccountOTPInputData,Continuation<? super Response<BaseResponse>> continuation);

    /**
     * Suspend form of fetchRelatedContent, with the same path, the same unescaped content_id and
     * the same catalog_slug query.
     */
    @GET("https://content-api.example/index/v2Content/related/{content_id}")
    Object getRelatedContent(@Path(value = "content_id",encoded = true) String content_id,@Query("catalog_slug") String catalogSlug,Continuation<? super Response<RelatedResponse>> continuation);

    /**
     * GET with no parameters; the same genre model is later written back through saveGenreList or
     * editGenreList.
     */
    @GET("https://content-api.example/index/v2profilecontent/genrelist")
    Object getGenreList(Continuation<? super Response<GenreResponse>> continuation);

    /**
     * Posts to savegenrelist with the same body type as editGenreList, and only a BaseResponse
     * comes back.
     */
    @POST("https://content-api.example/index/v2profilecontent/savegenrelist")
    Object saveGenreList(@Body SaveGenreListInputData saveGenreListInputData,Continuation<? super Response<BaseResponse>> continuation);
}
