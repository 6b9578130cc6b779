/*
 * Binds a special banner tray item and routes its taps. bind shows static_banner_img.original
 * through loadGifImage, or the special placeholder when that value is missing. It then wires the
 * whole root view to onBannerClick, which forwards the item to
 * HomeItemClickListener.onSectionActionClicked under the action "banner".
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TraySpecialBannerBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadGifImage
import com.raltevik.epicon.utils.extensions.notNull

class BannerViewHolder3(private val binding: TraySpecialBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun onBannerClick(content: HomeListData, listener: HomeItemClickListener, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // banner_url_app is used whenever it is a non-empty string, and banner_url only when it is
        // null or empty. In both branches ID must also come back non-null from notNull(), or the
        // tap sends nothing.
        if (content.banner_url_app?.isNotEmpty() == true) {
            val id = content.ID?.notNull()
            if (id != null) {
                val slug = content.banner_url_app?.notNull()
                if (slug != null)
                    listener.onSectionActionClicked(
                        id,
                        slug,
                        "banner",
                        content)
            }
        } else {
            val id = content.ID?.notNull()
            if (id != null) {
                val slug = content.banner_url?.notNull()
                if (slug != null)
                    listener.onSectionActionClicked(
                        id,
                        slug,
                        "banner",
                        content)
            }
        }
    }

    fun bind(content: HomeListData, listener: HomeItemClickListener) {
        val original = content.static_banner_img?.original?.notNull()
        if (original != null) {
            binding.bannerImage.loadGifImage(original, R.drawable.placeholder_special)
        } else {
            binding.bannerImage.setImageResource(R.drawable.placeholder_special)
        }
        binding.root.setOnClickListener {
            onBannerClick(content, listener, it)
        }
        // Applies pending data-binding changes before this call returns instead of waiting for the
        // next frame, so the holder shows the new banner at once.
        binding.executePendingBindings()
    }

}
