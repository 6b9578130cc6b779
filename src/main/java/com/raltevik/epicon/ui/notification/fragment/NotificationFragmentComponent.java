/*
 * Declares the injection entry point that NotificationFragmentBase casts its component to.
 */
package com.raltevik.epicon.ui.notification.fragment;

public interface NotificationFragmentComponent {
    void injectNotificationFragment(NotificationFragment fragment);
}
