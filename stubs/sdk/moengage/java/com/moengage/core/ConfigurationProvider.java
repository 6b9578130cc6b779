// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigurationProvider {

    private static ConfigurationProvider instance;

    private final SharedPreferences preferences;

    private ConfigurationProvider(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("moengage_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigurationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigurationProvider(context);
        }
        return instance;
    }

    public boolean isPushNotificationOptedOut() {
        return getBoolean("push_notification_opt_out", false);
    }

    public void setToken(String key, String token) {
        putString(key, token);
    }

    /** The stored token, or "" when none is stored. */
    public String getToken(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
