/*
 * Reacts to in-app message events. Most callbacks defer to the base listener, some after logging.
 * A custom action instead opens MainActivity and passes the campaign's custom_key value as a
 * Deeplink extra.
 */
package com.raltevik.epicon;

import android.content.Intent;
import android.util.Log;

import com.raltevik.epicon.main.MainActivity;
import com.moengage.inapp.listeners.InAppMessageListener;
import com.moengage.inapp.model.MoEInAppCampaign;

public class InAppCallback extends InAppMessageListener {
    private static final String TAG = "InAppCallback";

    @Override
    public void onShown(MoEInAppCampaign campaign) {
        Log.d(TAG, "onShown: ");
        super.onShown(campaign);
    }

    @Override
    public boolean onNavigation(MoEInAppCampaign campaign) {
        Log.d(TAG, "onNavigation: ");
        return super.onNavigation(campaign);
    }

    @Override
    public void onClosed(MoEInAppCampaign campaign) {
        super.onClosed(campaign);
    }

    @Override
    public void onCustomAction(MoEInAppCampaign campaign) {
        // The custom_key value can be any object, so it is turned into text with toString. When
        // the key is absent, deeplink stays null and no extra is added.
        Object customValue = campaign.customAction.keyValuePairs.get("custom_key");
        String deeplink = customValue != null ? customValue.toString() : null;
        Intent intent = new Intent(MyApplication.getContext(),MainActivity.class);
        if (deeplink != null) {
            intent.putExtra("Deeplink",deeplink);
        }
        // The activity is started through MyApplication.getContext() rather than an Activity, and
        // starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. REORDER_TO_FRONT
        // brings a running MainActivity forward instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        MyApplication.getContext().startActivity(intent);

    }

    @Override
    public void onSelfHandledAvailable(MoEInAppCampaign campaign) {
        Log.d(TAG, "onSelfHandledAvailable: ");
        super.onSelfHandledAvailable(campaign);
    }
}
