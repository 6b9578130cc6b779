/*
 * Shows the CleverTap inbox messages in a vertical list, or a bell image with an empty-state text
 * when there are none. While the fragment is on screen it hides the host activity's toolbar and
 * header views, and it shows them again in onDestroyView. onActivityCreated does the work: it
 * records a screen view, then bindViews looks up the views and the default CleverTap instance,
 * then the adapter is built from the inbox messages and the matching views are shown. If no
 * default instance is available, the list and the empty-state views are left as they are.
 */
package com.raltevik.epicon.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_Notification;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;

public class FragNotification extends Fragment {

    /**
     * Set only by bindViews. It stays null when the fragment has no activity or no default
     * instance exists, and then all inbox handling below is skipped.
     */
    private CleverTapAPI cleverTapDefaultInstance;
    private ILBA_Notification ilba_notification;
    private RecyclerView recyclerNotification;
    private TextView no_notification;
    private ImageView imgBell;

    public FragNotification() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The try absorbs the exception thrown when the host activity has no view with these ids,
        // since findViewById then returns null.
        try {
            getActivity().findViewById(R.id.tbMain).setVisibility(View.GONE);
            getActivity().findViewById(R.id.llHeaderM).setVisibility(View.GONE);
        }catch (Exception e){e.printStackTrace();}
        CleverTapManager.getInstance().pushScreenView(ScreenNames.Notification,"");
        // Must run before the checks below, because it fills cleverTapDefaultInstance and the view
        // fields they use; the views are looked up through the activity rather than this
        // fragment's own view.
        bindViews();

        if (cleverTapDefaultInstance != null) {
            // The inbox is initialized before getAllInboxMessages is read, both for the adapter
            // here and again for the empty check below.
            cleverTapDefaultInstance.initializeInbox();
            ilba_notification = new ILBA_Notification(cleverTapDefaultInstance.getAllInboxMessages());

        }

        if (cleverTapDefaultInstance != null) {
            // A null list and an empty list both lead to the empty state; with zero messages the
            // list is hidden and the text and bell are shown.
            if (cleverTapDefaultInstance.getAllInboxMessages() != null && cleverTapDefaultInstance.getAllInboxMessages().size() > 0) {
                recyclerNotification.setVisibility(View.VISIBLE);
                no_notification.setVisibility(View.GONE);
                imgBell.setVisibility(View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerNotification.setLayoutManager(layoutManager);
                recyclerNotification.setAdapter(ilba_notification);
                ilba_notification.notifyDataSetChanged();
            } else {
                recyclerNotification.setVisibility(View.GONE);
                no_notification.setVisibility(View.VISIBLE);
                imgBell.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // getActivity can return null at this point, and the try covers hosts that lack either
            // view id.
            if (getActivity()!=null) {
                getActivity().findViewById(R.id.tbMain).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.llHeaderM).setVisibility(View.VISIBLE);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    private void bindViews() {
        // When detached, every field stays null, so onActivityCreated finds
        // cleverTapDefaultInstance null and skips the view toggling.
        if (getActivity() == null)
            return;

        recyclerNotification = getActivity().findViewById(R.id.recyclerNotification);
        no_notification = getActivity().findViewById(R.id.no_notification);
        imgBell = getActivity().findViewById(R.id.imgBell);

        cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, unlike the CleverTap screen push, which happens only when the
        // activity is created.
        MyApplication.getInstance().trackScreenView("Notifications");
    }
}
