/*
 * Binds one culinary card. bind sizes it from the screen width, loads its large culinary image or
 * a placeholder, and fills the title and short description. It then sets a click that handleClick
 * turns into a video section action carrying the item's ID and url.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TrayCulinaryBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.loadImage
import kotlin.math.roundToInt

class CulinaryViewHolder(private val binding: TrayCulinaryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Content, position:Int,listener: HomeItemClickListener, screenWidth:Int) {
        binding.apply {

            // A 1600 px tablet gives 1600 / 3.5 = 457.14, rounded to 457. A 1080 px phone gives
            // 1080 / 2.5 = 432.
            if (ConstantFunctions.isTablet(root.context)){
                root.layoutParams.width = (screenWidth / 3.5).roundToInt()
            }else{
                root.layoutParams.width = (screenWidth / 2.5).roundToInt()

            }

            // A null culinary_delights_image or large URL falls through to the placeholder
            // resource.
            item.culinary_delights_image?.large.notNull {
                thumbnailImage.loadImage(it,R.drawable.placeholder_standard)
            } ?: run {
                thumbnailImage.setImageResource(R.drawable.placeholder_standard)
            }

            item.title.notNull {
                titleText.text = it
            }


            item.short_description.notNull {
                subtitleText.text = it
            }

            root.setOnClickListener { view->
                handleClick(item,listener,item,view)
            }
            executePendingBindings()
        }
    }

    /**
     * item and content are the same object passed from bind. The ID and url are read from item,
     * and content is forwarded as the payload. The listener is called only when both ID and url
     * are non-null.
     */
    private fun handleClick(
        item: Content,
        listener: HomeItemClickListener,
        content: Content,
        view: View
    ) {
        hideKeyboard(view)
        ConstantFunctions.isDoubleClick(view)
        item.ID.notNull { idIt ->
            item.url.notNull { urlIt ->
                listener.onSectionActionClicked(idIt, urlIt, "video", content)
            }
        }
    }
}
