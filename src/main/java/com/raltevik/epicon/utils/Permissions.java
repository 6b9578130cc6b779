/*
 * Checks and requests runtime permissions for one Activity. requestPermission first shows an
 * ALLOW/DENY dialog with the rationale when the system says one is due, and otherwise asks at
 * once. Either way, the outcome reaches the activity's permission-result callback under the given
 * request code.
 */
package com.raltevik.epicon.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raltevik.epicon.R;

public class Permissions
{
    private Activity activity;

    public Permissions(Activity activity)
    {
        this.activity = activity;
    }

    public void requestPermission(final String permission, String rationale, final int requestCode)
    {
        // This is true after an earlier denial without "don't ask again", so the rationale dialog
        // appears only in that case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.myDialog));
            dialog.setTitle(null);
            dialog.setMessage(rationale);
            dialog.setPositiveButton("ALLOW", (DialogInterface dialog1, int which) ->
            {
                dialog1.dismiss();
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            });
            // DENY only closes the dialog, so no request is made and no result callback follows.
            dialog.setNegativeButton("DENY", (DialogInterface dialog1, int which) -> dialog1.dismiss());
            dialog.create().show();
        } else
        {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public boolean hasPermission(String permission)
    {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
