/*
 * Fetches live TV data and playback URLs from the backend and passes the parsed results to
 * observers through a shared GlobalModel. Each request shows the loading view first and runs
 * through the ApiService. The loader is hidden in both the success and the error callbacks. A
 * successful JSON response is mapped with Gson into a model object and set on the matching
 * GlobalModel holder. Both requests send failures to the same error holder, so an observer of that
 * holder cannot tell which call failed.
 */
package com.raltevik.epicon.tv;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetLiveTv;
import com.raltevik.epicon.getset.GetSetUrl;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class LiveTvPresenter {
    private final String TAG = "MainPresenter";
    private Activity activity;
    private GlobalModel globalModel;
    private ApiService apiService;

    public LiveTvPresenter(Activity activity, GlobalModel globalModel) {
        try {
            this.activity = activity;
            this.globalModel = globalModel;
            // Activity and model are assigned before this cast. They stay set even when the
            // application is not a MyApplication, in which case the catch builds a fresh
            // ApiService for this presenter instead of using the shared one.
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    // here We call all Live tv Api's
    public void getLiveTv() {
        StatMethods.loadingView(activity, true);
        apiService.callResponse(apiService.getRetrofitInstance().getLiveTv(StatVariables.displayLanguage), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                StatMethods.loadingView(activity, false);
                try {
                    Gson gson = new GsonBuilder().create();
                    // If the JSON does not map onto GetSetLiveTv, the exception is only printed.
                    // The loader is already hidden and no value is set, so observers get no
                    // update.
                    GetSetLiveTv getSetLiveTv = gson.fromJson(jsonObject.toString(), GetSetLiveTv.class);
                    globalModel.getLiveTv().setValue(getSetLiveTv);
                } catch (Exception ed) {
                    ed.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                StatMethods.loadingView(activity, false);
                globalModel.getSetError().setValue(error);
            }
        });
    }

    // Get Play Url
    public void getPlayUrl(String assetType, int dataId) {
        StatMethods.loadingView(activity, true);
        JSONObject jsonBody = new JSONObject();
        // The content id goes in as a number and the asset type as a string, both from the caller.
        // The user and session ids come from global static state.
        try {
            jsonBody.put("user_id", StatVariables.userId);
            jsonBody.put("session_id", StatVariables.sessionId);
            jsonBody.put("content_id", dataId);
            jsonBody.put("type", assetType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The org.json object is turned into text and reparsed as a Gson JsonObject, which is the
        // type the Retrofit getPlayUrl call takes as its body.
        JsonObject body = JsonParser.parseString(jsonBody.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getPlayUrl(body), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    StatMethods.loadingView(activity, false);
                    Gson gson = new GsonBuilder().create();
                    GetSetUrl getSetUrl = gson.fromJson(jsonObject.toString(), GetSetUrl.class);
                    // Observers of the URL holder receive the parsed play URL. A failed parse
                    // leaves the holder's previous value in place.
                    globalModel.getUrl().setValue(getSetUrl);
                } catch (Exception ed) {
                    StatMethods.loadingView(activity, false);
                    ed.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                StatMethods.loadingView(activity, false);
                globalModel.getSetError().setValue(error);
            }
        });
    }
}
