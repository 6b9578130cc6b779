/*
 * Shows notifications in a RecyclerView, with a picture, a heading and a body text in each row.
 * ListAdapter diffs every submitted list with diffCallback, matching rows by id and rebinding them
 * when the items differ. onCreateViewHolder inflates a row binding, and onBindViewHolder passes
 * the item, its position and the click callback to NotificationViewHolder.bind. bind fills the
 * views and attaches the click listener.
 */
package com.raltevik.epicon.ui.notification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemNotificationBinding
import com.raltevik.epicon.model.notification.Notification
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

/**
 * onItemClick receives the tapped item together with the position it had when its row was bound.
 */
class NotificationAdapter(private val onItemClick: (model: Notification, position: Int) -> Unit) :
    ListAdapter<Notification, NotificationAdapter.NotificationViewHolder>(
        NotificationAdapter.diffCallback
    ) {

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item: Notification? = getItem(position)
        // When the item is null, binding is skipped.
        item?.let { holder.bind(it, position, onItemClick) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return NotificationViewHolder(
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                // An equal id marks the same row, so DiffUtil can move or update it instead of
                // removing it and inserting a new one.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                // Any difference reported by equals makes the row rebind.
                return oldItem == newItem
            }
        }
    }

    class NotificationViewHolder(private val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: Notification,
            position: Int,
            onItemClick: (model: Notification, position: Int) -> Unit
        ) {
            with(binding) {
                // When notNull gives null for the picture, the placeholder is set directly, so a
                // reused row does not keep an earlier image.
                item.big_picture.notNull()?.let {
                    thumbnailImage.loadImage(it, R.drawable.placeholder_special)
                } ?: run {
                    thumbnailImage.setImageResource(R.drawable.placeholder_special)
                }
                // The heading goes into timeText and the body into statusText. Each view is hidden
                // when its object or its en text is missing and shown again otherwise, because
                // rows are reused.
                item.headings?.let { headings ->
                    headings.en.notNull()?.let {
                        timeText.text = it
                        makeVisible(timeText)
                    } ?: run {
                        makeGone(timeText)
                    }
                } ?: run {
                    makeGone(timeText)
                }
                item.contents?.let { contents ->
                    contents.en.notNull()?.let {
                        statusText.text = it
                        makeVisible(statusText)
                    } ?: run {
                        makeGone(statusText)
                    }
                } ?: run {
                    makeGone(statusText)
                }
                // Before calling back, the listener hides the keyboard and passes the tapped view
                // to ConstantFunctions.isDoubleClick.
                rootLayout.setOnClickListener {
                    it.hideKeyboard()
                    ConstantFunctions.isDoubleClick(it)
                    onItemClick.invoke(item, position)
                }
                // Applies pending binding changes immediately, so the row is complete in this pass
                // rather than on the next frame.
                executePendingBindings()
            }
        }
    }
}
