/*
 * Sends content-detail, playback, tracking, download and related-content requests through a shared
 * ApiService and routes each parsed reply to a receiver. Most replies are parsed with Gson and
 * stored in GlobalModel holders. Download results go to a static DownloadListener, and the
 * tracking calls discard their replies. User and session identity are read from the global
 * StatVariables when each method runs, so a request carries whatever session is current at that
 * moment. Request bodies are built as org.json objects and then reparsed into Gson JsonObjects for
 * the interface returned by getRetrofitInstance.
 */
package com.raltevik.epicon.contentdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.download.DownloadListener;
import com.raltevik.epicon.download.DownloadUrls;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetContent;
import com.raltevik.epicon.getset.GetSetContentDetail;
import com.raltevik.epicon.getset.GetSetHome;
import com.raltevik.epicon.getset.GetSetUrl;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class ContentDetailPresenter {
    private ApiService apiService;
    /**
     * Static, so one listener is shared by every presenter instance; it receives getDownloadUrls
     * results and must be registered through setOnDownloadListener before those results arrive.
     */
    private static DownloadListener presenter;
    /**
     * Set only by the two-argument constructor; getContentDetail, getPlayUrl, getIsharaData and
     * getRelatedData publish into it, so they need that constructor.
     */
    private GlobalModel globalModel;
    private Activity activity;

    public ContentDetailPresenter(Activity activity, GlobalModel globalModel) {
        try{
            this.globalModel = globalModel;
            this.activity = activity;
            // If the application object is not a MyApplication, or getApiService throws, a new
            // ApiService is built for this activity instead; globalModel and activity are assigned
            // before the cast, so they keep their values through that fallback.
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    /**
     * Leaves globalModel null, so presenters built this way should only call methods that don't
     * publish to it, such as setplaystatus, setplaytracking, getUserActionRecosense and
     * getDownloadUrls.
     */
    public ContentDetailPresenter(Activity activity) {
        try{
            this.activity = activity;
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    public void getContentDetail(String contentId){
        // Treats the user as signed in only when both userId and sessionId are non-null and
        // non-empty; in that case the identity goes with the request, otherwise the other endpoint
        // is called with just the content id and display language.
        if (StatVariables.userId != null && !StatVariables.userId.equals("") && StatVariables.sessionId != null && !StatVariables.sessionId.equals("")){
            HashMap<String, Object> hashs = new HashMap<>();
            hashs.put("session_id",StatVariables.sessionId);
            hashs.put("user_id",StatVariables.userId);
            hashs.put("displayLanguage",StatVariables.displayLanguage);
            apiService.callResponse(apiService.getRetrofitInstance().getContentDetailUser(contentId,hashs), new ApiService.ApiCallbacks() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        Gson gson = new GsonBuilder().create();
                        // Parse or storage failures are only printed, so observers of the
                        // content-detail holder see neither an update nor an error.
                        GetSetContentDetail contentDetail = gson.fromJson(response.toString(), GetSetContentDetail.class);
                        globalModel.getContentDetail().setValue(contentDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(ErrorResponse errorResponse) {
                    globalModel.getSetError().setValue(errorResponse);
                }
            });
        } else {
            apiService.callResponse(apiService.getRetrofitInstance().getContentDetail(contentId, StatVariables.displayLanguage), new ApiService.ApiCallbacks() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        Gson gson = new GsonBuilder().create();
                        GetSetContentDetail contentDetail = gson.fromJson(response.toString(), GetSetContentDetail.class);
                        globalModel.getContentDetail().setValue(contentDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    globalModel.getSetError().setValue(errorResponse);
                }
            });
        }
    }

    public void getPlayUrl(String type, int contentId, boolean isAdaptor){
        // org.json removes a key whose value is null, so a null userId or sessionId leaves that
        // field out of the body rather than sending null.
        JSONObject hashs = new JSONObject();
        try{
            hashs.put("user_id", StatVariables.userId);
            hashs.put("session_id", StatVariables.sessionId);
            hashs.put("content_id", contentId);
            hashs.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reparses the org.json text into a Gson JsonObject, the type the service method takes;
        // the round trip keeps the same keys and values.
        JsonObject gsonObject = JsonParser.parseString(hashs.toString()).getAsJsonObject();
        Log.d("Content Presenter", "Presenter: "+hashs);
        apiService.callResponse(apiService.getRetrofitInstance().getPlayUrl(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                try{
                    Gson gson = new GsonBuilder().create();
                    GetSetUrl Url = gson.fromJson(response.toString(), GetSetUrl.class);
                    globalModel.getUrl().setValue(Url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                // The error code is stored globally in both branches; isAdaptor only decides
                // whether the message is shown as a short toast or published to the shared error
                // holder for its observers.
                StatVariables.errorcode = errorResponse.getErrocode();
                if(!isAdaptor){
                    globalModel.getSetError().setValue(errorResponse);
                } else {
                    StatMethods.showToastShort(activity , errorResponse.getMessage());
                }
            }
        });
    }

    /**
     * Reports the play duration for a content item; both callbacks are empty, so the reply and any
     * failure are ignored.
     */
    public void setplaystatus(double durations, int content_id){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("content_id", content_id);
            jsonObject.put("duration", durations);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().setplaystatus(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    public void setplaytracking(double durations, int content_id, String title, String type){
        JSONObject jsonObject = new JSONObject();
        try{
            // Unlike setplaystatus, this sends empty strings when there is no session, so user_id
            // and session_id are always present in the body instead of being dropped as nulls.
            if(StatMethods.isSession()){
                jsonObject.put("user_id", StatVariables.userId);
                jsonObject.put("session_id", StatVariables.sessionId);
            } else {
                jsonObject.put("user_id", "");
                jsonObject.put("session_id", "");
            }
            jsonObject.put("content_id", content_id);
            jsonObject.put("duration", durations);
            jsonObject.put("title", title);
            jsonObject.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().setplaytracking(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    public void getUserActionRecosense(ActionType action_type, int item_id ,double context_duration){
        JSONObject jsonObject = new JSONObject();
        // Fourteen digits with no separators, running from the year down to the second, in the
        // device's default time zone.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        // ANDROID_ID is sent as device_id so the endpoint can tell devices apart.
        @SuppressLint("HardwareIds") String device_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String APP_VERSION = StatVariables.appVersion;
        String CHANNEL = "android";
        // The context object always carries an empty language string alongside the duration.
        String lang = "";
        try{
            jsonObject.put("action_type", action_type);
            jsonObject.put("app_ver", APP_VERSION);
            jsonObject.put("channel", CHANNEL);
            jsonObject.put("client_id", StatVariables.recosense_clientID);
            jsonObject.put("device_id", device_id);
            // item_id is sent as a string, so 42 becomes "42", while the context duration stays
            // numeric.
            jsonObject.put("item_id", String.valueOf(item_id));
            jsonObject.put("timestamp", timestamp);
            JSONObject newData = new JSONObject();
            newData.put("language", lang);
            newData.put("duration", context_duration);
            jsonObject.put("context", newData);
            // The signed-in user is identified by uniqueId here, not userId; without a session the
            // user_id key is left out entirely.
            if(StatMethods.isSession()){
                jsonObject.put("user_id", StatVariables.uniqueId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        // Posts to a fixed absolute webhook address passed into the service method; the reply is
        // only logged and errors are ignored.
        apiService.callResponse(apiService.getRetrofitInstance().getUserActionRecosense("https://media-post.recosenselabs.com/v1.1/webhooks", gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                Logging.debug("TAG", "Recosense: "+action_type+"----------"+item_id+"---------"+context_duration);
            }
            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    public void getDownloadUrls(int content_id){
        // The loading view is shown before the request and hidden at the start of both callbacks,
        // so every completed request clears it.
        StatMethods.loadingView(activity, true);
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("content_id", content_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getDownloadUrls(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                StatMethods.loadingView(activity, false);
                try{
                    Gson gson = new GsonBuilder().create();
                    DownloadUrls downloadUrls = gson.fromJson(response.toString(), DownloadUrls.class);
                    // Success goes to the static listener, so whichever listener was registered
                    // last receives it.
                    presenter.onDownloadSuccess(downloadUrls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                // Failure shows the message as a toast and also forwards the error to the
                // listener.
                StatMethods.showToastShort(activity, errorResponse.getMessage());
                presenter.onDownloadFailed(errorResponse);
            }
        });
    }

    public void getIsharaData(int content_id){
        JSONObject jsonObject = new JSONObject();
        try{
            // This body keys the id as ID and sets the ishara_content flag to true, unlike the
            // other requests here, which send content_id.
            jsonObject.put("ID", content_id);
            jsonObject.put("ishara_content", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getIsharaContent(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply is skipped and errors are ignored, so in both cases the home holder
                // keeps its previous value.
                if(response != null){
                    try{
                        Gson gson = new GsonBuilder().create();
                        GetSetHome home = gson.fromJson(response.toString(), GetSetHome.class);
                        globalModel.getHome().setValue(home);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    public void getRelatedData(String content_id){
        // StatMethods.isKid(activity) is passed along with the id and display language, so the
        // related results depend on that mode; the parsed result goes to the content holder.
        apiService.callResponse(apiService.getRetrofitInstance().getRelatedData(content_id, StatVariables.displayLanguage, StatMethods.isKid(activity)), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                if(response != null){
                    try{
                        Gson gson = new GsonBuilder().create();
                        GetSetContent content = gson.fromJson(response.toString(), GetSetContent.class);
                        globalModel.getContent().setValue(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
            }
        });
    }

    /**
     * Replaces the listener for all presenters at once; a later call overrides an earlier one.
     */
    public static void setOnDownloadListener(DownloadListener downloadListener) {
        presenter = downloadListener;
    }
}
