/*
 * Declares the call the fragment component uses to fill a ProfileAvatarDialogFragment's injected
 * fields.
 */
package com.raltevik.epicon.ui.manageProfile.profileAvatar.dialogFragment;

public interface ProfileAvatarDialogFragmentInjector {
  void injectProfileAvatarDialogFragment(ProfileAvatarDialogFragment profileAvatarDialogFragment);
}
