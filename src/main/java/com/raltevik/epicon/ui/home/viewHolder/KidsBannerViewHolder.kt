/*
 * Binds the kids banner tray: a horizontal StandardAdapter list of the tray's content and a banner
 * image. Tapping the image hides the keyboard and reports the tray's ID and banner_url with the
 * kind kids_banner. It passes the whole content list instead of a single item.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayBannerKidsBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapter.StandardAdapter
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull

class KidsBannerViewHolder(val binding: TrayBannerKidsBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(
        data: HomeListData,
        listener: HomeItemClickListener, screenWidth: Int
    ) {
        data.content?.let { list ->
            if (list.isNotEmpty()) {
                // The trailing true argument is passed only here; SpecialBannerViewHolder builds
                // StandardAdapter without it.
                val standardAdapter = StandardAdapter(list, listener, screenWidth, true)
                binding.bannerList.layoutManager =
                    LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                binding.bannerList.adapter = standardAdapter
                ViewCompat.setNestedScrollingEnabled(binding.bannerList, false)
            }

            // The banner tap is wired whenever content is non-null, even for an empty list. It
            // reports nothing unless both ID and banner_url are present.
            binding.imageView1.setOnClickListener { onBannerClick(data, listener, list, it) }


        }
        binding.executePendingBindings()
    }

    private fun onBannerClick(
        data: HomeListData,
        listener: HomeItemClickListener,
        list: MutableList<Content>,
        view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        data.ID.notNull()?.let {
            data.banner_url.notNull()?.let { it1 ->
                listener.onSectionActionClicked(
                    it,
                    it1,
                    "kids_banner",
                    list
                )
            }
        }
    }
}
