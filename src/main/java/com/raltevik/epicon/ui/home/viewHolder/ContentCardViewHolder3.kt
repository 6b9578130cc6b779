/*
 * Binds one continue-watching card in a horizontal home row. bind sizes the card from the given
 * screen width and loads a poster. It shows a watch-progress bar, a free-premium badge for
 * unsubscribed users and a top-10 badge, then wires the card's click. The bar and both badges are
 * set in both branches because a recycled holder keeps whatever the previous item left.
 * handleClick routes a click by asset_type to the listener's section or game callback.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemContinueWatchingBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.loadImage
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils

class ContentCardViewHolder3(private val binding: ItemContinueWatchingBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Content, listener: HomeItemClickListener, screenWidth:Int) {
        binding.apply {
            // Tablets fit about 2.3 cards across and phones about 1.6. For example, a 1080 px
            // phone gets 1080 / 1.6 = 675 px, and a 1600 px tablet gets 695.65, rounded to 696.
            if (ConstantFunctions.isTablet(root.context)){
                root.layoutParams.width = (screenWidth / 2.3).roundToInt()
            }else{
                root.layoutParams.width = (screenWidth / 1.6).roundToInt()
            }

            // The elvis chain tries the cover image first, then the banner image, then the bare
            // placeholder resource when neither URL is present.
            item.cover_image?.original.notNull {
               posterImage.loadImage(it,R.drawable.placeholder_special)
            } ?: run {
                item.banner_image?.original.notNull {banner->
                    posterImage.loadImage(banner,R.drawable.placeholder_special)
                }
            } ?: run {
                posterImage.setImageResource(R.drawable.placeholder_special)
            }

            try {
                // Both values are parsed through their string form and rounded. The bar appears
                // only when the rounded user_duration is above zero, meaning at least half a unit
                // has been watched.
                if (item.duration.notNullBoolean() && item.user_duration.notNullBoolean() && item.user_duration.toString().toDouble().roundToInt() > 0){
                    val duration = item.duration.toString().toDouble().roundToInt()
                    val userDuration = item.user_duration.toString().toDouble().roundToInt()
                    // This is an integer percentage: duration 3600 and userDuration 900 give 90000
                    // / 3600 = 25. A zero duration makes this division throw, and the catch below
                    // then hides the bar.
                    val progress: Int = (userDuration * 100) / duration
                    progressBar.progress = progress
                    ViewUtils.makeVisible(progressBar)
                }else{
                    ViewUtils.makeGone(progressBar)
                }
            }catch (e:Exception){
                e.printStackTrace()
                // Any parse failure, such as a non-numeric duration string, also lands here and
                // leaves the bar gone.
                ViewUtils.makeGone(progressBar)
            }

            // Subscribers never see the free-premium badge. Other users see it only when
            // free_premium is true, and a null flag hides it.
            if (ConstantFunctions.isUserSubscribed){
                ViewUtils.makeGone(secondIcon)
            }else{
                item.free_premium.notNull {
                    if (it){
                        ViewUtils.makeVisible(secondIcon)
                    }else{
                        ViewUtils.makeGone(secondIcon)
                    }
                } ?: run {
                    ViewUtils.makeGone(secondIcon)
                }
            }



            // The top-10 badge follows is_top10 and is hidden when the flag is null.
            item.is_top10.notNull {itIs->
                if (itIs){
                    ViewUtils.makeVisible(thirdIcon)
                }else{
                    ViewUtils.makeGone(thirdIcon)
                }
            }?:run {
                ViewUtils.makeGone(thirdIcon)
            }

            // The listener is set again on every bind, so a click always carries the item
            // currently bound to this recycled holder.
            root.setOnClickListener{ view ->
                handleClick(item,listener,view)
            }
            executePendingBindings()
        }
    }

    /**
     * Hides the keyboard and runs the double-click check, then dispatches by asset_type. WATCH
     * goes to onSectionActionClicked tagged continue_watching, and LISTEN goes there tagged
     * podcast. Any other type, or a missing ID or url, sends nothing.
     */
    private fun handleClick(item: Content, listener: HomeItemClickListener, view: View) {
        hideKeyboard(view)
        ConstantFunctions.isDoubleClick(view)
        if (item.asset_type.equals("WATCH")){
            item.ID.notNull { idIt ->
                item.url.notNull { urlIt ->
                    listener.onSectionActionClicked(idIt, urlIt, "continue_watching", item)
                }
            }
        }else if (item.asset_type.equals("LISTEN")){
            item.ID.notNull { idIt ->
                item.url.notNull { urlIt ->
                    listener.onSectionActionClicked(idIt, urlIt, "podcast", item)
                }
            }
        }else if (item.asset_type.equals("PLAY")){
            // Games need isPortrait and game_url rather than ID and url, and go through
            // onGameClicked tagged "gaming".
            item.isPortrait.notNull { isPortrait->
                item.game_url.notNull {gameUrl->
                    listener.onGameClicked(isPortrait, gameUrl, "gaming", item)
                }
            }

        }
    }
}
