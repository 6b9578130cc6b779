/*
 * Shows the notifications returned by NotificationViewModel in a list and opens the matching
 * content when one is tapped. onViewCreated calls setOnClick, which builds the adapter, attaches
 * it to the list and starts the fetch. Results come back through the base class into
 * handleNetworkSuccess or handleNetworkException. A non-empty result shows the list and an empty
 * one shows the content group instead, while a network failure opens a dialog offering the
 * downloads screen or a retry.
 */
package com.raltevik.epicon.ui.notification.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.ProfileDetailsBinding
import com.raltevik.epicon.model.notification.NotificationResponse
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.notification.adapter.NotificationAdapter
import com.raltevik.epicon.ui.notification.viewModel.NotificationViewModel
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class NotificationFragment : NotificationFragmentBase<ProfileDetailsBinding>() {

    /**
     * Assigned only in setOnClick, so handleNetworkSuccess must not run before setOnClick or this
     * lateinit access throws.
     */
    private lateinit var notificationAdapter: NotificationAdapter

    /**
     * Scoped to this fragment by viewModels(), and handed to the base class through the viewModel
     * override below.
     */
    private val notificationViewModel: NotificationViewModel by viewModels()

    companion object {
        // The given bundle, which may be null, becomes the fragment's arguments unchanged.
        fun newInstance(bundle: Bundle?): NotificationFragment {
            val notificationFragment = NotificationFragment()
            notificationFragment.arguments = bundle
            return notificationFragment
        }
    }

    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${networkException.api}, NetworkException: ${networkException.error}")
        // The dialog is shown before its views are looked up, and both lookups assume the dialog's
        // layout contains these ids.
        val dialog = noInternetDialog
        dialog.show()

        val tvGotoDownloadsNoInternet = dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        val tvClickToRetryNoInternet = dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)

        // Downloads Button
        tvGotoDownloadsNoInternet.setOnClickListener {
            it.hideKeyboard()
            it.isDoubleClick()
            // Opens the downloads screen first, then dismisses the dialog.
            openFragment(DownloadsActivity.newInstance(Bundle()) to true, 2)
            dialog.dismiss()
        }

        // Retry Button
        tvClickToRetryNoInternet.setOnClickListener {
            it.hideKeyboard()
            it.isDoubleClick()
            // The dialog is dismissed before the retry, so a second failure can show it again.
            dialog.dismiss()
            // Passes the failed call's api string through, so retryNotificationsLoad can decide
            // whether to fetch again.
            retryNotificationsLoad(networkException.api)
        }
    }

    override fun handleNetworkSuccess(successException: Result.Success) {
        // Serialises the whole service result with nulls kept and pretty printing, for logging
        // only.
        LogWriter.log(TAG, "callName:${successException.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(successException.serviceResult)}")
        // Results are matched on their exact api string, which is rebuilt from the view model's
        // app id and limit. Any other api value is ignored.
        when (successException.api) {
            "https://onesignal.com/api/v1/notifications?app_id=${viewModel.getAppId()}&limit=${viewModel.getLimit()}" -> {
                val response = (successException.serviceResult as NotificationResponse).notifications
                // A null list leaves the screen as it was. Only a non-null list switches between
                // the list and the empty-state group.
                if (response != null) {
                    if (response.isNotEmpty()) {
                        notificationAdapter.submitList(response)
                        viewDataBinding.list.makeVisible()
                        viewDataBinding.contentGroup.makeGone()
                    } else {
                        // Submitting null clears any rows shown from an earlier load.
                        notificationAdapter.submitList(null)
                        viewDataBinding.list.makeGone()
                        viewDataBinding.contentGroup.makeVisible()
                    }
                }
            }
        }

    }

    override fun onClick(view: View?) {
        view?.hideKeyboard()
        view.isDoubleClick()
        when {
            // Only the back image is handled here. Other views only get the keyboard hidden.
            view == viewDataBinding.backImage ->
                goBack()

        }
    }

    override fun service(pair: Pair<Intent, Boolean>) {
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override val layoutResId: Int get() = R.layout.fragment_notification

    /**
     * Returns the same fragment-scoped instance, so the base class and this fragment share one
     * view model.
     */
    override val viewModel: NotificationViewModel get() {
        return notificationViewModel
    }

    override val viewDataBinding: ProfileDetailsBinding get() = binding

    override val TAG: String get() {
        return "NotificationFragment"
    }

    override fun onResume() {
        super.onResume()

        // Track this screen by its tag.
        MyApplication.trackScreenView(TAG)
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
    }

    /**
     * The super call runs before setOnClick, because setOnClick reads viewDataBinding and uses
     * baseActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnClick()
    }

    override fun setOnClick() {

        viewDataBinding.apply {
            // Each tap acts only when the notification's custom key is present and notNull()
            // returns a value.
            notificationAdapter = NotificationAdapter(
                onItemClick = { notification, position ->
                    notification.data?.customkey.notNull()?.let { notificationUrl ->
                        when {
                            // The prefix test ignores case, so "Podcast/..." also opens the
                            // podcast screen.
                            notification.data?.customkey?.startsWith("podcast", true) == true -> {
                                PodcastDetailFragment.newInstance(Bundle().apply {
                                    putString(
                                        "CONTENT_URL", notificationUrl.replace("https://www.streaming.example/", "")
                                    )
                                    // False tells the receiving screen that CONTENT_URL holds a
                                    // path rather than a content id and catalog slug.
                                    putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                }).also { podcastFragment ->
                                    openFragment(podcastFragment to true, 2)
                                }
                            }
                            else -> {
                                // Non-podcast keys open ContentDetailActivity with the same bundle
                                // contents.
                                Bundle().apply {
                                    putString(
                                        "CONTENT_URL", notificationUrl.replace("https://www.streaming.example/", "")
                                    )
                                    putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                }.also { contentDetailActivityBundle ->
                                    openActivity(
                                        NavIntent.Explicit(
                                            ContentDetailActivity::class,
                                            contentDetailActivityBundle,
                                            false,
                                            R.anim.slide_in_right to R.anim.slide_out_left,
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            )
            // The layout manager and adapter are set before fetchNotifications, so a result can be
            // shown as soon as it arrives.
            list.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            list.adapter = notificationAdapter
            // Runs on every view creation, so each new view triggers a fresh fetch.
            viewModel.fetchNotifications()

            // Setting a null listener still marks the root as clickable, so taps on it are
            // consumed and do not reach views underneath.
            rootLayout.setOnClickListener(null)
            backImage.setOnClickListener(this@NotificationFragment)
        }
    }

    /**
     * Retries the notifications call that failed.
     * @param callName the API string call name
     */
    private fun retryNotificationsLoad(callName: String?) {
        // Fetches again only when callName equals this exact string. Any other value, including
        // null, does nothing.
        when (callName) {
            "https://onesignal.com/api/v1/notifications" -> viewModel.fetchNotifications()
        }
    }


}
