/*
 * onCreateView builds the cover, title, Read button and description in code, with Read disabled.
 * onViewCreated reads the "url" and "rd_img" arguments, shows rd_img at once, observes the model's
 * content-detail and error LiveData, and requests the detail for url, offering a retry when
 * offline. When the detail arrives, show fills the views, keeps the data in contentData and
 * enables Read. read then either opens a sign-in or subscribe dialog, or opens the book's page in
 * QuizWebActivity.
 */
package com.raltevik.epicon.readdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.raltevik.epicon.R;
import com.raltevik.epicon.contentdetail.ContentDetailPresenter;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.static_pages.QuizWebActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.Types;
import com.raltevik.epicon.viewmodel.GlobalModel;

/**
 * Detail of an e-book: cover, title and description from the content-detail answer for the "url"
 * argument, and a button that opens the book's page. A premium book asks a signed-out user to
 * sign in and a user without a plan to subscribe.
 */
public class FragReadDetail extends Fragment {

    private GlobalModel globalModel;
    private ImageView ivCover;
    private TextView tvTitle, tvDescription;
    private Button btnRead;
    /**
     * Null until show runs. read uses it for the premium check and the dialog's url.
     */
    private ContentData contentData;
    /**
     * Serves both as the content-detail request key and as the path appended to web_url when
     * reading.
     */
    private String url;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        ivCover = new ImageView(inflater.getContext());
        ivCover.setAdjustViewBounds(true);
        tvTitle = new TextView(inflater.getContext());
        tvTitle.setTextSize(20);
        tvDescription = new TextView(inflater.getContext());
        btnRead = new Button(inflater.getContext());
        btnRead.setText(R.string.read);
        // Stays disabled until show has stored contentData, and stays that way if the detail never
        // arrives or comes back empty.
        btnRead.setEnabled(false);
        column.addView(ivCover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(tvTitle);
        column.addView(btnRead);
        // The button is added above the description, so it stays in view without scrolling past
        // long text.
        column.addView(tvDescription);
        scroll.addView(column);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, or no "url", nothing is requested and the screen shows only what
        // rd_img gave it.
        url = args != null ? args.getString("url") : null;
        String image = args != null ? args.getString("rd_img") : null;
        // The image passed in appears before the detail loads. show later replaces it with the
        // detail's cover, if that is non-empty.
        if (image != null && !image.isEmpty()) {
            Glide.with(this).load(image).placeholder(R.mipmap.placeholder_read).into(ivCover);
        }
        globalModel = new ViewModelProvider(this).get(GlobalModel.class);
        globalModel.getContentDetail().observe(getViewLifecycleOwner(), detail -> {
            // A null detail, or one without contents, is ignored and leaves Read disabled.
            if (detail == null || detail.getContents() == null) {
                return;
            }
            show(detail.getContents());
        });
        // Any error posted to this model, including a failed detail request, appears as a short
        // toast.
        globalModel.getSetError().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                StatMethods.showToastShort(getActivity(), error.getMessage());
            }
        });
        btnRead.setOnClickListener(v -> read());
        if (url != null && getActivity() != null) {
            // When offline, the request waits for showRetry's action, which builds a fresh
            // presenter for the same url.
            if (StatMethods.isNetworkAvailable(getActivity())) {
                new ContentDetailPresenter(getActivity(), globalModel).getContentDetail(url);
            } else {
                StatMethods.showRetry(getActivity(), () -> new ContentDetailPresenter(getActivity(), globalModel).getContentDetail(url));
            }
        }
    }

    private void show(ContentData data) {
        contentData = data;
        tvTitle.setText(data.getTitle());
        // The full description wins whenever it is non-null, even if it is empty; the short one is
        // used only when the full one is null.
        String description = data.getDescription() != null ? data.getDescription() : data.getShortDescription();
        if (description != null) {
            // Rendered in legacy HTML mode, so tags in the text become formatting rather than
            // showing as markup.
            tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
        }
        String cover = StatMethods.getImage(StatMethods.ImageType.COVERIMAGE, data);
        // An empty cover address keeps whatever image is already shown.
        if (!cover.isEmpty()) {
            Glide.with(this).load(cover).placeholder(R.mipmap.placeholder_read).into(ivCover);
        }
        // The toolbar title belongs to the host activity. It is set only when that activity has a
        // TextView with id tvToolTitle.
        if (getActivity() != null && getActivity().findViewById(R.id.tvToolTitle) instanceof TextView) {
            ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(StatMethods.toTitleCase(data.getTitle()));
        }
        btnRead.setEnabled(true);
    }

    private void read() {
        if (contentData == null || getActivity() == null) {
            return;
        }
        // Gated only when isFreePremium is true and the user has no subscription. A signed-out
        // user gets the sign-in dialog; a signed-in one gets the subscribe dialog with this book's
        // url and the READ type. Either way the page is not opened.
        if (contentData.isFreePremium() && !StatMethods.isSubscription(getActivity())) {
            if (!StatMethods.isSession()) {
                StatMethods.showSignInDialog(getActivity(), "ReadDetailPage");
            } else {
                StatMethods.showSubscribeDialog(getActivity(), "ReadDetailPage", contentData.getUrl(), Types.READ);
            }
            return;
        }
        Intent intent = new Intent(getActivity(), QuizWebActivity.class);
        // Built from the url argument, not contentData's url. If url is "read/x", the page opened
        // is web_url followed by "read/x".
        intent.putExtra("redirectUrl", getString(R.string.web_url) + url);
        startActivity(intent);
    }
}
