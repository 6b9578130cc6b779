/*
 * Adapts AppModule.provideContext to a javax.inject Provider. get pulls the Application from the
 * supplied provider on every call and passes it through the static provideContext.
 */
package com.raltevik.epicon.utils;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

/**
 * Provides the Context binding through AppModule.provideContext, which hands back the Application.
 */
public final class AppModule_ProvideContextFactory implements Provider<Context> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(Provider<Application> applicationProvider) {
    return new AppModule_ProvideContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    // A null result from the module throws here instead of reaching the injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContext(application));
  }
}
