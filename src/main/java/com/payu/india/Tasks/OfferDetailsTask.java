/*
 * Sends the configured request body as JSON to an offers endpoint on a background thread, turns
 * the reply into offer models and hands the PayuResponse to a ResultCallback. doInBackground reads
 * the whole reply and stores it as the raw response. It then walks result.offers and
 * result.skusDetail.skus, passing each offer object through parseOffer. parseOffer copies the
 * scalar fields itself and hands payment-method sections to parseCardOffers, parsePaymentOptions
 * and parseEmiOptions, which turn JSON arrays into model lists. Parse failures are logged or
 * swallowed rather than reported, so the listener receives whatever was filled in before a
 * failure.
 */
package com.payu.india.Tasks;

import android.util.Log;

import com.payu.india.Interfaces.ResultCallback;
import com.payu.india.Model.BankOfferInfoCards;
import com.payu.india.Model.CardsOfferInfo;
import com.payu.india.Model.DiscountDetailsofOffers;
import com.payu.india.Model.EMIOptionInOffers;
import com.payu.india.Model.EmiOfferInfo;
import com.payu.india.Model.FetchOfferInfo;
import com.payu.india.Model.FetchofferDetails;
import com.payu.india.Model.NetworkOfferInfoCards;
import com.payu.india.Model.PaymentOptionOfferinfo;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.PostData;
import com.payu.india.Model.SkuOfferInfo;
import com.payu.india.Payu.HashUtils;
import com.payu.india.Payu.NetworkUtils;
import com.payu.india.Payu.request.HttpMethod;
import com.payu.india.Payu.request.RequestBuilder;
import com.payu.india.Tasks.base.PayuAsyncTask;
import com.payu.paymentparamhelper.Sku;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferDetailsTask extends PayuAsyncTask<PayuConfig, String, PayuResponse> {

    /**
     * Receives the finished response in onPostExecute; a null listener would throw there.
     */
    private ResultCallback listener;

    public OfferDetailsTask(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Builds one entry from a card network or bank object and tags it with the card method
     * ("creditCard" or "debitCard"). It reads the key "code", whereas parsePaymentOptions reads
     * "paymentCode".
     */
    private PaymentOptionOfferinfo createPaymentOption(JSONObject jsonObject, String method) {
        PaymentOptionOfferinfo paymentOptionOfferinfo = new PaymentOptionOfferinfo();
        paymentOptionOfferinfo.setPaymentType(method);
        paymentOptionOfferinfo.setTitle(jsonObject.optString("title"));
        paymentOptionOfferinfo.setPaymentCode(jsonObject.optString("code"));
        return paymentOptionOfferinfo;
    }

    /**
     * Maps each element of the array stored under jsonArrayString to an entry whose payment type
     * is that same key. For example, key "wallet" with two elements yields two entries typed
     * "wallet". A missing array gives an empty list, because the loop guard checks for null on
     * every pass.
     */
    private ArrayList<PaymentOptionOfferinfo> parsePaymentOptions(String jsonArrayString, JSONObject offersObject) {
        ArrayList<PaymentOptionOfferinfo> offersInfoList = new ArrayList<>();
        JSONArray jsonArray = offersObject.optJSONArray(jsonArrayString);
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject object = null;
            try {
                object = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                Log.d(getClass().getSimpleName(), "Exception " + e.getMessage());
            }
            PaymentOptionOfferinfo info = new PaymentOptionOfferinfo();
            info.setPaymentType(jsonArrayString);
            info.setTitle(object.optString("title"));
            info.setPaymentCode(object.optString("paymentCode"));
            offersInfoList.add(info);
        }
        return offersInfoList;
    }

    /**
     * Flattens the networks and banks of every element under the method's array into two lists,
     * then stores them on the holders passed in. parseOffer creates those holders once per offer,
     * so a credit-card call followed by a debit-card call fills both halves of the same objects. A
     * JSONException stops only the current element; entries already added are kept.
     */
    private void parseCardOffers(String method, JSONObject offersObject, NetworkOfferInfoCards networksInfoListTestResult,
                                 BankOfferInfoCards bankOfferInfo, FetchOfferInfo offerInfo) {
        ArrayList<PaymentOptionOfferinfo> networkList = new ArrayList<>();
        ArrayList<PaymentOptionOfferinfo> bankOfferInfoList = new ArrayList<>();
        JSONArray array = offersObject.optJSONArray(method);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object;
            try {
                object = array.getJSONObject(i);

                JSONArray networksArray = object.optJSONArray("networks");
                JSONArray banksArray = object.optJSONArray("banks");

                for (int n = 0; networksArray != null && n < networksArray.length(); n++) {
                    JSONObject networkElements = networksArray.getJSONObject(n);
                    networkList.add(createPaymentOption(networkElements, method));
                }

                for (int b = 0; banksArray != null && b < banksArray.length(); b++) {
                    JSONObject bankElements = banksArray.getJSONObject(b);
                    bankOfferInfoList.add(createPaymentOption(bankElements, method));
                }
            } catch (JSONException e) {
                Log.d(getClass().getSimpleName(), "JSONException " + e.getMessage());
            }
        }
        // Any method other than "creditCard" is stored as debit card; parseOffer passes only these
        // two values.
        if (Objects.equals(method, "creditCard")) {
            networksInfoListTestResult.setCreditCard(networkList);
            bankOfferInfo.setCreditCard(bankOfferInfoList);
        } else {
            networksInfoListTestResult.setDebitCard(networkList);
            bankOfferInfo.setDebitCard(bankOfferInfoList);
        }
        // A new CardsOfferInfo replaces the previous one on offerInfo on each call. It wraps the
        // same holder objects, so after the debit-card call it still carries the credit-card lists
        // set earlier.
        CardsOfferInfo cardsOfferInfo = new CardsOfferInfo();
        cardsOfferInfo.setBankOfferInfoCards(bankOfferInfo);
        cardsOfferInfo.setNetworkOfferInfoCards(networksInfoListTestResult);
        offerInfo.setCardsOfferInfo(cardsOfferInfo);
    }

    /**
     * Reads offersObject[nameOfOptions].banks and produces one EMI option per bank, with the key
     * name as its card type. An absent object or banks array returns an empty list, never null.
     */
    private ArrayList<EMIOptionInOffers> parseEmiOptions(String nameOfOptions, JSONObject offersObject) {
        JSONObject object = offersObject.optJSONObject(nameOfOptions);
        ArrayList<EMIOptionInOffers> emioptionList = new ArrayList<>();
        if (object != null) {
            JSONArray array = object.optJSONArray("banks");

            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject objects = array.optJSONObject(i);
                EMIOptionInOffers emiOptionInOffers = new EMIOptionInOffers();
                emiOptionInOffers.setCardType(nameOfOptions);
                emiOptionInOffers.setBankCode(objects.optString("bankCode"));

                ArrayList<PaymentOptionOfferinfo> tenureOption = new ArrayList<>();

                JSONArray jsonArrays = objects.optJSONArray("tenureOption");

                // Tenure entries get a code and title only; unlike the other payment entries, no
                // payment type is set on them.
                for (int e = 0; jsonArrays != null && e < jsonArrays.length(); e++) {
                    PaymentOptionOfferinfo paymentOptionOfferinfo = new PaymentOptionOfferinfo();
                    JSONObject objects1 = jsonArrays.optJSONObject(e);
                    paymentOptionOfferinfo.setPaymentCode(objects1.optString("paymentCode"));
                    paymentOptionOfferinfo.setTitle(objects1.optString("title"));
                    tenureOption.add(paymentOptionOfferinfo);
                }
                emiOptionInOffers.setTenureOptions(tenureOption);
                emioptionList.add(emiOptionInOffers);
            }

        }
        return emioptionList;

    }

    /**
     * Copies one offer object into offerInfo step by step, in the order shown. A caught exception
     * stops the copy, so later fields stay unset while earlier ones keep their values. Callers add
     * the partly filled offer to their list either way.
     */
    private void parseOffer(FetchOfferInfo offerInfo, JSONObject object) {

        try {
            offerInfo.setType(object.optString("type"));
            offerInfo.setOfferKey(object.optString("offerKey"));
            offerInfo.setTitle(object.optString("title"));
            offerInfo.setDescription(object.optString("description"));
            offerInfo.setTnc(object.optString("tnc"));
            offerInfo.setTncLink(object.optString("tncLink"));
            // minTxnAmount and maxTxnAmount must be present and numeric. A missing key fails
            // requireNonNull and a non-numeric value fails parseDouble, and either failure stops
            // the copy just as a JSONException does.
            Object minTxnAmount = object.opt("minTxnAmount");
            Objects.requireNonNull(minTxnAmount);
            offerInfo.setMinTxnAmount(Double.parseDouble(minTxnAmount.toString()));
            Object maxTxnAmount = object.opt("maxTxnAmount");
            Objects.requireNonNull(maxTxnAmount);
            offerInfo.setMaxTxnAmount(Double.parseDouble(maxTxnAmount.toString()));
            offerInfo.setOfferType(object.optString("offerType"));
            offerInfo.setValidFrom(object.optString("validFrom"));
            offerInfo.setValidTo(object.optString("validTo"));
            offerInfo.setSkuOffer(object.optBoolean("isSkuOffer"));
            offerInfo.setAllPaymentMethodsAvailable(object.optBoolean("isAllPaymentMethodsAvailable"));
            // These three fields go through NetworkUtils helpers instead of opt* calls, so how a
            // missing key is handled depends on those helpers.
            offerInfo.setOfferCategory(NetworkUtils.getStringValue(object, "offerCategory"));
            offerInfo.setAmount(NetworkUtils.getDoubleValue(object, "amount"));
            offerInfo.setDiscount(NetworkUtils.getDoubleValue(object, "discount"));
            offerInfo.setDiscountedAmount(NetworkUtils.getDoubleValue(object, "discountedAmount"));

            DiscountDetailsofOffers discountDetailsofOffers = new DiscountDetailsofOffers();
            // The discount detail is attached only when the object is present, and only after all
            // five fields parse. Each numeric field uses get, so a missing key throws
            // JSONException. An explicit JSON null compares equal to null under org.json and
            // becomes "0". For example, maxDiscount null gives 0.0 and maxDiscount 150 gives
            // 150.0.
            if (object.optJSONObject("discountDetail") != null) {
                JSONObject discountDetailArray = object.getJSONObject("discountDetail");
                discountDetailsofOffers.setMaxDiscount(Double.parseDouble(!(discountDetailArray.get("maxDiscount").equals(null)) ? discountDetailArray.get("maxDiscount").toString() : "0"));
                discountDetailsofOffers.setDiscountPercentage((discountDetailArray.optString("discountPercentage")));
                discountDetailsofOffers.setDiscount(Double.parseDouble(!(discountDetailArray.get("discount").equals(null)) ? discountDetailArray.get("discount").toString() : "0"));
                discountDetailsofOffers.setDiscountType((discountDetailArray.optString("discountType")));
                discountDetailsofOffers.setDiscountedAmount(Double.parseDouble(!(discountDetailArray.get("discountedAmount").equals(null)) ? discountDetailArray.get("discountedAmount").toString() : "0"));
                offerInfo.setDiscountDetails(discountDetailsofOffers);
            }

            offerInfo.setNoCostEmi(object.optBoolean("isNoCostEmi"));

            // Card holders shared by both parseCardOffers calls for this offer.
            BankOfferInfoCards bankOfferInfo = new BankOfferInfoCards();
            NetworkOfferInfoCards networksInfoListTestResult = new NetworkOfferInfoCards();

            // Each payment section is parsed only when its key holds an array; an absent key
            // leaves that field on offerInfo untouched.
            if (object.optJSONArray("creditCard") != null) {
                parseCardOffers("creditCard", object, networksInfoListTestResult, bankOfferInfo, offerInfo);

            }
            if (object.optJSONArray("debitCard") != null) {
                parseCardOffers("debitCard", object, networksInfoListTestResult, bankOfferInfo, offerInfo);

            }
            if (object.optJSONArray("netBanking") != null) {
                offerInfo.setNetBanking(parsePaymentOptions("netBanking", object));
            }
            if (object.optJSONArray("wallet") != null) {
                offerInfo.setWallet(parsePaymentOptions("wallet", object));

            }
            if (object.optJSONArray("upi") != null) {
                offerInfo.setUpi(parsePaymentOptions("upi", object));

            }
            // Keys are looked up in lower case, here "bnpl" and "clw", and "emi" below.
            if (object.optJSONArray("BNPL".toLowerCase()) != null) {
                offerInfo.setBnpl(parsePaymentOptions("BNPL".toLowerCase(), object));
            }
            if (object.optJSONArray("clw".toLowerCase()) != null) {
                offerInfo.setClw(parsePaymentOptions("clw".toLowerCase(), object));
            }

            // The emi section is an object, not an array. It holds debitCard and creditCard
            // sub-objects, and each one yields an empty list when absent.
            if (object.optJSONObject("EMI".toLowerCase()) != null) {
                JSONObject emiInObject = object.optJSONObject("EMI".toLowerCase());
                EmiOfferInfo emiOfferInfo = new EmiOfferInfo();
                emiOfferInfo.setDebitCard(parseEmiOptions("debitCard", emiInObject));
                emiOfferInfo.setCreditCard(parseEmiOptions("creditCard", emiInObject));
                offerInfo.setEmiOfferInfo(emiOfferInfo);
            }

        } catch (JSONException | NullPointerException | NumberFormatException e) {
            // String.valueOf turns a null exception message into the text "null" before logging.
            String errorMessage = String.valueOf(e.getMessage());
            Log.d("Payments", errorMessage);
        }
    }

    /**
     * Only params[0] is read. Environment 2 selects the sandbox base URL and every other value
     * selects the other base; the "offers/transactions" path is appended to either one.
     */
    @Override
    protected PayuResponse doInBackground(PayuConfig... params) {
        InputStream is = null;
        PayuResponse payuResponse = new PayuResponse();
        PostData postData = new PostData();

        try {
            PayuConfig payuConfig = params[0];
            URL url;
            switch (payuConfig.getEnvironment()) {
                case 2:
                    url = new URL("https://sandbox.payments.example/");
                    break;
                default:
                    url = new URL("https://api.payments.example/");
                    break;
            }

            // Signed headers come from HashUtils under the key "get_all_offer_details". A null
            // connection skips all parsing, so no FetchofferDetails is set.
            URLConnection conn = NetworkUtils.getConnection((new RequestBuilder().setMethod(HttpMethod.POST)
                    .setUrl(url + "offers/transactions")
                    .setPostData(payuConfig.getData()).setHeaders(HashUtils.getInstance().getHeaders("get_all_offer_details")).setContentType("application/json")).build());
            if (conn != null) {
                is = conn.getInputStream();
                StringBuilder sb = new StringBuilder();
                int len;
                byte[] buf = new byte[1024];
                // Reads until end of stream in 1024-byte chunks, appending each chunk as decoded
                // text.
                while ((len = is.read(buf)) != -1) {
                    sb.append(new String(buf, 0, len));
                }
                JSONObject jsonObject = new JSONObject(sb.toString());
                payuResponse.setRawResponse(jsonObject);

                // With no result object, no FetchofferDetails is attached. With one, a
                // FetchofferDetails is attached even if it holds no offers.
                JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                FetchofferDetails fetchofferDetails = new FetchofferDetails();
                if (jsonObject1 != null) {
                    JSONArray offers = jsonObject1.optJSONArray("offers");
                    // A missing or empty offers array leaves the offer list unset rather than
                    // empty.
                    if (offers != null && offers.length() > 0) {
                        ArrayList<FetchOfferInfo> list = new ArrayList<>();
                        for (int i = 0; i < offers.length(); i++) {
                            // getJSONObject throws if an element is not an object, which aborts
                            // the rest of the parse through the outer JSONException catch.
                            JSONObject object = offers.getJSONObject(i);
                            FetchOfferInfo fetchOfferInfo = new FetchOfferInfo();
                            parseOffer(fetchOfferInfo, object);
                            list.add(fetchOfferInfo);
                        }
                        fetchofferDetails.setOffers(list);
                    }

                    // Produces one SkuOfferInfo per SKU that has at least one offer; SKUs without
                    // offers are dropped. For example, three SKUs where the middle one has an
                    // empty offers array give a two-element list.
                    JSONObject skuDetail = jsonObject1.optJSONObject("skusDetail");
                    if (skuDetail != null) {
                        JSONArray skus = skuDetail.optJSONArray("skus");
                        ArrayList<SkuOfferInfo> skuOffer = new ArrayList<>();
                        for (int i = 0; skus != null && i < skus.length(); i++) {
                            SkuOfferInfo skuOfferInfo = new SkuOfferInfo();
                            JSONObject skuObject = skus.optJSONObject(i);
                            JSONArray offers1 = skuObject.optJSONArray("offers");
                            if (offers1 != null && offers1.length() > 0) {
                                String skuId = skuObject.optString("skuId");
                                String skuAmount = skuObject.optString("skuAmount");
                                // skuAmount is kept as text, and quantity falls back to 0 when
                                // missing, per optInt.
                                int quantity = skuObject.optInt("quantity");

                                ArrayList<FetchOfferInfo> fetchOfferInfoList = new ArrayList<>();

                                for (int k = 0; k < offers1.length(); k++) {
                                    FetchOfferInfo fetchOfferInfo1 = new FetchOfferInfo();
                                    JSONObject objectsc = offers1.getJSONObject(k);
                                    parseOffer(fetchOfferInfo1, objectsc);
                                    fetchOfferInfoList.add(fetchOfferInfo1);
                                }
                                Sku sku = new Sku();
                                sku.setSkuId(skuId);
                                sku.setSkuAmount(skuAmount);
                                sku.setQuantity(quantity);
                                skuOfferInfo.setOffers(fetchOfferInfoList);
                                skuOfferInfo.setSku(sku);
                                skuOffer.add(skuOfferInfo);
                            }
                        }
                        fetchofferDetails.setSkuOffers(skuOffer);
                    }
                    payuResponse.setFetchofferDetails(fetchofferDetails);
                }
                NetworkUtils.closeStream(is);
            }

        } catch (ProtocolException e) {
            // failures leave the response status empty
        } catch (IOException e) {
            // failures leave the response status empty
        } catch (JSONException e) {
            // failures leave the response status empty
        } finally {
            if (is != null) {
                NetworkUtils.closeStream(is);
            }
        }
        // postData is not written in this method, so the status attached on every path is a fresh
        // PostData.
        payuResponse.setResponseStatus(postData);
        return payuResponse;
    }

    /**
     * Runs after doInBackground and passes the response, including any partial parse, to the
     * listener.
     */
    @Override
    protected void onPostExecute(PayuResponse status) {
        super.onPostExecute(status);
        listener.onResult(status);
    }
}
