// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

/**
 * Holds a parsed PayU response as private fields that start null and change only through their
 * setters: one field per payment-option group, plus offers, merchant and tax data, the raw JSON
 * and a status. The PayU SDK's class also has getters and availability checks for these groups,
 * but this stub has neither, so nothing set here can be read back.
 */
public class PayuResponse {

    private java.util.ArrayList<com.payu.india.Model.Bnpl> bnpl;

    public void setBnpl(java.util.ArrayList<com.payu.india.Model.Bnpl> bnpl) {
        this.bnpl = bnpl;
    }

    private java.util.ArrayList<com.payu.india.Model.Emi> cardlessEmi;

    public void setCardlessEmi(java.util.ArrayList<com.payu.india.Model.Emi> cardlessEmi) {
        this.cardlessEmi = cardlessEmi;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> cashCard;

    public void setCashCard(java.util.ArrayList<com.payu.india.Model.PaymentDetails> cashCard) {
        this.cashCard = cashCard;
    }

    private java.util.ArrayList<com.payu.india.Model.Emi> ccEmi;

    public void setCcEmi(java.util.ArrayList<com.payu.india.Model.Emi> ccEmi) {
        this.ccEmi = ccEmi;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> closedLoopWallet;

    public void setClosedLoopWallet(java.util.ArrayList<com.payu.india.Model.PaymentDetails> closedLoopWallet) {
        this.closedLoopWallet = closedLoopWallet;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> creditCard;

    public void setCreditCard(java.util.ArrayList<com.payu.india.Model.PaymentDetails> creditCard) {
        this.creditCard = creditCard;
    }

    private java.util.ArrayList<com.payu.india.Model.Emi> dcEmi;

    public void setDcEmi(java.util.ArrayList<com.payu.india.Model.Emi> dcEmi) {
        this.dcEmi = dcEmi;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> debitCard;

    public void setDebitCard(java.util.ArrayList<com.payu.india.Model.PaymentDetails> debitCard) {
        this.debitCard = debitCard;
    }

    private java.util.ArrayList<String> downIssuingBanks;

    public void setDownIssuingBanks(java.util.ArrayList<String> downIssuingBanks) {
        this.downIssuingBanks = downIssuingBanks;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> eNach;

    public void setENach(java.util.ArrayList<com.payu.india.Model.PaymentDetails> eNach) {
        this.eNach = eNach;
    }

    private com.payu.india.Model.FetchofferDetails fetchofferDetails;

    public void setFetchofferDetails(com.payu.india.Model.FetchofferDetails fetchofferDetails) {
        this.fetchofferDetails = fetchofferDetails;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> ivr;

    public void setIvr(java.util.ArrayList<com.payu.india.Model.PaymentDetails> ivr) {
        this.ivr = ivr;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> ivrDc;

    public void setIvrDc(java.util.ArrayList<com.payu.india.Model.PaymentDetails> ivrDc) {
        this.ivrDc = ivrDc;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> lazyPay;

    public void setLazyPay(java.util.ArrayList<com.payu.india.Model.PaymentDetails> lazyPay) {
        this.lazyPay = lazyPay;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> mc;

    public void setMc(java.util.ArrayList<com.payu.india.Model.PaymentDetails> mc) {
        this.mc = mc;
    }

    private com.payu.india.Model.MerchantInfo merchantInfo;

    public void setMerchantInfo(com.payu.india.Model.MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> neftRtgs;

    public void setNeftRtgs(java.util.ArrayList<com.payu.india.Model.PaymentDetails> neftRtgs) {
        this.neftRtgs = neftRtgs;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> netBanks;

    public void setNetBanks(java.util.ArrayList<com.payu.india.Model.PaymentDetails> netBanks) {
        this.netBanks = netBanks;
    }

    private java.util.ArrayList<com.payu.india.Model.PayuOffer> offerDetailsList;

    public void setOfferDetailsList(java.util.ArrayList<com.payu.india.Model.PayuOffer> offerDetailsList) {
        this.offerDetailsList = offerDetailsList;
    }

    private com.payu.india.Model.PostData postData;

    public void setPostData(com.payu.india.Model.PostData postData) {
        this.postData = postData;
    }

    private com.payu.india.Model.PaymentDetails ppIntent;

    public void setPpIntent(com.payu.india.Model.PaymentDetails ppIntent) {
        this.ppIntent = ppIntent;
    }

    private java.util.ArrayList<com.payu.india.Model.QuickPay.QuickPaySavedOption> quickPaySavedOptions;

    public void setQuickPaySavedOptions(java.util.ArrayList<com.payu.india.Model.QuickPay.QuickPaySavedOption> quickPaySavedOptions) {
        this.quickPaySavedOptions = quickPaySavedOptions;
    }

    private org.json.JSONObject rawResponse;

    public void setRawResponse(org.json.JSONObject rawResponse) {
        this.rawResponse = rawResponse;
    }

    private java.util.ArrayList<com.payu.india.Model.QuickPay.RecommendedOptions> recommendedOptions;

    public void setRecommendedOptions(java.util.ArrayList<com.payu.india.Model.QuickPay.RecommendedOptions> recommendedOptions) {
        this.recommendedOptions = recommendedOptions;
    }

    private com.payu.india.Model.PostData responseStatus;

    public void setResponseStatus(com.payu.india.Model.PostData responseStatus) {
        this.responseStatus = responseStatus;
    }

    private java.util.ArrayList<com.payu.india.Model.PaymentDetails> standingInstructions;

    public void setStandingInstructions(java.util.ArrayList<com.payu.india.Model.PaymentDetails> standingInstructions) {
        this.standingInstructions = standingInstructions;
    }

    private com.payu.india.Model.TaxSpecification taxSpecification;

    public void setTaxSpecification(com.payu.india.Model.TaxSpecification taxSpecification) {
        this.taxSpecification = taxSpecification;
    }

    private com.payu.india.Model.Upi tez;

    public void setTez(com.payu.india.Model.Upi tez) {
        this.tez = tez;
    }

    private com.payu.india.Model.Upi tezOmni;

    public void setTezOmni(com.payu.india.Model.Upi tezOmni) {
        this.tezOmni = tezOmni;
    }

    private com.payu.india.Model.Upi upi;

    public void setUpi(com.payu.india.Model.Upi upi) {
        this.upi = upi;
    }

    private com.payu.india.Model.Upi upiIntent;

    public void setUpiIntent(com.payu.india.Model.Upi upiIntent) {
        this.upiIntent = upiIntent;
    }

    private com.payu.india.Model.validateOffer.ValidateOfferDetails validateOfferDetails;

    public void setValidateOfferDetails(com.payu.india.Model.validateOffer.ValidateOfferDetails validateOfferDetails) {
        this.validateOfferDetails = validateOfferDetails;
    }
}
