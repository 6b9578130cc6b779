/*
 * Holds the register view model's fully qualified class name as a constant string.
 */
package com.raltevik.epicon.ui.register.viewModel;

public final class RegisterViewModelName {
    public static String getName() {
        return "com.raltevik.epicon.ui.register.viewModel.RegisterViewModel";
    }
}
