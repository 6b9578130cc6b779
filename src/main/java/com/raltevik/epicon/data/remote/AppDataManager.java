/*
 * Holds a context, the AppPreferences store and a PagingRemoteDataSource for callers that need
 * them. It passes the context up to BaseRemoteDataSource and exposes each held object through its
 * own getter.
 */
package com.raltevik.epicon.data.remote;

import android.content.Context;

import com.raltevik.epicon.data.local.AppPreferences;
import com.raltevik.epicon.utils.logs.LogWriter;

import org.jetbrains.annotations.NotNull;

public final class AppDataManager extends BaseRemoteDataSource {
    @NotNull
    private final Context context;
    @NotNull
    private final AppPreferences localDataStore;
    @NotNull
    private final PagingRemoteDataSource deviceInfoProvider;

    @Override
    @NotNull
    public String getTag() {
        // Fixed tag used for this class's log entries.
        return "AppDataManager";
    }

    @NotNull
    public final AppPreferences getLocalDataStore() {
        return this.localDataStore;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final PagingRemoteDataSource getDeviceInfoProvider() {
        return this.deviceInfoProvider;
    }

    public AppDataManager(@NotNull Context context, @NotNull AppPreferences localDataStore, @NotNull PagingRemoteDataSource deviceInfoProvider) {
        super(context);
        this.context = context;
        this.localDataStore = localDataStore;
        this.deviceInfoProvider = deviceInfoProvider;
        // Writes ":init" under the getTag value after all three fields are assigned, so each
        // instance logs one entry when it is created.
        LogWriter.Companion.log(this.getTag(), ":init");
    }
}
