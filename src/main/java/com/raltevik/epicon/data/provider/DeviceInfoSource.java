package com.raltevik.epicon.data.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

/**
 * Supplies a DeviceInfo to a Kotlin coroutine caller through the continuation argument.
 */
public interface DeviceInfoSource {
    @Nullable
    Object getDeviceInfo(@NonNull Continuation<? super DeviceInfo> continuation);
}
