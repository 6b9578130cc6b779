/*
 * Shows a footer row for a paged list, with a spinner that reflects the paging load state.
 * LoadStateAdapter creates and binds this row for the current LoadState, and the holder only
 * toggles its progress bar.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.utils.logs.LogWriter

class LoaderAdapter : LoadStateAdapter<LoaderAdapter.LoaderViewHolder>() {
    companion object {
        private val tag = "LoaderAdapter"
    }
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loader_item, parent, false)
        return LoaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {
        holder.bindLoadState(loadState)
    }

    class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.circular_progress)
        fun bindLoadState(loadState: LoadState) {
            try {
                // The spinner is visible only while Loading. In an Error state the row is still
                // bound but the spinner is hidden. Any exception is logged under tag instead of
                // being thrown.
                progressBar.isVisible = loadState is LoadState.Loading
            } catch (e: Exception) {
                LogWriter.log(tag, "LoaderViewHolder error")
            }
        }
    }
}
