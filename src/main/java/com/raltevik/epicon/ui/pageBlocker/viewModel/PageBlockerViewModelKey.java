/*
 * Returns the PageBlockerViewModel class name as a key, rejecting null through Dagger's provides
 * check.
 */
package com.raltevik.epicon.ui.pageBlocker.viewModel;

public final class PageBlockerViewModelKey {
    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PageBlockerViewModelClassName.getClassName());
    }
}
