// Stand-in for the Kitaboo reader SDK (com.hurix), which no registry serves. The reader engine
// is not rebuilt: the settings given at start-up are kept and nothing else happens.
package com.hurix.reader.kitaboosdkrenderer.sdkreadertheme;

import android.content.Context;

public class ReaderThemeController {

    private static ReaderThemeController instance;

    private ReaderThemeController() {
    }

    public static synchronized ReaderThemeController getInstance(Context context) {
        if (instance == null) {
            instance = new ReaderThemeController();
        }
        return instance;
    }

    /** There is no reader to theme. */
    public void parseInsightReaderTheme() {
    }
}
