// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

public class PayuConfig {

    private String data;
    private int environment;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** 0 = production; 1, 2 = test; 3 = mobile dev. */
    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }
}
