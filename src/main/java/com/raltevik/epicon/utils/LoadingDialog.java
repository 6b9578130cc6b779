/*
 * Keeps at most one progress dialog in a static field. A show call is skipped while a dialog
 * exists, even if the text differs. Cancelling dismisses the dialog if it is visible and always
 * clears the field, so the next show creates a new dialog.
 */
package com.raltevik.epicon.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    static ProgressDialog progressDialog = null;

    public static void showLoadingDialog(Context context, String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);

            progressDialog.setMessage(text);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();
        }
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }
}
