/*
 * Sends the current user and session ids to the PIN endpoint and publishes the parsed result
 * through GlobalModel. A loading indicator is shown for the whole call and hidden on both success
 * and error. On error, the server message is shown as a toast and the model is left untouched.
 */
package com.raltevik.epicon.tv;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetPin;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class GeneratePinPresenter {
    private Activity activity;
    private ApiService apiService;

    /**
     * If getting the shared service from the application throws, for example because the cast
     * fails, a new ApiService is built for this activity instead.
     */
    public GeneratePinPresenter(Activity activity) {
        try {
            this.activity = activity;
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    public void getPIN(GlobalModel globalModel) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            // A failure to put a field is only logged, so the request may go out with fewer
            // fields.
            jsonObject1.put("user_id", StatVariables.userId);
            jsonObject1.put("session_id", StatVariables.sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatMethods.loadingView(activity, true);
        // The org.json object is converted to a Gson JsonObject because that is what the Retrofit
        // call takes.
        JsonObject inputRequest = JsonParser.parseString(jsonObject1.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getPin(inputRequest), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                StatMethods.loadingView(activity, false);
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                GetSetPin getSetPin = gson.fromJson(object.toString(), GetSetPin.class);
                // Observers of getGeneratePin, such as GeneratePin's code text, receive the new
                // PIN.
                globalModel.getGeneratePin().setValue(getSetPin);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        });
    }
}
