/*
 * Holds the field names of a payment request, the separators for joining them into name=value
 * pairs, and the transaction endpoint URL.
 */
package com.raltevik.epicon.utils

class AvenuesParams {
    companion object {
        val COMMAND = "command"
        val ACCESS_CODE = "access_code"
        val MERCHANT_ID = "merchant_id"
        val ORDER_ID = "order_id"
        val AMOUNT = "amount"
        val CURRENCY = "currency"
        val ENC_VAL = "enc_val"
        val REDIRECT_URL = "redirect_url"
        val CANCEL_URL = "cancel_url"
        val RSA_KEY_URL = "rsa_key_url"
        val SI_TYPE = "si_type"
        val SI_IS_SETUP_AMT = "si_is_setup_amt"
        val SI_START_DATE = "si_start_date"
        val SI_AMOUNT = "si_amount"
        val SI_FREQUENCY = "si_frequency"
        val SI_FREQUENCY_TYPE = "si_frequency_type"
        val SI_BILL_CYCLE = "si_bill_cycle"
        val BILLING_EMAIL = "billing_email"
        val BILLING_COUNTRY = "billing_country"
        val BILLING_TEL = "billing_tel"
        /**
         * Joining two pairs, order_id 12 and amount 100, with these gives
         * "order_id=12&amount=100".
         */
        val PARAMETER_SEP = "&"
        val PARAMETER_EQUALS = "="
        /**
         * The endpoint is a fixed string, so changing the host means editing this value.
         */
        val TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans"
    }
}
