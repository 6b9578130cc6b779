/*
 * Sends the search-related API requests and publishes their parsed results into a GlobalModel
 * passed in by the caller. Each method builds a JSON body with org.json and re-parses it into a
 * Gson JsonObject for the Retrofit call from ApiService. It then hands that call to callResponse
 * along with callbacks. Successful responses are mapped with Gson into a model type and set on the
 * matching LiveData, and errors go to the shared error LiveData. Screens observe results rather
 * than receiving return values.
 */
package com.raltevik.epicon.search;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetContent;
import com.raltevik.epicon.getset.GetSetGenre;
import com.raltevik.epicon.getset.GetSetGenreSearch;
import com.raltevik.epicon.getset.GetSetSearch;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class SearchPresenter {
    private ApiService apiService;
    private Activity activity;
    private Context context;

    /**
     * The activity's application must be a MyApplication to share its ApiService. If the cast or
     * the getter throws, a separate ApiService is built for this presenter.
     */
    public SearchPresenter(@NonNull Activity activity) {
        try {
            this.activity = activity;
            this.apiService = ((MyApplication) activity.getApplication()).getApiService();
        } catch (Exception e) {
            this.apiService = new ApiService(activity);
            e.printStackTrace();
        }
    }

    /**
     * Always sends kids_content as true, along with the term and the current display language.
     */
    public void getSearchResponse(GlobalModel globalModel, String searchKey) {
        JSONObject request = new JSONObject();

        // A failure while adding a key is printed, and the request is still sent with the keys
        // added so far.
        try {
            request.put("searchTerm", searchKey);
            request.put("kids_content", true);
            request.put("displayLanguage", StatVariables.displayLanguage);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonElement jsonRequest = JsonParser.parseString(request.toString());
        JsonObject jsonObject = jsonRequest.getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getSearch(jsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new GsonBuilder().create();
                // Maps the whole response body, not a nested "contents" object as getSearchNew and
                // getTrendingSearchResponse do.
                GetSetContent getSetContent = gson.fromJson(response.toString(), GetSetContent.class);
                // LiveData.setValue must run on the main thread, so this callback has to be
                // delivered there.
                globalModel.getContent().setValue(getSetContent);
            }

            @Override
            public void onError(ErrorResponse error) {
                globalModel.getSetError().setValue(error);
            }
        });
    }

    public void getSmartSearch(GlobalModel globalModel, String searchKey) {
        JSONObject request = new JSONObject();

        try {
            request.put("searchTerm", searchKey);
            request.put("displayLanguage", StatVariables.displayLanguage);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonElement jsonRequest = JsonParser.parseString(request.toString());
        JsonObject jsonObject = jsonRequest.getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getSmartSearch(jsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                // A null body or a parse failure posts nothing, and observers keep their previous
                // value.
                if (response != null) {
                    try {
                        Gson gson = new GsonBuilder().create();
                        GetSetGenreSearch getSetSmartSearch = gson.fromJson(response.toString(), GetSetGenreSearch.class);
                        globalModel.getSetSmartSearch().setValue(getSetSmartSearch);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(ErrorResponse error) {
                globalModel.getSetError().setValue(error);
            }
        });
    }

    /**
     * A blank or null genre or term is left out of the body. For example, genre "drama" with no
     * term sends only genre and displayLanguage.
     */
    public void getSearchNew(GlobalModel globalModel, String genre, String searchKey) {
        JSONObject request = new JSONObject();

        try {
            if (genre != null && !genre.equalsIgnoreCase("")) {
                request.put("genre", genre);
            }
            if (searchKey != null && !searchKey.equalsIgnoreCase("")) {
                request.put("searchTerm", searchKey);
            }
            request.put("displayLanguage", StatVariables.displayLanguage);

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonElement jsonRequest = JsonParser.parseString(request.toString());
        JsonObject jsonObject = jsonRequest.getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getSearchNew(jsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        // Only the "contents" object is mapped to GetSetGenre; a response without
                        // it posts nothing.
                        JSONObject contents = response.optJSONObject("contents");
                        if (contents != null) {
                            Gson gson = new GsonBuilder().create();
                            GetSetGenre getSetGenre = gson.fromJson(contents.toString(), GetSetGenre.class);
                            globalModel.getSetGenreData().setValue(getSetGenre);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(ErrorResponse error) {
                // All four calls report failures through the same getSetError LiveData.
                globalModel.getSetError().setValue(error);
            }
        });
    }

    /**
     * Needs no search input, only the display language; the result goes to getSetSearchData.
     */
    public void getTrendingSearchResponse(GlobalModel globalModel) {
        JSONObject request = new JSONObject();

        try {
            request.put("displayLanguage", StatVariables.displayLanguage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonElement jsonRequest = JsonParser.parseString(request.toString());
        JsonObject jsonObject = jsonRequest.getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getTrendingsearchNew(jsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        JSONObject contents = response.optJSONObject("contents");
                        if (contents != null) {
                            Gson gson = new GsonBuilder().create();
                            GetSetSearch getSetSearch = gson.fromJson(contents.toString(), GetSetSearch.class);
                            globalModel.getSetSearchData().setValue(getSetSearch);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(ErrorResponse error) {
                globalModel.getSetError().setValue(error);
            }
        });
    }
}
