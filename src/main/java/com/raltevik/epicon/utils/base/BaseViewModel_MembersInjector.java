/*
 * Sets BaseViewModel's deviceDetail field from a DeviceInfoSource provider. injectMembers asks the
 * provider for a value on every call, and the static injectDeviceDetail lets a caller assign an
 * instance directly.
 */
package com.raltevik.epicon.utils.base;

import com.raltevik.epicon.data.provider.DeviceInfoSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
    private final Provider<DeviceInfoSource> deviceDetailProvider;

    public BaseViewModel_MembersInjector(Provider<DeviceInfoSource> deviceDetailProvider) {
        this.deviceDetailProvider = deviceDetailProvider;
    }

    public static MembersInjector<BaseViewModel> create(Provider<DeviceInfoSource> deviceDetailProvider) {
        return new BaseViewModel_MembersInjector(deviceDetailProvider);
    }

    public static void injectDeviceDetail(BaseViewModel baseViewModel, DeviceInfoSource deviceInfoSource) {
        // The field is written directly, so it must not be private to BaseViewModel.
        baseViewModel.deviceDetail = deviceInfoSource;
    }

    public void injectMembers(BaseViewModel baseViewModel) {
        injectDeviceDetail(baseViewModel, this.deviceDetailProvider.get());
    }
}
