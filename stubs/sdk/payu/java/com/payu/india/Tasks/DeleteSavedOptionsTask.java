// Stand-in for the missing parts of the PayU Android SDK (com.payu.india, com.payu.otpassist,
// com.payu.paymentparamhelper), which no registry serves at a version that has them. Written from
// the calls of the PayU files in the tree; nothing in it confirms a payment.
package com.payu.india.Tasks;

import com.payu.india.Interfaces.DeleteOptionsCallback;

/** Posts the signed delete request to PayU's post service. */
public class DeleteSavedOptionsTask extends PostServiceTask {

    public DeleteSavedOptionsTask(DeleteOptionsCallback callback) {
        super(callback::onDeleteOptionsResponse);
    }
}
