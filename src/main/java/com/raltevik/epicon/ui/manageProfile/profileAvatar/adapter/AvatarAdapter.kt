/*
 * Shows each string in avatars as an image in a RecyclerView row and reports a tap on it to the
 * listener. onCreateViewHolder inflates one row binding. onBindViewHolder passes the position to
 * the holder. The holder reads avatars at that index, loads the image and sets a click handler
 * that sends the string as actionName, with actionType "-1" and label "image".
 */
package com.raltevik.epicon.ui.manageProfile.profileAvatar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemProfileAvatarBinding
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

/**
 * Rows read avatars by index at bind time, so getItemCount and the list must stay in step, and
 * rows show later list changes only after a RecyclerView notify call.
 */
class AvatarAdapter(val avatars: ArrayList<String>, val listener: HomeItemClickListener): RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = ItemProfileAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return avatars.size
    }

    inner class AvatarViewHolder(private val binding: ItemProfileAvatarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val data = avatars[position]
            // When notNull yields null, the placeholder drawable is set directly; otherwise the
            // same placeholder goes to loadImage alongside the string.
            data.notNull()?.let { binding.avatar.loadImage(it, R.drawable.placeholder_special) } ?: binding.avatar.setImageResource(R.drawable.placeholder_special)
            binding.avatar.setOnClickListener { it ->
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                // data is captured when the row is bound, so the click reports the string bound to
                // this row.
                listener.onSectionActionClicked("-1", data, "image", null)
            }

            binding.executePendingBindings()
        }
    }


}
