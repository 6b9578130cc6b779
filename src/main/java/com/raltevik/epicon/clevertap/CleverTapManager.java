/*
 * Sends app analytics to two services, CleverTap and MoEngage, through one shared instance. Most
 * public methods build a property map and push it to CleverTap with pushEvent. The map is made
 * from a flattened ContentData or user record, any caller-supplied extras, and the current-country
 * and device-type entries. The same map is then copied into a MoEngage Properties by getProperty
 * and tracked under the same event name. Model objects are flattened by serializing them with
 * Gson, parsing the text as a JSONObject, and converting it into nested maps and lists with toMap
 * and toList. The profile methods send user details to both services and then read the device's
 * last known location.
 */
package com.raltevik.epicon.clevertap;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.clevertap.android.sdk.CleverTapAPI;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.download.Download;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetOrderData;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.getset.OrderData;
import com.raltevik.epicon.getset.Plan;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import static android.content.Context.LOCATION_SERVICE;
import static com.raltevik.epicon.MyApplication.getContext;
import static com.facebook.FacebookSdk.getApplicationContext;

/**
 * Singleton wrapper around the CleverTap handle; the MoEngage helper is fetched fresh with the
 * application context on every call.
 */
public class CleverTapManager {

    /**
     * Created eagerly when the class is initialized, so the first reference to CleverTapManager
     * must come after MyApplication can return a context.
     */
    private static CleverTapManager ourInstance = new CleverTapManager();
    /**
     * Package-private CleverTap handle used by every push in this class; it is set once by the
     * constructor and never replaced.
     */
    CleverTapAPI clevertap;

    public static CleverTapManager getInstance() {
        return ourInstance;
    }

    private CleverTapManager() {
        clevertap = CleverTapAPI.getDefaultInstance(MyApplication.getContext());
        // Turns on the SDK's device network info reporting once, for the lifetime of this
        // singleton.
        clevertap.enableDeviceNetworkInfoReporting(true);
    }

    /**
     * Reports a screen view to three sinks in turn: a CleverTap event, a MoEngage event with the
     * same four attributes, and a Recosense page_view action. The screen name is passed as text
     * and idval is passed as the title.
     */
    public void pushScreenView(ScreenNames screename, String idval) {

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put(PropertyNames.ScreenName.toString(), screename.toString());
        prodViewedAction.put(PropertyNames.Title.toString(), idval);
        prodViewedAction.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
        prodViewedAction.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));

        clevertap.pushEvent(EventName.ScreenView.toString(), prodViewedAction);

        Properties properties = new Properties();
        properties.addAttribute(PropertyNames.ScreenName.toString(), screename.toString())
                .addAttribute(PropertyNames.Title.toString(), idval)
                .addAttribute(PropertyNames.CurrentCountry.toString(), StatVariables.XCC)
                .addAttribute(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
        MoEHelper.getInstance(getApplicationContext()).trackEvent(EventName.ScreenView.toString(), properties);

        // A new presenter is built on each call; it receives the screen name, an empty string and
        // idval as the action details.
        RecosensePresenter recosensePresenter = new RecosensePresenter(getApplicationContext());
        recosensePresenter.getUserActionRecosense(ActionType.page_view, screename.toString(), "", idval);

    }

    /**
     * Logs the user into CleverTap with onUserLogin, which carries the Identity key, then sets
     * MoEngage user attributes. All work for a non-null user sits in one try, so an exception at
     * any step skips every step after it. The location lookup at the end runs even when userData
     * is null.
     */
    public void pushUserProfile(GetSetUserData.UserData userData) {
        if (userData != null) {
            try {
                HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
                profileUpdate.put(PropertyNames.Name.toString(), userData.getName());
                profileUpdate.put(PropertyNames.Identity.toString(), userData.getUserId());
                profileUpdate.put(PropertyNames.Email.toString(), userData.getEmail());
                // The phone is the mobile value with a plus sign in front, e.g. mobile "15550100"
                // becomes "+15550100".
                profileUpdate.put(PropertyNames.Phone.toString(), "+" + userData.getMobile());
                profileUpdate.put(PropertyNames.Photo.toString(),"");
                // Gender mapping: "male" in any letter case becomes "M", and "f" or "F" becomes
                // "F". Any other non-empty value is sent unchanged, e.g. "Female" upper-cases to
                // "FEMALE", matches neither test and is stored as "Female". Null or empty gender
                // leaves the key out.
                if (userData.getGender() != null && !userData.getGender().equals("")) {
                    if (userData.getGender().toUpperCase().equals("MALE")) {
                        profileUpdate.put(PropertyNames.Gender.toString(), "M");
                    } else if (userData.getGender().toUpperCase().equals("F")) {
                        profileUpdate.put(PropertyNames.Gender.toString(), "F");
                    } else {
                        profileUpdate.put(PropertyNames.Gender.toString(), userData.getGender());
                    }
                }
                if (userData.getDateOfBirth()!=null && !userData.getDateOfBirth().equals("")){
                    StatMethods.standardDateTime(userData.getDateOfBirth());
                }
                profileUpdate.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
                profileUpdate.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
                // The three MSG- keys are sent as boolean true with every login profile.
                profileUpdate.put("MSG-email", true);
                profileUpdate.put("MSG-push", true);
                profileUpdate.put("MSG-sms", true);
                // onUserLogin is called with Identity set from getUserId, so CleverTap ties the
                // profile to that id.
                clevertap.onUserLogin(profileUpdate);


                MoEHelper.getInstance(getApplicationContext()).setFirstName(userData.getName());
                MoEHelper.getInstance(getApplicationContext()).setFullName(userData.getName());
                MoEHelper.getInstance(getApplicationContext()).setGender(userData.getGender());
                MoEHelper.getInstance(getApplicationContext()).setNumber(userData.getMobile());

                // MoEngage needs a Date, so the text before the last "T" is parsed as yyyy-MM-dd,
                // e.g. "1990-04-12T00:00:00" gives "1990-04-12". A birth date without a "T" makes
                // lastIndexOf return -1 and substring throw. That exception, or one from a null
                // birth date, is caught below and skips setBirthDate and setEmail.
                String date_ = userData.getDateOfBirth().substring(0, userData.getDateOfBirth().lastIndexOf("T"));
                Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date_);
                MoEHelper.getInstance(getApplicationContext()).setBirthDate(date1);
                MoEHelper.getInstance(getApplicationContext()).setEmail(userData.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called outside the null check, so a location is reported even without user data.
        getUserLocation();
    }

    /**
     * Updates the current CleverTap profile with pushProfile instead of onUserLogin, and sends no
     * Identity key. The CleverTap part is outside any try, so its exceptions reach the caller.
     * Only the MoEngage part is guarded.
     */
    public void updateUserProfile(GetSetUserData.UserData userData) {
        if (userData != null) {

            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put(PropertyNames.Name.toString(), userData.getName());
            profileUpdate.put(PropertyNames.Email.toString(), userData.getEmail());
            profileUpdate.put(PropertyNames.Phone.toString(), "+" + userData.getMobile());
            profileUpdate.put(PropertyNames.Photo.toString(), "");
            if (userData.getGender() != null && !userData.getGender().equals("")) {
                if (userData.getGender().toUpperCase().equals("MALE")) {
                    profileUpdate.put(PropertyNames.Gender.toString(), "M");
                } else if (userData.getGender().toUpperCase().equals("F")) {
                    profileUpdate.put(PropertyNames.Gender.toString(), "F");
                } else {
                    profileUpdate.put(PropertyNames.Gender.toString(), userData.getGender());
                }
            }

            if (userData.getDateOfBirth()!=null && !userData.getDateOfBirth().equals("")){
                StatMethods.standardDateTime(userData.getDateOfBirth());
           }

            // Sent before the MoEngage block, so the CleverTap profile is updated even if the date
            // parsing below fails.
            clevertap.pushProfile(profileUpdate);


            try {
                MoEHelper.getInstance(getApplicationContext()).setFirstName(userData.getUserId());
                MoEHelper.getInstance(getApplicationContext()).setFullName(userData.getName());
                MoEHelper.getInstance(getApplicationContext()).setGender(userData.getGender());
                MoEHelper.getInstance(getApplicationContext()).setNumber(userData.getMobile());


                // Same date handling as in pushUserProfile. A missing "T" or null birth date
                // throws here and skips setBirthDate and setEmail.
                String date_ = userData.getDateOfBirth().substring(0, userData.getDateOfBirth().lastIndexOf("T"));
                Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date_);
                MoEHelper.getInstance(getApplicationContext()).setBirthDate(date1);
                MoEHelper.getInstance(getApplicationContext()).setEmail(userData.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs regardless of userData; it uses the exception-guarded variant of the location
        // lookup.
        updateUserLocation();
    }

    /**
     * Reads a cached location without requesting a new fix. It returns early unless fine or coarse
     * permission is granted and an enabled provider exists. getBestProvider with an empty Criteria
     * and true picks among enabled providers only.
     */
    public void getUserLocation() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(LOCATION_SERVICE);
        String locationProvider = locationManager.getBestProvider(new Criteria(), true);

        // The return happens only when both permissions are missing; either one alone lets the
        // method continue.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (locationProvider == null) {
            return ;
        }

        // getLastKnownLocation can return null when the provider has no cached fix.
        Location lastLocation = locationManager.getLastKnownLocation(locationProvider);

        // MoEngage is set only for a non-null location, while the CleverTap call below runs either
        // way and receives whatever was returned.
        if (lastLocation != null) {
            MoEHelper.getInstance(getApplicationContext()).setUserLocation(lastLocation.getLatitude(),lastLocation.getLongitude());
        }
        clevertap.setLocation(lastLocation);
    }

    /**
     * Same checks as getUserLocation, but the body is inside a try. A null last-known location
     * throws on getLatitude and is caught, so neither service gets a location in that case.
     */
    private void updateUserLocation() {
        try {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(LOCATION_SERVICE);
            String locationProvider = locationManager.getBestProvider(new Criteria(), true);

            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            if (locationProvider != null) {
                Location location = locationManager.getLastKnownLocation(locationProvider);
                MoEHelper.getInstance(getApplicationContext()).setUserLocation(location.getLatitude(),location.getLongitude());
                clevertap.setLocation(location);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both branches send identical maps to CleverTap and MoEngage. With content data, the map
     * starts from the content's flattened fields and falls back to an empty map when flattening
     * fails. The search text, genres, country and device entries are written afterwards, so they
     * replace any content field with the same key.
     */
    public void recordSearchText(EventName event, String searchText, String searchGenres, ContentData contentData) {
        if (contentData != null) {
            // getDataForCall returns null on any serialization or parse error, so the null check
            // below is what keeps the event from being lost.
            HashMap<String, Object> searchViewAction = getDataForCall(contentData);
            if (searchViewAction == null) {
                searchViewAction = new HashMap<String, Object>();
            }

            searchViewAction.put(PropertyNames.SearchText.toString(), searchText);
            searchViewAction.put(PropertyNames.SearchGenres.toString(), searchGenres);
            searchViewAction.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            searchViewAction.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));

            clevertap.pushEvent(event.toString(), searchViewAction);

            // Moengage data
            Properties properties = getProperty(searchViewAction);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        } else {
            HashMap<String, Object> searchViewAction = new HashMap<String, Object>();
            searchViewAction.put(PropertyNames.SearchText.toString(), searchText);
            searchViewAction.put(PropertyNames.SearchGenres.toString(), searchGenres);
            searchViewAction.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            searchViewAction.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), searchViewAction);

            // Moengage data
            Properties properties = getProperty(searchViewAction);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        }

    }

    /**
     * Merges data in a fixed order: the flattened content first, then the caller's extras, then
     * type, genre and author details from getProperties, then country and device. Each later step
     * overwrites earlier keys of the same name. Without content, the caller's extras map itself is
     * sent. With neither content nor extras, only country and device are sent.
     */
    public void recordEvent(EventName event, ContentData contentDatas, HashMap<String, Object> extraData) {
        if (contentDatas != null) {
            HashMap<String, Object> contentdataView = getDataForCall(contentDatas);
            if (contentdataView == null) {
                contentdataView = new HashMap<String, Object>();
            }
            if (extraData != null) {
                // Placed after the flattening so an extra with the same key as a content field
                // wins, e.g. an extras "title" replaces the content's "title".
                contentdataView.putAll(extraData);
            }
            // Runs after the merge, so its eBook or audio keys replace any extras of the same
            // name. It dereferences contentDatas, which is safe only because this branch checked
            // it.
            getProperties(event.toString(), contentdataView, contentDatas);
            contentdataView.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            contentdataView.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));

            clevertap.pushEvent(event.toString(), contentdataView);

            // Moengage data
            Properties properties = getProperty(contentdataView);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        } else if (extraData != null) {
            // The caller's own map is modified: after this call it also holds CurrentCountry and
            // DeviceType, and a reused map carries them into the next event.
            extraData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            extraData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), extraData);

            // Moengage data
            Properties properties = getProperty(extraData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        } else {
            HashMap<String, Object> otherData = new HashMap<String, Object>();
            otherData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            otherData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), otherData);

            // Moengage data
            Properties properties = getProperty(otherData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        }
    }

    /**
     * Same three branches and key order as recordEvent, but it adds DisplayName instead of the
     * getProperties details. displayName is written only in the content branch, so the extras-only
     * and empty branches leave it out.
     */
    public void recordHomeEvent(EventName event, String displayName, ContentData contentDatas, HashMap<String, Object> extraData) {
        if (contentDatas != null) {
            HashMap<String, Object> contentdataView = getDataForCall(contentDatas);
            if (contentdataView == null) {
                contentdataView = new HashMap<String, Object>();
            }
            if (extraData != null) {
                contentdataView.putAll(extraData);
            }

            contentdataView.put(PropertyNames.DisplayName.toString(), displayName);
            contentdataView.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            contentdataView.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));

            clevertap.pushEvent(event.toString(), contentdataView);

            // Moengage data
            Properties properties = getProperty(contentdataView);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        } else if (extraData != null) {
            // As in recordEvent, the caller's map gains the country and device keys in place.
            extraData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            extraData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), extraData);

            // Moengage data
            Properties properties = getProperty(extraData);

            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        } else {
            HashMap<String, Object> otherData = new HashMap<String, Object>();
            otherData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            otherData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), otherData);

            // Moengage data
            Properties properties = getProperty(otherData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        }
    }

    /**
     * Flattens a ContentData into a map by serializing it with Gson, parsing the text with
     * org.json and converting it with toMap. It returns null for null input or on any exception,
     * and callers replace that null with an empty map. The "episodes" key is removed only when the
     * list is non-empty, so an empty list is kept.
     */
    private HashMap<String, Object> getDataForCall(ContentData contentDatas) {
        if (contentDatas == null) return null;
        try {
            String json = new Gson().toJson(contentDatas);
            JSONObject jsonObject = new JSONObject(json);
            if (contentDatas.getEpisodes() != null && contentDatas.getEpisodes().size() > 0) {
                jsonObject.remove("episodes"); // series episodes are left out of the event properties
            }
            // The full serialized object is written at error level on every call.
            Logging.error("JsonObject", "" + jsonObject);
            return toMap(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Recursively converts a JSONObject into a HashMap: nested objects become HashMaps, arrays
     * become Lists, and other values are kept as org.json returns them. For example
     * {"a":[1,{"b":2}]} becomes {a=[1, {b=2}]}. It throws on a null object, which callers rely on
     * catching.
     */
    private static HashMap<String, Object> toMap(JSONObject object) throws Exception {
        HashMap<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Counterpart of toMap for arrays; it keeps element order and converts nested arrays and
     * objects the same way.
     */
    private static List<Object> toList(JSONArray array) throws Exception {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Event built from a user record: the user is flattened the same way as content, then extras
     * overwrite user fields, then country and device overwrite both. If parsing fails, jsonObject
     * stays null and toMap throws in the second try, so the event is not sent to either service.
     * Without a user, the extras-only and empty branches behave as in recordEvent, including
     * changing the caller's map.
     */
    public void recordvent(EventName event, GetSetUserData.UserData userData, HashMap<String, Object> extraData) {
        if (userData != null) {
            String json = new Gson().toJson(userData);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Copied into a new HashMap so later puts do not touch the map returned by toMap.
                HashMap<String, Object> clearTapdata = new HashMap<>(toMap(jsonObject));
                if (extraData != null) {
                    clearTapdata.putAll(extraData);
                }
                clearTapdata.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
                clearTapdata.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));

                clevertap.pushEvent(event.toString(), clearTapdata);

                // Moengage data
                Properties properties = getProperty(clearTapdata);
                MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (extraData != null) {
            // The caller's extras map is changed in place before it is pushed.
            extraData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            extraData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), extraData);

            // Moengage data
            Properties properties = getProperty(extraData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        } else {
            HashMap<String, Object> otherData = new HashMap<String, Object>();
            otherData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            otherData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), otherData);

            // Moengage data
            Properties properties = getProperty(otherData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        }
    }

    /**
     * Copies a map into MoEngage Properties by walking its keySet and values as two parallel
     * lists. Pairing by index depends on a HashMap's keySet and values iterating in the same order
     * while the map is not changed in between. An empty map gives empty Properties.
     */
    private Properties getProperty(HashMap<String, Object> extraData) {
        Properties properties = new Properties();
        Set<String> eventKey = extraData.keySet();
        Collection<Object> eventValue = extraData.values();
        List<String> mEventKey = new ArrayList<>();
        mEventKey.addAll(eventKey);
        List<Object> mEventvalue = new ArrayList<>();
        mEventvalue.addAll(eventValue);
        for (int i = 0; i < extraData.size(); i++) {
            properties.addAttribute(mEventKey.get(i), mEventvalue.get(i));
        }
        return properties;
    }

    /**
     * Sends one event carrying only the click value, country and device, to both services.
     */
    public void recordClickEvent(EventName event, String clickValue) {
        HashMap<String, Object> otherData = new HashMap<String, Object>();
        otherData.put(PropertyNames.Click.toString(), clickValue);
        otherData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
        otherData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
        clevertap.pushEvent(event.toString(), otherData);

        // Moengage data
        Properties properties = getProperty(otherData);
        MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

    }

    /**
     * event names the pushed event, while scanQR only supplies the Click prefix: Click is scanQR,
     * or scanQR plus "/" and subItem, e.g. prefix "Menu" and subItem "Help" give "Menu/Help".
     * subItem must not be null: isEmpty on null throws, which is caught in the user branch but
     * reaches the caller in the other two.
     */
    public void recordMenuEvent(EventName event, EventName scanQR, GetSetUserData.UserData userData, HashMap<String, Object> extraData, String subItem) {
        if (userData != null) {
            String json = new Gson().toJson(userData);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                HashMap<String, Object> clearTapdata = new HashMap<>(toMap(jsonObject));
                if (extraData != null) {
                    clearTapdata.putAll(extraData);
                }
                String click;
                if (!subItem.isEmpty()) {
                    click = scanQR.toString() + "/" + subItem;
                } else {
                    click = scanQR.toString();
                }
                // Click is written after the extras merge, so it replaces any Click key supplied
                // in extraData.
                clearTapdata.put(PropertyNames.Click.toString(), click);
                clearTapdata.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
                clearTapdata.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));

                clevertap.pushEvent(event.toString(), clearTapdata);

                // Moengage data
                Properties properties = getProperty(clearTapdata);
                MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (extraData != null) {
            String click;
            if (!subItem.isEmpty()) {
                click = scanQR.toString() + "/" + subItem;
            } else {
                click = scanQR.toString();
            }
            // The caller's map gets Click, country and device added in place.
            extraData.put(PropertyNames.Click.toString(), click);
            extraData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            extraData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), extraData);

            //Moengage data
            Properties properties = getProperty(extraData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        } else {

            HashMap<String, Object> otherData = new HashMap<String, Object>();
            String click;
            if (!subItem.isEmpty()) {
                click = scanQR.toString() + "/" + subItem;
            } else {
                click = scanQR.toString();
            }
            otherData.put(PropertyNames.Click.toString(), click);
            otherData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            otherData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), otherData);

            //Moengage data
            Properties properties = getProperty(otherData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);
        }
    }

    /**
     * Same branches and key order as the three-argument recordvent. The user branch silently drops
     * the event when the user record cannot be parsed.
     */
    public void recordvent(EventName event, GetSetUserData.UserData userData, HashMap<String, Object> extraData, Plan plan) {
        if (userData != null) {
            String json = new Gson().toJson(userData);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                HashMap<String, Object> clearTapdata = new HashMap<>(toMap(jsonObject));
                if (extraData != null) {
                    clearTapdata.putAll(extraData);
                }

                clearTapdata.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
                clearTapdata.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));

                clevertap.pushEvent(event.toString(), clearTapdata);

                // Moengage data
                Properties properties = getProperty(clearTapdata);
                MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (extraData != null) {
            extraData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            extraData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), extraData);

            // Moengage data
            Properties properties = getProperty(extraData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        } else {
            HashMap<String, Object> otherData = new HashMap<String, Object>();
            otherData.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            otherData.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(event.toString(), otherData);

            // Moengage data
            Properties properties = getProperty(otherData);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);

        }
    }

    // Menu Click Event For CleverTap and MoEngage
    public void pushMenuEvent(MenuNames screename, GetSetUserData.UserData userData, String subItem) {
        // Records a menu click; CleverTap always gets EventName.Menu. With a user, MoEngage
        // tracking goes through callPushMenuEngage, which uses the menu name as the event name.
        // Without a user, MoEngage gets EventName.Menu from the same map.
        if (userData != null) {
            String json = new Gson().toJson(userData);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                HashMap<String, Object> profileUpdate = new HashMap<>(toMap(jsonObject));

                // When screename's text equals "DynamicMenus", Click is subItem alone. Otherwise
                // it is the name, or the name, "/" and subItem. The no-user branch below has no
                // such case, so DynamicMenus with subItem "Kids" gives "DynamicMenus/Kids" there.
                if (screename.toString().equals("DynamicMenus")) {
                    profileUpdate.put(PropertyNames.Click.toString(), subItem);
                } else {
                    String click;
                    if (!subItem.isEmpty()) {
                        click = screename.toString() + "/" + subItem;
                    } else {
                        click = screename.toString();
                    }
                    profileUpdate.put(PropertyNames.Click.toString(), click);
                }
                profileUpdate.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
                profileUpdate.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
                // The MoEngage call comes after the CleverTap push inside the same try, so a
                // CleverTap failure also skips the MoEngage event.
                clevertap.pushEvent(EventName.Menu.toString(), profileUpdate);

                // Call moengage
                callPushMenuEngage(screename, userData, subItem);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            String click;
            if (!subItem.isEmpty()) {
                click = screename.toString() + "/" + subItem;
            } else {
                click = screename.toString();
            }
            profileUpdate.put(PropertyNames.Click.toString(), click);
            profileUpdate.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
            profileUpdate.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            clevertap.pushEvent(EventName.Menu.toString(), profileUpdate);

            //moengage event like section
            Properties properties = getProperty(profileUpdate);
            MoEHelper.getInstance(getApplicationContext()).trackEvent(EventName.Menu.toString(), properties);

        }
    }

    // Menu Click Event For Dynamic Value
    public void pushMenuDynamicEvent(String getataFromHome) {
        // Menu event whose Click value is taken as given, with no prefix; it is sent under
        // EventName.Menu to both services.
        HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
        profileUpdate.put(PropertyNames.Click.toString(), getataFromHome);
        profileUpdate.put(PropertyNames.CurrentCountry.toString(), StatVariables.XCC);
        profileUpdate.put(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
        clevertap.pushEvent(EventName.Menu.toString(), profileUpdate);

        //moengage event like section
        Properties properties = getProperty(profileUpdate);
        MoEHelper.getInstance(getApplicationContext()).trackEvent(EventName.Menu.toString(), properties);

    }

    // Record download events
    public void pushDownloadEvent(DownloadEnum downloadEnum, Download item) {
        // The empty map is replaced by StatMethods.convertToHashMap's result built from the item's
        // Gson JSON. It goes to recordEvent with null content, so a non-null map takes the extras
        // branch and a null one takes the country-and-device-only branch.
        HashMap<String, Object> dataMap = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(item);
        dataMap = StatMethods.convertToHashMap(json, false, "");

        // Each state maps to one download event, e.g. Cancelled records DownloadCanceled. A null
        // downloadEnum throws here before anything is sent.
        switch (downloadEnum) {
            case Initiated:
                getInstance().recordEvent(EventName.DownloadInitiated, null, dataMap);
                break;
            case Failed:
                getInstance().recordEvent(EventName.DownloadFailed, null, dataMap);
                break;
            case Cancelled:
                getInstance().recordEvent(EventName.DownloadCanceled, null, dataMap);
                break;
            case Complete:
                getInstance().recordEvent(EventName.DownloadCompleted, null, dataMap);
                break;
            case Delete:
                getInstance().recordEvent(EventName.DownloadDelete, null, dataMap);
                break;
        }

    }


    //Push user profile after subscription
    public void pushSubscriptionProfile(String orderstatus, Double amount) {
        // Only the SubscriptionType profile key is sent to CleverTap. The network lookups run
        // before the try, so an exception from them reaches the caller and no profile is pushed.
        TelephonyManager networkInfo = Connectivity.getNetworkClass(getApplicationContext());
        int dataNetworkType = networkInfo.getNetworkType();
        Connectivity.getNetworkType(dataNetworkType);
        networkInfo.getNetworkOperatorName();

        try {
            HashMap<String, Object> profileUpdate = new HashMap<>();
            profileUpdate.put(PropertyNames.SubscriptionType.toString(), orderstatus);
            clevertap.pushProfile(profileUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Download states accepted by pushDownloadEvent; each maps to its own EventName there.
     */
    public enum DownloadEnum {
        Initiated,
        Failed,
        Cancelled,
        Complete,
        Delete
    }

    // Builds the subscription event data
    public HashMap<String, Object> getSubscriptionData(GetSetOrderData getSetOrderData, String transctionId, String subscriptionStatus, String planType, Context context, String paymentGateway, float amount) {
        // Builds the subscription event map and returns it without sending it; the caller decides
        // where it goes. Network type comes from Connectivity and the provider name from the
        // TelephonyManager it returns. The amount is stored as a boxed Float.
        OrderData orderData = getSetOrderData.getOrderData();

        HashMap<String, Object> subsribemap = new HashMap<>();
        TelephonyManager networkInfo = Connectivity.getNetworkClass(context);
        int dataNetworkType = networkInfo.getNetworkType();
        String networkType = Connectivity.getNetworkType(dataNetworkType);
        String networkProvider = networkInfo.getNetworkOperatorName();

        subsribemap.put(PropertyNames.TransactionId.toString(), transctionId);
        subsribemap.put(PropertyNames.Id.toString(), orderData.getId());
        subsribemap.put(PropertyNames.UserId.toString(), orderData.getUserId());
        subsribemap.put(PropertyNames.OrderId.toString(), orderData.getOrderId());
        subsribemap.put(PropertyNames.PlanId.toString(), orderData.getPlanId());
        // Plan names come from four fixed plan ids, e.g. "epic_in_pl_2" gives " 3 Month" with its
        // leading space. Any other id leaves PlanName out, and a null plan id throws here.
        if (orderData.getPlanId().equals("epic_in_pl_1")) {
            subsribemap.put(PropertyNames.PlanName.toString(), " 1 Month");
        } else if (orderData.getPlanId().equals("epic_in_pl_2")) {
            subsribemap.put(PropertyNames.PlanName.toString(), " 3 Month");
        } else if (orderData.getPlanId().equals("epic_in_pl_3")) {
            subsribemap.put(PropertyNames.PlanName.toString(), " 6 Month");
        } else if (orderData.getPlanId().equals("epic_in_pl_4")) {
            subsribemap.put(PropertyNames.PlanName.toString(), " 1 Year");
        }
        subsribemap.put(PropertyNames.PlanType.toString(), planType);
        subsribemap.put(PropertyNames.SubsStartDate.toString(), orderData.getCreatedDate());
        subsribemap.put(PropertyNames.Device.toString(), orderData.getDevice());
        subsribemap.put(PropertyNames.OrderStatus.toString(), subscriptionStatus);
        subsribemap.put(PropertyNames.NetworkType.toString(), networkType);
        subsribemap.put(PropertyNames.NetworkProvider.toString(), networkProvider);
        subsribemap.put(PropertyNames.PaymentGateway.toString(), paymentGateway);

        subsribemap.put(PropertyNames.Amount.toString(), amount);
        return subsribemap;
    }

    /**
     * Adds type, genre and author details in place for event names containing "eBook", or "Audio"
     * or "Podcast"; other names leave the map unchanged. contentDatas must be non-null. The only
     * caller, recordEvent, ensures this.
     */
    private void getProperties(String eventName, HashMap<String, Object> extraData, ContentData contentDatas) {
        // The check is case-sensitive, and "eBook" is tested first, so a name containing both
        // "eBook" and "Audio" takes this branch.
        if (eventName.contains("eBook")) {
            String eBookType;
            // isFreePremium true is reported as "Premium" and false as "Free".
            if (contentDatas.isFreePremium()) {
                eBookType = "Premium";
            } else {
                eBookType = "Free";
            }
            extraData.put(PropertyNames.eBookType.toString(), eBookType);

            if (contentDatas.getGenresAssign() != null && contentDatas.getGenresAssign().size() > 0) {
                // Only the first assigned genre's name is sent, e.g. genres [Drama, Crime] give
                // "Drama".
                String eBookGenre = contentDatas.getGenresAssign().get(0).getName();
                extraData.put(PropertyNames.eBookGenre.toString(), eBookGenre);
            }
            if (contentDatas.getCastncrew() != null && !contentDatas.getCastncrew().equals("")) {
                // castncrew is turned into JSON with Gson and read as an object. If the JSON is
                // not an object, the constructor throws and no author is added.
                String castncrew = new Gson().toJson(contentDatas.getCastncrew());
                JSONObject casecrew = null;
                try {
                    casecrew = new JSONObject(castncrew);
                    if (casecrew.has("Author")) {
                        String eBookauthor = casecrew.optString("Author");
                        extraData.put(PropertyNames.eBookAuthor.toString(), eBookauthor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (eventName.contains("Audio") || eventName.contains("Podcast")) {
            String AudioType;
            if (contentDatas.isFreePremium()) {
                AudioType = "Premium";
            } else {
                AudioType = "Free";
            }
            // Same premium-to-type mapping as the eBook branch, stored under the audio key.
            extraData.put(PropertyNames.AudioType.toString(), AudioType);

            if (contentDatas.getGenresAssign() != null && contentDatas.getGenresAssign().size() > 0) {
                String eBookGenre = contentDatas.getGenresAssign().get(0).getName();
                extraData.put(PropertyNames.AudioGenre.toString(), eBookGenre);
            }
            if (contentDatas.getCastncrew() != null && !contentDatas.getCastncrew().equals("")) {
                String castncrew = new Gson().toJson(contentDatas.getCastncrew());
                JSONObject casecrew = null;
                try {
                    casecrew = new JSONObject(castncrew);
                    if (casecrew.has("Author")) {
                        String eBookauthor = casecrew.optString("Author");
                        // The author is stored under the eBookAuthor key in the audio branch as
                        // well.
                        extraData.put(PropertyNames.eBookAuthor.toString(), eBookauthor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    //MoEngage menu code
    public void callPushMenuEngage(MenuNames screename, GetSetUserData.UserData userData, String subItem) {
        // MoEngage-only menu event named after screename instead of EventName.Menu. User fields
        // are flattened inline with toMap and toList and added one by one. Click uses the same
        // DynamicMenus rule as pushMenuEvent. Any exception, including a null subItem, drops the
        // whole event.
        try {
            Properties properties = new Properties();
            if (userData != null) {
                String json = new Gson().toJson(userData);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    Object value = jsonObject.get(key);

                    if (value instanceof JSONArray) {
                        value = toList((JSONArray) value);
                    } else if (value instanceof JSONObject) {
                        value = toMap((JSONObject) value);
                    }
                    properties.addAttribute(key, value);
                }

            }
            String click;
            if (screename.toString().equals("DynamicMenus")) {
                click = subItem;
            } else {
                if (!subItem.isEmpty()) {
                    click = screename.toString() + "/" + subItem;
                } else {
                    click = screename.toString();
                }
            }

            // Click, country and device are added after the user fields.
            properties.addAttribute(PropertyNames.Click.toString(), click)
                    .addAttribute(PropertyNames.CurrentCountry.toString(), StatVariables.XCC)
                    .addAttribute(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            MoEHelper.getInstance(getApplicationContext()).trackEvent(screename.toString(), properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MoEngage-only counterpart to recordSearchText: content fields are flattened inline and the
     * search, country and device attributes are added after them. Unlike getDataForCall, the
     * "episodes" key is not removed. Any exception skips the event.
     */
    public void callMoEngage(EventName event, String searchText, String searchGenres, ContentData contentData) {
        try {
            Properties properties = new Properties();
            if (contentData != null) {
                String json = new Gson().toJson(contentData);
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    Object value = jsonObject.get(key);

                    if (value instanceof JSONArray) {
                        value = toList((JSONArray) value);
                    } else if (value instanceof JSONObject) {
                        value = toMap((JSONObject) value);
                    }
                    properties.addAttribute(key, value);
                }

            }

            properties.addAttribute(PropertyNames.SearchText.toString(), searchText)
                    .addAttribute(PropertyNames.SearchGenres.toString(), searchGenres)
                    .addAttribute(PropertyNames.CurrentCountry.toString(), StatVariables.XCC)
                    .addAttribute(PropertyNames.DeviceType.toString(), StatMethods.getDeviceTpe(getApplicationContext()));
            // Tracked under the caller's EventName; nothing is sent to CleverTap from this method.
            MoEHelper.getInstance(getApplicationContext()).trackEvent(event.toString(), properties);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
