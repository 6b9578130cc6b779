// Stand-in for the Kitaboo reader SDK (com.hurix), which no registry serves. The reader engine
// is not rebuilt: the settings given at start-up are kept and nothing else happens.
package com.hurix.commons;

import android.content.Context;

public final class KitabooSDK {

    private static String rootFolder;
    private static String clientId;
    private static String theme;
    private static boolean logEnabled;
    private static String serviceUrl;
    private static String applicationName;
    private static String applicationVersion;

    private KitabooSDK() {
    }

    public static void setRootFolder(String folder) {
        rootFolder = folder;
    }

    public static void initializeSDK(Context context, String id) {
        clientId = id;
    }

    public static void setTheme(String themeFileName) {
        theme = themeFileName;
    }

    public static void logEnable(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setServiceUrl(String url) {
        serviceUrl = url;
    }

    public static void setApplicationDetails(String name, String version) {
        applicationName = name;
        applicationVersion = version;
    }
}
