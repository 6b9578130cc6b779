// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoEHelper {

    private static MoEHelper instance;

    private final Map<String, Object> userAttributes = new HashMap<>();
    private final List<String> trackedEvents = new ArrayList<>();
    private AppStatus appStatus;

    private MoEHelper() {
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public synchronized void setAppStatus(AppStatus status) {
        appStatus = status;
    }

    /**
     * Only the event name is kept and the properties are dropped, unlike the MoEngage SDK, which
     * records them with the event.
     */
    public synchronized void trackEvent(String eventName, Properties properties) {
        trackedEvents.add(eventName);
    }

    public void setFirstName(String value) {
        setUserAttribute("first_name", value);
    }

    public void setFullName(String value) {
        setUserAttribute("name", value);
    }

    public void setGender(String value) {
        setUserAttribute("gender", value);
    }

    public void setNumber(String value) {
        setUserAttribute("mobile", value);
    }

    public void setBirthDate(Date value) {
        setUserAttribute("birthday", value);
    }

    public void setEmail(String value) {
        setUserAttribute("email", value);
    }

    public void setUniqueId(String value) {
        setUserAttribute("unique_id", value);
    }

    public synchronized void setUserLocation(double latitude, double longitude) {
        userAttributes.put("location", new double[]{latitude, longitude});
    }

    /** Forgets the user: attributes and events go. */
    public synchronized void logoutUser() {
        userAttributes.clear();
        trackedEvents.clear();
    }

    private synchronized void setUserAttribute(String name, Object value) {
        userAttributes.put(name, value);
    }
}
