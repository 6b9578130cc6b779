// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.inapp.listeners;

import com.moengage.inapp.model.MoEInAppCampaign;

public class InAppMessageListener {

    public void onShown(MoEInAppCampaign campaign) {
    }

    /** True when the app handled the navigation itself. */
    public boolean onNavigation(MoEInAppCampaign campaign) {
        return false;
    }

    public void onClosed(MoEInAppCampaign campaign) {
    }

    public void onCustomAction(MoEInAppCampaign campaign) {
    }

    public void onSelfHandledAvailable(MoEInAppCampaign campaign) {
    }
}
