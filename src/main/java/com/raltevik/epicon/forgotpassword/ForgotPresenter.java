/*
 * Sends the forgot-password request for one identifier and its type, and publishes the parsed
 * reply into GlobalModel's user LiveData, where the calling screen's observer reacts. A failed
 * call only shows the error message as a toast.
 */
package com.raltevik.epicon.forgotpassword;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class ForgotPresenter {
    private ApiService apiService;
    private Activity activity;
    private GlobalModel globalModel;

    public ForgotPresenter(Activity context, GlobalModel globalModel) {
        try {
            this.globalModel = globalModel;
            activity = context;
            // Uses the application's shared ApiService; if getting it throws, a new ApiService is
            // built for this activity instead.
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }

    }

    void getForgotPassword(String userId, String subscriptionType) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("user_id", userId);
            parameters.put("user_subscription_type", subscriptionType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is built with org.json and reparsed into a Gson JsonObject, the form the
        // Retrofit call takes.
        JsonObject gsonObject = JsonParser.parseString(parameters.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getForgotPassword(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                GetSetUserData registerResponse = new GsonBuilder().create().fromJson(response.toString(), GetSetUserData.class);
                StatMethods.showToastShort(activity, registerResponse.getMessage());
                // Setting the value notifies observers such as the one in ForgotPassword; on error
                // nothing is posted, so the screen keeps its state.
                globalModel.getUserLiveData().setValue(registerResponse);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        });
    }

}
