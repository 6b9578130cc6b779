// Stand-in for Huawei Mobile Services push and AppGallery Connect (com.huawei.hms,
// com.huawei.agconnect), which no registry serves. There are no Huawei services on this device.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = new HashMap<>(data);
    }

    public String getFrom() {
        return from;
    }

    /**
     * In HMS this is a JSON string; getDataOfMap gives the map.
     */
    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + from + ", data=" + data + "}";
    }
}
