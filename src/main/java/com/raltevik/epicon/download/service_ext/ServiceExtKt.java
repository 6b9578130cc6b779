package com.raltevik.epicon.download.service_ext;

import android.app.DownloadManager;
import android.content.Context;

public final class ServiceExtKt {

    public static final DownloadManager getDownloadManager(Context context)  {
        return getSystemServiceByName(context,Context.DOWNLOAD_SERVICE);
    }

    /**
     * Looks up a system service by its name and casts it to the type the caller expects.
     */
    public static final <T> T getSystemServiceByName(Context context, String name){
        // Unchecked cast: a wrong T shows up as ClassCastException at the caller, and an unknown
        // service name yields null.
        return (T) context.getSystemService(name);
    }
}
