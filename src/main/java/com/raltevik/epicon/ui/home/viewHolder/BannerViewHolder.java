/*
 * Fills a single-image tray from the first content item's banner_image original URL, using a
 * placeholder drawable both during loading and when no URL is available, and sets the tray title
 * text.
 */
package com.raltevik.epicon.ui.home.viewHolder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.TrayNationhoodBinding;
import com.raltevik.epicon.model.content.BannerImage;
import com.raltevik.epicon.model.content.Content;
import com.raltevik.epicon.model.home.HomeListData;
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener;
import com.raltevik.epicon.utils.extensions.AnyExtensionKt;
import com.raltevik.epicon.utils.extensions.ContextExtensionKt;

import java.util.ArrayList;

/**
* Handles Home Content Tray.
*
*/
public final class BannerViewHolder extends RecyclerView.ViewHolder {

    private final TrayNationhoodBinding binding;

    public BannerViewHolder(@NonNull TrayNationhoodBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds the banner image of the first content item and the tray title.
     */
    public final void bind(final HomeListData data, final HomeItemClickListener adapterInteraction) {
        final TrayNationhoodBinding binding = this.binding;
        ArrayList<Content> content = data.getContent();
        if (content != null) {
            // Only the first item of the list is used; the rest is ignored.
            BannerImage bannerImage = content.get(0).getBanner_image();
            // A missing banner_image passes null on; the URL is loaded only when the result is
            // non-null, otherwise the placeholder is set directly.
            String imageUrl = AnyExtensionKt.notNull(bannerImage != null ? bannerImage.getOriginal() : null);
            if (imageUrl != null) {
                ContextExtensionKt.loadImage(binding.imageView, imageUrl, R.drawable.placeholder_special);
            } else {
                binding.imageView.setImageResource(R.drawable.placeholder_special);
            }
            String title = AnyExtensionKt.notNull(data.getTitle());
            // When there is no title, the text view keeps whatever it showed before.
            if(title != null) {
                binding.titleText.setText(title);
            }
        }
        binding.executePendingBindings();
    }
}
