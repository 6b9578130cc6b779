/*
 * Renders a list of device records in a RecyclerView. Each row shows the record's name and
 * last-active date, and a tap on the row's icon is reported to a callback the caller supplies.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes only the position to the
 * holder. The holder then reads the record from the adapter's devices list at bind time, so item
 * count and row content follow whatever that list holds when RecyclerView asks.
 */
package com.raltevik.epicon.ui.activeDevices.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.ActiveDevicesItemBinding
import com.raltevik.epicon.model.activeDevices.DeviceDetails
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull

class ActiveDevicesAdapter (
    private val devices: ArrayList<DeviceDetails>,
    private val onItemClick: (DeviceDetails) -> Unit
) :
    RecyclerView.Adapter<ActiveDevicesAdapter.DeviceViewHolder>() {
    private val TAG = "ActiveDevicesAdapter"

    inner class DeviceViewHolder(private val binding: ActiveDevicesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            // Position must lie in 0 until devices.size, which getItemCount reports.
            val device = devices[position]
            binding.apply {
                // Only the part before the first '|' is shown as the device name
                device.device.notNull()?.let {
                    titleText.text = it.split("|")[0]
                }

                device.date.notNull()?.let {
                    val formattedTime = Utils.getTime(it, "dd MMMM yyyy")
                    // The subtitle is the last_active string, a single space, then the formatted
                    // time.
                    subtitleText.text =
                        root.context.getString(R.string.last_active) + " " + formattedTime
                }

                // Only the icon gets a listener, so taps elsewhere on the row never call
                // onItemClick.
                icon.setOnClickListener {
                    it.hideKeyboard()
                    ConstantFunctions.isDoubleClick(it)
                    onItemClick(device)
                }
                // Applies the binding changes at once, so a recycled row shows this record before
                // it is drawn.
                executePendingBindings()
            }

        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding =
            ActiveDevicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return devices.size
    }
}
