// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which no registry
// serves. fetchAndActivate() reads the parameters from the URL in the system property
// "epicon.remoteconfig.url" (the API-server stand-in's config endpoint): a JSON object whose
// members are the parameters. Without that setting the fetch fails and the active values stay
// as they are (empty, since the app sets no defaults).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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

    /** The setting that points the fetch at a config endpoint. */
    public static final String URL_PROPERTY = "epicon.remoteconfig.url";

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

    private Map<String, String> fetch() throws Exception {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            throw new IOException("No config server set (" + URL_PROPERTY + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int timeout = (int) (settings.getFetchTimeoutInSeconds() * 1000L);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Config fetch failed: HTTP " + connection.getResponseCode());
            }
            JSONObject body = new JSONObject(read(connection.getInputStream()));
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
