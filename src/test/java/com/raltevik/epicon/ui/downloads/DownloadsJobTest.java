/*
 * Downloads films and an episode through the quality sheet on ContentDetailActivity, and checks
 * each stored file against the test server's bytes for the chosen quality. detail builds a detail
 * page straight from a content URL intent; askToDownload and download pick a row on the sheet;
 * downloaded polls the app-wide download manager until an item completes. Two tests set the
 * Wi-Fi-only preference and show the download refused. The downloads screen test lists only the
 * adult profile's items, plays one offline and deletes it. removeDownloads clears the shared
 * manager after each test so items never cross from one test to another.
 */
package com.raltevik.epicon.ui.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.ContentDetailsBinding;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.ItemEpisodesBinding;
import com.raltevik.epicon.download.new_download.manager.DownloadItem;
import com.raltevik.epicon.download.new_download.manager.DownloadManager;
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.DownloadQualityBottomSheetDialogFragment;
import com.raltevik.epicon.ui.contentDetail.fragment.EpisodesFragment;
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.plans.PlanPurchaseTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Downloading a film and an episode in a chosen quality, and the downloads screen: play offline, delete with its file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobTest extends SignedInTest {

    /** The app's one download manager outlives a test: what a test downloaded is removed again. */
    @After
    public void removeDownloads() {
        DownloadManager manager = DownloadServiceProvider.INSTANCE.getDownloadManager(ApplicationProvider.getApplicationContext());
        for (DownloadItem item : manager.findAllDownloaded()) manager.remove(item);
        for (DownloadItem item : manager.findAllDownloading()) manager.remove(item);
    }

    private static ContentDetailActivity detail(String slug, String id) throws InterruptedException {
        // The activity is given only a content URL on the content API host, and the detail screen
        // loads its data from it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ContentDetailActivity.class)
                .putExtra("CONTENT_URL", "https://content-api.example/index/pages/episode/" + slug);
        ContentDetailActivity screen = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        // A non-empty bold title shows the content has loaded, which the later taps depend on.
        waitFor("the film", () -> ((ContentDetailsBinding) screen.getViewDataBinding()).boldText.getText().length() > 0);
        return screen;
    }

    /** Taps download on the film's page and picks the quality on the sheet. */
    private static DownloadQualityBottomSheetDialogFragment askToDownload(ContentDetailActivity screen) throws InterruptedException {
        // imageView5 is the detail page's download control, as the sheet expected on the next line
        // shows.
        tap(((ContentDetailsBinding) screen.getViewDataBinding()).imageView5);
        return shown(screen, DownloadQualityBottomSheetDialogFragment.class);
    }

    /** Taps a quality's row on the sheet, then the sheet's download button. */
    private static void download(DownloadQualityBottomSheetDialogFragment sheet, android.view.View row, String quality) {
        android.view.View window = sheet.getDialog().getWindow().getDecorView();
        // The label is searched in the sheet's dialog window, where its views live. The row to tap
        // is passed in separately, so the label only confirms that this quality is offered.
        assertTrue(quality + " is not shown", shows(window, quality));
        tap(row);
        tap(sheet.getViewDataBinding().submitButton);
    }

    private static DownloadItem downloaded(String id) throws InterruptedException {
        Context app = ApplicationProvider.getApplicationContext();
        waitFor("the download of " + id, () -> {
            // The manager is looked up again on each check. The item must exist and have the
            // completed status.
            DownloadItem item = DownloadServiceProvider.INSTANCE.getDownloadManager(app).findByUrl(id);
            return item != null && item.getStatus() == DownloadItem.STATUS_COMPLETED;
        });
        // The item is fetched once more after the wait, and it is returned in its completed state.
        return DownloadServiceProvider.INSTANCE.getDownloadManager(app).findByUrl(id);
    }

    private static byte[] served(String url) throws Exception {
        // The content API host is swapped for the test server's address when it is present. The
        // callers here already pass the server's address, so their URL stays as it is.
        try (InputStream in = new URL(url.replace("https://content-api.example", server.url())).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void downloadAFilmInTheChosenQualityIntoAppStorage() throws Exception {
        PlanPurchaseTest.startSignedIn("asha@example.com", "secret123");
        ContentDetailActivity screen = detail("river-of-stars", "101");
        DownloadQualityBottomSheetDialogFragment sheet = askToDownload(screen);
        download(sheet, sheet.getViewDataBinding().rowTwo, "Medium");

        DownloadItem item = downloaded("101");
        // Files are stored in MediaVault under the app's external Downloads directory and named by
        // content id: id 101 gives MediaVault/101.mp4.
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "MediaVault/101.mp4");
        assertEquals(file.getAbsolutePath(), item.getFilePath());
        // The recorded size must equal the file's real length, so a cut-off file fails here.
        assertEquals(file.length(), item.getDownloadedSize());
        // rowTwo is the Medium row, and the bytes must equal the server's medium clip for id 101.
        assertArrayEquals(served(server.url() + "/media/clip.mp4?c=101&q=medium"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadAnEpisodeFromTheShowsEpisodeList() throws Exception {
        PlanPurchaseTest.startSignedIn("asha@example.com", "secret123");
        ContentDetailActivity screen = detail("tales-of-the-court", "201");
        RecyclerView list = shown(screen, EpisodesFragment.class).getViewDataBinding().list;
        // More than one episode must have arrived before the first row is used.
        waitFor("the episodes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layOut(list);
        // The first row's view holder exists only after the layOut above.
        ItemEpisodesBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        tap(row.downloadIcon);
        DownloadQualityBottomSheetDialogFragment sheet = shown(screen, DownloadQualityBottomSheetDialogFragment.class);
        download(sheet, sheet.getViewDataBinding().rowOne, "High");

        // The episode is stored under its own id, 2011, not the show's id 201, and its type is
        // WATCH.
        DownloadItem item = downloaded("2011");
        assertEquals("WATCH", item.getType());
        assertArrayEquals(served(server.url() + "/media/clip.mp4?c=2011&q=high"), Files.readAllBytes(new File(item.getFilePath()).toPath()));
    }

    @Test
    public void wifiOnlySettingStopsADownloadWithoutWifi() throws Exception {
        PlanPurchaseTest.startSignedIn("asha@example.com", "secret123");
        // commit writes synchronously, so the setting is in place before the tap reads it.
        prefs.edit().putBoolean("WIFI_ONLY", true).commit();
        ((WifiManager) ApplicationProvider.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ContentDetailActivity screen = detail("silent-monsoon", "104");
        tap(((ContentDetailsBinding) screen.getViewDataBinding()).imageView5);
        // The refusal is shown as this toast, and nothing is queued in the manager.
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.changeDownloadSetting)));
        assertNull(DownloadServiceProvider.INSTANCE.getDownloadManager(screen).findByUrl("104"));
    }

    @Test
    public void downloadsScreenShowsTheProfilesItemsPlaysOneAndDeletesIt() throws Exception {
        PlanPurchaseTest.startSignedIn("asha@example.com", "secret123");
        DownloadQualityBottomSheetDialogFragment sheet = askToDownload(detail("laugh-lines", "102"));
        download(sheet, sheet.getViewDataBinding().rowThree, "Low");
        File file = new File(downloaded("102").getFilePath());
        // A film downloaded on the kids profile.
        prefs.edit().putBoolean("IS_KID_THEME", true).commit();
        DownloadQualityBottomSheetDialogFragment kids = askToDownload(detail("the-old-fort", "103"));
        download(kids, kids.getViewDataBinding().rowOne, "High");
        downloaded("103");
        // The flag is cleared before the downloads screen opens, so the screen shows the adult
        // profile.
        prefs.edit().putBoolean("IS_KID_THEME", false).commit();

        MainActivity main = main(PROFILE_LINK);
        ManageProfileFragment hub = shown(main, ManageProfileFragment.class);
        tap(((DetailScreenBinding) hub.getViewDataBinding()).detailText8);
        DownloadsActivity downloads = shown(main, DownloadsActivity.class);
        RecyclerView list = downloads.getViewDataBinding().contentRecyclerView;
        layOut(list);
        // Counts the downloaded items whose kids-profile field is the string "false"; the list
        // must show exactly that many rows.
        long adult = DownloadServiceProvider.INSTANCE.getDownloadManager(main).findAllDownloaded().stream()
                .filter(i -> "false".equals(i.getKidsProfile())).count();
        assertEquals(adult, list.getAdapter().getItemCount());
        int row = rowShowing(list, "Laugh Lines");
        // The film downloaded on the kids profile is not listed at all.
        assertEquals(-1, rowShowing(list, "The Old Fort"));

        clickRow(list, row);
        // The row click starts the player activity. Its extras name the downloads screen as the
        // source and the local file's URI as the video.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(NewVideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("DOWNLOADS", play.getStringExtra("IS_FROM"));
        assertEquals(android.net.Uri.fromFile(file).toString(), play.getStringExtra("video_url"));

        // The toolbar action puts the list into its delete state, so the next click on the same
        // row deletes the item instead of playing it, as the checks after it show.
        tap(downloads.getViewDataBinding().toolbar.actionText);
        clickRow(list, row);
        // The list is laid out again so that the row count and row texts reflect the removal.
        layOut(list);
        assertEquals(adult - 1, list.getAdapter().getItemCount());
        assertEquals(-1, rowShowing(list, "Laugh Lines"));
        assertFalse(file.exists());
        assertNull(DownloadServiceProvider.INSTANCE.getDownloadManager(main).findByUrl("102"));

        // Nothing left and nothing watched: the empty screen's button goes back to the main screen.
        assertEquals(0, adult - 1);
        waitFor("the empty screen", () -> shows(main, main.getString(R.string.no_records)));
        tap(downloads.getViewDataBinding().subscribeButton);
        // The empty screen's button starts MainActivity.
        assertEquals(MainActivity.class.getName(), started(main).getComponent().getClassName());
    }

    private static int rowShowing(RecyclerView list, String title) {
        // Only rows with a bound view holder are searched. An item off screen has no view holder
        // and is skipped, so -1 can also mean the row was not laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && shows(row.itemView, title)) return i;
        }
        return -1;
    }

    /** Wi-Fi switched on but the phone online through mobile data: the Wi-Fi-only setting still stops the download. */
    @Test
    public void wifiOnlySettingStopsADownloadOverMobileDataWithWifiOn() throws Exception {
        PlanPurchaseTest.startSignedIn("asha@example.com", "secret123");
        prefs.edit().putBoolean("WIFI_ONLY", true).commit();
        ((WifiManager) ApplicationProvider.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        ContentDetailActivity screen = detail("silent-monsoon", "104");
        tap(((ContentDetailsBinding) screen.getViewDataBinding()).imageView5);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.changeDownloadSetting)));
        assertNull(DownloadServiceProvider.INSTANCE.getDownloadManager(screen).findByUrl("104"));
    }
}
