/*
 * Sends my-list requests and download-URL requests for the current user through the app's
 * ApiService and routes each reply. getMyList builds a JSON body from the static session values in
 * StatVariables and converts it to a Gson JsonObject. Depending on the action, it either publishes
 * the fetched list into the shared GlobalModel and mirrors its content IDs into SharedPref, or
 * toasts and broadcasts the server's message. getDownloadUrls follows the same request path but
 * hands its result to a single static DownloadListener, which is expected to be registered with
 * setOnDownloadListener before a reply arrives.
 */
package com.raltevik.epicon.mylist;

import android.app.Activity;
import android.content.Intent;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.download.DownloadListener;
import com.raltevik.epicon.download.DownloadUrls;
import com.raltevik.epicon.getset.BaseReponse;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.ContentID;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetContent;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyListPresenter {
    private static final String TAG = "MyListPresenter";
    private Activity activity;
    private ApiService apiService;
    /**
     * Static, so one listener is shared by every presenter instance and the latest
     * setOnDownloadListener call wins.
     */
    private static DownloadListener presenter;
    private GlobalModel globalModel;
    private SharedPref sharedPref;
    /**
     * Reassigned on each addListToSharedPerf call; the IDs themselves are persisted through
     * sharedPref.
     */
    private List<ContentID> contentIDList;

    public MyListPresenter(Activity activity, GlobalModel globalModel) {
        try {
            this.globalModel = globalModel;
            this.activity = activity;
            // Prefers the ApiService held by MyApplication; if the cast or lookup throws, the
            // catch builds a fresh ApiService for this activity.
            apiService = ((MyApplication) activity.getApplication()).getApiService();
            sharedPref = new SharedPref();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    /**
     * The action "view" (compared ignoring case) fetches the list; any other action is sent with
     * content_id and answered with a message. Passing isLogin as true silences every error
     * callback.
     */
    public void getMyList(String action, int content_id, boolean isLogin) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("displayLanguage", StatVariables.displayLanguage);
            // Only non-view actions target a single item, so content_id is omitted when just
            // viewing. If a put throws, the request still goes out with the keys added so far.
            if (!action.equalsIgnoreCase("view")) {
                jsonObject.put("content_id", content_id);
            }
            jsonObject.put("action", action);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Round-trips the org.json text into a Gson JsonObject, the type the Retrofit getMyList
        // call takes.
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getMyList(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject responseObject) {
                Gson gson = new GsonBuilder().create();
                if (!action.equalsIgnoreCase("view")) {
                    BaseReponse reponse = gson.fromJson(responseObject.toString(), BaseReponse.class);
                    StatMethods.showToastShort(activity, reponse.getMessage());
                    // Broadcast with action "mylist" so other components can react; the server
                    // message travels in the list_response extra.
                    Intent history = new Intent("mylist").putExtra("list_response", reponse.getMessage());
                    activity.sendBroadcast(history);
                } else {
                    GetSetContent data = gson.fromJson(responseObject.toString(), GetSetContent.class);
                    // setValue notifies active observers synchronously, so they render the list
                    // before the IDs are written to SharedPref.
                    globalModel.getContent().setValue(data);
                    addListToSharedPerf(data);
                }
            }

            @Override
            public void onError(ErrorResponse message) {
                if (!isLogin) {
                    if (action.equalsIgnoreCase("view")) {
                        globalModel.getSetError().setValue(message);
                    } else {
                        StatMethods.showToastShort(activity, message.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Mirrors every content ID of the fetched list into SharedPref, in watch, listen, read order.
     * When SharedPref already returns a stored ID list, removeAllData is called first; when it
     * returns null nothing is cleared. Null category lists are skipped, while data.getContents()
     * itself is expected to be non-null. Example: watch holding IDs 5 and 7, listen null and read
     * holding 9 gives addContentIds calls for 5, 7 and 9.
     */
    private void addListToSharedPerf(GetSetContent data) {
        contentIDList = new ArrayList<>();
        contentIDList = sharedPref.getContentId(activity);
        if (contentIDList != null) {
            sharedPref.removeAllData(activity);
            contentIDList = new ArrayList<>();
            List<ContentData> watch = data.getContents().getWatch();
            ContentData content;
            // The null check sits in the loop condition, so a null watch list ends the loop before
            // any iteration.
            for (int i = 0; watch != null && i < watch.size(); i++) {
                content = watch.get(i);
                ContentID contentID = new ContentID(content.getiD());
                contentIDList = new ArrayList<>();
                contentIDList.add(contentID);
                sharedPref.addContentIds(activity, contentID);
            }
            List<ContentData> listen = data.getContents().getListen();
            for (int i = 0; listen != null && i < listen.size(); i++) {
                content = listen.get(i);
                ContentID contentID = new ContentID(content.getiD());
                contentIDList = new ArrayList<>();
                contentIDList.add(contentID);
                sharedPref.addContentIds(activity, contentID);
            }
            List<ContentData> read = data.getContents().getRead();
            for (int i = 0; read != null && i < read.size(); i++) {
                content = read.get(i);
                ContentID contentID = new ContentID(content.getiD());
                contentIDList = new ArrayList<>();
                contentIDList.add(contentID);
                sharedPref.addContentIds(activity, contentID);
            }
        } else {
            ContentData content;
            List<ContentData> watch = data.getContents().getWatch();
            if (watch != null) {
                for (int i = 0; i < watch.size(); i++) {
                    content = watch.get(i);
                    ContentID contentID = new ContentID(content.getiD());
                    contentIDList = new ArrayList<>();
                    contentIDList.add(contentID);
                    sharedPref.addContentIds(activity, contentID);
                }
            }
            List<ContentData> listen = data.getContents().getListen();
            if (listen != null) {
                for (int i = 0; i < listen.size(); i++) {
                    content = listen.get(i);
                    ContentID contentID = new ContentID(content.getiD());
                    contentIDList = new ArrayList<>();
                    contentIDList.add(contentID);
                    sharedPref.addContentIds(activity, contentID);
                }
            }
            List<ContentData> read = data.getContents().getRead();
            if (read != null) {
                for (int i = 0; i < read.size(); i++) {
                    content = read.get(i);
                    ContentID contentID = new ContentID(content.getiD());
                    contentIDList = new ArrayList<>();
                    contentIDList.add(contentID);
                    sharedPref.addContentIds(activity, contentID);
                }
            }
        }
    }

    /**
     * Asks the server for the download URLs of content_id, sending the same user and session
     * fields as getMyList, and reports the outcome to the static listener.
     */
    public void getDownloadUrls(int content_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", StatVariables.userId);
            jsonObject.put("session_id", StatVariables.sessionId);
            jsonObject.put("content_id", content_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gsonObject = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getDownloadUrls(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject responseObject) {
                // Parse failures and exceptions thrown by the listener are caught and only
                // printed, so the listener receives no failure callback for them.
                try {
                    Gson gson = new GsonBuilder().create();
                    DownloadUrls urls = gson.fromJson(responseObject.toString(), DownloadUrls.class);
                    presenter.onDownloadSuccess(urls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse message) {
                // A null error is dropped without notifying the listener.
                if (message != null) {
                    presenter.onDownloadFailed(message);
                }
            }
        });
    }

    public static void setOnDownloadListener(DownloadListener presenters) {
        presenter = presenters;
    }
}
