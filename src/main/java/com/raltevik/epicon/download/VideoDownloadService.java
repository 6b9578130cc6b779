/*
 * Downloads one video per queued intent on the IntentService worker thread, streaming it into a
 * per-user folder while a foreground notification shows progress and offers a Cancel action.
 * onHandleIntent copies the intent extras into fields, registers a receiver for the
 * "Download_Cancelled" broadcast, records the download as initiated, then calls getDownloadFile.
 * That method reads the HTTP stream and reports through updateProgress and then publishResults.
 * publishResults picks downloadCompleted or getDownloadFailed by whether outputFile is still
 * non-null, so the receiver's isCancelled flag and a nulled outputFile decide the outcome.
 * Progress and results also go to the static progressListener, which is dereferenced without a
 * null check and so must be set first.
 */
package com.raltevik.epicon.download;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.StatMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class VideoDownloadService extends IntentService implements VideoDownloadView {


    /**
     * Static, so it is shared by every service instance. It is called from the worker thread
     * (updateProgress, downloadCompleted) and from the main thread (getDownloadFailed).
     */
    private static VideoDownloadView progressListener;
    private static final String TAG = VideoDownloadService.class.getName();

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    NotificationChannel mChannel;
    private VideoDownloadPresenter presenter;
    private Context context;
    /**
     * Holds the last outcome code. It is overwritten with RESULT_OK after the read loop even when
     * the loop broke on a cancel.
     */
    private int result = 1;

    private String downloadUrl = "", downloadFileName = "", downloadFileType = "", title = "", contentCategory = "";
    private String language = "";
    private String genre = "";

    private String downloadStartDate = "";

    /**
     * ID is the content id from the intent. It also serves as the notification id and as the
     * PendingIntent request code.
     */
    private int ID, notificationProgress = 0;

    /**
     * Written by the cancel receiver and polled by the read loop once per chunk. It is reset at
     * the start of each intent.
     */
    private boolean isCancelled = false;
    /**
     * The file being written. It is set to null on cancel or failure so that publishResults takes
     * the failure path.
     */
    File outputFile = null;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Time of the last progress report in milliseconds. It starts at 0, so the first chunk always
     * reports.
     */
    long mDownloadTicks = 0;
    private String UserID;

    public VideoDownloadService() {
        super("VideoDownloadService");
    }


    PendingIntent cancelPendingIntent;
    boolean flagDownloadCompleted;

    /**
     * Runs on the worker thread, one intent at a time, and blocks for the whole transfer unless an
     * exception hands it to the delayed retry.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Logging.error("#VideoDownloadService", " onHandleIntent");

        // Cleared so that a cancel aimed at an earlier download does not abort this one.
        isCancelled = false;
        UserID = intent.getStringExtra("userID");

        downloadUrl = intent.getStringExtra("CONTENT_URL");
        title = intent.getStringExtra("CONTENT_FILENAME");
        downloadFileType = intent.getStringExtra("CONTENT_FILETYPE");
        language = intent.getStringExtra("CONTENT_LANGUAGE");
        genre = intent.getStringExtra("GENRE");
        ID = intent.getIntExtra("CONTENT_ID", 0);
        contentCategory = intent.getStringExtra("CONTENT_CATEGORY");
        downloadFileName = intent.getStringExtra("CONTENT_NAME");
        notificationProgress = 0;

        IntentFilter filter = new IntentFilter();
        filter.addAction("Download_Cancelled");

        // The notification's Cancel action broadcasts "Download_Cancelled" back to this receiver.
        registerReceiver(mCallBroadcastReceiver, filter);
        int importance;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            importance = NotificationManager.IMPORTANCE_LOW;
            mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);

            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mChannel.setShowBadge(false);
        }
        Intent cancellationIntent = new Intent("Download_Cancelled");
        cancellationIntent.putExtra("ID", ID);
        // Using ID as the request code keeps each content's PendingIntent distinct, so each Cancel
        // button carries its own ID extra.
        PendingIntent cancellationPendingIntent = PendingIntent.getBroadcast(VideoDownloadService.this,
                ID, cancellationIntent, 0);

        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // This builder stays in a field; progress, completion and failure all change it and repost
        // it under the same id. setChannelId below replaces the app-name channel passed here.
        notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setProgress(100, 0, false)
                .setOngoing(true)
                .setContentTitle("Downloading " + title)
                .setSmallIcon(R.drawable.epicon_logo)
                .setSound(null, 0)
                .setLights(0, 0, 0)
                .setVibrate(null)
                .addAction(R.drawable.deleteimg, "Cancel", cancellationPendingIntent)
                .setChannelId("my_channel_01")
                .setAutoCancel(true);

        // On API 26+ the channel has to exist before startForeground posts the first notification
        // on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(mChannel);
        }

        // Foreground status keeps the process alive while the long blocking download runs.
        startForeground(ID, notificationBuilder.build());


        HashMap<String, String> m = new HashMap<>();
        m.put("Content_id", ID + "");
        m.put("Content_title", title);
        m.put("Genre", genre);
        m.put("Content_language", language);
        // The map is sent as its HashMap text form, for example "{Genre=..., Content_id=12, ...}",
        // whose key order is not fixed.
        MyApplication.getInstance().trackEvent(EventCategory.Videodownload.toString(), EventAction.Downloadstart.toString(), m.toString());
        // Marks the row as initiated before any bytes arrive.
        inserOrUpdateContentDownloadSatus(ID, UserID, "DOWNLOAD INITIATED", downloadStartDate, "", "", "false");

        flagDownloadCompleted = false;

        // Files end up at CONTENT_DIR/contentCategory/CONTENT_NAME.
        final String CONTENT_DIR = StatMethods.getPath(this, "" + UserID);

        // Blocks until the stream ends, or until an exception has scheduled the 15-second retry.
        getDownloadFile(downloadUrl, title, ID, downloadFileName, contentCategory, CONTENT_DIR, intent);

        // This runs after getDownloadFile returns, so for a finished download it is pushed after
        // the Complete event sent from downloadCompleted.
        CleverTapManager.getInstance().pushDownloadEvent(CleverTapManager.DownloadEnum.Initiated, MyApplication.getSqliteHelper().getContentByID(ID, UserID));

    }

    /**
     * Replaces any earlier listener for every instance, because the field is static.
     */
    public static void setOnProgressChangedListener(VideoDownloadView listener) {
        progressListener = listener;
    }

    /**
     * The category comes from the contentCategory field, not from a parameter, so this needs
     * onHandleIntent to have set that field first.
     */
    private void inserOrUpdateContentDownloadSatus(int ID, String userID,
                                                   String status, String downloadDate,
                                                   String contentFilePath, String deviceID, String downloadCompleted) {

        MyApplication.getSqliteHelper().insertOrUpdateDownloadStatus(ID, contentCategory, userID, status, contentFilePath, downloadCompleted, deviceID);

    }

    /**
     * Tells the listener at once and posts the notification and status work to the main thread.
     * The deleteContent and stopForeground calls below run before that posted block, so the
     * block's status write happens after the row is deleted.
     */
    @Override
    public void onDownloadError(int id, String errLog) {
        Logging.error("#service_exception:", "Download Error");
        progressListener.onDownloadError(id, "");
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notificationBuilder.mActions.clear();
                // A cancelled download puts the status back to "DOWNLOAD INITIATED" instead of
                // "DOWNLOAD FAILED".
                if (isCancelled) {
                    result = Activity.RESULT_CANCELED;

                    CleverTapManager.getInstance().pushDownloadEvent(CleverTapManager.DownloadEnum.Cancelled, MyApplication.getSqliteHelper().getContentByID(ID, UserID));

                    notificationBuilder.setContentText("Download Cancelled");
                    inserOrUpdateContentDownloadSatus(ID, UserID, "DOWNLOAD INITIATED", downloadStartDate, "", "", "false");
                } else {
                    notificationBuilder.setContentText("Download Failed");

                    CleverTapManager.getInstance().pushDownloadEvent(CleverTapManager.DownloadEnum.Failed, MyApplication.getSqliteHelper().getContentByID(ID, UserID));

                    inserOrUpdateContentDownloadSatus(ID, UserID, "DOWNLOAD FAILED", downloadStartDate, "", "", "false");
                }
                // Non-ongoing lets the user swipe the notification away, and a progress of (0, 0)
                // removes the bar.
                notificationBuilder.setOngoing(false);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setProgress(0, 0, false);
                notificationManager.notify(ID, notificationBuilder.build());
                HashMap<String, String> m = new HashMap<>();
                m.put("Content_id", "" + ID);
                m.put("Content_title", title);
                m.put("Genre", genre);
                m.put("Content_language", language);
                MyApplication.getInstance().trackEvent(EventCategory.Videodownload.toString(), EventAction.Downloadcancel.toString(), m.toString());
                Intent intent = new Intent();
                intent.setAction("downloadFailed");
                intent.putExtra("status", "error");
                sendBroadcast(intent);
            }
        });
        MyApplication.getSqliteHelper().deleteContent(ID);
        stopForeground(true);
    }

    /**
     * Values of 101 or more are dropped and 100 is still shown; for example 101 is ignored.
     */
    @Override
    public void onDownloadProgressUpdate(int percent, int id) {
        if (percent < 101) {
            notificationProgress = percent;
            publishProgress(percent);
        }
    }

    /**
     * The parameter named url is the content id, used as both the notification id and the request
     * code.
     */
    @Override
    public void onDownloadCompleted(int url, String filePath) {
        inserOrUpdateContentDownloadSatus(url, UserID, "DOWNLOAD COMPLETE", downloadStartDate, filePath, "", "true");

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("which", 4);
        intent.putExtra("assesttype", downloadFileType);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK replaces
        // the existing task stack; "which" is 4 here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, url, intent, 0);
        notificationBuilder.setContentText("Download Completed");
        notificationBuilder.mActions.clear();
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setProgress(100, 100, false);
        notificationManager.notify(url, notificationBuilder.build());
        HashMap<String, String> m = new HashMap<>();
        m.put("Content_id", "" + url);
        m.put("Content_title", title);
        m.put("Genre", genre);
        m.put("Content_language", language);
        MyApplication.getInstance().trackEvent(EventCategory.Videodownload.toString(), EventAction.Downloadcomplete.toString(), m.toString());
        sendBroadcast(new Intent().setAction("completed"));


        stopSelf();
        stopForeground(true);

        CleverTapManager.getInstance().pushDownloadEvent(CleverTapManager.DownloadEnum.Complete, MyApplication.getSqliteHelper().getContentByID(url, UserID));
    }


    /**
     * Replaces the builder field, so later calls to publishProgress post this new builder. The
     * title shown comes from the field, not from the parameter.
     */
    private void showNotification(String title, boolean completed) {
        notificationBuilder = new NotificationCompat.Builder(this, "my_channel_01")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setProgress(100, 0, false)
                .setOngoing(true)
                .setContentTitle("Downloading " + this.title)
                .setSmallIcon(R.drawable.epicon_logo)
                .setSound(null, 0)
                .setLights(0, 0, 0)
                .setVibrate(null)
                .addAction(R.drawable.deleteimg, "Cancel", cancelPendingIntent)
                .setChannelId("my_channel_01")
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        startForeground(ID, notificationBuilder.build());
    }

    /**
     * For example, 42 shows the text "42%" and a bar at 42 of 100, reposted under ID.
     */
    private void publishProgress(int percent) {
        notificationProgress = percent;
        notificationBuilder.setContentText("" + percent + "%");
        notificationBuilder.setProgress(100, percent, false);
        notificationManager.notify(ID, notificationBuilder.build());
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, importance);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setShowBadge(false);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * IntentService calls this once its queue is empty. The unregister pairs with the
     * registerReceiver call in onHandleIntent.
     */
    @Override
    public void onDestroy() {
        Logging.error(TAG, "onDestroy");
        unregisterReceiver(mCallBroadcastReceiver);
        super.onDestroy();
    }


    /**
     * The base class only logs. The service's real cancel handling is the anonymous subclass
     * below, and the nested class is static so it can be created without a service instance.
     */
    public static class MyC2dmReceiver extends BroadcastReceiver {
        private static final String TAG = "MyBroadcastReceiver";

        public MyC2dmReceiver() {
            Logging.error(TAG, "MyC2dmReceiver");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logging.error(TAG, "onReceive");

        }

    }

    /**
     * The anonymous subclass is inner, so it can read and write the service's fields.
     */
    private MyC2dmReceiver mCallBroadcastReceiver = new MyC2dmReceiver() {
        @Override
        public void onReceive(Context arg0, final Intent arg1) {
            Logging.error("Download", "CANCELLED");
            new Handler(getMainLooper()).post(() -> {

            });
            // Falls back to the current ID when the broadcast has no "ID" extra. getDownloadFailed
            // later uses cancelledID to pick the row.
            cancelledID = arg1.getIntExtra("ID", ID);
            stopSelf(cancelledID);
            notificationManager.cancel(cancelledID);
            // The read loop sees this on its next 1024-byte chunk, so up to one more chunk may be
            // read before it stops.
            isCancelled = true;

            // Collapses the notification shade after Cancel is tapped.
            arg0.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    };

    /**
     * Stays 0 until a cancel broadcast arrives.
     */
    private int cancelledID;

    /**
     * Any exception here, including one thrown by a listener, ends in the catch block. After 15
     * seconds the same intent is requeued if a network is up; otherwise the failure is reported.
     */
    public void getDownloadFile(final String link, final String title, final int uniqueCode, final String name, final String contentType, final String contentPath, final Intent intent) {

        try {
            Logging.error("download", "in DownloadFile");


            // This first connection is only used for the content length and the response code. A
            // non-200 code is logged, and the download still goes ahead.
            URL url = new URL(link);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setConnectTimeout(20000);
            c.setReadTimeout(20000);
            // The value is -1 when the server sends no length. It sets the Range end and the
            // divisor for the progress percentage.
            int fileLength = c.getContentLength();

            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logging.error("DOWNLOADSERVICE", "Server returned HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
            }

            long totalBytesDownloadedSoFar;

            // canRead is false for a missing directory, and mkdirs then also creates any missing
            // parents.
            File catFolder = new File(contentPath);
            if (!catFolder.canRead()) {
                catFolder.mkdirs();
                Logging.error("Download", "Directory Created");
            }

            catFolder = new File(contentPath, contentType);
            if (!catFolder.canRead()) {
                catFolder.mkdirs();
                Logging.error("Download", "catFolder Created");
            }
            // Creating an empty file here means the exists check below is normally true. A new
            // file has length 0, which gives a range of "bytes=0-N".
            File file = new File(contentPath + "/" + contentType, name);
            if (!file.canRead()) {
                file.createNewFile();
                Logging.error("Download", "File Created");
            }
            outputFile = file;
            FileOutputStream fos;
            if (outputFile.exists()) {
                // A second connection is opened because the first one is already connected, and
                // the Range header has to be set before connecting.
                c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setConnectTimeout(20000);
                c.setReadTimeout(20000);

                long fileSize = outputFile.length();

                // Resume a partial file with a range request, or start over if it is larger than the content
                if (fileSize > fileLength) {
                    fos = new FileOutputStream(outputFile);
                    totalBytesDownloadedSoFar = 0;
                } else {
                    // Example: 4,000 bytes on disk and a length of 10,000 send "bytes=4000-10000",
                    // append to the file, and start the counter at 4,000.
                    c.setRequestProperty("Range", "bytes=" + fileSize + "-" + fileLength);
                    fos = new FileOutputStream(outputFile, true);
                    totalBytesDownloadedSoFar = fileSize;
                }
            } else {
                fos = new FileOutputStream(outputFile);
                totalBytesDownloadedSoFar = 0;
            }
            c.connect();


            InputStream is = c.getInputStream();
            Cipher cipher = Cipher.getInstance("AES");
            byte[] keyBytes = new byte[16];
            SecretKeySpec cipherKey = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, cipherKey);

            CipherInputStream cipherInputStream = new CipherInputStream(is, cipher);

            // Data is read in 1 KB chunks, so cancellation is checked and the file is flushed once
            // per kilobyte.
            byte[] buffer = new byte[1024];
            int len1;
            while ((len1 = is.read(buffer)) != -1) {

                Logging.error("isCanceled-",String.valueOf(isCancelled));
                // With outputFile null, publishResults routes to getDownloadFailed.
                if(isCancelled){
                    outputFile = null;
                    result = Activity.RESULT_CANCELED;
                    break;
                }

                totalBytesDownloadedSoFar += len1;
                long now = System.currentTimeMillis();

                // Report progress at most once per second
                if (now > (mDownloadTicks + 1000)) {
                    // The multiplication is done in long so large files do not overflow. Example:
                    // 5,000,000 of 10,000,000 bytes gives 500,000,000 / 10,000,000 = 50, and
                    // resumed bytes count toward the total.
                    int progress = (int) ((totalBytesDownloadedSoFar * 100) / (fileLength));
                    updateProgress(progress, uniqueCode);
                    mDownloadTicks = now;
                }
                // Each chunk is flushed so the partial file on disk can be resumed by the next
                // Range request.
                fos.write(buffer, 0, len1);
                fos.flush();

            }
            fos.close();
            is.close();
            // Reached both when the transfer finishes and when a cancel breaks the loop.
            // publishResults tells the two apart by outputFile.
            result = Activity.RESULT_OK;
            publishResults(outputFile, result, uniqueCode);

        } catch (Exception e) {
            Logging.error("EXCEPTION-",e.toString());
            // Runs on the main thread 15 seconds later. With a network up it requeues the same
            // intent, which resumes from the file's current length; without one it reports
            // RESULT_CANCELED, shown as "Download Failed".
            new Handler(getMainLooper()).postDelayed(() -> {
                try {

                    if (isNetworkAvailable()) {
                        stopSelf();
                        startService(intent);
                        Log.e(TAG, "EXCEPTION-"+e.toString());
                        e.printStackTrace();
                    } else {
                        result = Activity.RESULT_CANCELED;
                        outputFile = null;
                        publishResults(null, result, uniqueCode);
                    }
                } catch (Exception excep) {
                    excep.printStackTrace();
                    result = Activity.RESULT_CANCELED;
                    outputFile = null;
                    publishResults(null, result, uniqueCode);
                }

            }, 15 * 1000);

        }
    }

    /**
     * Branches on the outputFile field. STOP_FOREGROUND_DETACH leaves the final Completed or
     * Failed notification visible after the service leaves the foreground.
     */
    private void publishResults(File outputPath, int result, int uniqueCode) {
        try {
            if (outputFile != null) {
                downloadCompleted(uniqueCode, outputFile.getAbsolutePath());
            } else {
                getDownloadFailed(uniqueCode, result);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_DETACH);
            } else {
                stopForeground(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logging.error("PUBLISH EXCEPTION-",e.toString());
            getDownloadFailed(uniqueCode, result);
            Logging.error("DOWNLOADSERVICE", "Download Failed with Exception - " + e.getLocalizedMessage());
        }
    }

    /**
     * Runs its work on the main thread. The cancel path writes and deletes the cancelledID row,
     * while the failure path uses ID.
     */
    private void getDownloadFailed(final int url, final int resultValue) {
        Logging.error("#service_exception:", "Download Error");

        new Handler(getMainLooper()).post(() -> {
            notificationBuilder.mActions.clear();

            // A cancelled download leaves the read loop normally, so it arrives with RESULT_OK and no output file
            String strMsg = "Download Cancelled";
            if (resultValue == Activity.RESULT_OK) {
                notificationBuilder.setContentText("Download Cancelled");
            } else {
                notificationBuilder.setContentText("Download Failed");
                strMsg = "Download Failed";
            }

            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);

            Intent homeIntent = new Intent(VideoDownloadService.this, MainActivity.class);

            // Tapping the final notification opens MainActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(VideoDownloadService.this, ID, homeIntent, 0);

            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.notify(ID, notificationBuilder.build());

            if (resultValue == Activity.RESULT_OK) {
                CleverTapManager.getInstance().pushDownloadEvent(CleverTapManager.DownloadEnum.Cancelled, MyApplication.getSqliteHelper().getContentByID(cancelledID, UserID));

                inserOrUpdateContentDownloadSatus(cancelledID, UserID, "DOWNLOAD INITIATED", downloadStartDate, "", "", "false");
                MyApplication.getSqliteHelper().deleteContent(cancelledID);
            } else {
                CleverTapManager.getInstance().pushDownloadEvent(CleverTapManager.DownloadEnum.Failed, MyApplication.getSqliteHelper().getContentByID(ID, UserID));

                inserOrUpdateContentDownloadSatus(ID, UserID, "DOWNLOAD FAILED", downloadStartDate, "", "", "false");
                MyApplication.getSqliteHelper().deleteContent(ID);
            }

            // The listener receives "Download Cancelled" or "Download Failed" as the message.
            progressListener.onDownloadError(url, strMsg);
            HashMap<String, String> m = new HashMap<>();
            m.put("Content_id", ID + "");
            m.put("Content_title", title);
            m.put("Genre", genre);
            m.put("Content_language", language);
            MyApplication.getInstance().trackEvent(EventCategory.Videodownload.toString(), EventAction.Downloadcancel.toString(), m.toString());
        });
    }


    /**
     * Throttled by the read loop to at most one call per second. It forwards the value to the
     * listener and to the notification.
     */
    private void updateProgress(int progress, int uniqueCode) {
        Logging.error("progress", String.valueOf(progress));
        progressListener.onDownloadProgressUpdate(progress, uniqueCode);
        if (progress < 101) {
            notificationProgress = progress;
            publishProgress(progress);
        }
    }


    /**
     * Runs on the worker thread. It sends 100 explicitly because the throttled updates may have
     * stopped below 100.
     */
    private void downloadCompleted(final int url, final String filePath) {
        progressListener.onDownloadProgressUpdate(100, url);
        endTime = System.currentTimeMillis();
        Logging.error("&&&&&&&&VideoDownload", "end:  " + endTime);
        inserOrUpdateContentDownloadSatus(url, UserID, "DOWNLOAD COMPLETE", downloadStartDate, filePath, "", "true");

        CleverTapManager.getInstance().pushDownloadEvent(CleverTapManager.DownloadEnum.Complete, MyApplication.getSqliteHelper().getContentByID(url, UserID));

        HashMap<String, String> m = new HashMap<>();
        m.put("Content_id", "" + url);
        m.put("Content_title", title);
        m.put("Genre", genre);
        m.put("Content_language", language);
        MyApplication.getInstance().trackEvent(EventCategory.Videodownload.toString(), EventAction.Downloadcomplete.toString(), m.toString());

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("which", 4);
        intent.putExtra("assesttype", downloadFileType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, url, intent, 0);
        notificationBuilder.setContentText("Download Completed");
        notificationBuilder.mActions.clear();
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setProgress(100, 100, false);
        notificationManager.notify(url, notificationBuilder.build());

        // Unlike onDownloadCompleted, this broadcast carries the content id as "ID".
        sendBroadcast(new Intent().setAction("completed").putExtra("ID", url));
    }

    /**
     * Returns true only when an active network exists and is connected. The retry path uses it.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * When the app's task is swiped away, an alarm restarts this service about one second later.
     * ELAPSED_REALTIME does not wake the device, and FLAG_ONE_SHOT lets the PendingIntent fire
     * only once.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e(TAG, "onTASKREMOVED");
        Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);
        super.onTaskRemoved(rootIntent);
    }
}
