/*
 * Sends a contact-us form to the backend and reports the outcome. getContactUS packs the fields
 * into JSON and passes them to the ApiService. On success it writes the parsed reply into the
 * GlobalModel order-data LiveData, where an observer reacts; on failure it shows the error message
 * as a short toast. The constructor must run first, so that activity, globalModel and apiService
 * are set.
 */
package com.raltevik.epicon.support;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetOrderData;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class ContactUSPresenter {
    private Activity activity;
    private ApiService apiService;
    private GlobalModel globalModel;

    public ContactUSPresenter(Activity activity, GlobalModel globalModel) {
        try {
            this.globalModel = globalModel;
            this.activity = activity;
            // Uses the application-wide ApiService; if the cast or lookup throws, the catch builds
            // a fresh ApiService for this activity instead. globalModel and activity are assigned
            // before this line, so they keep their values in that fallback.
            this.apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            this.apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }


    public void getContactUS(String user_id, String session_id, String country, String mobile, String email, String subject, String description) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", user_id);
            object.put("session_id", session_id);
            object.put("country", country);
            object.put("mobile", mobile);
            object.put("email", email);
            object.put("subject", subject);
            object.put("description", description);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The org.json object is written out as text and parsed again as a Gson JsonObject, the
        // type the Retrofit call takes. org.json drops a key whose value is null, so null fields
        // are simply absent from the request.
        JsonObject gsonObject = JsonParser.parseString(object.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getContactUS(gsonObject),
                new ApiService.ApiCallbacks() {
                    @Override
                    public void onResponse(JSONObject responseData) {
                        GetSetOrderData successResponse = new GsonBuilder().create().fromJson(responseData.toString(), GetSetOrderData.class);
                        // Storing the reply in the shared model is what lets the fragment's
                        // observer clear the form.
                        globalModel.getSetOrderData().setValue(successResponse);
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        StatMethods.showToastShort(activity, error.getMessage());
                    }
                });

    }


}
