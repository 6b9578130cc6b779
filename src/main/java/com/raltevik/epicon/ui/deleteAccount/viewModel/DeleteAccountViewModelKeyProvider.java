package com.raltevik.epicon.ui.deleteAccount.viewModel;

public final class DeleteAccountViewModelKeyProvider implements javax.inject.a_2 {
  public static String getViewModelKey() {
    // The key comes from the class-name string, so it changes whenever that string does.
    return dagger.internal.b.d(DeleteAccountViewModelClassName.getClassName());
  }
}
