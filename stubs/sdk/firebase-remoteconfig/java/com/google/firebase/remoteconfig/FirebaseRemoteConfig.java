// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry
// serves. fetchAndActivate() reads the parameters from the API-server stand-in's remote-config
// endpoint (GET <server>/remote-config) when the app is pointed at a server by the setting
// "epicon.api.base" (the Java system property of that name, else that key in the default
// SharedPreferences): the answer's "entries" object holds the parameters. Without the setting the
// fetch fails and the active values stay as they are (empty, since the app sets no defaults).
package com.google.firebase.remoteconfig;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    /** The setting that points the app, and so this fetch, at a server. */
    private static final String SERVER_SETTING = "epicon.api.base";

    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> active = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis;

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** True when the fetched values replaced different active ones. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            long now = System.currentTimeMillis();
            synchronized (this) {
                if (lastFetchMillis != 0
                        && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
                    return false;
                }
            }
            Map<String, String> fetched = fetch();
            synchronized (this) {
                lastFetchMillis = now;
                if (fetched.equals(active)) {
                    return false;
                }
                active.clear();
                active.putAll(fetched);
                return true;
            }
        });
    }

    /** The active value, or "" when the parameter has none. */
    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    /**
     * Firebase's own fetch asks its backend, but this one asks the server from serverBase(). It
     * fails with an IOException when no server is set or the answer is not HTTP 200. A body
     * without "entries" is read whole as the parameter map. Each non-string value is kept as its
     * JSON text, so a number 5 becomes "5".
     */
    private Map<String, String> fetch() throws Exception {
        String base = serverBase();
        if (base == null) {
            throw new IOException("No server set (" + SERVER_SETTING + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/remote-config").openConnection();
        int timeout = (int) (settings.getFetchTimeoutInSeconds() * 1000L);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Config fetch failed: HTTP " + connection.getResponseCode());
            }
            JSONObject body = new JSONObject(read(connection.getInputStream()));
            if (body.has("entries")) {
                body = body.getJSONObject("entries");
            }
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = body.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = body.get(key);
                values.put(key, value instanceof String ? (String) value : value.toString());
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    private static String serverBase() {
        String value = System.getProperty(SERVER_SETTING);
        if (value == null) {
            try {
                Context context = FirebaseApp.getInstance().getApplicationContext();
                value = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_SETTING, null);
            } catch (IllegalStateException noFirebaseApp) {
                return null;
            }
        }
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
