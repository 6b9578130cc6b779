/*
 * Lists profiles as avatar-and-name items and forwards taps to its owner. Items are matched by id
 * and compared with equals through the companion diffCallback. Each bind marks the selected
 * profile with a white rounded border, loads the avatar with a guest placeholder and sets the
 * name. It then installs a click handler that hides the keyboard and calls isDoubleClick before
 * invoking onItemClick with the profile and its bind-time position.
 */
package com.raltevik.epicon.ui.myAccount.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ItemProfileBinding
import com.raltevik.epicon.model.userData.Profile
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

/* * @Description :   this adapter class binds profile data to the view using [ListAdapter]
                            *and a [DiffUtil.ItemCallback] for efficient list updates.
    * */
class ProfileAdapter constructor(
    private val onItemClick: (Profile, Int) -> Unit,
) : ListAdapter<Profile, ProfileAdapter.ProfileViewHolder>(diffCallback) {

    // Create a new ViewHolder instance when needed by inflating the layout using View Binding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val itemBinding = ItemProfileBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProfileViewHolder(itemBinding)
    }

    // Bind data to an existing ViewHolder when it needs to be displayed
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val plansItem = getItem(position)
        plansItem?.let { holder.bind(it, position, onItemClick) }
    }

    class ProfileViewHolder(private val binding: ItemProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: Profile,
            position: Int,
            onItemClick: (Profile, Int) -> Unit
        ) {
            // The divider background is cleared to null for unselected profiles, so a recycled
            // holder does not keep another profile's border.
            if (data.isProfileSelected == true) {
                binding.divider.background =
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.rounded_border_white
                    )
            } else {
                binding.divider.background = null
            }

            // load avatar from imageUrl
            notNull(data.profile_img) { binding.avatar.loadImage(it, R.drawable.ic_guest_user) }
                ?: kotlin.run { binding.avatar.setImageResource(R.drawable.ic_guest_user) }

            // load name from response
            notNull(data.name) { binding.name.text = it }

            // set onClickListener
            binding.root.setOnClickListener {
                handleItemClick(onItemClick, data, position, it)
            }
            binding.executePendingBindings()

        }

        private fun handleItemClick(
            onItemClick: (Profile, Int) -> Unit,
            plansData: Profile,
            position: Int,
            view: View,
        ) {
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            onItemClick(plansData, position)
        }
    }


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Profile>() {
            override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
                // Profiles count as the same item when their ids match; areContentsTheSame then
                // decides whether the item is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
                return oldItem == newItem
            }
        }
    }
}
