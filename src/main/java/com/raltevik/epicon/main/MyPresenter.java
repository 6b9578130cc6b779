/*
 * Sends the main screen's network requests and reacts to their results. Most methods build a small
 * org.json body from their arguments, turn it into a Gson JsonObject and pass the Retrofit call to
 * ApiService.callResponse with an anonymous callback. Some callbacks save data to MyApplication or
 * SharedPref, and getStepapppurchases sets the static StatVariables.stepAppPurchase flag. Others
 * open QuizWebActivity with a "redirectUrl" extra. Every callback that touches preferences, the
 * application object or activities uses the context field, apart from getSamzoID, which uses the
 * activity passed to it.
 */
package com.raltevik.epicon.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.BaseReponse;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetCountryState;
import com.raltevik.epicon.getset.GetSetStepAppPurchase;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.static_pages.QuizWebActivity;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Presenter layer for main activity
 */

public class MyPresenter {

    /**
     * Kept past the constructor because the callbacks run after their request finishes and still
     * need it for preferences, the application object and starting activities.
     */
    private Context context;
    private ApiService apiService;

    /**
     * Sets the context first, so the field is filled even when the fallback below is taken.
     */
    public MyPresenter(Context context){
        try {
            this.context = context;
            // The normal path reuses the ApiService held by MyApplication, so presenters share one
            // instance.
            apiService = ((MyApplication) context.getApplicationContext()).getApiService();
        } catch (Exception e){
            // If the cast to MyApplication fails or anything else throws, a separate ApiService is
            // built from this context.
            apiService = new ApiService(context);
            e.printStackTrace();
        }
    }

    /**
     * calling getTransImage web service
     */
    public void getTransImage() {
        // Both callbacks below do nothing, so this request runs and its result is dropped.
        apiService.callResponse(apiService.getRetrofitInstance().getTransImage("https://api.media.example/1x1trans.png"),
                new ApiService.ApiCallbacks() {

                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }
                });
    }

    /**
     *
     * @param total
     *
     * calling getSamzoCredit web service
     *
     */

    public void getSamzoCredit(int total){
        // The user and session ids come from the static StatVariables, not from parameters, so
        // they must be set before this is called. For total = 30 the body is
        // {"user_id":…,"session_id":…,"property":"idle_time","property_value":30}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("property", "idle_time");
            jsonObject.put("property_value", total);

        } catch (Exception e) {
            // If a put throws, the later keys are skipped and the partial object is still sent
            // below.
            e.printStackTrace();
        }

        // The Retrofit method takes a Gson JsonObject, so the org.json object is written out as a
        // string and parsed again by Gson.
        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getSamzoCredit(data),
                new ApiService.ApiCallbacks() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try{
                            // The credit response is only logged, and so is an error below.
                            // Nothing else changes.
                            Logging.debug("TAG","samzo credit: success"+response);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        try{
                            Logging.debug("TAG","samzo credit: error: "+errorResponse.getMessage());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     *
     * calling getCountryState web service
     *
     */
    public void getCountryState() {
        // On a non-null response that parses, the countries list replaces the one held in
        // MyApplication. A null response, a parse failure or an error leaves the old list in
        // place.
        apiService.callResponse(apiService.getRetrofitInstance().getCountryState(),
                new ApiService.ApiCallbacks() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if(response!=null){
                            try {
                                GetSetCountryState data = (new GsonBuilder().create()).
                                        fromJson(response.toString(), GetSetCountryState.class);
                                ((MyApplication) context.getApplicationContext()).setCountry(data.getCountries());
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
     * @param userId
     * @param sessionId
     *
     * calling userProfile web service
     */

    public void getViewProfile(String userId, String sessionId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("session_id", sessionId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(jsonObject.toString()).getAsJsonObject();
        // The callback fills SharedPref and MyApplication from the profile returned for this user
        // and session.
        apiService.callResponse(apiService.getRetrofitInstance().getViewProfile(data),
                new ApiService.ApiCallbacks() {

                    @Override
                    public void onResponse(JSONObject response) {
                        GetSetUserData data = (new GsonBuilder().create()).
                                fromJson(response.toString(), GetSetUserData.class);
                        // With user data present, SubscriptionExpire is false when there is no
                        // subscription object and true when there is one. With no user data it is
                        // set to true and nothing else changes.
                        if(data.getUserData()!=null) {
                            if (data.getUserData().getSubscriptions() == null) {
                                SharedPref.saveBoolPref(context, StatVariables.SubscriptionExpire, false);
                            } else {
                                SharedPref.saveBoolPref(context, StatVariables.SubscriptionExpire, true);
                            }
                            SharedPref.savePrefs(context, StatVariables.UserName, data.getUserData().getName());
                            // Saves the end date when a subscription exists and removes the key
                            // otherwise, so an earlier end date does not stay behind.
                            if(data.getUserData().getSubscriptions()!=null) {
                                SharedPref.
                                        savePrefs(context, StatVariables.SubscriptionExpireDate,
                                                data.getUserData().getSubscriptions().getSubscriptionEndDate());
                            } else {
                                SharedPref.removePrefs(context, StatVariables.SubscriptionExpireDate);
                            }

                            ((MyApplication) context.getApplicationContext()).setUserData(data);

                        } else {
                            SharedPref.saveBoolPref(context, StatVariables.SubscriptionExpire, true);
                        }

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }
                });
    }

    /**
     * @param sessionId
     * @param userId
     *
     * calling IosPlans web service
     */
    public void getUpdatePlan(String sessionId, String userId) {

        // The parameters come in the order sessionId then userId, but each is put under its own
        // key. Both callbacks ignore the result.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("session_id", sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getIosPlan(data),
                new ApiService.ApiCallbacks() {

                    @Override
                    public void onResponse(JSONObject response) {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }
                });
    }

    /**
     * Requests a samzo token and opens the game, appending the token when one is returned.
     */

    public void getSamzoToken(String ContestID, String PlayerID, String GameID, String PlayerName,
                              String MasterContestID, String restUrl, String desturl) {
        // The five ids are sent to a fixed token endpoint. restUrl is not read here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ContestID", ContestID);
            jsonObject.put("PlayerID", PlayerID);
            jsonObject.put("GameID", GameID);
            jsonObject.put("PlayerName", PlayerName);
            jsonObject.put("MasterContestID", MasterContestID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance()
                        .getSamzoToken("https://games.media.example/api/other/samzo_token", data),
                new ApiService.ApiCallbacks() {

                    @Override
                    public void onResponse(JSONObject response) {
                        BaseReponse data = (new GsonBuilder().create()).
                                fromJson(response.toString(), BaseReponse.class);
                        String samzoToken=data.getSamzoToken();

                        Intent intent = new Intent(context, QuizWebActivity.class);
                        // A null or empty token opens desturl as it is. Otherwise the token is
                        // URL-encoded as UTF-8 and added as the first query parameter, so desturl
                        // must not already hold a query. Example: token "a b+c" encodes to
                        // "a+b%2Bc", giving desturl?samzoToken=a+b%2Bc.
                        if (samzoToken != null && !samzoToken.equals("")) {
                            try {
                                samzoToken = URLEncoder.encode(samzoToken, "utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            intent.putExtra("redirectUrl", desturl+"?samzoToken=" + samzoToken);
                        } else {
                            intent.putExtra("redirectUrl", desturl);
                        }

                        context.startActivity(intent);

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // On error only a short toast with the server message is shown, and no
                        // page opens.
                        StatMethods.showToastShort(context, errorResponse.getMessage());

                    }
                });
    }


    /**
     * @param activity
     * @param userId
     *
     */

    public void getSamzoID(Activity activity, String userId, ContentData contentData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(jsonObject.toString()).getAsJsonObject();
        // The callback opens the game only when the response reports success and carries an id.
        apiService.callResponse(apiService.getRetrofitInstance()
                        .getSamzoID("https://games.media.example/api/launch_app", data),
                new ApiService.ApiCallbacks() {

                    @Override
                    public void onResponse(JSONObject response) {
                        BaseReponse data = (new GsonBuilder().create()).
                                fromJson(response.toString(), BaseReponse.class);
                        if(data.getSuccess()){
                            if(data.getSamzoID()!=null){
                                try {
                                    Intent intent = new Intent(activity, QuizWebActivity.class);
                                    // The id is URL-encoded and sent as session_id, followed by
                                    // game_route taken from contentData as it is. Example:
                                    // game_url "G", id "x y", route "r" gives
                                    // G?session_id=x+y&game_route=r.
                                    String sessionid = URLEncoder.encode(data.getSamzoID(), "utf-8");
                                    intent.putExtra("redirectUrl", contentData.getGame_url()+"?session_id=" +
                                            sessionid + "&game_route=" + contentData.getGameRoutePath());
                                    activity.startActivity(intent);
                                    // Both ids are saved only after startActivity returns. Any
                                    // exception in the try block skips the launch and the saving
                                    // together.
                                    SharedPref.savePrefs(activity, StatVariables.SamzoID,data.getSamzoID());
                                    SharedPref.savePrefs(activity,StatVariables.SamzoPlayerID,data.getSamzoPlayerID());
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }
                });
    }

    /**
     * @param userId
     * @param url1 opened when a current plan exists
     * @param url2 opened otherwise
     *
     */
    public void getStepapppurchases(String userId, String url1, String url2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getStepapppurchases(data),
                new ApiService.ApiCallbacks() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if(response!=null){
                            GetSetStepAppPurchase data = (new GsonBuilder().create()).
                                    fromJson(response.toString(), GetSetStepAppPurchase.class);
                            // Starts false and becomes true if any content item has plan status
                            // "current". The loop does not break, so a list ["expired","current"]
                            // still ends true and opens url1.
                            StatVariables.stepAppPurchase=false;
                            for (int i = 0 ; i< data.getContent().size(); i++){
                                if(data.getContent().get(i).getPlanStatus().equals("current")){
                                    StatVariables.stepAppPurchase=true;
                                }
                            }
                            if(StatVariables.stepAppPurchase){
                                Intent intent = new Intent(context, QuizWebActivity.class);
                                intent.putExtra("redirectUrl", url1);
                                context.startActivity(intent);
                            }else {
                                Intent intent = new Intent(context, QuizWebActivity.class);
                                intent.putExtra("redirectUrl", url2);
                                context.startActivity(intent);
                            }
                        }else {
                            StatVariables.stepAppPurchase=false;
                            Intent intent = new Intent(context, QuizWebActivity.class);
                            intent.putExtra("redirectUrl", url2);
                            context.startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        StatVariables.stepAppPurchase=false;
                        Intent intent = new Intent(context, QuizWebActivity.class);
                        intent.putExtra("redirectUrl", url2);
                        context.startActivity(intent);
                    }
                });
    }

}
