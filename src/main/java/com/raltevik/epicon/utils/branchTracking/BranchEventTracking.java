/*
 * Logs purchase, search and content-view events through the Branch SDK, and sets or clears the
 * user identity. Each event method builds one BranchEvent, fills it from the arguments and logs it
 * with the given context. branchLogin and branchLogout act on the shared Branch instance.
 */
package com.raltevik.epicon.utils.branchTracking;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

public class BranchEventTracking {

    public void trackInitiatePurchase(String subscriptionID, String plancurrency,
                                      double planAmount, Context activity) {
        BranchEvent asaEvent = new BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE);
        asaEvent.setRevenue(planAmount);
        asaEvent.setCurrency(CurrencyType.getValue(plancurrency));
        asaEvent.setTransactionID(subscriptionID);
        asaEvent.logEvent(activity);
    }

    public void trackPurchase(String validity, String plancurrency,
                              double planAmount, Context activity) {
        BranchEvent asaEvent = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE);
        // Turning the double into a string and parsing it back gives the same value, e.g. 499.0
        // stays 499.0.
        asaEvent.setRevenue(Double.parseDouble(String.valueOf(planAmount)));
        asaEvent.setCurrency(CurrencyType.getValue(plancurrency));
        // The validity argument is recorded as the transaction ID.
        asaEvent.setTransactionID(validity);
        asaEvent.logEvent(activity);
    }

    public void trackSearch(String query, Context activity) {
        BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.SEARCH);
        event.setSearchQuery(query);
        event.logEvent(activity);
    }

    public void branchLogin(String email) {
        // Later events are attributed to this email as the identity until branchLogout clears it.
        Branch.getInstance().setIdentity(email);
    }

    public void branchLogout() {
        Branch.getInstance().logout();
    }

    public void trackContent(BranchUniversalObject branchUniversalObject,
                             Context activity) {
        new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                .addContentItems(branchUniversalObject)
                .logEvent(activity);
    }
}
