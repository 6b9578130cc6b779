/*
 * Binds one podcast card. bind fixes the card at a third of the screen width, loads the cover into
 * playIcon, puts the title in subtitleText and the formatted duration in titleText. It also shows
 * shareIcon as a free-premium badge for unsubscribed users. A click goes through handleClick to
 * the listener as a podcast section action.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayPodcastBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.loadImage
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils

class PodcastViewHolder(private val binding: TrayPodcastBinding) : RecyclerView.ViewHolder(binding.root)  {

    fun bind(item: Content, listener: HomeItemClickListener,screenWidth:Int) {
        binding.apply {
            // The width is the same on phones and tablets: 1080 px / 3.0 = 360 px.
            root.layoutParams.width = (screenWidth / 3.0).roundToInt()

            // A null cover_image or original URL falls back to the podcast placeholder resource.
            item.cover_image?.original.notNull {
                playIcon.loadImage(it,R.drawable.placeholder_podcast)
            } ?: run {
                playIcon.setImageResource(R.drawable.placeholder_podcast)
            }

            item.title.notNull {
                subtitleText.text = it
            }

            // shareIcon works as the free-premium badge here. It is hidden for subscribers and
            // whenever free_premium is null or false.
            if (ConstantFunctions.isUserSubscribed){
                ViewUtils.makeGone(shareIcon)
            }else{
                item.free_premium.notNull {
                    if (it){
                        ViewUtils.makeVisible(shareIcon)
                    }else{
                        ViewUtils.makeGone(shareIcon)
                    }
                } ?: run {
                    ViewUtils.makeGone(shareIcon)
                }
            }

            // titleText shows the text Utils.calculateDurationNew builds from the duration, and it
            // is gone when duration is null.
            item.duration.notNull {
                titleText.text = Utils.calculateDurationNew(it)
                ViewUtils.makeVisible(titleText)
            }?:run {
                ViewUtils.makeGone(titleText)
            }


            root.setOnClickListener {view->
                handleClick(item,listener,view)
            }
            executePendingBindings()
        }
    }

    /**
     * Sends the ID, url and item with type podcast only when both ID and url are non-null.
     * asset_type is not consulted here.
     */
    private fun handleClick(it: Content, listener: HomeItemClickListener, view: View) {
        hideKeyboard(view)
        ConstantFunctions.isDoubleClick(view)
        it.ID.notNull { idIt ->
            it.url.notNull { urlIt ->
                listener.onSectionActionClicked(idIt, urlIt, "podcast", it)
            }
        }
    }
}
