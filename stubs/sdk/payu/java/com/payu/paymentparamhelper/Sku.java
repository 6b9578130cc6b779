// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.paymentparamhelper;

/**
 * Setters only here, so nothing stored reads back; the PayU model has getters.
 */
public class Sku {

    private boolean autoApply;

    public void setAutoApply(boolean autoApply) {
        this.autoApply = autoApply;
    }

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    private int quantity;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private String skuAmount;

    public void setSkuAmount(String skuAmount) {
        this.skuAmount = skuAmount;
    }

    private String skuId;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
