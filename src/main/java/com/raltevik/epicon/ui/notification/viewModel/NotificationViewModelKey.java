/*
 * Returns the NotificationViewModel class name as a key, rejecting null through Dagger's provides
 * check.
 */
package com.raltevik.epicon.ui.notification.viewModel;

public final class NotificationViewModelKey {
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(NotificationViewModelClassName.getClassName());
    }
}
