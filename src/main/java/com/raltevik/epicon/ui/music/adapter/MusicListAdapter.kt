/*
 * Binds a fixed list of songs into album rows and forwards taps to a HomeItemClickListener. The
 * adapter only reads the list it is given, and a null list shows no rows.
 */
package com.raltevik.epicon.ui.music.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemMusicAlbumBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage

/**
 * The popular songs under a music detail page. A tap hands the song's URL and id to the
 * listener, which opens that song's page.
 */
class MusicListAdapter(
    private val contents: ArrayList<Content>?,
    private val listener: HomeItemClickListener
) : RecyclerView.Adapter<MusicListAdapter.MusicViewHolder>() {

    inner class MusicViewHolder(private val binding: ItemMusicAlbumBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(content: Content) {
            // An empty or missing cover original falls back to content.image, with the podcast
            // placeholder passed to loadImage either way.
            val image = content.cover_image?.original?.takeIf { it.isNotEmpty() } ?: content.image
            binding.avatarImage.loadImage(image, R.drawable.placeholder_podcast)
            binding.artistText.text = content.title ?: ""
            // The second image view is always hidden in this list.
            binding.imageView1.visibility = View.GONE
            binding.root.setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                val url = content.url
                val id = content.ID
                // Songs missing a URL or an id ignore taps. The first argument is the title, or
                // "music" when there is none, and the second is the URL.
                if (!url.isNullOrEmpty() && !id.isNullOrEmpty()) {
                    listener.onSectionActionClicked(content.title ?: "music", url, id, content)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder =
        MusicViewHolder(ItemMusicAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        // getOrNull guards against a position past the list, leaving that holder's views as they
        // were.
        contents?.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = contents?.size ?: 0
}
