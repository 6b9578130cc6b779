// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.inapp.model;

import java.util.HashMap;
import java.util.Map;

public class MoEInAppCampaign {

    public final String campaignId;
    public final CustomAction customAction;

    public MoEInAppCampaign(String campaignId, CustomAction customAction) {
        this.campaignId = campaignId;
        this.customAction = customAction;
    }

    public static class CustomAction {
        public final Map<String, Object> keyValuePairs;

        public CustomAction(Map<String, Object> keyValuePairs) {
            this.keyValuePairs = new HashMap<>(keyValuePairs);
        }
    }
}
