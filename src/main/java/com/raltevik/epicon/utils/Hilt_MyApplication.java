/*
 * Base Application that owns the Hilt singleton component and injects the concrete MyApplication
 * from it at startup. The component manager builds the component on first use through the
 * supplier, which passes this application in as the context module. Later calls reach that same
 * component through generatedComponent. onCreate injects before calling the superclass, so
 * injected fields are set before any later startup code runs.
 */
package com.raltevik.epicon.utils;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManagerHolder {
   private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
         return DaggerMyApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this)).build();
      }
   });
   private boolean injected = false;

   public final ApplicationComponentManager componentManager() {
      return this.getComponentManager();
   }

   protected void hiltInternalInject() {
      // The flag makes repeat calls do nothing, so the fields are injected at most once.
      if (!this.injected) {
         this.injected = true;
         ((MyApplication_GeneratedInjector)this.generatedComponent()).injectMyApplication((MyApplication)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onCreate() {
      this.hiltInternalInject();
      super.onCreate();
   }

   public final ApplicationComponentManager getComponentManager() {
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
