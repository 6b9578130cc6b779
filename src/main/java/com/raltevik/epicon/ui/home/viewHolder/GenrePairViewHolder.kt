/*
 * Binds a tray that shows up to two genre cards side by side from a list of Content. bind always
 * fills the first card from items[0]. It fills the second card from items[1] only when that item
 * exists, and otherwise makes the second card invisible. A click on either card ends in
 * listener.onSeeMoreClicked with the genre's slug and title and the fixed type genre.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.GenreTrayBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.ViewUtils

class GenrePairViewHolder(private val binding: GenreTrayBinding) : RecyclerView.ViewHolder(binding.root){

    fun bind(items: List<Content>, listener: HomeItemClickListener) {
        binding.apply {

            val listSize = items.size
            // items[0] requires a non-empty list, and an empty list throws
            // IndexOutOfBoundsException here.
            val item=  items[0]
            item.name.notNull {altName->
                tvFirstGenre.text = altName
            }

            // The genre image is hidden when fiesta_image is null, leaving only the name text on
            // the card.
            item.fiesta_image.notNull { tpImage ->
                ivFirstGenre.loadImage(tpImage,R.drawable.placeholder_podcast)
                ViewUtils.makeVisible(ivFirstGenre)
            }?:run {
                ViewUtils.makeGone(ivFirstGenre)
            }

            cvFirstGenre.setOnClickListener { view->
                onSecondGenreClick(item,listener,view)
            }

            // The second card is used only with two or more items. Any items beyond the second are
            // not shown by this holder.
            if (listSize > 1 ){
                ViewUtils.makeVisible(cvSecondGenre)
                val secondItem=  items[1]
                secondItem.name.notNull {altName->
                    tvSecondGenre.text = altName
                }

                secondItem.fiesta_image.notNull { tpImage ->
                    ivSecondGenre.loadImage(tpImage,R.drawable.placeholder_podcast)
                    ViewUtils.makeVisible(ivSecondGenre)
                }?:run {
                    ViewUtils.makeGone(ivSecondGenre)
                }

                // cvSecondGenre shows the second item; cvFirstGenre shows the first.
                cvSecondGenre.setOnClickListener { view->
                    onFirstGenreClick(secondItem, listener,view)
                }

            }else{
                // Invisible rather than gone, so the empty slot keeps its space in the layout.
                ViewUtils.makeInvisible(cvSecondGenre)
            }
            executePendingBindings()
        }
    }

   /**
    * Both click handlers have identical bodies. After the keyboard and double-click steps, each
    * calls onSeeMoreClicked only when slug and title are non-null, and passes the slug as both the
    * first and the last argument.
    */
   private fun onFirstGenreClick(item: Content, listener: HomeItemClickListener, view: View) {
        hideKeyboard(view)
        ConstantFunctions.isDoubleClick(view)
        item.slug.notNull { slugIt ->
            item.title.notNull { titleIt ->
                listener.onSeeMoreClicked(slugIt, titleIt, "genre", item.slug)
            }
        }
    }

    /**
     * Reached from cvFirstGenre, the card that shows items[0].
     */
    private fun onSecondGenreClick(item: Content, listener: HomeItemClickListener, view: View) {
        hideKeyboard(view)
        ConstantFunctions.isDoubleClick(view)
        item.slug.notNull { slugIt ->
            item.title.notNull { titleIt ->
                listener.onSeeMoreClicked(slugIt, titleIt, "genre", item.slug)
            }
        }
    }
}
