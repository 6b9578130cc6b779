/*
 * Builds and shows a popup of actions for one content item (my-list toggle, share, download,
 * delete) and handles the download flow those actions start. The constructor picks a menu resource
 * from the download file type and content type, and marks my-list and download state from shared
 * preferences and the SQLite helper. A download click asks the MyListPresenter for URLs, and the
 * reply arrives in onDownloadSuccess, which either downloads an mp3 at once or offers a quality
 * picker for mp4 variants. setUpDownload then saves the cover image on a background task and
 * starts VideoDownloadService, whose progress, error and completion callbacks update
 * isDownloadProgressing. The presenter and view model are created lazily on first use and reused
 * for later clicks.
 */
package com.raltevik.epicon.others;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.MenuNames;
import com.raltevik.epicon.database.SQLiteHelper;
import com.raltevik.epicon.download.DownloadAdapterCallback;
import com.raltevik.epicon.download.DownloadItemCallBack;
import com.raltevik.epicon.download.DownloadListener;
import com.raltevik.epicon.download.DownloadUrls;
import com.raltevik.epicon.download.VideoDownloadService;
import com.raltevik.epicon.download.VideoDownloadView;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.download.Download;
import com.raltevik.epicon.getset.ContentID;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.mylist.MyListPresenter;
import com.raltevik.epicon.recosense.ActionType;
import com.raltevik.epicon.recosense.RecosensePresenter;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.utils.constant.ConstantFunctions;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the download listener and download view for the popup. The menu the user sees is a
 * second PopupMenu that the constructor builds on the same anchor and shows itself, not this
 * superclass instance.
 */
public class PopupMenuDailog extends PopupMenu implements DownloadListener, VideoDownloadView {

    private static final String TAG = PopupMenuDailog.class.getSimpleName();
    /**
     * Set in the constructor when the local database already holds this content for the current
     * profile, and used to block a second download.
     */
    private boolean isDownloaded = false;
    /**
     * The item every action works on. Most paths dereference it, so callers pass a non-null value.
     */
    private ContentData contentData = null;
    ProgressDialog dialog1 = null;
    /**
     * Chooses the menu layout ("Downloads", the my-list label, or "READ") and is sent to the
     * download service and the database as the file type.
     */
    private String downloadFileType = "";

    /**
     * True when the content id was found in the saved my-list ids. This makes the my-list item act
     * as remove instead of add.
     */
    private boolean isAdded = false;
    /**
     * When true, the delete item removes a local download by contentId; otherwise it removes the
     * item from the my-list.
     */
    private boolean isDeleteDownload = false;
    /**
     * Tracks whether this item's download is running. It is set when the service starts and
     * cleared by the error, completion and progress callbacks.
     */
    private boolean isDownloadProgressing = false;
    /**
     * Refreshed from the database on every download click, so a download started elsewhere is also
     * detected.
     */
    private boolean isDownloading = false;
    private Activity activity;
    private DownloadItemCallBack callbacks;
    DownloadListener downloadListener;
    private int localContentID;
    /**
     * The id used by the delete-download path. It can differ from contentData's id because the
     * caller supplies it separately.
     */
    private int contentId;
    /**
     * Snapshot of saved my-list ids taken at construction, scanned to set isAdded.
     */
    private List<ContentID> contentIDList;
    private RecosensePresenter recosensePresenter;
    private SharedPref sharedPref;
    /**
     * Notified after a local download is deleted. When the constructor receives null it stays
     * null, so the delete-download path needs a non-null callback.
     */
    DownloadAdapterCallback downloadCallBack;
    private GlobalModel globalModel;
    private MyListPresenter myListPresenter;

    /**
     * The context must be an Activity, because it is cast below. Menu state, the click handling
     * and the call to show() all happen here, so creating the object displays the popup.
     */
    public PopupMenuDailog(Context context, View view, String downloadFileType, ContentData contentData,
                           int contentId, boolean is_delete, DownloadAdapterCallback downloadCallback) {
        super(context, view);
        this.activity = (Activity) context;
        this.contentData = contentData;
        this.downloadFileType = downloadFileType;
        this.contentId = contentId;
        isDeleteDownload = is_delete;
        if (downloadCallback != null) {
            this.downloadCallBack = downloadCallback;
        }
        sharedPref = new SharedPref();
        PopupMenu popupMenu = new PopupMenu(context, view);
        // Registers this instance through static setters, so the presenter's download-URL reply
        // and the service's progress callbacks reach this object.
        MyListPresenter.setOnDownloadListener(this);
        VideoDownloadService.setOnProgressChangedListener(this);
        recosensePresenter = new RecosensePresenter(context);

        // Force the popup to show the menu icons
        try {
            // Finds the inner popup helper field by name through reflection and calls its
            // setForceShowIcon(true) so menu icons appear. If the field or method is missing, the
            // exception is printed and the menu still shows without icons.
            Field[] mFields = popupMenu.getClass().getDeclaredFields();
            for (Field field : mFields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    if (menuPopupHelper != null) {
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                .getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod(
                                "setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.contentIDList = sharedPref.getContentId(context);

        Menu menu = popupMenu.getMenu();

        // Inside the my-list or downloads screens, only the delete menu is offered. Comparison
        // ignores case, so "downloads" also matches.
        if (downloadFileType != null && (downloadFileType.equalsIgnoreCase(context.getResources().getString(R.string.mylist)) ||
                downloadFileType.equalsIgnoreCase("Downloads"))) {

            popupMenu.getMenuInflater().inflate(R.menu.pop_up_delete_menu, popupMenu.getMenu());
        } else if ("READ".equalsIgnoreCase(downloadFileType) || "SHOW".equals(this.contentData.getContentType()) ||
                        (this.contentData != null && this.contentData.getContentType() != null &&
                        (this.contentData.getContentType().equalsIgnoreCase("Season") || this.contentData.getContentType().equalsIgnoreCase("EDUCATION")))) {

                popupMenu.getMenuInflater().inflate(R.menu.pop_up_menu, popupMenu.getMenu());
                menu.removeItem(R.id.download);
                // Kids profiles cannot use the my-list, so the item is hidden, though it is still
                // index 0.
                if (StatMethods.isKid(activity)) {
                    menu.findItem(R.id.add_to_my_list).setVisible(false);
                }
                // CHECK CONTENT IS ALREADY STORED IN MY LIST OR NOT
                if (contentIDList != null && contentIDList.size() > 0) {
                    for (int i = 0; i < contentIDList.size(); i++) {
                        if (contentIDList.get(i).getContentId() == this.contentData.getiD()) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (isAdded) {
                        menu.getItem(0).setIcon(R.drawable.my_list_added_black);
                        menu.getItem(0).setTitle(R.string.added_to_my_list);
                    } else {
                        menu.getItem(0).setIcon(R.drawable.my_list_black);
                        menu.getItem(0).setTitle(R.string.add_to_my_list);
                    }
                }

            } else {
                boolean isKid = StatMethods.isKid(activity);
                // Downloads are kept per profile, so a kids profile uses a suffixed id. For
                // example, user "123" becomes "123kids".
                String userId = (isKid) ? StatVariables.userId + "kids" : StatVariables.userId;

                SQLiteHelper sqliteHelper = MyApplication.getSqliteHelper();
                if (sqliteHelper.CheckIsContentAlreadyDownload(this.contentData.getiD(), userId)) {
                    isDownloaded = true;
                }
                popupMenu.getMenuInflater().inflate(R.menu.pop_up_menu, popupMenu.getMenu());

                if (isKid) {
                    menu.findItem(R.id.add_to_my_list).setVisible(false);
                }
                // CHECK CONTENT IS ALREADY STORED IN MY LIST OR NOT
                if (contentIDList != null && contentIDList.size() > 0) {
                    for (int i = 0; i < contentIDList.size(); i++) {
                        if (contentIDList.get(i).getContentId() == this.contentData.getiD()) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (isAdded) {
                        // Relies on the order of pop_up_menu: index 0 is the my-list item and
                        // index 1 the download item.
                        menu.getItem(0).setIcon(R.drawable.my_list_added_black);
                        menu.getItem(0).setTitle(R.string.added_to_my_list);
                    } else {
                        menu.getItem(0).setIcon(R.drawable.my_list_black);
                        menu.getItem(0).setTitle(R.string.add_to_my_list);
                    }
                } else {
                    menu.getItem(0).setIcon(R.drawable.my_list_black);
                    menu.getItem(0).setTitle(R.string.add_to_my_list);
                }

                if (isDownloaded) {
                    menu.getItem(1).setIcon(R.mipmap.downloaded);
                    menu.getItem(1).setTitle(R.string.downloaded);
                } else {
                    menu.getItem(1).setIcon(R.drawable.download_black);
                    menu.getItem(1).setTitle(R.string.download);
                }
            }

        // Returns true for every item, so the click is always consumed.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.add_to_my_list:
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Delete, null, "");
                    // A signed-out user gets the sign-in dialog instead of any list change.
                    if (StatMethods.isSession()) {
                        if (isAdded) {
                            // Removal is sent to the server through the presenter, reported as a
                            // recommendation action, and removed from the saved ids so the next
                            // popup reads the updated list.
                            myListPresenter(activity).getMyList("delete", this.contentData.getiD(), false);
                            recosensePresenter.getUserActionRecosense(ActionType.remove_from_list, String.valueOf(this.contentData.getiD()));
                            ContentID contentID = new ContentID(this.contentData.getiD());
                            contentIDList = new ArrayList<>();
                            contentIDList.remove(contentID);

                            sharedPref.removeContentIds(context, contentID.getContentId());
                        } else {
                            // Mirror of the removal path: the server add, the recommendation add
                            // event and the stored id together keep the next popup showing
                            // "added".
                            myListPresenter(activity).getMyList("add", this.contentData.getiD(), false);
                            recosensePresenter.getUserActionRecosense(ActionType.add_to_list, String.valueOf(this.contentData.getiD()));
                            ContentID contentID = new ContentID(this.contentData.getiD());

                            contentIDList = new ArrayList<>();
                            contentIDList.add(contentID);
                            sharedPref.addContentIds(context, contentID);
                        }
                    } else {
                        StatMethods.showSignInDialog(activity, EventCategory.AddToMylist.toString());
                    }
                    break;
                case R.id.share:
                    // Glide loads the medium cover asynchronously, and the share chooser opens
                    // only from onResourceReady, after the image is ready.
                    Glide.with(activity).load(this.contentData.getCoverImage().getMedium()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            // A wildcard type lets one intent carry both the image stream and the
                            // text.
                            share.setType("*/*");
                            share.putExtra(Intent.EXTRA_SUBJECT, "EPIC ON");
                            // getLocalBitmapUri returns null if writing the image fails, and then
                            // the stream extra is null.
                            share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(StatMethods.drawableToBitmap(resource)));
                            share.putExtra(Intent.EXTRA_TEXT, "Check out " + contentData.getTitle()
                                    + " on EPIC ON: " + activity.getString(R.string.web_url) + contentData.getUrl() + "\n\n" + contentData.getDescription());
                            activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.share_link)));
                        }
                    });
                    // Analytics are recorded at click time, before the image loads. The asset type
                    // must be non-null here.
                    String content = contentData.getAssetType();
                    if (content.equalsIgnoreCase("listen")) {
                        CleverTapManager.getInstance().recordEvent(EventName.AudioShared, contentData, null);
                    } else {
                        CleverTapManager.getInstance().recordEvent(EventName.ContentShared, contentData, null);
                    }
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Share, null, "");
                    MyApplication.getInstance().trackEvent(EventCategory.share.toString(), "na", "");
                    break;

                case R.id.download:
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Downloads, null, "");
                    isDownloading = MyApplication.getSqliteHelper().isContentDownloading(this.contentData.getiD());
                    // An item already downloaded only gets a toast and no request is made.
                    if (isDownloaded) {
                        StatMethods.showToastShort(activity, activity.getString(R.string.already_in_download));
                    } else {
                        if (StatMethods.isSession()) {
                            // With the Wi-Fi-only setting on, a download on any other network is
                            // refused with a toast pointing to the setting.
                            if (StatVariables.isWifiDownload) {
                                // The active network must be a connected Wi-Fi network.
                                if (ConstantFunctions.INSTANCE.isOnWifi(activity)) {
                                    if (!isDownloading) {
                                        MyApplication.getInstance().trackEvent(EventCategory.Videodownload.toString(),
                                                EventAction.DownloadClick.toString(), "" + contentData.getiD());
                                        // Only requests URLs. The result comes back asynchronously
                                        // through onDownloadSuccess or onDownloadFailed, which
                                        // start the actual download.
                                        myListPresenter(activity).getDownloadUrls(contentData.getiD());
                                    } else {
                                        if (activity != null) {
                                            StatMethods.showToastShort(activity, activity.getString(R.string.download_in_progress));
                                        }
                                    }

                                } else {
                                    StatMethods.showToastShort(activity, activity.getString(R.string.changeDownloadSetting));
                                }
                            } else {
                                if (!isDownloading) {
                                    MyApplication.getInstance().trackEvent(EventCategory.Videodownload.toString(),
                                            EventAction.DownloadClick.toString(), "" + contentData.getiD());
                                    myListPresenter(activity).getDownloadUrls(contentData.getiD());
                                } else {
                                    if (activity != null) {
                                        StatMethods.showToastShort(activity, activity.getString(R.string.download_in_progress));
                                    }
                                }
                            }
                        } else {
                            StatMethods.showSignInDialog(activity, EventCategory.Download.toString());
                        }
                    }
                    break;

                case R.id.delete:
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Delete, null, "");
                    // Deletes the local record by the constructor's contentId, then reads a record
                    // with that id and the plain user id to attach to the analytics event. Finally
                    // it tells the adapter to refresh.
                    if (isDeleteDownload) {
                        MyApplication.getSqliteHelper().deleteContent(contentId);

                        SQLiteHelper sqliteHelper1 = MyApplication.getSqliteHelper();
                        Download deletedContent = sqliteHelper1.getContentByID(contentId, StatVariables.userId);
                        CleverTapManager.getInstance().pushDownloadEvent(CleverTapManager.DownloadEnum.Delete, deletedContent);

                        downloadCallBack.onItemDeleteSuccess();
                    }  else {
                        // Outside the downloads screen, delete means removing the item from the
                        // server list, the recommendation data and the saved ids.
                        myListPresenter(activity).getMyList("delete", this.contentData.getiD(), false);
                        recosensePresenter.getUserActionRecosense(ActionType.remove_from_list, String.valueOf(this.contentData.getiD()));
                        sharedPref.removeContentIds(context, this.contentData.getiD());
                    }
                    break;

            }
            return true;
        });
        popupMenu.show();
    }

    //Save Image and get URI
    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file =  new File(activity.getExternalCacheDir(), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Created on first use. It returns null if the activity is null and no presenter exists yet.
     */
    private MyListPresenter myListPresenter(Activity activity) {
        if (myListPresenter == null && activity != null) {
            myListPresenter = new MyListPresenter(activity, globalModel());
        }
        return myListPresenter;
    }

    /**
     * Gets the activity-scoped GlobalModel, so it is shared with other users of the same activity.
     * The activity must be a FragmentActivity, or the cast fails.
     */
    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of((FragmentActivity) activity).get(GlobalModel.class);
        }
        return globalModel;
    }

    @Override
    public void onDownloadSuccess(DownloadUrls download) {
        StatMethods.loadingView(activity, false);
        if (download.success) {
            if (download.mp3_files != null) {
                setUpDownload(download.mp3_files);

            } else if (download.mp4Files != null) {
                List<String> items = new ArrayList<>(download.mp4Files.keySet());
                if (activity != null) {
                    // An empty quality map ends the flow without a dialog.
                    if (items.size() == 0) {
                        StatMethods.loadingView(activity, false);
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.myDialog);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View convertView = inflater.inflate(R.layout.popup_video_quality, null);
                    builder.setView(convertView);
                    final AlertDialog alertDialog = builder.create();

                    ListView listView = convertView.findViewById(R.id.lvVideoQuality);
                    // The array keeps the order of items, so the clicked position maps back to the
                    // same key and its URL.
                    String itemsArray[] = items.toArray(new String[items.size()]);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.video_quality_row, itemsArray);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        setUpDownload(download.mp4Files.get(items.get(position)));
                        alertDialog.dismiss();
                    });
                    // Sizing is applied after show(), once the dialog window exists, so the width
                    // from StatMethods.getWidth takes effect.
                    alertDialog.getWindow().setGravity(Gravity.CENTER);
                    alertDialog.setCancelable(true);
                    alertDialog.show();

                    int width = (int) (StatMethods.getWidth(activity, 1.2));
                    alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    StatMethods.loadingView(activity, false);
                }
            }
        }
    }

    @Override
    public void onDownloadFailed(ErrorResponse error) {
        StatMethods.loadingView(activity, false);
        StatMethods.showToastShort(activity, error.getMessage());
    }

    /**
     * Background task that downloads the cover image into the per-profile download folder.
     * onPostExecute then inserts the database row with that saved path, so the row is written only
     * after the image step finishes.
     */
    class DownloadsImage extends AsyncTask<String, Void, String> {

        String downloadCategory = "";
        String imageTitle = "";

        protected void onPreExecute() {
            super.onPreExecute();
            StatMethods.loadingView(activity, true);
        }

        /**
         * Expects three parameters in order: image URL, file title (the content id) and category
         * folder.
         */
        protected String doInBackground(String... parameter) {
            URL downloadURL = null;
            boolean isKid = StatMethods.isKid(activity);
            String userId = (isKid) ? StatVariables.userId + "kids" : StatVariables.userId;

            String fullPath = StatMethods.getPath(activity, "" + userId);
            try {
                // On a malformed URL, downloadURL stays null, and the next openConnection throws.
                // That is caught and leaves the bitmap null.
                downloadURL = new URL(parameter[0]);
                imageTitle = parameter[1];
                downloadCategory = parameter[2];
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Bitmap bitmapImage = null;
            try {
                bitmapImage = BitmapFactory.decodeStream(downloadURL.openConnection().getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file = null;
            FileOutputStream fileOutputStream = null;
            //The bitmap is saved in this file
            File fileUserID = new File(fullPath);
            if (!fileUserID.exists()) {
                fileUserID.mkdirs();
            }

            // Layout is userPath/category/title.JPEG. For example, category "TV Shows" and id 42
            // give userPath/TV Shows/42.JPEG.
            File catFolder = new File(fullPath, downloadCategory);
            if (!catFolder.exists()) {
                catFolder.mkdirs();
                Logging.debug("Download", "catFolder Created");
            }
            file = new File(fullPath + "/" + downloadCategory, imageTitle + ".JPEG");
            try {
                fileOutputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                // Any failure here is swallowed, so the path is returned even when no image was
                // written.
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
            }

            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            SQLiteHelper sqliteHelper = MyApplication.getSqliteHelper();
            sqliteHelper.insertDownloadContent(contentData, path, downloadFileType);

            if (activity != null && !activity.isFinishing()) {
                StatMethods.loadingView(activity, false);
            }
        }
    }

    /**
     * Called with the chosen mp3 or mp4 URL. It starts the cover-image task, then starts
     * VideoDownloadService with the content metadata as intent extras. Any exception, such as a
     * missing cover image, is printed and the service is not started.
     */
    public void setUpDownload(String downloadUrl) {
        try {
            boolean isKid = StatMethods.isKid(activity);
            String userId = (isKid) ? StatVariables.userId + "kids" : StatVariables.userId;
            MyApplication.getInstance().trackEvent("Downloads", "Click", "" + contentData.getTitle());
            DownloadsImage downloadImage = new DownloadsImage();
            // The image folder uses the catalog name or "TV Shows" and never "Podcast", so for
            // listen content it can differ from the service category set below.
            downloadImage.execute(contentData.getCoverImage().getOriginal(), String.valueOf(contentData.getiD()), (contentData.getCatalogName() != null) ? contentData.getCatalogName() : "TV Shows");

            StatMethods.showToastShort(activity, activity.getString(R.string.check_download_progress_notification));
            Intent dIntent = new Intent(activity, VideoDownloadService.class);
            dIntent.putExtra("CONTENT_FILENAME", contentData.getTitle());
            dIntent.putExtra("CONTENT_FILETYPE", downloadFileType);
            dIntent.putExtra("CONTENT_URL", downloadUrl);
            // Category rule: listen content is filed as "Podcast", otherwise the catalog name is
            // used, with "TV Shows" as the fallback.
            if ("listen".equalsIgnoreCase(downloadFileType)) {
                dIntent.putExtra("CONTENT_CATEGORY", "Podcast");
            } else if (contentData.getCatalogName() != null) {
                dIntent.putExtra("CONTENT_CATEGORY", contentData.getCatalogName());
            } else {
                dIntent.putExtra("CONTENT_CATEGORY", "TV Shows");
            }
            dIntent.putExtra("CONTENT_ID", contentData.getiD());
            dIntent.putExtra("CONTENT_LANGUAGE", contentData.getLanguage() != null ? contentData.getLanguage() : "");
            // CONTENT_USERID carries the plain user id, while "userID" carries the profile id,
            // which has the kids suffix when applicable.
            dIntent.putExtra("CONTENT_USERID", StatVariables.userId);
            dIntent.putExtra("CONTENT_NAME", StatMethods.getFileName(downloadFileType, "" + contentData.getiD()));
            dIntent.putExtra("userID", userId);
            if (activity != null) {
                // Marked before the service starts, so later callbacks can clear it.
                isDownloadProgressing = true;
                activity.startService(dIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadError(int contentID, String error) {
        if (contentData.getiD() == contentID) {
            if (activity != null) {
                switch (error) {
                    case "Download Cancelled":
                        StatMethods.showToastShort(activity, activity.getString(R.string.download_cancelled));
                        break;
                }
            }
            isDownloadProgressing = false;
        }
    }

    @Override
    public void onDownloadProgressUpdate(int progress, int contentID) {
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (contentData != null && progress < 100 && contentData.getiD() == contentID) {
                    isDownloadProgressing = true;

                } else {
                    isDownloadProgressing = false;
                }
            });
        }
    }

    @Override
    public void onDownloadCompleted(int contentID, String filePath) {
        if (activity != null) {
            StatMethods.showToastShort(activity, activity.getString(R.string.download_completed));
        }
        if (contentData.getiD() == contentID) {
            isDownloadProgressing = false;
        }
    }

}
