// Stand-in for Huawei Mobile Services push and AppGallery Connect (com.huawei.hms,
// com.huawei.agconnect), which no registry serves. There are no Huawei services on this device.
// Values come from the app's assets/agconnect-services.json when it ships one; a path such as
// "client/app_id" walks its nested objects.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {

    private final JSONObject values;

    private AGConnectServicesConfig(JSONObject values) {
        this.values = values;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject values = new JSONObject();
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            values = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // no config file: every value is absent
        }
        return new AGConnectServicesConfig(values);
    }

    /** The value at path, or null when absent. */
    public String getString(String path) {
        JSONObject node = values;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(parts[parts.length - 1]) ? node.optString(parts[parts.length - 1]) : null;
    }
}
