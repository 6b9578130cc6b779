/*
 * Returns the RewardsViewModel class name as a key, with Dagger's non-null check on the provided
 * value.
 */
package com.raltevik.epicon.ui.rewards.viewmodel;

public final class RewardsViewModelKeyProvider {
  public static String key() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RewardsViewModelClassName.getClassName());
  }
}
