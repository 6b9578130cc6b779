/*
 * Sends profile, password, avatar and purchase requests through ApiService and publishes each
 * parsed reply into GlobalModel LiveData for the screen to observe. Most request methods follow
 * the same path: build an org.json body, turn it into a Gson JsonObject through its string form,
 * show the loading view, then hand a Retrofit call and an ApiCallbacks pair to
 * apiService.callResponse. On success the callback hides the loader, maps the JSON with Gson to a
 * getset type and sets the matching LiveData. On failure it hides the loader and either toasts the
 * message or posts the error to LiveData. The constructor must run first, since every method reads
 * activity, globalModel and apiService.
 */
package com.raltevik.epicon.profile;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.BaseReponse;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetAvatar;
import com.raltevik.epicon.getset.GetSetPurchase;
import com.raltevik.epicon.getset.GetSetStepAppPurchase;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class ProfilePresenter {
    private GlobalModel globalModel;
    private ApiService apiService;
    private Activity activity;
    /**
     * Last user record parsed by getViewProfile or getPerformUpload; getForgotPassword parses into
     * its own local variable and leaves this field unchanged.
     */
    private GetSetUserData getSetUserData;

    public ProfilePresenter(Activity activity, GlobalModel globalModel) {
        try {
            this.globalModel = globalModel;
            this.activity = activity;
            // globalModel and activity are assigned before this cast, so they stay set even if it
            // throws and the fallback below runs.
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            // Falls back to a new ApiService built from the activity when the application is not a
            // MyApplication or its service cannot be fetched; the exception is only printed.
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the profile for the given user and session and, on success, stores the parsed
     * GetSetUserData in three places: the field, the user LiveData and the application object.
     */
    public void getViewProfile(String userId, String sessionId) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            param.put("session_id", sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatMethods.loadingView(activity, true);
        // The Retrofit call takes a Gson tree, so the org.json body is re-parsed from its text
        // form into a Gson JsonObject.
        JsonObject gsonObject = JsonParser.parseString(param.toString()).getAsJsonObject();
        ApiService.ApiCallbacks apiCallbacks = new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                StatMethods.loadingView(activity, false);
                Gson gson = new GsonBuilder().create();
                getSetUserData = gson.fromJson(object.toString(), GetSetUserData.class);
                // Observers get the new profile before the application-wide copy is replaced on
                // the next line.
                globalModel.getUserLiveData().setValue(getSetUserData);
                ((MyApplication) activity.getApplicationContext()).setUserData(getSetUserData);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        };
        apiService.callResponse(apiService.getRetrofitInstance().getViewProfile(gsonObject), apiCallbacks);
    }

    /**
     * Sends profile edits; user and session come from StatVariables rather than from parameters,
     * so those must already be set when this is called.
     */
    public void getPerformUpload(String profileImage, String userSubscriptionType, String name, String mobile, String gender, String dob, String state, String country,
                                 String email) {

        JSONObject param = new JSONObject();
        try {
            param.put("user_id", StatVariables.userId);
            param.put("session_id", StatVariables.sessionId);
            param.put("user_subscription_type", userSubscriptionType);
            param.put("country", country);
            param.put("state", state);
            param.put("date_of_birth", dob);
            param.put("gender", gender);
            param.put("name", name);
            // The contact that matches the subscription type is left out: with type "EMAIL" only
            // mobile is sent, with "MOBILE" only email, with any other type both, and with null
            // neither.
            if (userSubscriptionType != null && !userSubscriptionType.equals("EMAIL"))
                param.put("email", email);
            if (userSubscriptionType != null && !userSubscriptionType.equals("MOBILE"))
                param.put("mobile", mobile);
            // profile_image is added only for a non-null value, so a caller passes null to leave
            // it out of the request.
            if (profileImage != null)
                param.put("profile_image", profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatMethods.loadingView(activity, true);
        JsonObject gsonObject = JsonParser.parseString(param.toString()).getAsJsonObject();
        ApiService.ApiCallbacks apiCallbacks = new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                StatMethods.loadingView(activity, false);
                Gson gson = new GsonBuilder().create();
                getSetUserData = gson.fromJson(object.toString(), GetSetUserData.class);
                globalModel.getUserLiveData().setValue(getSetUserData);
                // The LiveData always receives the reply, but the application copy is replaced
                // only when the reply carries user data, so a reply with just a message cannot
                // blank the stored profile.
                if (getSetUserData.getUserData() != null) {
                    ((MyApplication) activity.getApplicationContext()).setUserData(getSetUserData);
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        };
        apiService.callResponse(apiService.getRetrofitInstance().getUpdateProfile(gsonObject), apiCallbacks);
    }

    /**
     * Package-private, so only callers in this package can change the password. The reply is a
     * plain BaseReponse posted to the shared base-response LiveData, which getResetPwd also feeds,
     * so an observer cannot tell from the value alone which call answered.
     */
    void getChangePwd(String userId, String sessionId, String oldPassword, String newPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("session_id", sessionId);
            jsonObject.put("old_password", oldPassword);
            jsonObject.put("new_password", newPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        StatMethods.loadingView(activity, true);
        ApiService.ApiCallbacks apiCallbacks = new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                StatMethods.loadingView(activity, false);
                Gson gson = new GsonBuilder().create();
                BaseReponse pojoResponse = gson.fromJson(object.toString(), BaseReponse.class);
                globalModel.getBaseResponse().setValue(pojoResponse);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        };
        apiService.callResponse(apiService.getRetrofitInstance().getChangePwd(gsonObject), apiCallbacks);
    }

    public void getResetPwd(String newPwd, String otp, String userId, boolean isOtp) {
        // Starts as an empty object, so if building the body throws, the request still goes out
        // with an empty body.
        JsonObject gsonObject = new JsonObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("new_password", newPwd);
            // With isOtp true the body is new_password, user_id and otp; with false, the otp
            // argument is sent under hash and userId is not sent at all.
            if (isOtp) {
                jsonObject.put("user_id", userId);
                jsonObject.put("otp", otp);
            } else
                jsonObject.put("hash", otp);
            // The loader is shown inside the try, so an exception before this line skips it while
            // the request below is still made.
            StatMethods.loadingView(activity, true);
            gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiService.ApiCallbacks apiCallbacks = new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                StatMethods.loadingView(activity, false);
                Gson gson = new GsonBuilder().create();
                BaseReponse pojoResponse = gson.fromJson(object.toString(), BaseReponse.class);
                globalModel.getBaseResponse().setValue(pojoResponse);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        };
        // Uses the same Retrofit call as getChangePwd, with a body that carries otp or hash fields
        // instead of old_password.
        apiService.callResponse(apiService.getRetrofitInstance().getChangePwd(gsonObject), apiCallbacks);
    }

    /**
     * Loads the avatar list; unlike the other calls it sends no body and shows no loading view, so
     * neither callback has a loader to hide.
     */
    public void getAvatars() {
        ApiService.ApiCallbacks apiCallbacks = new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                Gson gson = new GsonBuilder().create();
                GetSetAvatar getSetAvatar = gson.fromJson(object.toString(), GetSetAvatar.class);
                globalModel.getGetsetAvatar().setValue(getSetAvatar);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        };
        apiService.callResponse(apiService.getRetrofitInstance().getAvatars(), apiCallbacks);
    }

    /**
     * Starts password recovery: key is sent under user_id together with the subscription type.
     */
    public void getForgotPassword(String key, String type) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", key);
            param.put("user_subscription_type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatMethods.loadingView(activity, true);
        JsonObject gsonObject = JsonParser.parseString(param.toString()).getAsJsonObject();
        ApiService.ApiCallbacks apiCallbacks = new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                StatMethods.loadingView(activity, false);
                Gson gson = new GsonBuilder().create();
                // This local variable shadows the field, so the presenter's getSetUserData keeps
                // the profile from earlier calls.
                GetSetUserData getSetUserData = gson.fromJson(object.toString(), GetSetUserData.class);
                // The server message is toasted and the reply is also posted to the user LiveData,
                // so observers of that LiveData receive this recovery response too.
                StatMethods.showToastShort(activity, getSetUserData.getMessage());
                globalModel.getUserLiveData().setValue(getSetUserData);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        };
        apiService.callResponse(apiService.getRetrofitInstance().getForgotPassword(gsonObject), apiCallbacks);
    }

    /**
     * Loads a user's in-app purchase records into the stepapppurchases LiveData.
     */
    public void getStepapppurchases(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatMethods.loadingView(activity, true);
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        ApiService.ApiCallbacks apiCallbacks = new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                StatMethods.loadingView(activity, false);
                Gson gson = new GsonBuilder().create();
                GetSetStepAppPurchase pojoResponse = gson.fromJson(object.toString(), GetSetStepAppPurchase.class);
                globalModel.getStepapppurchases().setValue(pojoResponse);

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                // Errors go to the shared error LiveData instead of a toast, and the
                // stepAppPurchase flag is reset to false.
                globalModel.getSetError().setValue(errorResponse);
                StatVariables.stepAppPurchase = false;
            }
        };
        apiService.callResponse(apiService.getRetrofitInstance().getStepapppurchases(gsonObject), apiCallbacks);
    }

    /**
     * Same flow as getStepapppurchases, but on the purchase endpoint and parsing a GetSetPurchase.
     */
    public void getPurchases(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatMethods.loadingView(activity, true);
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        ApiService.ApiCallbacks apiCallbacks = new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject object) {
                StatMethods.loadingView(activity, false);
                // A null reply is ignored: the loader is hidden but no LiveData is updated.
                if (object != null) {
                    Gson gson = new GsonBuilder().create();
                    GetSetPurchase pojoResponse = gson.fromJson(object.toString(), GetSetPurchase.class);
                    globalModel.getsetpurchases().setValue(pojoResponse);
                }


            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                globalModel.getSetError().setValue(errorResponse);
                // Resets the same stepAppPurchase flag that getStepapppurchases resets on failure.
                StatVariables.stepAppPurchase = false;
            }
        };
        apiService.callResponse(apiService.getRetrofitInstance().getPurchase(gsonObject), apiCallbacks);
    }
}
