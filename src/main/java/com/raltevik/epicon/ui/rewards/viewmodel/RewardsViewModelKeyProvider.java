package com.raltevik.epicon.ui.rewards.viewmodel;

/**
 * The key is derived only from the literal class name, so it stays in step with
 * RewardsViewModelClassName.
 */
public final class RewardsViewModelKeyProvider implements javax.inject.a_2 {
  public static String key() {
    return dagger.internal.b.d(RewardsViewModelClassName.getClassName());
  }
}
