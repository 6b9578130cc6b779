/*
 * Sends the app's API requests through ApiService and hands each parsed reply to observers, mostly
 * by setting LiveData held in GlobalModel. Each request method builds its body from arguments plus
 * the user and session ids kept in StatVariables, then gives ApiService a callback that turns the
 * JSON reply into a model with Gson. Menu loading also caches the menu in SharedPref and copies
 * version limits and feature flags from the reply into StatVariables. Download URL replies go to a
 * single static DownloadListener instead of GlobalModel, so one must be registered through
 * setOnDownloadListener before such a reply comes back.
 */
package com.raltevik.epicon.main;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.download.DownloadListener;
import com.raltevik.epicon.download.DownloadUrls;
import com.raltevik.epicon.getset.BaseReponse;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetHome;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.getset.MenuItem;
import com.raltevik.epicon.getset.MobileVerificatonResponse;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter Class for all Activity
 */
public class MainPresenter {
    /**
     * Log tag used by the debug output in getMainPage.
     */
    private final String TAG = "MainPresenter";
    private ApiService apiService;
    private Activity activity;
    /**
     * Static, so one listener is shared by every MainPresenter instance; the last one registered
     * receives all download results.
     */
    private static DownloadListener presenter;
    private GlobalModel globalModel;

    /**
     * The service comes from the application object; if that throws, for example because the
     * application is not a MyApplication, a new ApiService is built for this activity instead.
     */
    public MainPresenter(Activity activity, GlobalModel globalModel) {
        try {
            this.globalModel = globalModel;
            this.activity = activity;
            apiService = ((MyApplication)activity.getApplication()).getApiService();
        } catch (Exception e){
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    /**
     * Requests the menu for the given language, uppercased. On success observers get the parsed
     * sections; on error they get the menu last cached in SharedPref under "Menu".
     */
    public void getMenuResponse(String listLanguage) {
        apiService.callResponse(apiService.getRetrofitInstance().getMenu(listLanguage.toUpperCase()), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                Gson gson = new GsonBuilder().create();

                // LinkedHashMap keeps sections in the order the keys are iterated. The map is
                // posted after the try block even when parsing throws midway, so observers then
                // get only the sections read before the failure, possibly none.
                LinkedHashMap<String, List<MenuItem>> value = new LinkedHashMap<String, List<MenuItem>>();
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("menu");
                    JSONObject jsonObject2 = jsonObject.optJSONObject("versions");

                    Iterator<String> keys = jsonObject1.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();

                        JSONArray jsonArray = jsonObject1.getJSONArray(key);
                        List<MenuItem> models = new ArrayList<>(Arrays.asList(gson.fromJson(jsonArray.toString(), MenuItem[].class)));
                        // A section whose array is empty is neither added nor cached, so it never
                        // reaches observers.
                        if (models.size() > 0) {
                            value.put(key, models);
                            // The cache is rewritten each time a section is added, so after the
                            // loop it holds every non-empty section.
                            SharedPref.saveArrayList(activity, value,"Menu");
                        }
                    }
                    if (jsonObject2 != null){
                        // Dots are stripped so versions become digit strings, e.g. "2.10.3"
                        // becomes "2103". A missing key yields "" from optString.
                        StatVariables.min = jsonObject2.optString("min").replaceAll("\\.", "");
                        StatVariables.max = jsonObject2.optString("max").replaceAll("\\.", "");
                    }
                    // String settings are overwritten only when the key is present and non-empty;
                    // otherwise the earlier value in StatVariables stays.
                    if (jsonObject.has("supercoin_brand_key") && !jsonObject.getString("supercoin_brand_key").equals("")) {
                        StatVariables.brand_key = jsonObject.getString("supercoin_brand_key");
                    }
                    if (jsonObject.has("supercoin_access_token") && !jsonObject.getString("supercoin_access_token").equals("")) {
                        StatVariables.access_token_twid = jsonObject.getString("supercoin_access_token");
                    }
                    if (jsonObject.has("twid_api_url") && !jsonObject.getString("twid_api_url").equals("")) {
                        StatVariables.twidPaymentMethods = jsonObject.getString("twid_api_url") + "paymentMethods";
                    }
                    // Each flag changes only when its key is present. A read that throws jumps to
                    // the catch, so later flags and page_slot keep their old values, though the
                    // map is still posted.
                    if (jsonObject.has("qwikcilver_show")) {
                        StatVariables.isQwikcilverShow = jsonObject.getBoolean("qwikcilver_show");
                    }
                    if (jsonObject.has("supercoin_show")) {
                        StatVariables.isSupercoinShow = jsonObject.getBoolean("supercoin_show");
                    }
                    if (jsonObject.has("display_ad")) {
                        StatVariables.isDisplayAd = jsonObject.getBoolean("display_ad");
                    }

                    if (jsonObject.has("audio_ad")) {
                        StatVariables.isAudioAd = jsonObject.getBoolean("audio_ad");
                    }

                    if (jsonObject.has("video_ad")) {
                        StatVariables.isVideoAd = jsonObject.getBoolean("video_ad");
                    }
                    if (jsonObject.has("page_slot")) {
                        StatVariables.page_slot = jsonObject.getInt("page_slot");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                globalModel.getMenuLiveData().setValue(value);
            }

            @Override
            public void onError(ErrorResponse response) {
                globalModel.getMenuLiveData().setValue(SharedPref.getArrayList(activity,"Menu"));
            }
        });
    }


    /**
     * Sends the current user and session ids to sign out and posts the parsed BaseReponse. On
     * error only a short toast is shown and nothing is posted.
     */
    void getSignOut() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is built with org.json and then reparsed into a Gson JsonObject, which is the
        // form the request method is given; the cast holds because the string is always a JSON
        // object.
        JsonObject gsonObject = (JsonObject) JsonParser.parseString(jsonObject.toString());

        apiService.callResponse(apiService.getRetrofitInstance().getSignOut(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Gson gson = new GsonBuilder().create();
                BaseReponse baseResponse = gson.fromJson(jsonObject.toString(), BaseReponse.class);
                globalModel.getBaseResponse().setValue(baseResponse);

            }

            @Override
            public void onError(ErrorResponse response) {
                StatMethods.showToastShort(activity, response.getMessage());

            }
        });

    }

    /**
     * Sends the user id and mobile number, without the session id, to request an OTP. The reply
     * goes to the same LiveData that getOTP uses, so an observer cannot tell from that holder
     * which call produced it.
     */
    public void getVerificationOTP(long number) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("mobile", number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject gsonObject = (JsonObject) JsonParser.parseString(jsonObject.toString());
        apiService.callResponse(apiService.getRetrofitInstance().getVerificationOTP(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Gson gson = new GsonBuilder().create();
                MobileVerificatonResponse response = gson.fromJson(jsonObject.toString(), MobileVerificatonResponse.class);
                globalModel.getMobileVerificatonResponse().setValue(response);
            }

            @Override
            public void onError(ErrorResponse response) {
                StatMethods.showToastShort(activity, response.getMessage());

            }
        });
    }




    /**
     * Sends the user, session, mobile number and entered OTP for checking, and posts the result to
     * the LiveData shared with getVerificationOTP.
     */
    public void getOTP(long number, int otp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("mobile", number);
            jsonObject.put("otp", otp);

        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject gsonObject = (JsonObject) JsonParser.parseString(jsonObject.toString());
        apiService.callResponse(apiService.getRetrofitInstance().getOTP(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Gson gson = new GsonBuilder().create();
                MobileVerificatonResponse response = gson.fromJson(jsonObject.toString(), MobileVerificatonResponse.class);
                globalModel.getMobileVerificatonResponse().setValue(response);
            }

            @Override
            public void onError(ErrorResponse response) {
                StatMethods.showToastShort(activity, response.getMessage());

            }
        });
    }


    /**
     * Loads page 1 of a listing for the given menu item, removes ad rows for subscribers and posts
     * the page; errors are posted to the error LiveData.
     */
    public void getMainPage(String listView, String menuItem, boolean isKidsOption) {

        String listLanguage = "all";
        // The stored content language is used only if the key exists and its value is not null, ""
        // or "[]". A stored "[]" therefore sends "all".
        if (SharedPref.hasPrefKey(activity, StatVariables.contentLanguage) && SharedPref.getStrPref(activity, StatVariables.contentLanguage) != null
                && !(SharedPref.getStrPref(activity, StatVariables.contentLanguage).equals("")) && !(SharedPref.getStrPref(activity, StatVariables.contentLanguage).equals("[]"))) {
            listLanguage = (SharedPref.getStrPref(activity, StatVariables.contentLanguage));
        }


        Map<String, Object> fields = new HashMap<>();
        fields.put("displayLanguage", StatVariables.displayLanguage);
        fields.put("listLanguage", listLanguage);
        // listView is lowercased, while menuItem is passed to the request method unchanged.
        fields.put("listView", listView.toLowerCase());
        fields.put("page", 1);
        fields.put("session_id", StatVariables.sessionId);
        fields.put("user_id", StatVariables.userId);
        // kids_content is sent only when true; otherwise the field is left out rather than sent as
        // false.
        if (isKidsOption) fields.put("kids_content", true);

        Logging.debug(TAG, "getMainPage: " + fields);

        apiService.callResponse(apiService.getRetrofitInstance().getMainPage(menuItem,fields), new ApiService.ApiCallbacks() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Gson gson = new GsonBuilder().create();
                    GetSetHome home = gson.fromJson(jsonObject.toString(), GetSetHome.class);
                    // If parsing or ad removal throws, the exception is printed and nothing is
                    // posted, so observers see neither a page nor an error.
                    globalModel.getHome().setValue(removeAdsFromList(home));


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ErrorResponse response) {
                globalModel.getSetError().setValue(response);
            }
        });
    }

    /**
     * Requests recommendations for the user and asset type. A null reply or a parse failure posts
     * nothing, and the empty onError leaves observers unaware of failures.
     */
    public void getRecommendation(String assetType) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("asset_type", assetType);
        } catch (Exception e) {
            e.printStackTrace();
        }


        JsonObject gsonObject = (JsonObject) JsonParser.parseString(jsonObject.toString());
        apiService.callResponse(apiService.getRetrofitInstance().getRecommendation(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        GetSetHomeList getSetHomeList = gson.fromJson(jsonObject.toString(), GetSetHomeList.class);
                        globalModel.getHomeList().setValue(getSetHomeList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(ErrorResponse response) {
            }
        });
    }

    /* Drops ad rows from the page for subscribed users */
    private GetSetHome removeAdsFromList(GetSetHome home) {
        // Removal happens in place on the list inside the given object, which is then returned;
        // non-subscribers get the page unchanged.
        if (StatMethods.isSubscription(activity)) {
            // Iterator.remove is used so rows can be dropped while looping without a
            // ConcurrentModificationException.
            for (Iterator<GetSetHomeList> iter = home.getPageData().getLists().iterator(); iter.hasNext(); ) {
                GetSetHomeList contentList = iter.next();
                // Only the exact display types "AD_SMALL" and "AD_BIG" are dropped, e.g. a list of
                // three rows with one "AD_BIG" leaves two.
                if (contentList.getDisplayType().equals("AD_SMALL") || contentList.getDisplayType().equals("AD_BIG")) {
                    iter.remove();
                }
            }
        }
        return home;
    }



    /* Download related Api*/
    /* get Download Urls */
    public void getDownloadUrls(int contentId) {
        // Sends user, session and content ids. Results go only to the static listener, never to
        // GlobalModel.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("content_id", contentId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        JsonObject gsonObject = (JsonObject) JsonParser.parseString(jsonObject.toString());
        apiService.callResponse(apiService.getRetrofitInstance().getDownloadUrls(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    Gson gson = new GsonBuilder().create();
                    DownloadUrls urls = gson.fromJson(jsonObject.toString(), DownloadUrls.class);
                    // If parsing throws, the exception is printed and the listener gets neither a
                    // success nor a failure call.
                    presenter.onDownloadSuccess(urls);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ErrorResponse response) {
                presenter.onDownloadFailed(response);
            }
        });
    }


    /**
     * Replaces any listener set before, including one registered by another screen.
     */
    public static void setOnDownloadListener(DownloadListener listener){
        presenter = listener;
    }


    /**
     * Uses the separate Retrofit instance built from StatVariables.keyClocksessiontoken. A
     * non-null reply is only written to the log and errors are ignored, so nothing reaches
     * observers.
     */
    public void getKitabooToken(){
        apiService.callResponse(apiService.getRetrofitInstanceKitaboo(StatVariables.keyClocksessiontoken ).getKitabooToken(), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    Logging.error("KitabooSession====",jsonObject.toString());
                }
            }
            @Override
            public void onError(ErrorResponse response) {
            }
        });

    }

    /**
     * Shows the loading view, then sends the user name as user_id together with the source.
     * Success posts the user data and stores it on the application; failure hides the loader and
     * posts to silentError.
     */
    public void getSilentLogin(String userName, String ref){
        StatMethods.loadingView(activity,true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userName);
            jsonObject.put("source", ref);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = (JsonObject) JsonParser.parseString(jsonObject.toString());

        apiService.callResponse(apiService.getRetrofitInstance().getSilentLogin(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null){
                    try {
                        // The loader is hidden before parsing, so a parse failure still hides it,
                        // but the user data is then neither posted nor stored.
                        StatMethods.loadingView(activity,false);
                        GetSetUserData response = new GsonBuilder().create().fromJson(jsonObject.toString(), GetSetUserData.class);
                        globalModel.getUserLiveData().setValue(response);
                        ((MyApplication)activity.getApplicationContext()).setUserData(response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(ErrorResponse response) {
                StatMethods.loadingView(activity,false);
                globalModel.silentError().setValue(response);

            }
        });
    }
}
