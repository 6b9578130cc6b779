/*
 * Supplies the fully qualified RewardsViewModel class name as a fixed string.
 */
package com.raltevik.epicon.ui.rewards.viewmodel;

public final class RewardsViewModelClassName {
  public static String getClassName() {
    return "com.raltevik.epicon.ui.rewards.viewmodel.RewardsViewModel";
  }
}
