/*
 * Groups string and int keys for downloads, payments and content details into nested interfaces,
 * so callers refer to them as Constants.GROUP.NAME.
 */
package com.raltevik.epicon.download;

public class Constants {

    /**
     * Section labels for content; the values mix lower, title and upper case, so any comparison
     * against them must match that case exactly.
     */
    public interface DOWNLOADFILES {
        String DOWNLOAD_VIDEOS = "watch";
        String DOWNLOAD_AUDIO_BOOKS = "Read";
        String DOWNLOAD_CONTINUE_WATCHING = "CONTINUE WATCHING";
        String DOWNLOAD_DOWNLOAD_PODCAST = "listen";
        String DOWNLOAD_Podcast = "Podcast";
    }

    /**
     * Codes for each payment method. Most are upper case, but AMAZONPAY, QWIKCILVER and
     * SUPERCOINPAY are lower case, which matters for any case-sensitive match.
     */
    public interface PAYMENTGATEWAY {
        String PAYU = "PAY_U";
        String CCAVENUE = "CCAVENUE";
        String CREDIT_CARD = "CREDIT_CARD";
        String AMAZONPAY = "amazonpay";
        String WALLET = "WALLET";
        String QWIKCILVER = "qwikcilver";
        String GOOGLEPLAY = "GOOGLEPLAY";
        String SUPERCOINPAY = "supercoinpay";
        String UPI = "UPI";
    }

    /**
     * Outcome labels for a payment.
     */
    public interface PAYMENTSTATUS {
        String PAYMENTSUCCES = "SUCCESS";
        String PAYMENTFAILED = "FAILED";
        String PAYMENTCHARGE = "CHARGE";
    }

    public interface NOTIFICATION_ID {
        /**
         * A fixed id, so every use refers to the same notification.
         */
        int FOREGROUND_SERVICE = 101;
    }

    /**
     * Each key's value is its own name.
     */
    public interface CONTENTDETAILS {
        String CONTENT_ID = "CONTENT_ID";
        String CONTENT_FILENAME = "CONTENT_FILENAME";
        String CONTENT_FILETYPE = "CONTENT_FILETYPE";
        String CONTENT_USERID = "CONTENT_USERID";
        String CONTENT_CATEGORY = "CONTENT_CATEGORY";
        String GENRE="GENRE";
        String CONTENT_LANGUAGE="CONTENT_LANGUAGE";
        String CONTENT_NAME="CONTENT_NAME";
        String CONTENT_URL="CONTENT_URL";
    }
    public interface DOWNLOADACTION {
        String DOWNLOAD_INITIATED="DOWNLOAD INITIATED";
        String DOWNLOAD_FAILED="DOWNLOAD FAILED";
        String DOWNLOAD_COMPLETE="DOWNLOAD COMPLETE";
        String DOWNLOAD_CANCLE="DOWNLOAD INITIATED";
    }
}
