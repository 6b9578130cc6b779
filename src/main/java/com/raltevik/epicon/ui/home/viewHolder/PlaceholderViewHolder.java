/*
 * Wraps an empty tray layout; with no bind method, the row shows only what the layout itself
 * defines.
 */
package com.raltevik.epicon.ui.home.viewHolder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.databinding.TrayEmptyBinding;

/**
 * Placeholder.
 *
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    private final TrayEmptyBinding binding;

    public PlaceholderViewHolder(@NonNull TrayEmptyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
