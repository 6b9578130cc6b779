/*
 * Handles a tap on a push notification by opening MainActivity. When the bundle holds a custom_key
 * value, it is passed on as the Deeplink extra.
 */
package com.raltevik.epicon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raltevik.epicon.main.MainActivity;
import com.moengage.pushbase.push.PushMessageListener;

public class CustomPushMessageListener extends PushMessageListener {

    private static final String TAG = "CustomPushMessageListen";

    @Override
    public void onHandleRedirection(Activity activity, Bundle bundle) {
        Log.d(TAG, "onHandleRedirection: ");

        // A missing key gives null here, so no Deeplink extra is added below.
        String deeplink = bundle.getString("custom_key");

        // Start the main activity, passing the deeplink along if present
        Intent intent = new Intent(activity, MainActivity.class);

        if (deeplink != null) {
            intent.putExtra("Deeplink", deeplink);
        }

        // REORDER_TO_FRONT brings an already running MainActivity to the front rather than
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
