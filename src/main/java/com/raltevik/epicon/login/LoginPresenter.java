/*
 * Sends login and app-launch requests through ApiService and turns the JSON replies into model
 * objects placed on a GlobalModel supplied by the caller. Each call builds an org.json request
 * body, converts it to a Gson JsonObject for the Retrofit call, and passes callbacks. On success
 * those callbacks deserialize the reply with Gson; on failure they forward the ErrorResponse to
 * the model's error LiveData. getSamzoID also writes two ID values to shared preferences when the
 * reply reports success.
 */
package com.raltevik.epicon.login;

import android.content.Context;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.BaseReponse;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class LoginPresenter {
    /**
     * Holds the shared ApiService taken from the application object, or a separate instance built
     * by the constructor's fallback.
     */
    private ApiService apiService;
    private Context context;

    /**
     * context is assigned before the cast, so it stays set even when the fallback runs. Any
     * exception from the cast or from getApiService falls back to new ApiService(context).
     */
    public LoginPresenter(Context context) {
        try {
            this.context = context;
            this.apiService = ((MyApplication) context.getApplicationContext()).getApiService();
        } catch (Exception e) {
            this.apiService = new ApiService(context);
            e.printStackTrace();
        }
    }

    /**
     * Posts user_id and password as JSON. On success a GetSetUserData is set on getUserLiveData,
     * and on failure the ErrorResponse is set on getSetError. Results arrive only through the
     * model, so callers must observe it.
     */
    public void getLogin(GlobalModel globalModel,
                         String mobileNumber,
                         String pinNumber) {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put throws the checked JSONException, which is caught here, and the body is
        // still sent with whatever keys were added.
        try {
            jsonObject.put("user_id", mobileNumber);
            jsonObject.put("password", pinNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Round-trips through the JSON string to turn the org.json object into the Gson JsonObject
        // that the Retrofit method takes.
        JsonElement jsonElement = JsonParser.parseString(jsonObject.toString());
        JsonObject jsonObject1 = jsonElement.getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getLogin(jsonObject1), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                GetSetUserData userdata = gson.fromJson(jsonResponse.toString(), GetSetUserData.class);
                // setValue is LiveData's main-thread setter, so this delivers the result to the
                // model's active observers immediately.
                globalModel.getUserLiveData().setValue(userdata);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                globalModel.getSetError().setValue(errorResponse);
            }
        });
    }



    /**
     * Unlike getLogin, globalModel may be null here. The reply still updates shared preferences,
     * and only the model updates are skipped.
     */
    public void getSamzoID(GlobalModel globalModel,
                         String mobileNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", mobileNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonElement jsonElement = JsonParser.parseString(jsonObject.toString());
        JsonObject jsonObject1 = jsonElement.getAsJsonObject();
        // This Retrofit method takes the endpoint as its first argument, alongside the body.
        apiService.callResponse(apiService.getRetrofitInstance().getSamzoID("https://games.example/api/launch_app", jsonObject1), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                BaseReponse baseReponse = gson.fromJson(jsonResponse.toString(), BaseReponse.class);

                if (globalModel != null)
                    globalModel.getBaseResponse().setValue(baseReponse);
                // The IDs are persisted only when the reply reports success and carries a non-null
                // SamzoID. The player ID is saved in the same step, so a successful reply with an
                // ID writes both keys.
                if (baseReponse.getSuccess() && baseReponse.getSamzoID() != null) {
                    SharedPref.savePrefs(context, StatVariables.SamzoID, baseReponse.getSamzoID());
                    SharedPref.savePrefs(context, StatVariables.SamzoPlayerID, baseReponse.getSamzoPlayerID());
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if (globalModel != null) {
                    globalModel.getSetError().setValue(errorResponse);
                }
            }
        });
    }

}
