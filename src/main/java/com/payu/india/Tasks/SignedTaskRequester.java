/*
 * Signs and starts the SDK's server tasks in two steps. Each public method builds a map holding a
 * signing string made from the request data and a hash name, and hands it to the caller's
 * HashCallback. When the callback returns the hash data, the matching private execute method
 * stores it in the shared HashUtils instance with the salt, builds a config for that request
 * alone, and starts the task with the caller's result callback. The hash must be stored before the
 * task starts, because tasks read it back by name. Only the quick-pay task is kept, so that cancel
 * can reach it.
 */
package com.payu.india.Tasks;

import com.payu.india.Interfaces.DataCallback;
import com.payu.india.Interfaces.DeleteOptionsCallback;
import com.payu.india.Interfaces.ErrorCallback;
import com.payu.india.Interfaces.HashCallback;
import com.payu.india.Interfaces.ReceiptCallback;
import com.payu.india.Interfaces.ResultCallback;
import com.payu.india.Interfaces.ValidateOfferCallback;
import com.payu.india.Model.CalculateEmiRequest;
import com.payu.india.Model.DeleteOptionsRequest;
import com.payu.india.Model.FetchDeviceIdRequest;
import com.payu.india.Model.FetchOffer.FetchOffersRequest;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.QuickPay.OtpRequest;
import com.payu.india.Model.QuickPay.QuickPayRequest;
import com.payu.india.Model.QuickPay.VerifyOtpRequest;
import com.payu.india.Model.validateOffer.ValidateOfferRequest;
import com.payu.india.Payu.HashUtils;

import java.util.HashMap;

/**
 * SignedTaskRequester is a wrapper Helper used to fire a hash call and asynchronous task to the servers depending on
 * the parameters passed. It simplifies the process of hash generation by internally calling the requested interface method once hash is passed.
 */
public class SignedTaskRequester {

    /**
     * This salt is passed with every batch of hash data to storeHashes.
     */
    private String salt;
    /**
     * Only the latest QuickPayTask is held here. Other tasks are started and not kept, so cancel
     * cannot reach them.
     */
    private QuickPayTask currentTask;
    /**
     * Holds the environment; each execute method starts its task with its own copy of it that
     * carries that request's data, so a request started later cannot change an earlier one's.
     */
    private PayuConfig config;

    public SignedTaskRequester(String salt, PayuConfig payuConfig) {
        this.salt = salt;
        // The config is kept by reference, so a later change to the caller's environment applies
        // to tasks started after that change.
        this.config = payuConfig;
    }

    public void fetchDeviceId(FetchDeviceIdRequest fetchDeviceIdRequest, HashCallback callback) {
        // A fresh map is made on each call, so concurrent requests do not share signing entries.
        HashMap<String, String> hashMap = new HashMap<>();
        // This hash name matches the name DeviceIdTask passes to getHash, which is how the task
        // finds this request's hash once it is stored.
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(fetchDeviceIdRequest.getPostData()));
        hashMap.put("hashName", "fetch_device_id");
        // The request is captured, and its post data is read a second time when the hash arrives,
        // to build the task's config.
        callback.generateHash(hashMap, hashData -> executeFetchDeviceId(fetchDeviceIdRequest,hashData));
    }

    public void validateOffer(ValidateOfferRequest validateOfferRequest, HashCallback callback, ValidateOfferCallback validateOfferCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(validateOfferRequest.getPostData()));
        hashMap.put("hashName", "validate_offer_details");
        callback.generateHash(hashMap, hashData -> executeValidateOffer(validateOfferRequest, validateOfferCallback, hashData));
    }

    public void cancel() {
        // Does nothing until a quick-pay task has been started, and then reaches only the most
        // recent one.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
    }

    public void deleteSavedOptions(DeleteOptionsRequest deleteOptionsRequest, HashCallback callback, DeleteOptionsCallback deleteOptionsCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(deleteOptionsRequest.getPostData()));
        hashMap.put("hashName", "deleteSavedOptions");
        callback.generateHash(hashMap, hashData -> executeDeleteSavedOptions(deleteOptionsRequest, deleteOptionsCallback, hashData));

    }

    public void fetchIfsc(String ifsc, HashCallback callback, DataCallback dataCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The IFSC code is not signed. The signing string is made from an empty string, and the
        // code is handed to FetchIfscTask as is.
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(""));
        hashMap.put("hashName", "fetch_IFSC");
        callback.generateHash(hashMap, hashData -> executeFetchIfsc(dataCallback, ifsc, hashData));

    }

    public void calculateEmi(CalculateEmiRequest calculateEmiRequest, HashCallback callback, ReceiptCallback receiptCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Despite its name, this holds the signing string sent for hashing, not a hash.
        String hash = HashUtils.getInstance().createSigningString(calculateEmiRequest.getPostData());
        hashMap.put("signing_string", hash);
        hashMap.put("hashName", "calculate_emi_hash");
        callback.generateHash(hashMap, hashData -> executeCalculateEmi(calculateEmiRequest, receiptCallback, hashData));

    }

    public void getAllOfferDetails(FetchOffersRequest fetchOffersRequest, HashCallback callback, ResultCallback resultCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(fetchOffersRequest.getPostData()));
        hashMap.put("hashName", "get_all_offer_details");
        callback.generateHash(hashMap, hashData -> executeFetchAllOffers(fetchOffersRequest, resultCallback, hashData));

    }

    public void quickPayEvent(QuickPayRequest quickPayRequest, HashCallback callback, ErrorCallback errorCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(quickPayRequest.getPostData()));
        hashMap.put("hashName", "quickPayEvent");
        // This is the only path that sets currentTask.
        callback.generateHash(hashMap, hashData -> executeQuickPayEvent(quickPayRequest, errorCallback, hashData));
    }

    /**
     * The signing entries go to the hash callback; the caller's params map is later handed to
     * ResendOtpTask.
     */
    public void resendSignInOtp(OtpRequest otpRequest, HashMap<String, String> params, HashCallback callback, ErrorCallback otpCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(otpRequest.getPostData()));
        hashMap.put("hashName", "resend_sign_in_otp");
        // The arguments reach executeResendSignInOtp as (params, hashData), the reverse of what
        // its parameter names suggest.
        callback.generateHash(hashMap, hashData -> executeResendSignInOtp(otpRequest, otpCallback, params, hashData));
    }

    public void sendSignInOtp(OtpRequest otpRequest, HashCallback callback, ErrorCallback otpCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(otpRequest.getPostData()));
        // Send, resend and verify each use their own hash name, so each needs its own hash even
        // for the same request data.
        hashMap.put("hashName", "send_sign_in_otp");
        callback.generateHash(hashMap, hashData -> executeSendSignInOtp(otpRequest, otpCallback, hashData));
    }

    public void verifySignInOtp(VerifyOtpRequest verifyOtpRequest, HashCallback callback, ErrorCallback otpCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("signing_string", HashUtils.getInstance().createSigningString(verifyOtpRequest.getPostData()));
        hashMap.put("hashName", "verify_sign_in_otp");
        callback.generateHash(hashMap, hashData -> executeVerifySignInOtp(verifyOtpRequest, otpCallback, hashData));
    }
    //Hash processing is done, now execute the tasks
    private void executeVerifySignInOtp(VerifyOtpRequest verifyOtpRequest, ErrorCallback otpCallback, HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        PayuConfig taskConfig = configWith(verifyOtpRequest.getPostData());
        VerifyOtpTask task = new VerifyOtpTask(otpCallback);
        task.execute(taskConfig);
    }

    private void executeFetchDeviceId(FetchDeviceIdRequest deviceIdRequest,HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        PayuConfig taskConfig = configWith(deviceIdRequest.getPostData());
        DeviceIdTask task = new DeviceIdTask();
        // No callback is passed, so the fetched device id reaches no caller through this class.
        task.execute(taskConfig);
    }

    private void executeValidateOffer(ValidateOfferRequest validateOfferRequest, ValidateOfferCallback validateOfferCallback, HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        PayuConfig taskConfig = configWith(validateOfferRequest.getPostData());
        ValidateOfferTask task = new ValidateOfferTask(validateOfferCallback);
        task.execute(taskConfig);
    }

    private void executeDeleteSavedOptions(DeleteOptionsRequest deleteOptionsRequest, DeleteOptionsCallback deleteOptionsCallback, HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        PayuConfig taskConfig = configWith(deleteOptionsRequest.getPostData());
        DeleteSavedOptionsTask task = new DeleteSavedOptionsTask(deleteOptionsCallback);
        task.execute(taskConfig);
    }

    private void executeFetchIfsc(DataCallback dataCallback, String ifsc, HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        // Unlike the other tasks, this one receives the IFSC string instead of a config, so the
        // environment is not passed to it.
        FetchIfscTask task = new FetchIfscTask(dataCallback);
        task.execute(ifsc);
    }

    private void executeCalculateEmi(CalculateEmiRequest calculateEmiRequest, ReceiptCallback receiptCallback, HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        PayuConfig taskConfig = configWith(calculateEmiRequest.getPostData());
        CalculateEmiTask task = new CalculateEmiTask(receiptCallback);
        task.execute(taskConfig);
    }

    private void executeFetchAllOffers(FetchOffersRequest fetchOffersRequest, ResultCallback resultCallback, HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        PayuConfig taskConfig = configWith(fetchOffersRequest.getPostData());
        OfferDetailsTask task = new OfferDetailsTask(resultCallback);
        task.execute(taskConfig);
    }

    private void executeQuickPayEvent(QuickPayRequest quickPayRequest, ErrorCallback errorCallback, HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        PayuConfig taskConfig = configWith(quickPayRequest.getPostData());
        // A later quick-pay request replaces this reference, and the earlier task can then no
        // longer be cancelled from here.
        currentTask = new QuickPayTask(errorCallback);
        currentTask.execute(taskConfig);
    }

    private void executeResendSignInOtp(OtpRequest otpRequest, ErrorCallback otpCallback, HashMap<String, String> hashData, HashMap<String, String> hashMap) {
        // Here hashMap holds the generated hash data and is stored, while hashData holds the
        // caller's params and goes to ResendOtpTask.
        HashUtils.getInstance().storeHashes(hashMap, salt);
        PayuConfig taskConfig = configWith(otpRequest.getPostData());
        ResendOtpTask task = new ResendOtpTask(otpCallback, hashData);
        task.execute(taskConfig);
    }

    private void executeSendSignInOtp(OtpRequest otpRequest, ErrorCallback otpCallback, HashMap<String, String> hashData) {
        HashUtils.getInstance().storeHashes(hashData, salt);
        PayuConfig taskConfig = configWith(otpRequest.getPostData());
        SendOtpTask task = new SendOtpTask(otpCallback);
        task.execute(taskConfig);
    }

    /** A copy of config with the given request data, for one task alone. */
    private PayuConfig configWith(String data) {
        // Only environment and data are copied, and any other setting on config keeps PayuConfig's
        // defaults in the copy. For example, environment 2 with a request's post data yields a
        // config that makes DeviceIdTask use the sandbox base.
        PayuConfig taskConfig = new PayuConfig();
        taskConfig.setEnvironment(config.getEnvironment());
        taskConfig.setData(data);
        return taskConfig;
    }

}
