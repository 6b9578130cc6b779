// Stand-in for the missing parts of the Smartech push SDK (com.netcore.android), which no registry
// serves. Push rendering is not rebuilt: Smartech messages are recognised and logged, not shown.
package com.netcore.android.utility;

import android.content.Context;

public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static int getAppIconId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
