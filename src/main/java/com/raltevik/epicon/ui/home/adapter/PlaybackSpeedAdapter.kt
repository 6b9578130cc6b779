/*
 * Lists five playback speed labels and puts a tick on the one whose index is saved under
 * "SPEED_POSITION" in AppPreferences. A tap saves the tapped index and passes it to the listener.
 * The listener receives a list index, not a speed value, so the caller has to map it through the
 * same order of speeds.
 */
package com.raltevik.epicon.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.data.local.AppPreferences
import com.raltevik.epicon.databinding.ItemQualitySpeedBinding
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard

/*_________ Playback Speed Adapter_________*/
class PlaybackSpeedAdapter(
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<PlaybackSpeedAdapter.PlaybackSpeedViewHolder>() {
    /**
     * Order matters: the value that is saved and reported is the index into this list, so 1 means
     * "0.5x" and 4 means "1x (NORMAL)". Reordering the list changes what an already stored index
     * means.
     */
    val speeds = listOf("0.25x", "0.5x", "1.25x", "1.5x", "1x (NORMAL)")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaybackSpeedViewHolder {
        val binding = ItemQualitySpeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaybackSpeedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlaybackSpeedViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return speeds.size
    }

    inner class PlaybackSpeedViewHolder(private val binding: ItemQualitySpeedBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val speed = speeds[position]
            binding.speedText.text = speed
            // The saved index is read from preferences on every bind. With nothing saved it
            // defaults to 0, so "0.25x" gets the tick.
            if (AppPreferences(com.raltevik.epicon.utils.MyApplication.context).getInt2("SPEED_POSITION", 0) == position) {
                binding.speedText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_tick,
                    0
                )
            } else {
                // Clears the tick explicitly because a reused holder may still carry it from the
                // row it showed before.
                binding.speedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            binding.root.setOnClickListener {
                onSpeedClick(binding, drawable = R.drawable.ic_tick, this@PlaybackSpeedAdapter, it, position)
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Ticks the tapped row at once, then stores its position before calling the listener, so
     * anything the listener rebinds already reads the new choice from preferences.
     */
    private fun onSpeedClick(
        binding: ItemQualitySpeedBinding,
        drawable: Int,
        adapter: PlaybackSpeedAdapter,
        it: View,
        position: Int
    ) {
        it.hideKeyboard()
        ConstantFunctions.isDoubleClick(it)
        binding.speedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        AppPreferences(MyApplication.context).putInt2("SPEED_POSITION", position)
        adapter.listener(position)
    }
}
