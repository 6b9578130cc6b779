/*
 * Shows a bottom sheet for one supermix: a header image with title and description, a
 * drag-to-reorder list of its contents, and buttons to play, shuffle, share, download or wishlist
 * the whole set. onCreateView copies the arguments into the view model, and setOnClick reads them
 * to bind the header, build the adapter and register click handling. onClick then acts on that
 * state; play copies the adapter's on-screen order back into the view model first. The view model
 * also carries the last wishlist action from the click to handleNetworkSuccess, which updates the
 * stored wishlist IDs and the icon once the server replies.
 */
package com.raltevik.epicon.ui.home.bottomSheetDialogFragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.databinding.ProfileHeaderBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.wishlist.WishlistResponse
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity
import com.raltevik.epicon.ui.home.adapter.SwappableContentAdapter
import com.raltevik.epicon.ui.home.viewModel.SuperMixViewModel
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.podcast.activity.PodcastDetailFragment
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

import java.io.File
import java.io.FileOutputStream

import com.raltevik.epicon.utils.extensions.gone
import com.raltevik.epicon.utils.extensions.visible

@UnstableApi
class SuperMixBottomSheetDialogFragment : HiltBottomSheetFragment<ProfileHeaderBinding>() {
    /**
     * Created in setOnClick. The drag callback, play and shuffle all use it, so none of them may
     * run before setOnClick has assigned it, or the lateinit access throws.
     */
    private lateinit var adapter: SwappableContentAdapter

    /**
     * Holds the state shared across handlers: homeListData and contents from the arguments, and
     * wishlistAction, which the wishlist click sets so the later reply knows whether IDs were
     * added or removed.
     */
    override val viewModel: SuperMixViewModel by viewModels()

    // Configure ItemTouchHelper for drag-to-reorder
    private val itemTouchHelper by lazy { ItemTouchHelper(ItemTouchCallback()) }
    /**
     * Dragging is allowed in all four directions. The swipe flags are 0, so ItemTouchHelper never
     * starts a swipe and rows cannot be swiped away.
     */
    private inner class ItemTouchCallback : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
        0
    ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Both positions are read at the moment of each move step. Returning true tells
            // ItemTouchHelper the move was applied, so it keeps reporting further steps while the
            // drag goes on. Example: dragging row 0 down over row 1 calls moveItem(0, 1).
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            adapter.moveItem(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // No action
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // The dragged row is dimmed to half opacity. When the drag ends this method gets a
            // null holder, so clearView is where the alpha is put back.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder?.itemView?.alpha = 0.5f
            }
        }

        /**
         * Runs when the interaction on a row ends. Resetting alpha here stops a recycled row from
         * keeping the dimmed look.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f
        }
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so onCreateView copies nothing into the view
         * model.
         */
        fun newInstance(bundle: Bundle?): SuperMixBottomSheetDialogFragment {
            return SuperMixBottomSheetDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override val TAG: String
        get() = "SuperMixBottomSheetDialogFragment"

    override val viewDataBinding: ProfileHeaderBinding
        get() = binding

    override val layoutResId: Int
        get() = R.layout.bottom_sheet_dialog_fragment_super_mix

    /**
     * From API 33 the class-taking getParcelable and getSerializable overloads are used. Below
     * that the untyped calls are cast with as?, so a missing or wrong-typed value becomes null
     * instead of throwing. The ArrayList<Content> cast is unchecked, so element types are not
     * verified here.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        arguments?.let { data ->
            viewModel.homeListData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    data.getParcelable("HOME_LIST_DATA", HomeListData::class.java)
                else
                    data.getParcelable<Parcelable>("HOME_LIST_DATA") as? HomeListData
            viewModel.contents =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getSerializable(
                    "CONTENT_DETAIL_LIST",
                    ArrayList::class.java
                ) as? ArrayList<Content>
                else data.getSerializable("CONTENT_DETAIL_LIST") as? ArrayList<Content>
        }
    }

    /**
     * Binds the header, builds the adapter and list, sets the wishlist icon and registers this
     * fragment as the listener for the five action buttons. It reads the values onCreateView
     * stored, so those must be set first.
     */
    override fun setOnClick() {
        viewDataBinding.apply {
            // When there is no usable tray image, notNull() yields null and the placeholder is set
            // directly instead of calling loadImage.
            viewModel.homeListData?.supermix_tray_image_mobile.notNull()?.let { data ->
                coverImage.loadImage(data, R.drawable.placeholder_special)
            } ?: coverImage.setImageResource(R.drawable.placeholder_special)
            // Title and description are written only when present; otherwise the layout's own text
            // stays.
            viewModel.homeListData?.title.notNull()?.let { data ->
                nameText.text = data
            }
            viewModel.homeListData?.description.notNull()?.let { data ->
                descriptionText.text = data
            }

            // Attaching before the adapter exists works because onMove only runs once rows are
            // shown, and rows appear only after adapter is assigned below.
            itemTouchHelper.attachToRecyclerView(recyclerView)
            // A tapped item acts only when ID, video_url and content_type all pass notNullBoolean,
            // so even a podcast needs a video_url to open. content_type is compared lowercased, so
            // "Video" and "VIDEO" both match. Other types do nothing, and position is not used.
            adapter = SwappableContentAdapter { data, position ->
                if (data.ID.notNullBoolean() && data.video_url.notNullBoolean() && data.content_type.notNullBoolean()) {
                    when (data.content_type?.lowercase()) {
                        "video" -> {
                            (baseActivity.applicationContext as MyApplication).contentDetail = data

                            // The tapped item is stored on the application object before the
                            // player opens. IS_FROM is "video" here, while btnPlay sends
                            // "supermix" together with the full list.
                            val b = Bundle().apply {
                                putString("video_url", data.video_url)
                                putString("IS_FROM", "video")
                            }
                            openActivity(
                                NavIntent.Explicit(
                                    NewVideoViewActivity::class,
                                    b,
                                    false,
                                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    null
                                )
                            )
                        }

                        "podcast" -> {
                            // Podcasts open as a fragment through openFragment rather than the
                            // player activity. They are keyed by url, ID and catalog_slug.
                            val b = Bundle().apply {
                                putString("CONTENT_URL", data.url)
                                putString("CONTENT_ID", data.ID)
                                putString("CATALOG_SLUG", data.catalog_slug)
                            }
                            val f =
                                PodcastDetailFragment.newInstance(b)
                            openFragment(Pair(f, true), 2)
                        }
                    }
                }
            }
            viewModel.contents?.let { data ->
                if (data.isNotEmpty()) {
                    // Example: 4 items shows "4 " followed by the supermixed_content string.
                    tvSupermixCount.text = "${data.size} ${getString(R.string.supermixed_content)}"

                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
                        // The qualified this is needed because inside recyclerView.apply, a bare
                        // adapter would mean the RecyclerView's own property.
                        adapter = this@SuperMixBottomSheetDialogFragment.adapter
                    }

                    adapter.submitList(data)

                    // IDs become strings so they can be compared with the stored wishlist IDs.
                    // Example: contents with IDs 12 and 34 against stored {12, 34, 56} gives
                    // isAllPresent true and the tick icon. Against stored {12} it gives the add
                    // icon.
                    val a = ArrayList<String>().apply {
                        for (i in 0 until data.size) {
                            add(data[i].ID.toString())
                        }
                    }
                    // The icon is set up only when some wishlist IDs are already stored; otherwise
                    // ivWishlist keeps its layout visibility and image. Its visibility follows the
                    // IS_KID_THEME preference: shown when true, hidden when false.
                    if (ConstantFunctions.getWishlistContentIds().isNotEmpty()) {
                        val isAllPresent = a.all { ConstantFunctions.getWishlistContentIds().contains(it) }
                        if (viewModel.preferencesHelper.getBoolean("IS_KID_THEME")) {
                            ivWishlist.visible()
                        } else {
                            ivWishlist.gone()
                        }
                        if (isAllPresent) {
                            ivWishlist.setImageResource(R.drawable.ic_tick)
                        } else {
                            ivWishlist.setImageResource(R.drawable.ic_add)
                        }
                    }
                }
            }

            btnPlay.setOnClickListener(this@SuperMixBottomSheetDialogFragment)
            ivWishlist.setOnClickListener(this@SuperMixBottomSheetDialogFragment)
            btnShuffle.setOnClickListener(this@SuperMixBottomSheetDialogFragment)
            btnDownload.setOnClickListener(this@SuperMixBottomSheetDialogFragment)
            btnShare.setOnClickListener(this@SuperMixBottomSheetDialogFragment)
        }
    }

    /**
     * All five buttons route here. The clicked view is matched by identity against the binding's
     * views to choose the branch.
     */
    override fun onClick(p0: View?) {
        p0?.hideKeyboard()

        // check for double click
        ConstantFunctions.isDoubleClick(p0)

        when (p0) {
            viewDataBinding.btnPlay -> {
                // Copying the adapter's current list captures any drag reordering, so the player
                // gets the order shown on screen. Later wishlist and share clicks also read this
                // copy.
                viewModel.contents = ArrayList(adapter.currentList.toMutableList())
                viewModel.contents?.let { data ->
                    if (data.isNotEmpty()) {
                        (baseActivity.applicationContext as MyApplication).contentDetail = data.first()
                        // The first item's video_url starts playback, and the whole ordered list
                        // goes along as SUPERMIX_LIST. An empty list opens nothing.
                        val b = Bundle().apply {
                            putString("video_url", data.first().video_url)
                            putString("IS_FROM", "supermix")
                            putParcelableArrayList("SUPERMIX_LIST", ArrayList(data))
                        }
                        openActivity(
                            NavIntent.Explicit(
                                NewVideoViewActivity::class,
                                b,
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                    }

                }
            }

            viewDataBinding.ivWishlist -> {
                // Without a stored SESSION_ID the login sheet opens and no request is made.
                if (viewModel.preferencesHelper.getString("SESSION_ID").notNullBoolean()) {
                    viewModel.contents?.let { contents ->
                        val a = ArrayList<String>().apply {
                            for (i in 0 until contents.size) {
                                add(contents[i].ID.toString())
                            }
                        }
                        // The action toggles the whole set: delete only when every ID is already
                        // stored, otherwise add. a.toString() sends the list in Kotlin's bracketed
                        // form, so IDs 12 and 34 become "[12, 34]". wishlistAction is saved so
                        // handleNetworkSuccess can apply the same action to the stored IDs.
                        if (ConstantFunctions.getWishlistContentIds().isNotEmpty()) {
                            val isAllPresent = a.all { ConstantFunctions.getWishlistContentIds().contains(it) }
                            if (isAllPresent) viewModel.wishlistAction = "delete" else viewModel.wishlistAction = "add"
                            viewModel.wishlist(
                                if (isAllPresent) "delete" else "add",
                                a.toString()
                            )
                        } else {
                            // With no stored IDs, none of the set can be present, so the action is
                            // add.
                            viewModel.wishlistAction = "add"
                            viewModel.wishlist("add", a.toString())
                        }
                    }

                } else {
                    LoginBottomSheetDialogFragment.newInstance(Bundle())
                        .show(baseActivity.supportFragmentManager, "LoginBottomSheetDialogFragment")
                }
            }

            viewDataBinding.btnShuffle -> {
                // shuffle() reorders viewModel.contents in place. Submitting null first clears the
                // adapter, so the reordered list is shown in full even if it is the same instance
                // the adapter already holds.
                if (!viewModel.contents.isNullOrEmpty()) {
                    viewModel.contents?.shuffle()

                    adapter.submitList(null)
                    adapter.submitList(viewModel.contents)

                }
            }

            // Both outcomes depend on SESSION_ID; a logged-in user only gets a toast.
            viewDataBinding.btnDownload -> if (viewModel.preferencesHelper.getString("SESSION_ID").notNullBoolean()) {
                baseActivity.showtoast("Download Coming Soon")

            } else {
                LoginBottomSheetDialogFragment.newInstance(Bundle())
                    .show(baseActivity.supportFragmentManager, "LoginBottomSheetDialogFragment")
            }
            viewDataBinding.btnShare -> {
                // Sharing needs both the header data and a non-empty contents list; otherwise the
                // tap does nothing.
                viewModel.homeListData?.let { data ->
                    viewModel.contents?.let { contents ->
                        if (contents.isNotEmpty()) {
                            try {
                                // The chooser opens from onResourceReady, after Glide has loaded
                                // the tray image, or with the placeholder if that load fails. The
                                // try covers starting the request, not the later callback.
                                Glide.with(this)
                                    .load(data.supermix_tray_image_mobile)
                                    .error(R.drawable.placeholder_special)
                                    .into(object : SimpleTarget<Drawable>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {

                                            // share os and social media intent
                                            val share = Intent(Intent.ACTION_SEND)
                                            share.type = "*/*"
                                            share.putExtra(
                                                Intent.EXTRA_SUBJECT, getString(R.string.epicon_caps)
                                            )
                                            // EXTRA_STREAM gets a content URI for the image saved
                                            // to the cache. It is null when the drawable cannot be
                                            // turned into a bitmap or saving fails, and the text
                                            // is still sent.
                                            share.putExtra(
                                                Intent.EXTRA_STREAM, Utils.drawableToBitmap(resource)?.let {
                                                    saveBitmapForSharing(
                                                        it
                                                    )
                                                })
                                            // Example with two items: the count line "2" plus the
                                            // supermixed_content string, then " \n ", then "1. "
                                            // with the first title and its link line, then "2. "
                                            // with the second title and its link line, each
                                            // followed by a newline. Every link ends with that
                                            // item's slug.
                                            share.putExtra(Intent.EXTRA_TEXT, buildString {
                                                append(
                                                    "${contents.size.toString()} ${
                                                        getString(
                                                            R.string.supermixed_content
                                                        )
                                                    }"
                                                )
                                                append(" \n ")
                                                for (i in 0 until contents.size) {
                                                    append("${(i + 1).toString()}. ${contents[i].title}")
                                                    append("\n")
                                                    append("https://www.streaming.example/movies/" + contents[i].slug)
                                                    append("\n")
                                                }
                                            })

                                            startActivity(
                                                (Intent.createChooser(
                                                    share, resources.getString(
                                                        R.string.share_link
                                                    )
                                                ))
                                            )
                                        }
                                        // If Glide passes no error drawable, no chooser opens.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            errorDrawable?.let { onResourceReady(it, null) }
                                        }
                                    })
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as a PNG into the external cache under a name ending in a millisecond
     * timestamp, so repeated shares get separate files. It returns a FileProvider content URI for
     * that file. PNG is lossless, so the quality value 90 has no effect. The authority
     * "<packageName>.provider" must match a FileProvider declared in the manifest. Any exception
     * is printed and yields null.
     */
    private fun saveBitmapForSharing(bitmap: Bitmap): Uri? {
        return try {
            val cachePath = File(baseActivity.externalCacheDir, "share_image_${System.currentTimeMillis()}.png")
            val stream = FileOutputStream(cachePath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.close()

            // Get URI using FileProvider
            FileProvider.getUriForFile(
                baseActivity,
                "${baseActivity.packageName}.provider",
                cachePath
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun openDialog(pair: Triple<String, Pair<Runnable?, Runnable?>, String>) {

    }

    override fun service(m: Pair<Intent, Boolean>) {

    }

    /**
     * Logs the failed call, then shows the no-internet dialog. Its downloads link passes
     * DownloadsActivity.newInstance to openFragment and closes the dialog. Retry closes the dialog
     * and passes the failed api name to handleCallName.
     */
    override fun handleNetworkException(c: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:${c.api}, NetworkException: ${c.error}"
        )
        getNoInternetDialog().apply {
            show()
            findViewById<OutfitSemiBoldTextView>(R.id.tv_no_internet_go_to_downloads).setOnClickListener { view ->
                view.hideKeyboard()

                // check for double click
                ConstantFunctions.isDoubleClick(view)

                openFragment(Pair(DownloadsActivity.newInstance(Bundle()), true), 2)
                dismiss()
            }
            findViewById<OutfitRegularTextView>(R.id.tv_no_internet_tap_to_retry).setOnClickListener { view ->
                view.hideKeyboard()

                // check for double click
                ConstantFunctions.isDoubleClick(view)

                dismiss()
                handleCallName(c.api)
            }
        }
    }

    /**
     * Logs every reply as pretty JSON, keeping nulls and leaving HTML characters unescaped, then
     * handles only the wishlist endpoint. The cast assumes that endpoint's serviceResult is a
     * WishlistResponse.
     */
    override fun handleNetworkSuccess(c: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:${c.api}, Response:${
                GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(c.serviceResult)
            }"
        )
        when (c.api) {
            "https://content-api.example/index/pages/wishlist" -> {
                (c.serviceResult as WishlistResponse).run {
                    // getStates maps the response's success field to a Signal. The Idle branch
                    // applies the change to the stored IDs, and the Done branch shows the message
                    // and checks for an expired session.
                    when (getStates(success)) {
                        is Signal.Idle -> {
                            message.notNull()?.let { msg ->
                                baseActivity.showtoast(msg)
                            }

                            // The IDs are rebuilt from viewModel.contents the same way as in the
                            // wishlist click, so the stored set follows the request.
                            viewModel.contents?.let { data ->
                                if (data.isNotEmpty()) {
                                    val a = ArrayList<String>().apply {
                                        for (i in 0 until data.size) {
                                            add(data[i].ID.toString())
                                        }
                                    }

                                    // Stored wishlist IDs are synced even when the set is still
                                    // empty.
                                    if (a.isNotEmpty()) {
                                        // Each ID is stored or removed to match the action that
                                        // was sent. IDs already stored are not added again. The
                                        // icon below is then worked out again from the updated set.
                                        for (i in a.indices) {
                                            if (viewModel.wishlistAction == "delete") ConstantFunctions.updateWishlistContendIds(
                                                a[i], "delete"
                                            ) else if (!ConstantFunctions.getWishlistContentIds().contains(
                                                    a[i]
                                                )
                                            ) ConstantFunctions.updateWishlistContendIds(
                                                a[i], "add"
                                            )
                                        }
                                        // Worked example: stored {12}, action add, IDs [12, 34].
                                        // 12 is skipped and 34 is added, so isAllPresent is true
                                        // and the tick shows. With delete, both are passed for
                                        // removal and the icon is recomputed from what remains.
                                        // Visibility again follows IS_KID_THEME.
                                        val isAllPresent = a.all { ConstantFunctions.getWishlistContentIds().contains(it) }
                                        if (viewModel.preferencesHelper.getBoolean("IS_KID_THEME")) {
                                            viewDataBinding.ivWishlist.visible()
                                        } else {
                                            viewDataBinding.ivWishlist.gone()
                                        }
                                        if (isAllPresent) {
                                            viewDataBinding.ivWishlist.setImageResource(R.drawable.ic_tick)
                                        } else {
                                            viewDataBinding.ivWishlist.setImageResource(R.drawable.ic_add)
                                        }
                                    }
                                }
                            }
                        }

                        is Signal.Done -> {
                            message.notNull()?.let { response ->
                                baseActivity.showSnackBar(response, viewDataBinding.layoutRoot)
                            }
                            // When handleSessionExpired accepts the error code and a session ID is
                            // still stored, logoutUser runs. With no stored session nothing is
                            // done.
                            errorcode.notNull()?.let { code ->
                                if (viewModel.handleSessionExpired(code)) {
                                    ConstantFunctions.getSessionId().notNullBoolean().run {
                                        if (this) {
                                            viewModel.logoutUser()
                                        }
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleCallName(callName: String) {

    }
}
