/*
 * Opens MainActivity when the broadcast arrives, with the "custom_key" string extra as the
 * intent's data URI if it is present. Any exception is printed and then swallowed.
 */
package com.raltevik.epicon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raltevik.epicon.ui.main.activity.MainActivity;

public class OnClickBroadcastReceiver extends BroadcastReceiver {

        public OnClickBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Intent i = null;
                intent.getExtras();
                if (intent.hasExtra("custom_key")) {
                    String longUrl = intent.getStringExtra("custom_key");
                    i = new Intent(context, MainActivity.class);
                    i.setData(Uri.parse(longUrl));
                } else {
                    i = new Intent(context, MainActivity.class);
                }
                // NEW_TASK lets an activity start from a receiver's context, and CLEAR_TASK
                // removes the existing task so MainActivity becomes its root.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
