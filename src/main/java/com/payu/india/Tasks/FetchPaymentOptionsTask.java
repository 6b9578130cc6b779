/*
 * Fetches a merchant's payment options in the background: it picks an endpoint from an environment
 * number, posts the config data, reads the whole reply as JSON and maps it into one PayuResponse.
 * Parsing starts from the reply's details object, whose offers and downInfo sections are reread by
 * the per-mode parsers to attach matching offers and down flags to each entry. A payment mode
 * under paymentOptions is parsed only when it has an all object, through parsePaymentDetails,
 * parseEmiOptions, parseBnplOptions or inline UPI handling, and the net banking and cash lists are
 * then sorted by bank name. A PostData holding a code, status and message is attached as the
 * response status after the try block finishes or one of its caught exceptions occurs, and
 * onPostExecute hands the response to the listener.
 */
package com.payu.india.Tasks;

import android.util.Log;

import com.payu.india.Model.Bnpl;
import com.payu.india.Model.Emi;
import com.payu.india.Model.MerchantInfo;
import com.payu.india.Model.MerchantParamInfo;
import com.payu.india.Model.PayUEmiTenures;
import com.payu.india.Model.PaymentDetails;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuOffer;
import com.payu.india.Model.PayuResponse;
import com.payu.india.Model.PostData;
import com.payu.india.Model.TaxSpecification;
import com.payu.india.Model.Upi;
import com.payu.india.Interfaces.PayuResponseCallback;
import com.payu.india.Payu.NetworkUtils;
import com.payu.india.Tasks.base.PayuAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes PayuConfig inputs and produces a PayuResponse; the whole network call and JSON mapping run
 * in doInBackground.
 */
public class FetchPaymentOptionsTask extends PayuAsyncTask<PayuConfig, String, PayuResponse> {

    /**
     * Set once by the constructor and called in onPostExecute with the finished response; it is
     * not null-checked before use.
     */
    private PayuResponseCallback listener;

    public FetchPaymentOptionsTask(PayuResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * Only the first config is read: its environment picks the endpoint and its data becomes the
     * POST body.
     */
    @Override
    protected PayuResponse doInBackground(PayuConfig... payuConfigs) {

        PayuResponse payuResponse = new PayuResponse();
        // postData starts blank and is filled by whichever outcome occurs, then attached to the
        // response after the try block.
        PostData postData = new PostData();
        InputStream is = null;
        try {
            URL url;

            PayuConfig payuConfig = payuConfigs[0];
            int environment = payuConfig.getEnvironment();
            // Environment 0 and any unlisted value share one endpoint, and environments 1 and 2
            // share another; for example, environment 7 falls to the default branch.
            switch (environment) {

                case 0:
                    url = new URL("https://info.gateway.example/merchant/postservice.php?form=2");
                    break;
                case 1:
                    url = new URL("https://test.gateway.example/merchant/postservice?form=2");
                    break;
                case 2:
                    url = new URL("https://test.gateway.example/merchant/postservice?form=2");
                    break;
                case 3:
                    url = new URL("https://mobiledev.gateway.example/merchant/postservice?form=2");
                    break;
                case 4:
                    url = new URL("https://bizcheckouttest.gateway.example/merchant/postservice?form=2");
                    break;
                default:
                    url = new URL("https://info.gateway.example/merchant/postservice.php?form=2");
                    break;
            }

            payuConfig.getData().getBytes("UTF-8");
            // When NetworkUtils returns no connection, the whole parsing block is skipped, so
            // postData stays as constructed and the response carries no option lists.
            URLConnection connection = NetworkUtils.getPostConnection(url.toString(), payuConfig.getData());

            if (connection != null) {
                is = connection.getInputStream(); // Read the reply
                StringBuffer sb = new StringBuffer();
                byte[] buffer = new byte[1024];

                // Reads 1024-byte chunks until read returns -1 at end of stream, so the full reply
                // is in sb before JSON parsing starts.
                for (int len; (len = is.read(buffer)) != -1; ) {
                    sb.append(new String(buffer, 0, len));
                }

                JSONObject responseObject = new JSONObject(sb.toString());
                // The raw JSON is stored before any field is parsed, so it is still on the
                // response if a later step throws JSONException.
                payuResponse.setRawResponse(responseObject);
                // Checking both has and optJSONObject skips details when it is absent or not an
                // object; in that case only the status check below runs.
                if (responseObject.has("details") && responseObject.optJSONObject("details") != null) {

                    JSONObject details = responseObject.getJSONObject("details");

                    JSONArray offers = details.optJSONArray("offers");

                    // The same offers array is kept in a local variable because the UPI branch
                    // below passes it to matchOffers. Each offer key is its id prefixed with @, so
                    // id 12 gives @12.
                    if (offers != null && offers.length() != 0) {
                        ArrayList<PayuOffer> payuOffers = new ArrayList<>();
                        for (int i = 0; i < offers.length(); i++) {
                            JSONObject offerJSON = offers.getJSONObject(i);
                            PayuOffer payuOfferObject = new PayuOffer();

                            payuOfferObject.setId(offerJSON.optString("id"));
                            payuOfferObject.setTitle(offerJSON.optString("title"));
                            payuOfferObject.setDescription(offerJSON.optString("description"));
                            payuOfferObject.setMinAmount(offerJSON.optString("min_amount"));
                            payuOfferObject.setDiscount(offerJSON.optString("discount"));
                            payuOfferObject.setDiscountUnit(offerJSON.optString("discount_unit"));
                            payuOfferObject.setOfferType(offerJSON.optString("offer_type"));
                            payuOfferObject.setValidOnDays(offerJSON.optString("valid_on_days"));
                            payuOfferObject.setOfferKey("@" + offerJSON.optString("id"));

                            payuOffers.add(payuOfferObject);
                        }

                        payuResponse.setOfferDetailsList(payuOffers);
                    }

                    // If a bank is down the, their names appear under downInfos
                    JSONObject downInfo = details.optJSONObject("downInfo");
                    if (downInfo != null && downInfo.length() != 0) {
                        JSONArray altIssuingBanks = downInfo.optJSONArray("issuingBanks");
                        if (altIssuingBanks != null && altIssuingBanks.length() != 0) {

                            ArrayList<String> bankDown = new ArrayList<String>();
                            for (int i = 0; i < altIssuingBanks.length(); i++) {
                                // optString returns text rather than null here, so it is the
                                // isEmpty check that drops blank entries from the down-bank list.
                                if (altIssuingBanks.optString(i) != null && !altIssuingBanks.getString(i).isEmpty())
                                    bankDown.add(altIssuingBanks.getString(i));
                            }

                            payuResponse.setDownIssuingBanks(bankDown);
                        }
                    }

                    // Get Merchant response.
                    JSONObject configObject = details.optJSONObject("config");

                    // merchantInfo is set on the response only when merchant is a non-empty
                    // object; a missing or empty merchant leaves that field unset.
                    MerchantInfo merchantInfo = new MerchantInfo();
                    JSONObject merchant = details.optJSONObject("merchant");
                    if (merchant != null && merchant.length() != 0) {
                        if (merchant.optString("logo") != null)
                            merchantInfo.setLogo(merchant.optString("logo"));

                        merchantInfo.setWalletIdentifier(merchant.optString("walletIdentifier"));
                        merchantInfo.setDisplayName(merchant.optString("displayName"));
                        // retryAllowed arrives as a string and is parsed only when non-empty; a
                        // missing key yields an empty string from optString, so the setter is
                        // skipped.
                        String val = merchant.optString("retryAllowed");
                        if (val != null && !val.isEmpty()) {
                            merchantInfo.setRetryAllowed(Integer.parseInt(val));
                        }
                        JSONObject response = merchant.optJSONObject("merchant_param");
                        MerchantParamInfo merchantParamInfo = new MerchantParamInfo();
                        if (response != null && response.has("isAdsEnabled")) {
                            // Ads count as enabled only when the value reads as 1; any other
                            // number, or a non-numeric value that optInt turns into 0, gives
                            // false.
                            merchantParamInfo.setAdsEnabled(response.optInt("isAdsEnabled") == 1 ? true : false);
                        }

                        // The quick-pay, device fingerprint and offer flags come from config, but
                        // they are stored only when merchant is present, because this code sits
                        // inside the merchant check.
                        if (configObject != null && configObject.has("isQuickPayEnabled")) {
                            merchantParamInfo.setQuickPayEnabled(configObject.optBoolean("isQuickPayEnabled"));
                        }
                        if (configObject != null && configObject.has("deviceFP")) {
                            merchantParamInfo.setDeviceFpEnabled(configObject.optBoolean("deviceFP"));
                        }
                        if (configObject != null && configObject.has("isOfferEnabled")) {
                            merchantParamInfo.setOfferEnabled(configObject.optBoolean("isOfferEnabled"));
                        }

                        merchantInfo.setMerchantParamInfo(merchantParamInfo);

                        // The array is copied element by element as strings through toStringList
                        // when it is present.
                        if (merchant.optJSONArray("minkasuIbiboCodes") != null)
                            merchantInfo.setMinkasuIbiboCodes(toStringList(merchant.getJSONArray("minkasuIbiboCodes")));

                        payuResponse.setMerchantInfo(merchantInfo);
                    }

                    // Each mode's tax value comes from getTaxValue, which tries the mode key, then
                    // default, then gives null.
                    if (configObject != null) {
                        TaxSpecification taxSpecification = new TaxSpecification();
                        taxSpecification.setCcTaxValue(getTaxValue(configObject, "cc"));
                        taxSpecification.setDcTaxValue(getTaxValue(configObject, "dc"));
                        taxSpecification.setNbTaxValue(getTaxValue(configObject, "nb"));
                        taxSpecification.setUpiTaxValue(getTaxValue(configObject, "upi"));
                        taxSpecification.setEmiTaxValue(getTaxValue(configObject, "emi"));
                        taxSpecification.setCashTaxValue(getTaxValue(configObject, "cash"));
                        taxSpecification.setEnachTaxValue(getTaxValue(configObject, "enach"));
                        taxSpecification.setLazyPayTaxValue(getTaxValue(configObject, "lazypay"));
                        taxSpecification.setSiTaxValue(getTaxValue(configObject, "si"));
                        taxSpecification.setNeftRtgsTaxValue(getTaxValue(configObject, "neftrtgs"));
                        taxSpecification.setMcTaxValue(getTaxValue(configObject, "mc"));
						taxSpecification.setBnplTaxValue(getTaxValue(configObject, "bnpl"));
                        payuResponse.setTaxSpecification(taxSpecification);
                    }

                    JSONObject paymentOptions = details.optJSONObject("paymentOptions");
                    // Each branch runs only if hasPaymentOption finds an all object for that mode;
                    // absent modes leave their response fields unset rather than set to empty
                    // lists.
                    if (paymentOptions != null && paymentOptions.length() > 0) {

                        if (hasPaymentOption(paymentOptions, "cc")) {
                            ArrayList<PaymentDetails> creditCard = parsePaymentDetails(details, "cc");
                            payuResponse.setCreditCard(creditCard);
                        }
                        if (hasPaymentOption(paymentOptions, "dc")) {
                            ArrayList<PaymentDetails> debitCard = parsePaymentDetails(details, "dc");
                            payuResponse.setDebitCard(debitCard);
                        }
                        if (hasPaymentOption(paymentOptions, "nb")) {
                            ArrayList<PaymentDetails> netBanking = parsePaymentDetails(details, "nb");

                            // Sorted by bank name through PaymentDetailsComparator, because
                            // parsePaymentDetails returns entries in JSON key iteration order.
                            Collections.sort(netBanking, new PaymentDetailsComparator());

                            payuResponse.setNetBanks(netBanking);
                        }
                        if (hasPaymentOption(paymentOptions, "enach")) {
                            ArrayList<PaymentDetails> eNach = parsePaymentDetails(details, "enach");
                            payuResponse.setENach(eNach);
                        }
                        if (hasPaymentOption(paymentOptions, "si")) {
                            ArrayList<PaymentDetails> si = parsePaymentDetails(details, "si");
                            payuResponse.setStandingInstructions(si);
                        }
                        if (hasPaymentOption(paymentOptions, "neftrtgs")) {
                            ArrayList<PaymentDetails> neftRTGS = parsePaymentDetails(details, "neftrtgs");
                            payuResponse.setNeftRtgs(neftRTGS);
                        }
                        if (hasPaymentOption(paymentOptions, "cash")) {
                            ArrayList<PaymentDetails> cash = parsePaymentDetails(details, "cash");

                            // The PPINTENT lookup runs before sorting and returns the same object
                            // that stays in the cash list, so that entry is both set separately
                            // and kept among the cash cards.
                            PaymentDetails wallet = findIntentDetails(cash);
                            if (wallet != null)
                                payuResponse.setPpIntent(wallet);

                            // let's sort the cash array.
                            Collections.sort(cash, new PaymentDetailsComparator());

                            payuResponse.setCashCard(cash);
                        }
                        if (hasPaymentOption(paymentOptions, "ivr")) {
                            ArrayList<PaymentDetails> ivr = parsePaymentDetails(details, "ivr");
                            payuResponse.setIvr(ivr);
                        }
                        if (hasPaymentOption(paymentOptions, "ivrdc")) {
                            ArrayList<PaymentDetails> ivrdc = parsePaymentDetails(details, "ivrdc");
                            payuResponse.setIvrDc(ivrdc);
                        }
                        if (hasPaymentOption(paymentOptions, "upi")) {
                            // UPI is read straight from the all object instead of through
                            // parsePaymentDetails, and only the UPI, TEZ, TEZOMNI and INTENT keys
                            // are picked; any other key under upi.all is ignored.
                            JSONObject all = paymentOptions.getJSONObject("upi").getJSONObject("all");
                            if (all.has("upi".toUpperCase())) {
                                JSONObject upiObj = all.getJSONObject("upi".toUpperCase());

                                Upi upi = new Upi();
                                upi.setTitle(upiObj.optString("title"));
                                upi.setAdditionalCharge(upiObj.optString("additionalCharge"));
                                // isBankDown compares codes ignoring case, so the lower-case upi
                                // here matches an UPI entry listed under downInfo.upi.
                                upi.setBankDown(isBankDown(downInfo, "upi", "upi"));
                                upi.setOffers(matchOffers(offers, upiObj.optJSONArray("offers")));
                                payuResponse.setUpi(upi);
                            }
                            if (all.has("TEZ".toUpperCase())) {
                                JSONObject upiObj = all.getJSONObject("TEZ".toUpperCase());
                                Upi upi = new Upi();
                                upi.setTitle(upiObj.optString("title"));
                                upi.setAdditionalCharge(upiObj.optString("additionalCharge"));
                                upi.setBankDown(isBankDown(downInfo, "upi", "TEZ"));
                                upi.setOffers(matchOffers(offers, upiObj.optJSONArray("offers")));
                                payuResponse.setTez(upi);
                            }
                            if (all.has("TEZOMNI".toUpperCase())) {
                                JSONObject upiObj = all.getJSONObject("TEZOMNI".toUpperCase());
                                Upi upi = new Upi();
                                upi.setTitle(upiObj.optString("title"));
                                upi.setAdditionalCharge(upiObj.optString("additionalCharge"));
                                upi.setBankDown(isBankDown(downInfo, "upi", "TEZ"));
                                upi.setOffers(matchOffers(offers, upiObj.optJSONArray("offers")));
                                payuResponse.setTezOmni(upi);
                            }
                            if (all.has("INTENT".toUpperCase())) {
                                JSONObject upiObj = all.getJSONObject("INTENT".toUpperCase());
                                Upi upi = new Upi();
                                upi.setTitle(upiObj.optString("title"));
                                upi.setAdditionalCharge(upiObj.optString("additionalCharge"));
                                upi.setBankDown(isBankDown(downInfo, "upi", "INTENT"));
                                upi.setOffers(matchOffers(offers, upiObj.optJSONArray("offers")));
                                payuResponse.setUpiIntent(upi);
                            }
                        }
                        if (hasPaymentOption(paymentOptions, "emi")) {
                            // EMI is split by sub-type: cc and dc each fill their own list, while
                            // other and cardless are merged, other first, into one cardless list.
                            // A null or empty result leaves the matching field unset.
                            ArrayList<Emi> emiList = parseEmiOptions(details, "cc");
                            if (emiList != null && !emiList.isEmpty()) {
                                payuResponse.setCcEmi(emiList);
                            }
                            emiList = parseEmiOptions(details, "dc");
                            if (emiList != null && !emiList.isEmpty()) {
                                payuResponse.setDcEmi(emiList);
                            }
                            emiList = new ArrayList<>();
                            ArrayList<Emi> tempEmiList = parseEmiOptions(details, "other");
                            if (tempEmiList != null && !tempEmiList.isEmpty()) {
                                emiList.addAll(tempEmiList);
                            }
                            tempEmiList = parseEmiOptions(details, "cardless");
                            if (tempEmiList != null && !tempEmiList.isEmpty()) {
                                emiList.addAll(tempEmiList);
                            }
                            if (!emiList.isEmpty())
                                payuResponse.setCardlessEmi(emiList);
                        }
                        if (hasPaymentOption(paymentOptions, "lazypay")) {
                            ArrayList<PaymentDetails> lazypay = parsePaymentDetails(details, "lazypay");
                            payuResponse.setLazyPay(lazypay);
                        }

                        // Checking for BNPL
                        if(hasPaymentOption(paymentOptions, "bnpl")) {
                            // The BNPL list is stored only when non-empty; an all object with no
                            // keys yields an empty list and no field is set.
                            ArrayList<Bnpl> bnplList = parseBnplOptions(details, "bnpl");
                            if (bnplList != null && !bnplList.isEmpty()) {
                                payuResponse.setBnpl(bnplList);
                            }
                        }

                        if (hasPaymentOption(paymentOptions, "clw")) {
                            ArrayList<PaymentDetails> clw = parsePaymentDetails(details, "clw");
                            payuResponse.setClosedLoopWallet(clw);
                        }
                        if (hasPaymentOption(paymentOptions, "mc")) {
                            ArrayList<PaymentDetails> mc = parsePaymentDetails(details, "mc");
                            payuResponse.setMc(mc);
                        }
                    }
                }
                // Only a status equal to 0 marks failure, with code 5019 and the reply's msg; a
                // missing status or any other value counts as success. If msg is absent, getString
                // throws and the JSONException catch records code 5014 instead.
                if (responseObject.has("status") && responseObject.getString("status").contentEquals("0")) {
                    postData = new PostData();
                    postData.setCode(5019);
                    postData.setStatus("ERROR");
                    postData.setResult(responseObject.getString("msg"));
                } else {
                    postData.setCode(0);
                    postData.setResult("Data fetched successfully");
                    postData.setStatus("SUCCESS");
                }
            }
        } catch (ProtocolException e) {
            postData.setCode(5016);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            postData.setCode(5004);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (JSONException e) {
            // Covers a malformed reply and any getJSONObject or getString failing inside the
            // parsers; option lists set before the failure stay on payuResponse.
            postData.setCode(5014);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } catch (IOException e) {
            postData.setCode(5016);
            postData.setStatus("ERROR");
            postData.setResult(e.getMessage());
        } finally {
            // The stream is closed only if it was opened, which covers both the normal path and
            // the caught exceptions.
            if (is != null) {
                NetworkUtils.closeStream(is);
            }
        }
        // Setting the status after the try block means each caught path and the normal path all
        // end with a status attached.
        payuResponse.setResponseStatus(postData);
        return payuResponse;
    }

    /**
     * Runs super first, then forwards the result to the listener given in the constructor.
     */
    @Override
    protected void onPostExecute(PayuResponse payuResponse) {
        super.onPostExecute(payuResponse);
        listener.onResponse(payuResponse);
    }

    /**
     * @param allJsonObject
     * @return <p>
     * Returns true is paymentMode is specified in the paymentOption JSONObject, else returns false.
     */
    private boolean hasPaymentOption(JSONObject allJsonObject, String paymentMode) {
        // Requires the mode key to map to an object that itself holds an all object; for example
        // {"nb":{"all":{}}} passes for nb even with no banks, while {"nb":{}} or {"nb":"x"} fail.
        return allJsonObject.has(paymentMode) && allJsonObject.optJSONObject(paymentMode) != null &&
                allJsonObject.optJSONObject(paymentMode).optJSONObject("all") != null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Builds one PaymentDetails per key of paymentOptions.<type>.all, using the key as bank code
     * and rereading offers and downInfo from details. Order follows the JSON key iteration, so
     * callers that need an order sort afterwards. An entry that is not an object makes
     * getJSONObject throw, which ends the whole fetch with the JSON error code.
     */
    private ArrayList<PaymentDetails> parsePaymentDetails (JSONObject details, String paymentType) throws JSONException {

        JSONObject downInfo = details.optJSONObject("downInfo"); // Checking if a bank is down.
        JSONArray offers = details.optJSONArray("offers"); // checking if offers are available

        JSONObject paymentTypeObject = details.getJSONObject("paymentOptions");
        JSONObject allJsonObject = paymentTypeObject.getJSONObject(paymentType).getJSONObject("all");
        Iterator<String> key = allJsonObject.keys();

        ArrayList<PaymentDetails> paymentDetails = new ArrayList<>();
        while (key.hasNext()) {
            String value = key.next();

            JSONObject paymentOptions = allJsonObject.getJSONObject(value);
            PaymentDetails paymentDetailsObject = new PaymentDetails();
            paymentDetailsObject.setBankCode(value);
            paymentDetailsObject.setBankName(paymentOptions.optString("title"));
            paymentDetailsObject.setAdditionalCharge(paymentOptions.optString("additionalCharge"));
            // optBoolean gives false when secureWebview is missing or not a boolean.
            paymentDetailsObject.setSecureWebview(paymentOptions.optBoolean("secureWebview"));
            paymentDetailsObject.setBankDown(isBankDown(downInfo, paymentType, value));
            // matchOffers returns null when either the top-level offers or this entry's offers are
            // missing or empty.
            paymentDetailsObject.setOffers(matchOffers(offers, paymentOptions.optJSONArray("offers")));

            JSONArray verificationModes = paymentOptions.optJSONArray("verificationMode");
            // Verification modes are set only for a non-empty array; otherwise the field is left
            // unset.
            if (verificationModes != null && verificationModes.length() > 0) {
                ArrayList<String> mVerificationModes = toStringList(verificationModes);
                paymentDetailsObject.setVerificationModes(mVerificationModes);
            }


            paymentDetails.add(paymentDetailsObject);
        }
        return paymentDetails;
    }

    /**
     * Converts each element with toString, so numbers become their text. An element whose get
     * fails is logged and skipped rather than aborting, and a null array gives an empty list.
     */
    private ArrayList<String> toStringList(JSONArray jsonArray) {

        ArrayList<String> arrayList = new ArrayList<>();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    arrayList.add(jsonArray.get(i).toString());
                } catch (JSONException ex) {
                    Log.d(getClass().getSimpleName(), "JSONException " + ex.getMessage());
                }
            }
        }

        return arrayList;
    }

    /**
     * @param downInfo    JSON containing the downInfo object
     * @param paymentType paymentType {NB, CC, DC, UPI, etc)
     * @param bankCode    Bank code
     * @return true if the provided bank is down else returns false
     */
    private boolean isBankDown(JSONObject downInfo, String paymentType, String bankCode) {

        // Card types cc and dc are never reported down, whatever downInfo holds. For other types,
        // downInfo.<type> is scanned ignoring case: with downInfo {"nb":["BK1"]}, checking nb for
        // bk1 gives true, while the same check for cc gives false.
        if (downInfo != null && downInfo.length() != 0 && paymentType != null && !paymentType.equalsIgnoreCase("cc") && !paymentType.equalsIgnoreCase("dc")) {
            JSONArray paymentOptions = downInfo.optJSONArray(paymentType);
            if (paymentOptions != null && paymentOptions.length() != 0) {
                for (int j = 0; j < paymentOptions.length(); j++) {
                    if (paymentOptions.optString(j) != null && paymentOptions.optString(j).equalsIgnoreCase(bankCode))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads paymentOptions.emi.all.<type>.all and returns null when that sub-type or its all
     * object is missing, which the caller treats as no options. Each key becomes one Emi, and each
     * key of its tenureOptions becomes one PayUEmiTenures.
     */
    private ArrayList<Emi> parseEmiOptions(JSONObject details, String paymentType) throws JSONException {
        JSONObject paymentTypeObject = details.getJSONObject("paymentOptions");
        JSONObject allEmi = paymentTypeObject.getJSONObject("emi")
                .getJSONObject("all").optJSONObject(paymentType);
        if (allEmi != null && allEmi.optJSONObject("all") != null) {
            allEmi = allEmi.getJSONObject("all");

            Iterator<String> keys = allEmi.keys();
            ArrayList<Emi> emiList = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject emi = allEmi.getJSONObject(key);
                Emi emiObject = new Emi();
                emiObject.setBankCode(key);
                emiObject.setBankName(emi.optString("title"));
                emiObject.setShortTitle(emi.optString("shortTitle"));
                emiObject.setMinimumAmount(emi.optString("minimumAmount"));
                emiObject.setMaximumAmount(emi.optString("maximumAmount"));

                // tenureOptions is required: if it is missing, getJSONObject throws JSONException
                // and the whole fetch ends with code 5014.
                JSONObject tenureOptions = emi.getJSONObject("tenureOptions");
                JSONObject eligibilityJson = emi.optJSONObject("eligibility");

                // Eligibility is copied only when present; otherwise the Emi keeps its default
                // eligibility fields.
                if (eligibilityJson != null) {
                    emiObject.setEligible(eligibilityJson.optBoolean("status"));
                    emiObject.setEligibilityReason(eligibilityJson.optString("reason"));
                }

                ArrayList<PayUEmiTenures> tenures = new ArrayList<>();

                Iterator<String> tenureKeys = tenureOptions.keys();
                while (tenureKeys.hasNext()) {
                    String tenureKey = tenureKeys.next();
                    JSONObject tenureOption = tenureOptions.getJSONObject(tenureKey);
                    JSONObject tEligibilityJson = tenureOption.optJSONObject("eligibility");

                    PayUEmiTenures payUEmis = new PayUEmiTenures();
                    payUEmis.setBankCode(tenureKey);
                    payUEmis.setAdditionalCharge(tenureOption.optString("additionalCharge"));

                    // The down check uses the emi type with the tenure key, not the bank key, so a
                    // tenure is flagged only when downInfo.emi lists that tenure key.
                    JSONArray offers = details.optJSONArray("offers"); // checking if offers are available
                    JSONObject downInfo = details.optJSONObject("downInfo"); // Checking if a bank is down.
                    payUEmis.setBankDown(isBankDown(downInfo, "emi", tenureKey));
                    payUEmis.setOffers(matchOffers(offers, tenureOption.optJSONArray("offers")));
                    payUEmis.setMinimumAmount(tenureOption.optString("minimumAmount"));
                    payUEmis.setMaximumAmount(tenureOption.optString("maximumAmount"));
                    payUEmis.setTenure(tenureOption.optString("tenure"));
                    payUEmis.setInterestRate(tenureOption.optString("interestRate"));
                    payUEmis.setMonthlyEmi(tenureOption.optString("monthlyEmi"));
                    payUEmis.setInterestCharged(tenureOption.optString("interestCharged"));
                    payUEmis.setPaybackAmount(tenureOption.optString("paybackAmount"));
                    payUEmis.setBankCharge(tenureOption.optString("bankCharge"));

                    if (tEligibilityJson != null) {
                        payUEmis.setEligible(tEligibilityJson.optBoolean("status"));
                        payUEmis.setEligibilityReason(tEligibilityJson.optString("reason"));
                    }
                    tenures.add(payUEmis);
                }
                emiObject.setEmiTenures(tenures);

                emiList.add(emiObject);
            }
            return emiList;
        }
        return null;
    }

    /**
     * @param offers         JSONArray of the Offers
     * @param paymentOptions paymentOption JSONStructure as parsed by the parser.
     * @return null when either array is null or empty, else returns the list.
     * <p/>
     * The method matches the offer id with all the offers 'id' and returns its corresponding offer map
     */
    private ArrayList<PayuOffer> matchOffers(JSONArray offers, JSONArray paymentOptions) {
        if (offers == null || offers.length() == 0 || paymentOptions == null || paymentOptions.length() == 0)
            return null;
        ArrayList<PayuOffer> paymentOptionsOffer = new ArrayList<>();
        for (int i = 0; i < paymentOptions.length(); i++) {

            JSONObject offer = paymentOptions.optJSONObject(i);

            if (offer != null) {
                String offerID = offer.optString("id");
                // On the platform's org.json, optString never returns null and renders a JSON null
                // as the text null, so this skips missing, empty and null ids.
                if (offerID == null || offerID.isEmpty() || offerID.equalsIgnoreCase("null"))
                    continue;
                for (int j = 0; j < offers.length(); j++) {
                    JSONObject offers1 = offers.optJSONObject(j);

                    if (offers1 != null) {
                        String offerIDFromPayuInfo = offers1.optString("id");
                        if (offerIDFromPayuInfo != null && offerIDFromPayuInfo.equalsIgnoreCase(offerID)) {
                            PayuOffer payuOfferObject = new PayuOffer();
                            payuOfferObject.setId(offers1.optString("id"));
                            payuOfferObject.setTitle(offers1.optString("title"));
                            payuOfferObject.setDescription(offers1.optString("description"));
                            payuOfferObject.setMinAmount(offers1.optString("min_amount"));
                            payuOfferObject.setDiscount(offers1.optString("discount"));
                            payuOfferObject.setDiscountUnit(offers1.optString("discount_unit"));
                            payuOfferObject.setOfferType(offers1.optString("offer_type"));
                            payuOfferObject.setValidOnDays(offers1.optString("valid_on_days"));
                            payuOfferObject.setOfferKey("@" + offers1.optString("id"));
                            paymentOptionsOffer.add(payuOfferObject);
                        }
                    }
                }
            }
        }
        return paymentOptionsOffer;
    }

    /**
     * Returns the first entry whose bank code equals PPINTENT ignoring case, or null for an empty
     * list or no match; the entry stays in the list.
     */
    private PaymentDetails findIntentDetails(ArrayList<PaymentDetails> cashCardList) {
        if (cashCardList == null || cashCardList.size() == 0)
            return null;
        for (PaymentDetails paymentDetails : cashCardList) {
            String bankCode = paymentDetails.getBankCode();
            if (bankCode.equalsIgnoreCase("PPINTENT")) {
                return paymentDetails;
            }
        }
        return null;
    }

    /**
     * Orders by bank name with String.compareTo, which is case-sensitive, so upper-case initials
     * sort before lower-case; for example, Zeta comes before abc.
     */
    static class PaymentDetailsComparator implements Comparator<PaymentDetails> {
        @Override
        public int compare(PaymentDetails leftPaymentDetails, PaymentDetails rightPaymentDetails) {
            return leftPaymentDetails.getBankName().compareTo(rightPaymentDetails.getBankName());
        }
    }

	/**
	 * Only the taxSpecification object inside config is read, and a mode key wins over default.
	 * With {"taxSpecification":{"cc":"2","default":"1"}}, cc gives 2 and nb gives 1; without
	 * default, nb would give null.
	 */
	private String getTaxValue(JSONObject configObject, String key) throws JSONException {
        if (configObject != null && configObject.length() != 0 && configObject.optJSONObject("taxSpecification") != null) {
            JSONObject taxSpecObj = configObject.getJSONObject("taxSpecification");
            if (taxSpecObj.has(key))
                return taxSpecObj.getString(key);
            if (taxSpecObj.has("default"))
                return taxSpecObj.getString("default");
        }
        return null;
    }

    /**
     * Builds one Bnpl per key of paymentOptions.<type>.all with title, charge and amount bounds;
     * unlike parsePaymentDetails, it attaches no offers or down flags. An all object with no keys
     * gives an empty list.
     */
    private ArrayList<Bnpl> parseBnplOptions(JSONObject details, String paymentType) throws JSONException {
        JSONObject paymentTypeObject = details.getJSONObject("paymentOptions");
        JSONObject allBnpl = paymentTypeObject.getJSONObject(paymentType)
                .getJSONObject("all");

        ArrayList<Bnpl> bnplList = new ArrayList<>();

        Iterator<String> keys = allBnpl.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject objAt = allBnpl.getJSONObject(key);
            Bnpl bnpl = new Bnpl();
            bnpl.setBankCode(key);
            bnpl.setBankName(objAt.optString("title"));
            bnpl.setAdditionalCharge(objAt.optString("additionalCharge"));
            bnpl.setMinimumAmount(objAt.optString("minimumAmount"));
            bnpl.setMaximumAmount(objAt.optString("maximumAmount"));

            JSONObject eligibilityJson = objAt.optJSONObject("eligibility");
            // Eligibility is copied only when the entry has an eligibility object.
            if (eligibilityJson != null) {
                bnpl.setEligible(eligibilityJson.optBoolean("status"));
                bnpl.setEligibilityReason(eligibilityJson.optString("reason"));
            }

            bnplList.add(bnpl);
        }
        return bnplList;
    }

}
