/*
 * Sends offer-validation data from a PayuConfig to PayU's offers endpoint and turns the JSON reply
 * into a PayuResponse that carries ValidateOfferDetails. doInBackground picks the host from the
 * config's environment and sends a POST built with RequestBuilder and headers from HashUtils. It
 * then reads the body and maps the result totals, the top-level offers and the per-SKU offers,
 * with parseOffers and parseOfferInfo converting each offers array. Failures are logged rather
 * than thrown, and onPostExecute hands the response, complete or partly filled, to the
 * ValidateOfferCallback.
 */
package com.payu.india.Tasks;

import android.util.Log;

import com.payu.india.Interfaces.ValidateOfferCallback;
import com.payu.india.Model.DiscountDetailsofOffers;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.PostData;
import com.payu.india.Model.ValidateOfferInfo;
import com.payu.india.Model.validateOffer.SKUOfferDetails;
import com.payu.india.Model.validateOffer.ValidateOfferDetails;
import com.payu.india.Payu.HashUtils;
import com.payu.india.Payu.NetworkUtils;
import com.payu.india.Payu.request.HttpMethod;
import com.payu.india.Payu.request.RequestBuilder;
import com.payu.india.Tasks.base.PayuAsyncTask;
import com.payu.paymentparamhelper.Sku;
import com.payu.paymentparamhelper.SkuDiscountDetails;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidateOfferTask extends PayuAsyncTask<PayuConfig, String, PayuResponse> {

    /**
     * Receives the finished PayuResponse in onPostExecute; the constructor stores it without a
     * null check, so a null listener only surfaces when the result is delivered.
     */
    private ValidateOfferCallback listener;

    public ValidateOfferTask(ValidateOfferCallback listener) {
        this.listener = listener;
    }

    /**
     * Maps each element of the offers array through parseOfferInfo, keeping array order. An
     * element that is not a JSON object makes getJSONObject throw; it is logged and skipped, so
     * [obj, "x", obj] yields two offers, and an empty array yields an empty list.
     */
    private List<ValidateOfferInfo> parseOffers(JSONArray offersJsonArray) {
        List<ValidateOfferInfo> offersInfoList = new ArrayList<>();
        for (int i = 0; i < offersJsonArray.length(); i++) {
            try {
                JSONObject jsonObject = offersJsonArray.getJSONObject(i);
                ValidateOfferInfo validateOfferInfo = parseOfferInfo(jsonObject);
                offersInfoList.add(validateOfferInfo);
            } catch (JSONException exception) {
                Log.d(getClass().getSimpleName(), "JSONException " + exception.getMessage());
            }
        }
        return offersInfoList;
    }

    /**
     * Copies one offer object into a ValidateOfferInfo using opt getters, so a missing key never
     * throws: missing booleans read as false and maxDiscountPerTxn, like the amounts noted below,
     * can be NaN. amount, discount and discountedAmount are read through
     * NetworkUtils.getDoubleValue instead.
     */
    private ValidateOfferInfo parseOfferInfo(JSONObject jsonObject) {
        ValidateOfferInfo validateOfferInfo = new ValidateOfferInfo();
        validateOfferInfo.setOfferKey(jsonObject.optString("offerKey"));
        String offerType = jsonObject.optString("offerType");
        validateOfferInfo.setOfferType(offerType);
        validateOfferInfo.setTitle(jsonObject.optString("title"));
        validateOfferInfo.setDescription(jsonObject.optString("description"));
        validateOfferInfo.setValidFrom(jsonObject.optString("validFrom"));
        validateOfferInfo.setValidTo(jsonObject.optString("validTo"));
        validateOfferInfo.setTnc(jsonObject.optString("tnc"));
        validateOfferInfo.setTncLink(jsonObject.optString("tncLink"));
        validateOfferInfo.setDiscountType(jsonObject.optString("discountType"));
        validateOfferInfo.setOfferPercentage(jsonObject.optString("offerPercentage"));
        validateOfferInfo.setMaxDiscountPerTxn(jsonObject.optDouble("maxDiscountPerTxn"));
        // maxTxnAmount and minTxnAmount become NaN when absent or not numeric.
        validateOfferInfo.setMaxTxnAmount(jsonObject.optDouble("maxTxnAmount"));
        validateOfferInfo.setMinTxnAmount(jsonObject.optDouble("minTxnAmount"));
        validateOfferInfo.setStatus(jsonObject.optString("status"));
        validateOfferInfo.setNce(jsonObject.optBoolean("isNce"));
        validateOfferInfo.setValid(jsonObject.optBoolean("isValid"));
        validateOfferInfo.setOfferCategory(jsonObject.optString("offerCategory"));
        validateOfferInfo.setSkuOffer(jsonObject.optBoolean("isSkuOffer"));
        validateOfferInfo.setDisallowTransactionInvalidOffer(jsonObject.optBoolean("disallowTransactionInvalidOffer"));
        validateOfferInfo.setAmount(NetworkUtils.getDoubleValue(jsonObject, "amount"));
        validateOfferInfo.setDiscount(NetworkUtils.getDoubleValue(jsonObject, "discount"));
        validateOfferInfo.setDiscountedAmount(NetworkUtils.getDoubleValue(jsonObject, "discountedAmount"));

        // discount, discountedAmount and the offer type are read a second time and stored in a
        // DiscountDetailsofOffers nested inside the same offer.
        DiscountDetailsofOffers discountDetailsofOffers = new DiscountDetailsofOffers();
        discountDetailsofOffers.setDiscount(NetworkUtils.getDoubleValue(jsonObject, "discount"));
        discountDetailsofOffers.setOfferType(offerType);
        discountDetailsofOffers.setDiscountedAmount(NetworkUtils.getDoubleValue(jsonObject, "discountedAmount"));
        validateOfferInfo.setDiscountDetailsofOffers(discountDetailsofOffers);
        return validateOfferInfo;
    }

    /**
     * Builds the request, reads the reply and parses it in one pass; ProtocolException,
     * IOException and JSONException are logged, never rethrown, so the caller still receives a
     * PayuResponse.
     */
    @Override
    protected PayuResponse doInBackground(PayuConfig... params) {

        PayuResponse payuResponse = new PayuResponse();
        PostData postData = new PostData();
        InputStream inputStream = null;

        try {

            // Only the first config is used: its environment selects the host and its data becomes
            // the request body.
            PayuConfig payuConfig = params[0];

            URL url;
            // Environment 2 selects the sandbox host; 0 and every other value fall through to
            // production, so environment 1 also goes to api.payu.in.
            switch (payuConfig.getEnvironment()) {
                case 2:
                    url = new URL("https://sandbox.payu.in/");
                    break;
                case 0:
                default:
                    url = new URL("https://api.payu.in/");
                    break;
            }

            // The base URL ends in a slash, so appending the path gives the host followed by
            // offers/transactions/validate. The body is sent as application/json with the headers
            // HashUtils builds for the validate_offer_details key.
            URLConnection connection = NetworkUtils.getConnection
                    (new RequestBuilder()
                            .setMethod(HttpMethod.POST)
                            .setUrl(url + "offers/transactions/validate")
                            .setPostData(payuConfig.getData())
                            .setHeaders(HashUtils.getInstance().getHeaders("validate_offer_details"))
                            .setContentType("application/json")
                            .build());

            // When NetworkUtils returns no connection, nothing is read and the response is
            // returned without a raw response or offer details.
            if (connection != null) {
                inputStream = connection.getInputStream();

                StringBuffer responseStringBuffer = new StringBuffer();
                byte[] byteArray = new byte[1024];
                int byteCount;

                // The body is read in chunks of up to 1024 bytes until read returns -1, and each
                // chunk is decoded to text and appended.
                while ((byteCount = inputStream.read(byteArray)) != -1) {
                    responseStringBuffer.append(new String(byteArray, 0, byteCount));
                }

                // A body that is not a JSON object throws JSONException here, so the raw response
                // stays unset.
                JSONObject response = new JSONObject(responseStringBuffer.toString());
                payuResponse.setRawResponse(response);
                // Without a result object, only the raw response is carried back.
                JSONObject result = response.optJSONObject("result");

                if (result != null) {
                    ValidateOfferDetails validateOfferDetails = new ValidateOfferDetails();
                    validateOfferDetails.setAmount(NetworkUtils.getDoubleValue(result, "amount"));
                    validateOfferDetails.setValid(result.optBoolean("isValid"));
                    // isNull is true for a missing key as well as for JSON null, so getJSONObject
                    // runs only when the key holds a value; a non-object value throws, and the
                    // rest of the parse is abandoned.
                    if (!result.isNull("totalDiscountDetail")) {
                        JSONObject jsonObject = result.getJSONObject("totalDiscountDetail");
                        validateOfferDetails.setTotalCashbackDiscount(NetworkUtils.getDoubleValue(jsonObject, "totalCashbackDiscount"));
                        validateOfferDetails.setTotalInstantDiscount(NetworkUtils.getDoubleValue(jsonObject, "totalInstantDiscount"));
                        validateOfferDetails.setTotalDiscountedAmount(NetworkUtils.getDoubleValue(jsonObject, "totalDiscountedAmount"));
                    }
                    if(result.optJSONArray("offers") != null) {
                        JSONArray offersJsonArray = result.optJSONArray("offers");
                        if (offersJsonArray != null) {
                            validateOfferDetails.setOffers(parseOffers(offersJsonArray));
                        }
                    }
                    validateOfferDetails.setFailureReason(NetworkUtils.getStringValue(result, "failureReason"));
                    // When skusDetail is present, its skusDiscountDetail totals are set after
                    // those from totalDiscountDetail and replace them.
                    JSONObject skusJsonObject = result.optJSONObject("skusDetail");
                    if (skusJsonObject != null) {
                        JSONObject skusDetail = result.optJSONObject("skusDetail");
                        JSONObject jsonObject = skusDetail.optJSONObject("skusDiscountDetail");
                        validateOfferDetails.setTotalCashbackDiscount(NetworkUtils.getDoubleValue(jsonObject, "totalCashbackDiscount"));
                        validateOfferDetails.setTotalInstantDiscount(NetworkUtils.getDoubleValue(jsonObject, "totalInstantDiscount"));
                        validateOfferDetails.setTotalDiscountedAmount(NetworkUtils.getDoubleValue(jsonObject, "totalDiscountedAmount"));
                        if (skusDetail.optJSONArray("skus") != null) {
                            List<SKUOfferDetails> skuOfferDetailsList = new ArrayList<>();
                            JSONArray skusDetailJsonArray = skusDetail.optJSONArray("skus");
                            if(skusDetailJsonArray != null) {
                                // Each SKU entry becomes a Sku together with its own discount
                                // totals, validity flag and offers list; a SKU without
                                // skuTotalDiscountDetail keeps a SkuDiscountDetails on which none
                                // of the setters were called.
                                for (int i = 0; i < skusDetailJsonArray.length(); i++) {
                                    JSONObject jsonObject2 = skusDetailJsonArray.optJSONObject(i);
                                    Sku sku = new Sku();
                                    sku.setSkuId(jsonObject2.optString("skuId"));
                                    sku.setQuantity(jsonObject2.optInt("quantity"));
                                    sku.setSkuAmount(jsonObject2.optString("skuAmount"));
                                    sku.setName(jsonObject2.optString("name"));
                                    sku.setAutoApply(jsonObject2.optBoolean("autoApply"));

                                    SKUOfferDetails skuOfferDetails = new SKUOfferDetails();

                                    JSONObject skuTotalDiscountDetailJsonObj = jsonObject2.optJSONObject("skuTotalDiscountDetail");
                                    SkuDiscountDetails skuDiscountDetails = new SkuDiscountDetails();
                                    if (skuTotalDiscountDetailJsonObj != null) {
                                        skuDiscountDetails.setTotalInstantDiscount(NetworkUtils.getDoubleValue(skuTotalDiscountDetailJsonObj, "totalInstantDiscount"));
                                        skuDiscountDetails.setTotalCashbackDiscount(NetworkUtils.getDoubleValue(skuTotalDiscountDetailJsonObj, "totalCashbackDiscount"));
                                        skuDiscountDetails.setTotalDiscountedAmount(NetworkUtils.getDoubleValue(skuTotalDiscountDetailJsonObj, "totalDiscountedAmount"));
                                    }

                                    skuOfferDetails.setSkuDiscountDetails(skuDiscountDetails);
                                    skuOfferDetails.setSku(sku);
                                    skuOfferDetails.setValid(jsonObject2.optBoolean("isValid"));
                                    if(jsonObject2.optJSONArray("offers") != null) {
                                        JSONArray offersjsonArray = jsonObject2.optJSONArray("offers");
                                        if(offersjsonArray != null) {
                                            skuOfferDetails.setOffers(parseOffers(offersjsonArray));
                                        }
                                        skuOfferDetailsList.add(skuOfferDetails);
                                    }
                                }
                            }
                            // The list is set even when it is empty, as long as skus was an array.
                            validateOfferDetails.setSkuOfferDetails(skuOfferDetailsList);
                        }
                    }
                    // autoApply and the details object are attached last, so they reach the
                    // response only if every step above parsed without throwing.
                    validateOfferDetails.setAutoApply(result.optBoolean("autoApply"));
                    payuResponse.setValidateOfferDetails(validateOfferDetails);
                }
                NetworkUtils.closeStream(inputStream);
            }
        } catch (ProtocolException exception) {
            Log.d(getClass().getSimpleName(), "ProtocalException " + exception.getMessage());
        } catch (IOException exception) {
            Log.d(getClass().getSimpleName(), "IOException " + exception.getMessage());
        } catch (JSONException exception) {
            Log.d(getClass().getSimpleName(), "JSONException " + exception.getMessage());
        } finally {
            if (inputStream != null) {
                NetworkUtils.closeStream(inputStream);
            }
        }
        payuResponse.setPostData(postData);
        return payuResponse;
    }

    /**
     * Forwards the response to the listener whether parsing fully succeeded, partly succeeded or
     * produced nothing beyond an empty response.
     */
    @Override
    protected void onPostExecute(PayuResponse payuResponse) {
        super.onPostExecute(payuResponse);
        listener.onValidateOfferResponse(payuResponse);
    }
}
