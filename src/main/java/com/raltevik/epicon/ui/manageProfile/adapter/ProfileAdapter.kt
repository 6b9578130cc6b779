/*
 * Shows the profiles in a RecyclerView, each row with a name, an avatar and an overlay frame that
 * is visible only while edit mode is on. Tapping that frame hides the keyboard and hands the row's
 * profile to the callback given at construction.
 */
package com.raltevik.epicon.ui.manageProfile.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ManageProfileItemBinding
import com.raltevik.epicon.model.userData.Profile
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import java.util.ArrayList

@SuppressLint("NotifyDataSetChanged")
class ProfileAdapter(
    val profiles: ArrayList<Profile>,
    val onItemClick: (Profile) -> Unit
) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    /**
     * Setting this rebinds every row, so each frame's visibility follows the new value at once;
     * that full refresh is why the class suppresses the NotifyDataSetChanged lint warning.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return ProfileViewHolder(
            ManageProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    inner class ProfileViewHolder(private val binding: ManageProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Reads straight from the list the caller owns, so an index past its current size
            // throws here.
            val profile = profiles[position]
            binding.apply {
                nameText.text = profile.name

                // A null image uses the guest drawable directly. A non-null one is loaded with the
                // same drawable passed to loadImage as well.
                profile.profile_img?.let {
                    avatarImage.loadImage(it, R.drawable.ic_guest_user)
                } ?: avatarImage.setImageResource(R.drawable.ic_guest_user)

                if (editMode)
                    profileFrame.makeVisible()
                else
                    profileFrame.makeGone()

                // The listener keeps the index from this bind, not the holder's live adapter
                // position, so it sends whatever profile sits at that index when tapped.
                profileFrame.setOnClickListener {
                    it.hideKeyboard()
                    ConstantFunctions.isDoubleClick(it)
                    onItemClick(profiles[position])
                }

                // Applies pending binding changes now instead of on the next frame, so the row is
                // complete before RecyclerView measures it.
                executePendingBindings()
            }
        }
    }
}
