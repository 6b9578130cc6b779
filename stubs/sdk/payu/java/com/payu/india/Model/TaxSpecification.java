// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Model;

/**
 * Only setters exist in this stub, so none of the tax values stored here can be read back, whereas
 * the PayU SDK model also has a getter for each.
 */
public class TaxSpecification {

    private String bnplTaxValue;

    public void setBnplTaxValue(String bnplTaxValue) {
        this.bnplTaxValue = bnplTaxValue;
    }

    private String cashTaxValue;

    public void setCashTaxValue(String cashTaxValue) {
        this.cashTaxValue = cashTaxValue;
    }

    private String ccTaxValue;

    public void setCcTaxValue(String ccTaxValue) {
        this.ccTaxValue = ccTaxValue;
    }

    private String dcTaxValue;

    public void setDcTaxValue(String dcTaxValue) {
        this.dcTaxValue = dcTaxValue;
    }

    private String emiTaxValue;

    public void setEmiTaxValue(String emiTaxValue) {
        this.emiTaxValue = emiTaxValue;
    }

    private String enachTaxValue;

    public void setEnachTaxValue(String enachTaxValue) {
        this.enachTaxValue = enachTaxValue;
    }

    private String lazyPayTaxValue;

    public void setLazyPayTaxValue(String lazyPayTaxValue) {
        this.lazyPayTaxValue = lazyPayTaxValue;
    }

    private String mcTaxValue;

    public void setMcTaxValue(String mcTaxValue) {
        this.mcTaxValue = mcTaxValue;
    }

    private String nbTaxValue;

    public void setNbTaxValue(String nbTaxValue) {
        this.nbTaxValue = nbTaxValue;
    }

    private String neftRtgsTaxValue;

    public void setNeftRtgsTaxValue(String neftRtgsTaxValue) {
        this.neftRtgsTaxValue = neftRtgsTaxValue;
    }

    private String siTaxValue;

    public void setSiTaxValue(String siTaxValue) {
        this.siTaxValue = siTaxValue;
    }

    private String upiTaxValue;

    public void setUpiTaxValue(String upiTaxValue) {
        this.upiTaxValue = upiTaxValue;
    }
}
