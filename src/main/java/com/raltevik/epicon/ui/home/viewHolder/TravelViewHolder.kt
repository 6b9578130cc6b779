/*
 * Binds one travel card in a horizontal row. bind sizes the card from the screen width and sets
 * its margins by position, scaled by times. It then loads the travel image and toggles a new tag
 * and a free-premium badge. handleClick routes a click by asset_type to a video, podcast or game
 * callback on the listener.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemTravelBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.loadImage
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils

class TravelViewHolder(private val binding: ItemTravelBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * times scales the margin values, and position only decides whether this is the first card.
     */
    fun bind(item: Content, position:Int,listener: HomeItemClickListener, screenWidth:Int, times:Float) {
        binding.apply {
            // This is the same split as the culinary cards: a 1080 px phone gives 1080 / 2.5 =
            // 432, and a 1600 px tablet gives 1600 / 3.5 = 457.
            if (ConstantFunctions.isTablet(root.context)){
                root.layoutParams.width = (screenWidth / 3.5).roundToInt()
            }else{
                root.layoutParams.width = (screenWidth / 2.5).roundToInt()

            }
            // With times = 2.0, the first card gets 24 and 24 as its first two margin values.
            // Every later card gets -16 and 24, a negative first value.
            if (position.equals(0)){
                ViewUtils.setMargins(rootLayout, ((12*times).roundToInt()),((12*times).roundToInt()), 0,0)
            }else{
                ViewUtils.setMargins(rootLayout, ((-8*times).roundToInt()),((12*times).roundToInt()), 0,0)
            }


            // A null travel_image or original URL falls back to the podcast placeholder resource.
            item.travel_image?.original.notNull {
                shapeImage.loadImage(it,R.drawable.placeholder_podcast)
            } ?: run {
                shapeImage.setImageResource(R.drawable.placeholder_podcast)
            }

            // The new label and imageViewTwo appear together only when is_new is true. A false or
            // null is_new hides both.
            item.is_new.notNull {isIt->
                if (isIt){
                    semiBoldText.text = semiBoldText.context.getString(R.string.new_)
                    ViewUtils.makeVisible(semiBoldText)
                    ViewUtils.makeVisible(imageViewTwo)
                } else {
                    ViewUtils.makeGone(semiBoldText)
                    ViewUtils.makeGone(imageViewTwo)
                }
            }?:run {
                ViewUtils.makeGone(semiBoldText)
                ViewUtils.makeGone(imageViewTwo)
            }

            // imageViewOne is the free-premium badge. It is hidden for subscribers and shown to
            // other users only when free_premium is true.
            if (ConstantFunctions.isUserSubscribed){
                ViewUtils.makeGone(imageViewOne)
            }else{
                item.free_premium.notNull {
                    if (it){
                        ViewUtils.makeVisible(imageViewOne)
                    }else{
                        ViewUtils.makeGone(imageViewOne)
                    }
                } ?: run {
                    ViewUtils.makeGone(imageViewOne)
                }
            }

            // The listener is set again on each bind, so the click uses the item currently bound
            // to this recycled holder.
            root.setOnClickListener { view->
                handleClick(item,listener,view)
            }
            executePendingBindings()
        }
    }

    /**
     * Routing matches the continue-watching card, except that WATCH is tagged video. PLAY goes to
     * onGameClicked only when isPortrait and game_url are non-null. An unknown asset_type or a
     * missing field sends nothing.
     */
    private fun handleClick(item: Content, listener: HomeItemClickListener, view: View) {
        hideKeyboard(view)
        ConstantFunctions.isDoubleClick(view)
        if (item.asset_type.equals("WATCH")){
            item.ID.notNull { idIt ->
                item.url.notNull { urlIt ->
                    listener.onSectionActionClicked(idIt, urlIt, "video", item)
                }
            }
        }else if (item.asset_type.equals("LISTEN")){
            item.ID.notNull { idIt ->
                item.url.notNull { urlIt ->
                    listener.onSectionActionClicked(idIt, urlIt, "podcast", item)
                }
            }
        }else if (item.asset_type.equals("PLAY")){
            item.isPortrait.notNull { isPortrait->
                item.game_url.notNull {gameUrl->
                    listener.onGameClicked(isPortrait, gameUrl, "gaming", item)
                }
            }
        }
    }
}
