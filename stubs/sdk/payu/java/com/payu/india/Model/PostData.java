// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class PostData {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    private String result;

    public void setResult(String result) {
        this.result = result;
    }

    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
