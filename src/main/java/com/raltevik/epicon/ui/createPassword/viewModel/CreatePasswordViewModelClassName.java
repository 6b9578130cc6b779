/*
 * Returns the fully qualified name of CreatePasswordViewModel, built by joining its package and
 * simple name.
 */
package com.raltevik.epicon.ui.createPassword.viewModel;

public final class CreatePasswordViewModelClassName {
    public static String getClassName() {
        return "com.raltevik.epicon.ui.createPassword.viewModel" + ".CreatePasswordViewModel";
    }
}
