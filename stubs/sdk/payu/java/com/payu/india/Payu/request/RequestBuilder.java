// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Payu.request;

import java.util.HashMap;

public class RequestBuilder {

    private HttpMethod method = HttpMethod.GET;
    private String url;
    private String postData;
    private HashMap<String, String> headers = new HashMap<>();
    private String contentType = "application/x-www-form-urlencoded";
    private String hash;

    public RequestBuilder setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setPostData(String postData) {
        this.postData = postData;
        return this;
    }

    public RequestBuilder setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public RequestBuilder setHash(String hash) {
        this.hash = hash;
        return this;
    }

    public Request build() {
        HashMap<String, String> allHeaders = new HashMap<>(headers);
        allHeaders.put("Content-Type", contentType);
        if (hash != null) {
            allHeaders.put("hash", hash);
        }
        return new Request(method, url, postData, allHeaders);
    }

    public static final class Request {
        public final HttpMethod method;
        public final String url;
        public final String postData;
        public final HashMap<String, String> headers;

        Request(HttpMethod method, String url, String postData, HashMap<String, String> headers) {
            this.method = method;
            this.url = url;
            this.postData = postData;
            this.headers = headers;
        }
    }
}
