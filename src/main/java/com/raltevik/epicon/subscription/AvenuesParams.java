/*
 * Holds string constants for a hosted payment checkout. These are the transaction endpoint, the
 * request field names for order, redirect, billing and standing-instruction data, and the "=" and
 * "&" separators for joining fields into a query-style string. The class has no state or methods,
 * so callers pair keys with values themselves.
 */
package com.raltevik.epicon.subscription;

public class AvenuesParams {
    public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";
    public static final String ACCESS_CODE = "access_code";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String ORDER_ID = "order_id";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String CANCEL_URL  ="cancel_url";
    public static final String COMMAND  ="command";
    public static final String SI_AMOUNT = "si_amount";
    public static final String SI_TYPE = "si_type";
    public static final String SI_FREQUENCY = "si_frequency";
    public static final String SI_FREQUENCY_TYPE = "si_frequency_type";
    public static final String SI_START_DATE = "si_start_date";
    public static final String SI_BILL_CYCLE = "si_bill_cycle";
    public static final String SI_IS_SETUP_AMT = "si_is_setup_amt";
    public static final String CURRENCY = "currency";
    /**
     * With PARAMETER_SEP this joins each key to its value, so order_id 7 and amount 10 become
     * "order_id=7&amount=10".
     */
    public static final String PARAMETER_EQUALS = "=";
    public static final String PARAMETER_SEP = "&";
    public static final String ENC_VAL = "enc_val";
    public static final String AMOUNT = "amount";
    public static final String BILLING_TEL = "billing_tel";
    public static final String BILLING_EMAIL = "billing_email";
    public static final String BILLING_COUNTRY = "billing_country";
    public static final String RSA_KEY_URL = "rsa_key_url";
}
