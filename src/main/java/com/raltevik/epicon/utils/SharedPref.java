/*
 * Wraps two private SharedPreferences files. epicon_pref is read and written through static typed
 * getters and setters plus a Gson-encoded menu map, and epicon_content_ids holds one JSON array of
 * ContentID under a single key. The id methods are instance methods, so callers need a SharedPref
 * object, and each of them reads the whole array, changes it in memory and writes the whole array
 * back. All writes use apply, so they reach memory at once and disk later.
 */
package com.raltevik.epicon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevik.epicon.getset.ContentID;
import com.raltevik.epicon.getset.MenuItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The older screens' key/value store: one SharedPreferences file for the user's settings and
 * session, plus the ids of the items on the user's list.
 */
public class SharedPref {

    private static final String PREF_NAME = "epicon_pref";
    /**
     * A separate file for the list ids, so removeAllData can clear it in one call without touching
     * the settings.
     */
    private static final String PREF_CONTENT_IDS = "epicon_content_ids";
    private static final String KEY_CONTENT_IDS = "content_ids";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void savePrefs(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored text, or "" when the key is missing. */
    public static String getStrPref(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveBoolPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        // A missing key reads as false here and as 0 in getIntPref; a key saved with another
        // type's setter throws ClassCastException instead.
        return prefs(context).getBoolean(key, false);
    }

    public static void saveIntPrefs(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntPref(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static boolean hasPrefKey(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void removePrefs(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Keeps the menu sections (in their order) as JSON under the given key. */
    public static void saveArrayList(Context context, LinkedHashMap<String, List<MenuItem>> value, String key) {
        // Gson writes a LinkedHashMap as a JSON object whose fields follow the map's order, so the
        // sections come back in the same order.
        prefs(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    /** The menu sections stored by {@link #saveArrayList}, or null when none are stored. */
    public static LinkedHashMap<String, List<MenuItem>> getArrayList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type at run time, so Gson builds a
        // LinkedHashMap of MenuItem lists instead of plain maps.
        Type type = new TypeToken<LinkedHashMap<String, List<MenuItem>>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    // ---------- ids of the items on the user's list ----------

    private static SharedPreferences idPrefs(Context context) {
        return context.getSharedPreferences(PREF_CONTENT_IDS, Context.MODE_PRIVATE);
    }

    private void saveContentIds(Context context, List<ContentID> ids) {
        idPrefs(context).edit().putString(KEY_CONTENT_IDS, new Gson().toJson(ids)).apply();
    }

    /** The stored ids, or null when none were ever stored. */
    public List<ContentID> getContentId(Context context) {
        String json = idPrefs(context).getString(KEY_CONTENT_IDS, null);
        if (json == null) {
            return null;
        }
        Type type = new TypeToken<ArrayList<ContentID>>() {
        }.getType();
        List<ContentID> ids = new Gson().fromJson(json, type);
        // Returns a fresh ArrayList, so addContentIds can add to it; a stored JSON null also gives
        // null.
        return ids == null ? null : new ArrayList<>(ids);
    }

    public void addContentIds(Context context, ContentID contentID) {
        List<ContentID> ids = getContentId(context);
        if (ids == null) {
            ids = new ArrayList<>();
        }
        for (ContentID id : ids) {
            // Ids match on getContentId, so adding one already stored returns before any write;
            // for example, stored 5 and 9 plus 9 stays 5 and 9.
            if (id.getContentId() == contentID.getContentId()) {
                return;
            }
        }
        ids.add(contentID);
        saveContentIds(context, ids);
    }

    public void removeContentIds(Context context, int contentId) {
        List<ContentID> ids = getContentId(context);
        if (ids == null) {
            return;
        }
        List<ContentID> kept = new ArrayList<>();
        for (ContentID id : ids) {
            if (id.getContentId() != contentId) {
                kept.add(id);
            }
        }
        // Writes the filtered list even when no id matched; removing the last id stores an empty
        // array, not null.
        saveContentIds(context, kept);
    }

    public void removeAllData(Context context) {
        // Clears only the ids file; epicon_pref keeps the session and settings.
        idPrefs(context).edit().clear().apply();
    }
}
