/*
 * Builds sign-up request bodies, sends them through ApiService and publishes the parsed user reply
 * into the GlobalModel user LiveData that SignUp observes. getSignUp serves the email-or-phone
 * form and getSocialSignUp serves social accounts; both post to the same getSignup call with
 * different field sets. The activity passed to the constructor is used for the loading view,
 * toasts and API service lookup.
 */
package com.raltevik.epicon.login;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.googleevents.EventLabel;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class SignUpPresenter {
    private ApiService apiService;
    private Activity activity;

    /**
     * If the application's shared ApiService cannot be obtained, a new ApiService is built for
     * this activity instead.
     */
    public SignUpPresenter(Activity activity) {
        try {
            this.activity=activity;
            apiService=((MyApplication)activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService=new ApiService(activity);
            e.printStackTrace();
        }
    }

    /**
     * The email pattern decides whether the identifier goes into the email or the mobile field;
     * the other one is sent empty and user_signup_method is set to match. The user_signup_method
     * argument itself is not read.
     */
    public void getSignUp(GlobalModel globalModel,String name,String emailOrmobileWithPrefix,String password,String confirmPwd,String dob,String gender,String user_signup_method) {
        // The loading view is shown here and hidden in both the success and error callbacks.
        StatMethods.loadingView(activity,true);
        JSONObject map = new JSONObject();
        // A failing put is printed and the body is sent with whatever fields were already added.
        try {
            if (emailOrmobileWithPrefix.matches(StatVariables.emailPattern)) {
                map.put("email",emailOrmobileWithPrefix);
                map.put("mobile","");
                map.put("user_signup_method","Email");
            }
            else {
                map.put("email","");
                map.put("mobile",emailOrmobileWithPrefix);
                map.put("user_signup_method","Mobile");
            }
            map.put("user_id",emailOrmobileWithPrefix);
            map.put("date_of_birth",dob);
            // Form sign-ups are always marked non-social and subscribed to the newsletter.
            map.put("is_social_user",false);
            map.put("news_letter_subscription",true);
            // JSONObject.put with a null value removes the key, so when no gender was chosen the
            // body has no gender field.
            map.put("gender",gender);
            map.put("name",name);
            map.put("password",password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The API call takes a Gson JsonObject, so the org.json text is parsed again into that
        // type.
        JsonObject gsonObject = JsonParser.parseString(map.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getSignup(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                StatMethods.loadingView(activity,false);
                Gson gson = new GsonBuilder().create();
                // The reply is mapped to GetSetUserData, and setValue then delivers it to SignUp's
                // observer.
                GetSetUserData obj = gson.fromJson(response.toString(), GetSetUserData.class);
                CleverTapManager.getInstance().recordvent(EventName.Signup, obj.getUserData(),null);
                globalModel.getUserLiveData().setValue(obj);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
                //Google Event
                MyApplication.getInstance().trackEvent(EventCategory.registration.toString(), EventAction.registrationfailed.toString(), EventLabel.signupmethod.toString());

            }
        });
    }

    public void getSocialSignUp(GlobalModel globalModel,String name,String emailId,String socialId,String login_type) {
        JSONObject map = new JSONObject();
        try {
            //Check Login Type
            if (login_type.equalsIgnoreCase("FB")) {
                map.put("email",emailId);
                map.put("fb_id",socialId);
                map.put("gp_id","");
                map.put("tw_id","");
            }
            else if (login_type.equalsIgnoreCase("TW")) {
                map.put("email","");
                map.put("gp_id","");
                map.put("fb_id","");
                map.put("tw_id",socialId);
            }
            else {
                map.put("email",emailId);
                map.put("fb_id","");
                map.put("gp_id",socialId);
                map.put("tw_id","");
            }

            // The social id doubles as user_id, and the password, birth date, gender and location
            // fields are sent empty.
            map.put("user_signup_method",login_type);
            map.put("user_id",socialId);
            map.put("name",name);
            map.put("mobile","");
            map.put("is_social_user",true);
            map.put("state","");
            map.put("country","");
            map.put("registration_date","");
            map.put("date_of_birth","");
            map.put("password","");
            map.put("gender","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject gsonObject = JsonParser.parseString(map.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getSignup(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                StatMethods.loadingView(activity,false);
                Gson gson = new GsonBuilder().create();
                GetSetUserData obj = gson.fromJson(response.toString(), GetSetUserData.class);
                globalModel.getUserLiveData().setValue(obj);
                CleverTapManager.getInstance().recordvent(EventName.SocialLogin, obj.getUserData(),null);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity,false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        });
    }
}
