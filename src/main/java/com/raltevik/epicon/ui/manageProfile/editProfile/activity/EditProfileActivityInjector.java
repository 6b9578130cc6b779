/*
 * Declares the injection call that the activity component implements to fill an
 * EditProfileActivity.
 */
package com.raltevik.epicon.ui.manageProfile.editProfile.activity;

public interface EditProfileActivityInjector {
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
