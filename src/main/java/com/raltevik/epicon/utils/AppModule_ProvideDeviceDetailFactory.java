/*
 * Adapts AppModule.provideDeviceDetail to a Provider: each get call takes the Application from the
 * held provider and asks the module for a new DeviceInfoSource, and throws if the module returns
 * null.
 */
package com.raltevik.epicon.utils;

import android.app.Application;

import com.raltevik.epicon.data.provider.DeviceInfoSource;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceDetailFactory implements Provider<DeviceInfoSource> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDeviceDetailFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfoSource get() {
    return provideDeviceDetail(applicationProvider.get());
  }

  /**
   * Static counterpart of the constructor; callers pass the Application provider once and reuse
   * the factory.
   */
  public static AppModule_ProvideDeviceDetailFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDeviceDetailFactory(applicationProvider);
  }

  public static DeviceInfoSource provideDeviceDetail(Application application) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceDetail(application));
  }
}
