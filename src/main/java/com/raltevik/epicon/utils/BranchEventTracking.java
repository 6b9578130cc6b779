/*
 * Thin wrappers that send Branch analytics events for content views, purchase start, purchase
 * completion and searches. They also tie the Branch session to a user identity on login and clear
 * it on logout. Each event is built, filled and logged at once with the caller's Context.
 */
package com.raltevik.epicon.utils;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

public class BranchEventTracking {

    public void trackContent(BranchUniversalObject buo, Context ctx) {
        new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM).addContentItems(buo).logEvent(ctx);
    }

    public void trackInitiatePurchase(String orderId, String currencySymbol, double amount, Context ctx) {
        BranchEvent e = new BranchEvent(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE);
        e.setRevenue(amount);
        e.setCurrency(CurrencyType.getValue(currencySymbol));
        e.setTransactionID(orderId);
        e.logEvent(ctx);
    }

    public void trackPurchase(String orderId, String currencySymbol, double amount, Context ctx) {
        BranchEvent e = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE);
        // Turning the double into a String and back returns the same value, so revenue equals
        // amount, just as in trackInitiatePurchase.
        e.setRevenue(Double.parseDouble(String.valueOf(amount)));
        e.setCurrency(CurrencyType.getValue(currencySymbol));
        e.setTransactionID(orderId);
        e.logEvent(ctx);
    }

    public void trackSearch(String searchQuery, Context ctx) {
        BranchEvent e = new BranchEvent(BRANCH_STANDARD_EVENT.SEARCH);
        e.setSearchQuery(searchQuery);
        e.logEvent(ctx);
    }

    public void branchLogin(String identity){
        Branch branch = Branch.getInstance();
        // Identity is set on the process-wide Branch singleton rather than on anything held here.
        // branchLogout clears it on the same singleton.
        branch.setIdentity(identity);
    }

    public void branchLogout(){
        Branch branch = Branch.getInstance();
        branch.logout();
    }
}
