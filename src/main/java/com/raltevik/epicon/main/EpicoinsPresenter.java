/*
 * Sends wallet, debit, redeemed-offer and offer-list requests through the shared ApiService and
 * publishes each parsed reply into a holder on GlobalModel for observers. Each method that has a
 * body builds it with org.json, converts it to a Gson JsonObject for the Retrofit call and, on
 * success, maps the reply with Gson into a model class. Three of the four methods show a loading
 * view on the context, cast to Activity, before the request and hide it in both callbacks, so
 * callers of those methods must pass an Activity. Depending on the method, errors are logged,
 * shown as a toast or published to GlobalModel's error holder.
 */
package com.raltevik.epicon.main;

import android.app.Activity;
import android.content.Context;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetOfferReedeem;
import com.raltevik.epicon.getset.GetSetOffersData;
import com.raltevik.epicon.getset.GetSetSamzoWallet;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class EpicoinsPresenter {
    /**
     * Cast to Activity by getSamzoDebit, getRedeemedOffers and getOffers; getSamzoWallet never
     * casts it.
     */
    private Context context;
    private ApiService apiService;
    private GlobalModel globalModel;


    /**
     * globalModel and context are assigned before the cast, so they stay set if the application is
     * not a MyApplication and the catch builds a fresh ApiService for this context instead.
     */
    public EpicoinsPresenter(GlobalModel globalModel, Context context) {
        try {
            this.globalModel = globalModel;
            this.context = context;
            apiService = ((MyApplication) context.getApplicationContext()).getApiService();
        } catch (Exception e) {
            apiService = new ApiService(context);
            e.printStackTrace();
        }
    }

    /*OFFERS WALL API*/
    public void getSamzoWallet(String userId, String sessionId) {

        // A failing put is caught and only leaves that key out, so the request is still sent.
        JSONObject json = new JSONObject();
        JsonObject gsonObject;

        try {
            json.put("user_id", userId);
            json.put("session_id", sessionId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is serialised and reparsed into a Gson JsonObject, the type these Retrofit
        // methods are given.
        gsonObject = JsonParser.parseString(json.toString()).getAsJsonObject();
        apiService.callResponse(apiService.getRetrofitInstance().getSamzoWallet(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                // A new Gson is built for each response.
                Gson gson = new GsonBuilder().create();
                GetSetSamzoWallet getSetWallet = gson.fromJson(response.toString(), GetSetSamzoWallet.class);
                globalModel.getSamzoWallet().setValue(getSetWallet);

            }

            @Override
            public void onError(ErrorResponse response) {
                // Errors are only logged here: no observer hears of them, and there is no loading
                // view to hide because none was shown.
                Logging.error("ErrorResponse", response.getMessage());
            }
        });
    }

    public void getSamzoDebit(String userId, String sessionId, String offerCode) {
        // The cast needs an Activity context; the view stays up until one of the two callbacks
        // hides it.
        StatMethods.loadingView((Activity) context, true);

        JSONObject json = new JSONObject();
        JsonObject gsonObject;

        try {
            json.put("user_id", userId);
            json.put("session_id", sessionId);
            json.put("offer_code", offerCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        gsonObject = JsonParser.parseString(json.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getSamzoDebit(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                // The loading view is hidden before parsing, so it is already gone even if parsing
                // the reply fails.
                StatMethods.loadingView((Activity) context, false);

                Gson gson = new GsonBuilder().create();
                // The debit reply is parsed into the same class as the wallet reply but published
                // to a separate holder, so wallet and debit observers stay apart.
                GetSetSamzoWallet getSetCheckin = gson.fromJson(response.toString(), GetSetSamzoWallet.class);
                globalModel.getSamzoDebit().setValue(getSetCheckin);

            }

            @Override
            public void onError(ErrorResponse response) {
                // A failed debit is shown to the user as a short toast instead of being published
                // to the error holder.
                StatMethods.loadingView((Activity) context, false);
                StatMethods.showToastShort(context, response.getMessage());

            }
        });
    }

    /*REDEEM_OFFER API*/
    public void getRedeemedOffers() {

        StatMethods.loadingView((Activity) context, true);

        JSONObject json = new JSONObject();
        JsonObject gsonObject;

        try {
            // The user id comes from the global StatVariables.userId, so it must already be set;
            // unlike the other bodies, no session id is sent.
            json.put("user_id", StatVariables.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gsonObject = JsonParser.parseString(json.toString()).getAsJsonObject();

        apiService.callResponse(apiService.getRetrofitInstance().getSamzoRedeem(gsonObject), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                StatMethods.loadingView((Activity) context, false);
                Gson gson = new GsonBuilder().create();
                GetSetOfferReedeem getSetWallet = gson.fromJson(response.toString(), GetSetOfferReedeem.class);
                globalModel.getOfferReedem().setValue(getSetWallet);

            }

            @Override
            public void onError(ErrorResponse response) {

                StatMethods.loadingView((Activity) context, false);
                // Errors go to the same holder that getOffers uses, so one observer handles
                // failures from both requests.
                globalModel.getSetError().setValue(response);

            }
        });
    }

    /*GetOffers API*/
    public void getOffers() {

        StatMethods.loadingView((Activity) context, true);

        // This request sends no body, so it does not depend on any user id.
        apiService.callResponse(apiService.getRetrofitInstance().getOffers(), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                StatMethods.loadingView((Activity) context, false);
                // The whole raw reply is written through Logging.error before it is parsed.
                Logging.error("TAG", "onResponse: REPSONE JSON : " + response.toString());
                Gson gson = new GsonBuilder().create();
                GetSetOffersData offersWall = gson.fromJson(response.toString(), GetSetOffersData.class);
                globalModel.getOfferdata().setValue(offersWall);
            }

            @Override
            public void onError(ErrorResponse response) {

                StatMethods.loadingView((Activity) context, false);
                globalModel.getSetError().setValue(response);

            }
        });

    }
}
