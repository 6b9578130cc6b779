/*
 * Fetches the language and interest catalogue and sends the user's chosen display language,
 * content language and interests to the backend through ApiService callbacks. getLanguageInterest
 * maps the catalogue onto GetSetLanguageSelection with Gson and pushes it into the GlobalModel
 * LiveData that the screens observe. getUpdateLanguageInterest posts the choices and, on success,
 * records analytics events, saves the choices to SharedPref and StatVariables, and switches the
 * app locale. Both methods show the ErrorResponse message as a short toast on failure.
 */
package com.raltevik.epicon.setting;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetLanguageSelection;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanguagePresenter {
    private ApiService apiService;
    private Activity activity;

    public LanguagePresenter(Activity activity) {
        // activity is assigned before the lookup so it is set on both paths; if the cast to
        // MyApplication or getApiService throws, a new ApiService bound to this activity is used
        // instead.
        try {
            this.activity = activity;
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    public void getLanguageInterest(GlobalModel globalModel) {
        // A one-element array lets the anonymous callback, which can only capture effectively
        // final locals, store the parsed result.
        GetSetLanguageSelection[] getSetLanguageSelection = new GetSetLanguageSelection[1];
        StatMethods.loadingView(activity, true);
        apiService.callResponse(apiService.getRetrofitInstance().getLanguageSelection(), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        StatMethods.loadingView(activity, false);
                        // The response is turned back into a string for Gson, and setValue hands
                        // the result to the observers that build the adapters.
                        getSetLanguageSelection[0] = new GsonBuilder().create().fromJson(response.toString(), GetSetLanguageSelection.class);
                        globalModel.getLanguageSelection().setValue(getSetLanguageSelection[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                StatMethods.loadingView(activity, false);
                StatMethods.showToastShort(activity, errorResponse.getMessage());
            }
        });
    }

    /**
     * displayLanguage must be non-null because equals is called on it directly; contentLan may be
     * null, and an empty string in either means that choice was not made.
     */
    public void getUpdateLanguageInterest(String displayLanguage, String contentLan, ArrayList<String> interestList){

        // Built with org.json and then reparsed into a Gson JsonObject, the type the Retrofit call
        // takes; if a put throws, the partly filled object is still sent.
        JSONObject object = new JSONObject();
        try {

            object.put("user_id",StatVariables.userId);
            object.put("display_language",displayLanguage);
            object.put("content_languages",contentLan);
            object.put("interests",new JSONArray(interestList));

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(object.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getUpdateLanguageSelection(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response != null) {
                        String message = response.optString("message");
                        HashMap<String, Object> prop = new HashMap<>();

                        if (!displayLanguage.equals("")) {
                            prop.put("DisplayLanguage", displayLanguage);
                            if (MyApplication.getInstance().getUserData() != null && MyApplication.getInstance().getUserData().getUserData() != null) {
                                CleverTapManager.getInstance().recordvent(EventName.DisplayLanguage, MyApplication.getInstance().getUserData().getUserData(), prop);
                            } else {
                                CleverTapManager.getInstance().recordvent(EventName.DisplayLanguage, null, prop);
                            }
                        }
                        // The prop map and its DisplayLanguage key are reused, so this event
                        // carries contentLan under that key, replacing the display value put
                        // above.
                        if (contentLan!=null&&!contentLan.equals("")) {
                            prop.put("DisplayLanguage", contentLan);
                            if (MyApplication.getInstance().getUserData() != null && MyApplication.getInstance().getUserData().getUserData() != null) {
                                CleverTapManager.getInstance().recordvent(EventName.ContentLanguage, MyApplication.getInstance().getUserData().getUserData(), prop);
                            } else {
                                CleverTapManager.getInstance().recordvent(EventName.ContentLanguage, null, prop);
                            }
                        }
                        StatMethods.showToastShort(activity, message);
                        // The display language is stored upper-cased in the static field and in
                        // preferences even when empty; the content language is saved only when
                        // non-null.
                        StatVariables.displayLanguage =  displayLanguage.toUpperCase();
                        SharedPref.savePrefs(activity, StatVariables.DISPLAYLANGUAGE, displayLanguage.toUpperCase());
                        if (contentLan!=null)
                         SharedPref.savePrefs(activity,StatVariables.contentLanguage,contentLan.toUpperCase());

                        if (!displayLanguage.equals("")){
                            // Maps the name to a locale code, e.g. "Hindi" lowercases to "hindi"
                            // and gives "hi"; an unmatched name leaves the code empty and
                            // setLocale still receives it.
                            String languageCode = "";
                            switch (displayLanguage.toLowerCase()) {
                                case "tamil":
                                    languageCode = "ta";
                                    break;
                                case "telugu":
                                    languageCode = "te";
                                    break;
                                case "marathi":
                                    languageCode = "mr";
                                    break;
                                case "hindi":
                                    languageCode = "hi";
                                    break;
                                case "english":
                                    languageCode = "en";
                                    break;
                            }
                            StatMethods.setLocale(activity, languageCode, true);
                        }
                    }

                    // Runs even when response is null, replacing the loaded profile's content
                    // languages with a one-element list holding contentLan.
                    if (MyApplication.getInstance().getUserData() != null) {
                        ArrayList<String> contentList = new ArrayList<>();
                        contentList.add(contentLan);
                        MyApplication.getInstance().getUserData().getUserData().setContentLanguages(contentList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // On failure nothing is saved and the locale is untouched.
                StatMethods.showToastShort(activity, errorResponse.getMessage());


            }
        });
    }
}
