/*
 * Holds the provider methods for the app Context and the DeviceInfoSource, reached through one
 * shared instance.
 */
package com.raltevik.epicon.utils;

import android.app.Application;
import android.content.Context;

import com.raltevik.epicon.data.provider.DeviceInfoSource;
import com.raltevik.epicon.data.provider.DeviceInfoSourceImpl;

public final class AppModule {
   /**
    * The private constructor keeps this the only instance that the factories call into.
    */
   public static final AppModule INSTANCE = new AppModule();

   private AppModule() {
   }

   /**
    * Returns the Application itself, so consumers get the process-wide context rather than a
    * shorter-lived one.
    */
   public final Context provideContext(Application application) {
      return application;
   }

   public final DeviceInfoSource provideDeviceDetail(Application application) {
      // Built from the application's stored base context, not from the passed Application.
      MyApplication.Companion companion = MyApplication.Companion;
      return new DeviceInfoSourceImpl(companion.getMBaseContext());
   }
}
