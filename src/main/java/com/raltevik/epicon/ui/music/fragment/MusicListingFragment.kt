/*
 * Shows one music listing. setOnClick fills the header from the arguments and requests the catalog
 * by slug. handleNetworkSuccess swaps between the song grid and an empty or error group, and song
 * taps come back from MusicListAdapter through onSectionActionClicked. Responses of any other type
 * are ignored. The remaining HomeItemClickListener callbacks are empty because the adapter only
 * ever calls onSectionActionClicked.
 */
package com.raltevik.epicon.ui.music.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.ArtistDetailBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.model.music.MusicListingResponse
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.music.activity.MusicDetailActivity
import com.raltevik.epicon.ui.music.adapter.MusicListAdapter
import com.raltevik.epicon.ui.music.viewModel.MusicViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.logs.LogWriter

/**
 * An artist's or music catalog's page from a music tray: its title and image, and its songs,
 * each opening its music detail page. The arguments carry MID_PAGE_TITLE, MUSIC_CATALOG (the
 * catalog slug) and MUSIC_ARTIST_IMAGE.
 */
class MusicListingFragment : MusicListingFragmentBase<ArtistDetailBinding>(), HomeItemClickListener {

    private val musicViewModel: MusicViewModel by viewModels()

    override val viewModel: MusicViewModel
        get() = musicViewModel

    override val viewDataBinding: ArtistDetailBinding
        get() = binding

    override val layoutResId: Int
        get() = R.layout.fragment_music_listing

    override val TAG: String
        get() = "MusicListingFragment"

    companion object {
        fun newInstance(bundle: Bundle): MusicListingFragment = MusicListingFragment().apply { arguments = bundle }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun setOnClick() {
        // A missing title shows as blank text in both the toolbar and the header.
        val title = arguments?.getString("MID_PAGE_TITLE").orEmpty()
        val image = arguments?.getString("MUSIC_ARTIST_IMAGE")
        viewDataBinding.apply {
            includedHeader.titleText.text = title
            includedHeader.backButton.setOnClickListener(this@MusicListingFragment)
            textView2.setOnClickListener(this@MusicListingFragment)
            textView1.text = title
            // The banner and the avatar both use the one artist image.
            imageViewBanner.loadImage(image, R.drawable.placeholder_podcast)
            imageViewAvatar.loadImage(image, R.drawable.placeholder_podcast)
            // Two columns; the adapter is set only once songs arrive.
            recyclerView.layoutManager = GridLayoutManager(baseActivity, 2)
        }
        // A missing or empty slug means no request, so the grid never gets an adapter.
        arguments?.getString("MUSIC_CATALOG")?.takeIf { it.isNotEmpty() }?.let { viewModel.musicBySlug(it) }
    }

    override fun handleNetworkSuccess(networkState: Result.Success) {
        val response = networkState.serviceResult as? MusicListingResponse ?: return
        // Success needs both an Idle state and at least one song. An Idle response with no songs
        // takes the else branch and shows the server message.
        if (response.success.getStates() is Signal.Idle && response.data.isNotEmpty()) {
            viewDataBinding.group.visibility = View.GONE
            viewDataBinding.recyclerView.visibility = View.VISIBLE
            // Each successful response builds a new adapter holding its own copy of the songs.
            viewDataBinding.recyclerView.adapter = MusicListAdapter(ArrayList(response.data), this)
        } else {
            // An expired session logs the user out and leaves the views untouched.
            if (viewModel.handleSessionExpired(response.errorcode) && ConstantFunctions.isSession()) {
                viewModel.logoutUser()
                return
            }
            viewDataBinding.textView4.text = response.message ?: ""
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.group.visibility = View.VISIBLE
        }
    }

    /**
     * A song opens its music detail page.
     */
    override fun onSectionActionClicked(sectionId: String?, actionType: String?, actionUrl: String?, actionData: Any?) {
        // MusicListAdapter passes the song URL as its second argument, so actionType holds the URL
        // here, and the id and content are unused. For example, a tap on a song with url "u" and
        // id "7" opens MusicDetailActivity with CONTENT_URL "u".
        val url = actionType ?: return
        openActivity(
            NavIntent.Explicit(
                MusicDetailActivity::class, Bundle().apply { putString("CONTENT_URL", url) }, false,
                Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
            )
        )
    }

    override fun onContentPositionClicked(carouselEntity: Content?, position: Int, sectionPosition: Int) {}

    override fun onHomeListDataSelected(homeListData: HomeListData?) {}

    override fun onGameClicked(isAdded: Boolean, contentId: String?, contentType: String?, sourceContent: Content?) {}

    override fun onSpinnerStopped(contentId: String?, userRating: Int, averageRating: Float) {}

    override fun onSeeMoreClicked(shareText: String?, shareUrl: String?, contentTitle: String?, contentType: String?) {}

    override fun onLoadMore() {}

    override fun onClick(view: View?) {
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            // The back button and textView2 both leave the page.
            viewDataBinding.includedHeader.backButton, viewDataBinding.textView2 -> goBack()
        }
    }

    override fun handleNetworkException(networkState: Result.NetworkException) {
        // Failures are only logged, with no message shown and no retry.
        LogWriter.log(TAG, "callName:${networkState.api}, NetworkException:${networkState.error}")
    }

    override fun openDialog(dialogToStart: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun service(serviceToStart: Pair<Intent, Boolean>) {}
}
