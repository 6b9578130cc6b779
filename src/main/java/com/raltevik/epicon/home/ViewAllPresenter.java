/*
 * Makes the view-all, episode-list and coming-soon network calls through ApiService, parses each
 * JSON reply with Gson and posts the result into a GlobalModel for observers. Errors from the
 * first two calls go to the model's error stream, while coming-soon errors are shown as a toast.
 * getMidPages reads the page number from StatVariables and writes paging totals back there.
 * Callers therefore set StatVariables.pageCount before calling and read the totals after the
 * reply.
 */
package com.raltevik.epicon.home;

import android.app.Activity;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetContent;
import com.raltevik.epicon.getset.GetSetContentDetail;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewAllPresenter {
    private ApiService apiService;
    private GlobalModel globalModel;
    private Activity activity;

    /**
     * Uses the ApiService held by the application; if that lookup or cast throws, a new ApiService
     * is built for the activity instead, and the model and activity are already assigned by then.
     */
    public ViewAllPresenter(Activity activity, GlobalModel globalModel) {
        try {
            this.globalModel = globalModel;
            this.activity = activity;
            apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    public void getListEpisodes(String contentId) {
        // Episodes are requested for the content id in the current display language.
        apiService.callResponse(apiService.getRetrofitInstance().getListEpisodes(contentId, StatVariables.displayLanguage), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject data) {
                try {
                    // A parse failure is printed and nothing is posted.
                    GetSetContentDetail detail=new GsonBuilder().create()
                            .fromJson(data.toString(),GetSetContentDetail.class);
                    globalModel.getContentDetail().setValue(detail);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                globalModel.getSetError().setValue(error);
            }
        });
    }




    /**
     * Builds the request body: catalogId from title, then curated_language from type and
     * language_genres from languageGenre, each only when non-null and non-empty.
     */
    void getMidPages(String title, String type, int position, ArrayList<String> mainGenre, String languageGenre) {
        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("catalogId", title);
            if (type != null && !type.equals("")) {
                jsonObject.put("curated_language", type);
            }
            if (languageGenre != null && !languageGenre.equals("")) {
                jsonObject.put("language_genres", languageGenre);
            }

            // multi_genre_list is added for a non-empty genre list whichever way position goes;
            // e.g. title x, empty type and genres [a, b] give catalogId x and multi_genre_list [a,
            // b], plus display language, page and, for kid profiles, kids_content true.
            if (position != -1) {
                if (mainGenre != null && mainGenre.size() > 0) {
                    jsonObject.put("multi_genre_list", new JSONArray(mainGenre));
                }
            } else {
                if (mainGenre != null && mainGenre.size() > 0) {
                    jsonObject.put("multi_genre_list", new JSONArray(mainGenre));
                }
            }

            jsonObject.put("displayLanguage", StatVariables.displayLanguage);
            jsonObject.put("page", StatVariables.pageCount);
            if (StatMethods.isKid(activity)) {
                jsonObject.put("kids_content", true);
            }

            Logging.debug("ViewAll", "getAll: " + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The org.json body is re-parsed into the Gson JsonObject that getMidPage takes.
        JsonObject jsonObject1 = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getMidPage(jsonObject1), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject data) {
                try {
                    // optString gives an empty string for a missing key, so totals are stored only
                    // when present; e.g. total_count "120" sets totalCount to 120. A non-numeric
                    // value throws, the catch skips the rest and no list is posted.
                    String totalCount = data.optString("total_count");
                    if (totalCount != null && !totalCount.equals("")) {
                        StatVariables.totalCount = Integer.parseInt(totalCount);
                    }
                    String noOfPages = data.optString("no_of_pages");
                    if (noOfPages != null && !noOfPages.equals("")) {
                        StatVariables.noOfPage = Integer.parseInt(noOfPages);
                    }
                    Gson gson1 = new GsonBuilder().create();
                    // The loading view is hidden before the reply is parsed into a GetSetHomeList
                    // and posted to getHomeViewAllList.
                    StatMethods.loadingView(activity, false);
                    GetSetHomeList getSetHomeList = gson1.fromJson(data.toString(), GetSetHomeList.class);
                    globalModel.getHomeViewAllList().setValue(getSetHomeList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                globalModel.getSetError().setValue(error);
            }
        });

    }

    public void getComingSoon() {
        // The loading view shown here is hidden again in both callbacks.
        StatMethods.loadingView(activity, true);
        ApiService apiService = this.apiService;
        apiService.callResponse(apiService.getRetrofitInstance().getComingSoon(), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject data) {
                StatMethods.loadingView(activity, false);
                // The reply is parsed into GetSetContent, posted to getContent and then logged
                // raw.
                GetSetContent getSetContent = new GsonBuilder().create()
                        .fromJson(data.toString(), GetSetContent.class);
                globalModel.getContent().setValue(getSetContent);
                Logging.error("Coming Soon", data.toString());
            }

            @Override
            public void onError(ErrorResponse error) {
                // Errors become a short toast and are not posted to the model's error stream.
                StatMethods.loadingView(activity, false);
                StatMethods.showToastShort(activity, error.getMessage());
            }
        });
    }

}
