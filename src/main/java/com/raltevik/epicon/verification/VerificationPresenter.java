/*
 * Sends verification and PIN requests and hands the results back to the calling screen. Every
 * public method follows one shape: it puts its fields into an org.json JSONObject, converts that
 * to a Gson JsonObject, and passes the matching Retrofit call to ApiService.callResponse. A
 * success reply is parsed with Gson into GetSetUserData. Resend email, resend OTP, verify OTP, set
 * PIN and verify PIN publish that object on GlobalModel's user LiveData for the observing
 * activity, while verifyEmail only toasts and records events. Errors are toasted, except in
 * verifyPin, which posts them to GlobalModel's error LiveData.
 */
package com.raltevik.epicon.verification;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class VerificationPresenter {

    private Activity activity;
    /**
     * Shared with the calling activity; results reach the UI only through LiveData on this model.
     */
    private GlobalModel globalModel;
    private ApiService apiService;

    /**
     * The fields are assigned before the cast, so they are set even if the cast to MyApplication
     * throws. In that case a fresh ApiService built from the activity is used instead of the
     * application's one.
     */
    public VerificationPresenter(Activity activity, GlobalModel globalModel) {
        try {
            this.globalModel = globalModel;
            this.activity = activity;
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    public void resendEmail(String userid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Building with org.json and then reparsing with Gson yields the JsonObject body that the
        // Retrofit call takes; for userid "42" the body is {"user_id":"42"}.
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().resendEmail(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject res) {
                Gson gson = new GsonBuilder().create();
                GetSetUserData getSetUserData = gson.fromJson(res.toString(), GetSetUserData.class);
                // LiveData.setValue must run on the main thread, so this callback has to be
                // delivered there by callResponse.
                globalModel.getUserLiveData().setValue(getSetUserData);

            }

            @Override
            public void onError(ErrorResponse data) {
                // The observing activity is not notified on failure, so its resend link stays
                // visible for another try.
                StatMethods.showToastShort(activity, data.getMessage());

            }
        });
    }

    public void resendOtp(String userid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().resendOtp(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject res) {
                Gson gson = new GsonBuilder().create();
                GetSetUserData getSetUserData = gson.fromJson(res.toString(), GetSetUserData.class);
                globalModel.getUserLiveData().setValue(getSetUserData);
            }

            @Override
            public void onError(ErrorResponse data) {
                StatMethods.showToastShort(activity, data.getMessage());
            }
        });
    }

    /**
     * Takes userid and then otp, the reverse of OtpVerification.verifyotp's parameter order.
     */
    public void verifyOtp(String userid, String otp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userid);
            jsonObject.put("otp", otp);


        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().verifyOtp(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject res) {
                Gson gson = new GsonBuilder().create();
                GetSetUserData getSetUserData = gson.fromJson(res.toString(), GetSetUserData.class);
                // A reply with null user data still reaches the observer, which then only toasts
                // its message.
                globalModel.getUserLiveData().setValue(getSetUserData);
            }

            @Override
            public void onError(ErrorResponse data) {
                StatMethods.showToastShort(activity, data.getMessage());

            }
        });
    }

    /**
     * Takes a hash rather than a user id and publishes nothing to the model. Success is shown as a
     * toast, a CleverTapManager event and an analytics event labelled mobile|email.
     */
    public void verifyEmail(String hash) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hash", hash);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().verifyEmail(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject res) {
                Gson gson = new GsonBuilder().create();
                GetSetUserData getSetUserData = gson.fromJson(res.toString(), GetSetUserData.class);
                StatMethods.showToastShort(activity, getSetUserData.getMessage());
                CleverTapManager.getInstance().recordvent(EventName.UserVerificationEmail, getSetUserData.getUserData(), null);
                MyApplication.getInstance().trackEvent(EventCategory.verification.toString(),
                        EventAction.profileverified.toString(), "mobile|email");
            }

            @Override
            public void onError(ErrorResponse data) {
                StatMethods.showToastShort(activity, data.getMessage());

            }
        });
    }

    /**
     * user_id and session_id come from the StatVariables static fields, not from parameters, so
     * those fields must already be set, as OtpVerification does after a successful OTP.
     */
    public void setPin(String pin) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("pin", pin);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().setPin(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject res) {
                // Unlike the verification calls, a null reply is skipped. Otherwise the result
                // goes both to the LiveData and to MyApplication's stored user data, which needs
                // the application context to be a MyApplication.
                if (res != null) {
                    Gson gson = new GsonBuilder().create();
                    GetSetUserData getSetUserData = gson.fromJson(String.valueOf(res), GetSetUserData.class);
                    globalModel.getUserLiveData().setValue(getSetUserData);
                    ((MyApplication) activity.getApplicationContext()).setUserData(getSetUserData);
                }
            }

            @Override
            public void onError(ErrorResponse data) {
                StatMethods.showToastShort(activity, data.getMessage());

            }
        });
    }

    /**
     * Builds the same request body as setPin, with the ids read from StatVariables, but sends it
     * to the verifyPin endpoint.
     */
    public void verifyPin(String pin) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("pin", pin);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().verifyPin(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject res) {
                if (res != null) {
                    Gson gson = new GsonBuilder().create();
                    GetSetUserData getSetUserData = gson.fromJson(String.valueOf(res), GetSetUserData.class);
                    globalModel.getUserLiveData().setValue(getSetUserData);
                    ((MyApplication) activity.getApplicationContext()).setUserData(getSetUserData);
                }
            }

            @Override
            public void onError(ErrorResponse data) {
                // Errors here go to the error LiveData instead of a toast, so the observing screen
                // decides how to report a failed PIN check.
                globalModel.getSetError().setValue(data);

            }
        });
    }
}
