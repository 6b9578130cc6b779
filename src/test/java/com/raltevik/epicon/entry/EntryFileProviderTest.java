/*
 * Checks the FileProvider registered under the package name plus ".provider". For a file written
 * to the external cache and one written to the internal files directory, getUriForFile must return
 * a content URI under that authority, and the ContentResolver must report its type, display name
 * and size. The second test expects a file outside the provider's configured paths, here one under
 * shared_prefs, to be refused with IllegalArgumentException.
 */
package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The provider the app shares files through ("<package>.provider", as the share code names it):
 * a share image the app writes to its external cache, or a file in its own files, comes back
 * through the content URI another app gets.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryFileProviderTest {

    @Test
    public void sharedFilesAreServedThroughTheAppsProvider() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String authority = app.getPackageName() + ".provider";
        // The same file name is written in each directory, so each pass checks that directory's
        // path mapping on its own.
        for (File dir : new File[]{app.getExternalCacheDir(), app.getFilesDir()}) {
            File file = new File(dir, "share_image_1.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3, 4});
            }
            Uri uri = FileProvider.getUriForFile(app, authority, file);
            assertEquals(ContentResolver.SCHEME_CONTENT, uri.getScheme());
            assertEquals(authority, uri.getAuthority());

            ContentResolver resolver = app.getContentResolver();
            // FileProvider derives the type from the file extension, so ".png" is reported as
            // image/png.
            assertEquals("image/png", resolver.getType(uri));
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals("share_image_1.png", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                // The size is 4 because exactly four bytes were written to the file.
                assertEquals(4, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            }
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void aFileOutsideTheSharedPathsIsRefused() {
        Application app = ApplicationProvider.getApplicationContext();
        // A path not covered by the provider's configured paths makes getUriForFile throw, which
        // the expected attribute turns into a pass.
        FileProvider.getUriForFile(app, app.getPackageName() + ".provider", new File(app.getDataDir(), "shared_prefs/x.xml"));
    }
}
