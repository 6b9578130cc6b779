/*
 * Once Glide has loaded an image, this target builds an ACTION_SEND intent and opens the system
 * share chooser from the fragment. The image is turned into a bitmap and then into a stream Uri by
 * the fragment's createShareUri. The intent also carries a subject and a text made of the title, a
 * link built from content.url, and the description.
 */
package com.raltevik.epicon.ui.contentDetail.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raltevik.epicon.R
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.utils.Utils

class ShareImageTarget(private val fragment: EpisodesFragment, private val content: Content) :
    SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val intent = Intent(Intent.ACTION_SEND)
        // The wildcard type lets any app that accepts sends of any kind appear in the chooser.
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, "StreamBox")
        intent.putExtra(
            Intent.EXTRA_STREAM, (fragment.createShareUri(Utils.drawableToBitmap(resource)))
        )
        // If catalog_name contains "TV Shows", for example "TV Shows", the shared title is
        // parent_name. A null or empty catalog_name falls back to content.title.
        val title = if (content.catalog_name != null && content.catalog_name!!.isNotEmpty() &&
            content.catalog_name.toString() != "" && content.catalog_name!!.contains("TV Shows")
        ) content.parent_name else content.title
        // trimMargin removes everything up to each leading '|'. The result is the link line, a
        // blank line, and then the description.
        intent.putExtra(
            Intent.EXTRA_TEXT, """Check out $title on StreamBox: https://www.streambox.example/${content.url}
                                        |
                                        |${content.description}""".trimMargin()
        )
        fragment.startActivity(
            Intent.createChooser(
                intent, fragment.resources.getString(R.string.share_link)
            )
        )
    }
}
