/*
 * Shows a list of Earn items in a RecyclerView, one ItemRewardsEarnBinding row per item, and
 * passes row taps back to the owner through the onStartClicked lambda given to the constructor.
 * ListAdapter holds the current list and uses diffCallback to work out changes when a new list is
 * submitted. onCreateViewHolder inflates a row, and onBindViewHolder looks up the item at a
 * position and passes it, the position and the lambda to EarnViewHolder.bind, which fills the row
 * and sets its click listener.
 */
package com.raltevik.epicon.ui.rewards.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.ItemRewardsEarnBinding
import com.raltevik.epicon.model.rewards.Earn
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullInt
import com.raltevik.epicon.utils.extensions.ViewUtils

class EarnAdapter(
    private val onStartClicked: (Earn, Int?) -> Unit
) :
    ListAdapter<Earn, EarnAdapter.EarnViewHolder>(diffCallback) {

    companion object {
        /**
         * Kept in the companion so a single callback object serves every adapter instance;
         * ListAdapter consults it while diffing an old list against a newly submitted one.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Earn>() {
            override fun areItemsTheSame(
                oldItem: Earn,
                newItem: Earn
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Earn,
                newItem: Earn
            ): Boolean {
                return oldItem._id == newItem._id
            }
        }
    }

    class EarnViewHolder(private val binding: ItemRewardsEarnBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            videoModel: Earn,
            position: Int,
            onStartClicked: (Earn, Int?) -> Unit
        ) {
            videoModel?.apply {
                // The icon and image are set only when notNullInt() yields a resource id, and
                // nothing resets them otherwise, so a reused holder keeps the drawables of the
                // item it showed before.
                resId.notNullInt()?.let {
                    binding.rewardIcon.background =
                        AppCompatResources.getDrawable(binding.root.context, it)
                }

                coinsImage.notNullInt()?.let {
                    binding.checkIcon.setImageResource(it)
                }

                // Both branches touch titleText, because holders are reused across items with and
                // without a title; the same pattern follows for the subtitle.
                title.notNull()?.let {
                    binding.titleText.text = it
                    binding.titleText.visibility = View.VISIBLE
                } ?: kotlin.run {
                    ViewUtils.makeGone(binding.titleText)
                }

                subTitle.notNull()?.let {
                    binding.descriptionText.text = it
                    binding.descriptionText.visibility = View.VISIBLE
                } ?: kotlin.run {
                    ViewUtils.makeGone(binding.descriptionText)
                }


                // The listener is replaced on every bind so that it captures this item and the
                // position it was bound at, and these are the values the lambda receives.
                binding.root.setOnClickListener { view ->
                    view.hideKeyboard()
                    ConstantFunctions.isDoubleClick(view)
                    onStartClicked(videoModel, position)
                }
            }

            // Applies pending binding changes at once, so the row is laid out with its new content
            // before it is drawn.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EarnViewHolder {
        return EarnViewHolder(
            ItemRewardsEarnBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: EarnViewHolder, position: Int) {
        val dataPos = getItem(position)

        if (dataPos != null) {
            holder.bind(dataPos, position, onStartClicked)
        }
    }

}
