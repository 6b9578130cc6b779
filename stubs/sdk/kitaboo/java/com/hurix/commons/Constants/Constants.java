// Stand-in for the Kitaboo reader SDK (com.hurix), which no registry serves. The reader engine
// is not rebuilt: the settings given at start-up are kept and nothing else happens.
package com.hurix.commons.Constants;

public final class Constants {

    /** Folder, under the app's files, that the reader keeps its books in. */
    public static final String ROOTFOLDER = "Kitaboo";

    private Constants() {
    }
}
