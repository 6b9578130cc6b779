// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Payu;

import com.payu.india.Payu.request.HttpMethod;
import com.payu.india.Payu.request.RequestBuilder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class NetworkUtils {

    /** Payment modes in the order of their constants (1 = cc, 2 = dc, ...); 0 is unknown. */
    private static final List<String> PAYMENT_TYPES = Arrays.asList("cc", "dc", "nb", "upi", "wallet", "emi", "cash", "bnpl");

    private NetworkUtils() {
    }

    /** A form POST of postData to url. */
    public static URLConnection getPostConnection(String url, String postData) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        write(connection, postData);
        return connection;
    }

    public static HttpsURLConnection getConnection(RequestBuilder.Request request) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method.name());
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.method == HttpMethod.POST) {
            write(connection, request.postData);
        }
        return connection;
    }

    public static StringBuffer readResponse(HttpsURLConnection connection) throws IOException {
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        StringBuffer response = new StringBuffer();
        if (in == null) {
            return response;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        }
        return response;
    }

    public static void closeStream(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that will not close
        }
    }

    /** The number under key, or 0 when absent or not a number. */
    public static double getDoubleValue(JSONObject object, String key) {
        return object.optDouble(key, 0);
    }

    /** The text under key, or null when absent. */
    public static String getStringValue(JSONObject object, String key) {
        return object.has(key) && !object.isNull(key) ? object.optString(key) : null;
    }

    public static int getPaymentTypeConstant(String paymentMode) {
        return PAYMENT_TYPES.indexOf(paymentMode) + 1;
    }

    private static void write(HttpURLConnection connection, String body) throws IOException {
        byte[] bytes = (body != null ? body : "").getBytes(StandardCharsets.UTF_8);
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(bytes.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
    }
}
