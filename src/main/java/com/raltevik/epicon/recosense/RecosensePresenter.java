/*
 * Builds user-action events and recommendation requests for an external recommendation service and
 * sends them through the app's ApiService. The three action methods each build an org.json payload
 * with shared fields (user id when signed in, app version, channel, client id, ANDROID_ID, local
 * timestamp), convert it to a Gson JsonObject and post it without waiting on the result. The three
 * fetch methods build GET URLs from the client id and their arguments, parse the reply with Gson
 * and push it into LiveData on the GlobalModel passed in. Callers therefore get data through their
 * observers, not a return value. All methods use the apiService resolved in the constructor.
 */
package com.raltevik.epicon.recosense;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.getset.GetSetRecosense;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecosensePresenter {

    /**
     * Taken from the application object when possible; the constructor falls back to a new
     * instance.
     */
    private ApiService apiService;
    private Context context;

    /**
     * context is stored first, so it is set even when resolving the shared ApiService throws, for
     * example a ClassCastException when the application is not MyApplication; in that case a fresh
     * ApiService is built from the same context.
     */
    public RecosensePresenter(Context context) {
        try {
            this.context = context;
            this.apiService = ((MyApplication) context.getApplicationContext()).getApiService();
        } catch (Exception e) {
            this.apiService = new ApiService(context);
            e.printStackTrace();
        }
    }

    /**
     * Reports a single-item action: item_id and timestamp are top-level, and context carries only
     * an empty language.
     */
    public void getUserActionRecosense(ActionType action_type, String item_id) {
        JSONObject jsonObject = new JSONObject();
        // The timestamp is fourteen digits with no separators, in the device's local time, and is
        // formatted again on every call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String strDate = formatter.format(new Date());
        // ANDROID_ID is sent as device_id on every event, whether or not the user is signed in.
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // user_id is present only while a session exists, so anonymous events are keyed by
            // device_id alone.
            if (StatMethods.isSession()) jsonObject.put("user_id", StatVariables.uniqueId);
            jsonObject.put("action_type", action_type);
            jsonObject.put("app_ver", StatVariables.appVersion);
            jsonObject.put("channel", "android");
            jsonObject.put("client_id", StatVariables.recosense_clientID);
            jsonObject.put("device_id", android_id);
            jsonObject.put("item_id", item_id);
            jsonObject.put("timestamp", strDate);
            JSONObject context = new JSONObject();
            context.put("language", "");
            jsonObject.put("context", context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The org.json payload is serialized and reparsed as a Gson JsonObject, the type the
        // Retrofit call takes as its body.
        JsonObject jsonElement = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

        // Success only writes a debug log and errors are dropped, so callers never learn whether
        // the event arrived.
        apiService.callResponse(apiService.getRetrofitInstance().getUserActionRecosense("https://media-post.recosenselabs.com/v1.1/webhooks", jsonElement), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                Logging.debug("TAG", "Recosense: " + action_type.toString() + "-----" + item_id);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    /**
     * Subscription variant: amount and expiry go inside context exactly as given, and no item_id
     * is sent.
     */
    public void getUserActionRecosenseSub(ActionType action_type, String subscriptionAmount, String subscriptionExpiry) {
        JSONObject jsonObject = new JSONObject();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String strDate = formatter.format(new Date());
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            if (StatMethods.isSession()) jsonObject.put("user_id", StatVariables.uniqueId);
            jsonObject.put("action_type", action_type);
            jsonObject.put("app_ver", StatVariables.appVersion);
            jsonObject.put("channel", "android");
            jsonObject.put("client_id", StatVariables.recosense_clientID);
            jsonObject.put("device_id", android_id);
            JSONObject context = new JSONObject();
            context.put("subscription_amount", subscriptionAmount);
            context.put("language", "");
            context.put("subscription_expiry", subscriptionExpiry);
            jsonObject.put("context", context);
            jsonObject.put("timestamp", strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject jsonElement = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getUserActionRecosense("https://media-post.recosenselabs.com/v1.1/webhooks", jsonElement), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                Logging.debug("TAG", "Recosense: " + action_type.toString());
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    // value is the page type for page_view and the keyword for search
    public void getUserActionRecosense(ActionType type, String value, String itemId, String srcItem) {
        JSONObject jsonObject = new JSONObject();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String strDate = formatter.format(new Date());
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            if (StatMethods.isSession()) jsonObject.put("user_id", StatVariables.uniqueId);
            jsonObject.put("app_ver", StatVariables.appVersion);
            jsonObject.put("client_id", StatVariables.recosense_clientID);
            jsonObject.put("channel", "android");
            jsonObject.put("device_id", android_id);
            jsonObject.put("timestamp", strDate);
            jsonObject.put("action_type", type);
            JSONObject context = new JSONObject();
            context.put("language", "");
            // The switch matches the enum's text, so View is matched by its "view" value. For
            // example, search with value "drama" gives context {language, search_keyword: drama}
            // and no item_id. Share with itemId "42" gives a top-level item_id 42 and a context
            // holding only language. Any type not listed, such as like or page_scroll, sends just
            // the shared fields.
            switch (type.toString()) {
                case "search":
                    context.put("search_keyword", value);
                    break;
                case "page_view":
                    context.put("page_type", value);
                    break;
                case "view":
                    // view falls through into the next cases, so it also sets item_id. srcItem
                    // must be non-null here: a null throws, is caught below, and the event then
                    // goes out without item_id or context.
                    if (!srcItem.equals(""))
                        context.put("srcItem", srcItem);
                case "search_clicked":
                case "add_to_list":
                case "remove_from_list":
                case "share":
                    jsonObject.put("item_id", itemId);
                    break;
                default:
            }
            // context is attached after the switch, so the case-specific keys are already in it.
            jsonObject.put("context", context);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject jsonElement = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

        // The whole payload, including the device and user ids, is written to the debug log.
        Log.d("TAG", "Recosense: " + jsonElement);
        apiService.callResponse(apiService.getRetrofitInstance().getUserActionRecosense("https://media-post.recosenselabs.com/v1.1/webhooks", jsonElement), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    /**
     * Fetches personalized rails for a category, and the result replaces the home list in
     * globalModel.
     */
    public void getPersonalizationRecosense(com.raltevik.epicon.viewmodel.GlobalModel globalModel, String category) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Signed-in users are identified by uniqueId and others by ANDROID_ID, so the same
        // parameter carries either kind of id.
        String user_id = StatMethods.isSession() ? String.valueOf(StatVariables.uniqueId) : android_id;
        // category is lowercased, so a null category throws before any request is made.
        apiService.callResponse(apiService.getRetrofitInstance().getPersonalizationRecosense("https://media-get.recosenselabs.com/v1.1/personalization?client_id=" + StatVariables.recosense_clientID + "&user_id=" + user_id + "&category=" + category.toLowerCase() + "&platform=android"), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                // The stored context is cast to Activity to hide the loading view, so this method
                // needs an Activity context. The loading view is hidden only on a successful
                // response.
                StatMethods.loadingView((Activity) RecosensePresenter.this.context, false);
                try {
                    // Only the lists array is used. A missing or non-array lists key is caught as
                    // a JSONException, and the home list keeps its old value.
                    JSONArray array = response.getJSONArray("lists");
                    // Gson maps the array onto GetSetHomeList[], and Arrays.asList wraps it in a
                    // fixed-size list, so observers must not add or remove items.
                    List<GetSetHomeList> getSetHomeLists = Arrays.asList(new GsonBuilder().create().fromJson(array.toString(), GetSetHomeList[].class));
                    globalModel.getHomeListArray().setValue(getSetHomeLists);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    /**
     * A contentID of -1 means no item, so the URL asks for suggestions by StatVariables.userId
     * instead of item_id. For example, rail "trending" with contentID 42 ends the URL with
     * &rails=trending&platform=android&item_id=42.
     */
    public void getRecosenseAll(com.raltevik.epicon.viewmodel.GlobalModel globalModel, String rail, int contentID) {
        String api_url = "https://media-get.recosenselabs.com/v1.1/allsuggestions?client_id=" + StatVariables.recosense_clientID + "&rails=" + rail + "&platform=android";
        if (contentID == -1) {
            api_url += "&user_id=" + StatVariables.userId;
        } else {
            api_url += "&item_id=" + contentID;
        }
        apiService.callResponse(apiService.getRetrofitInstance().getRecosenseAll(api_url), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray array = response.getJSONArray("lists");
                    List<GetSetHomeList> getSetHomeLists = Arrays.asList(new GsonBuilder().create().fromJson(array.toString(), GetSetHomeList[].class));
                    globalModel.getHomeListArray().setValue(getSetHomeLists);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }

    /**
     * Item-to-item recommendations: the whole response is mapped onto GetSetRecosense and posted
     * to the recommendation LiveData, which is separate from the home list that the other fetches
     * replace.
     */
    public void getRecommendationRecosense( com.raltevik.epicon.viewmodel.GlobalModel globalModel, int id, String category) {
        apiService.callResponse(apiService.getRetrofitInstance().getRecommendationRecosense("https://media-get.recosenselabs.com/v1.1/recommendation?client_id=" + StatVariables.recosense_clientID + "&item_id=" + id + "&category=" + category + "&platform=android"), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                GetSetRecosense getSetRecosense = new GsonBuilder().create().fromJson(response.toString(), GetSetRecosense.class);
                globalModel.getRecommendation().setValue(getSetRecosense);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }
}
