/*
 * Wraps that class name in a Provider, so each get call returns the same string, checked non-null
 * before it is handed out.
 */
package com.raltevik.epicon.ui.welcome.viewModel;

import javax.inject.Provider;

public final class WelcomeViewModelClassNameProvider implements Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static String provideClassName() {
    // checkNotNullFromProvides throws if the value is null, which this constant never is.
    return dagger.internal.Preconditions.checkNotNullFromProvides(WelcomeViewModelClassName.getClassName());
  }
}
