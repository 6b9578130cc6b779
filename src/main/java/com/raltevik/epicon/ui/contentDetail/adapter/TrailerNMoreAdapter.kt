/*
 * Feeds a fixed list of trailer entries to TrailerNMoreViewHolder, passing each one a screen width
 * and density measured once when the adapter is built. The click listener is handed to every
 * holder unchanged.
 */
package com.raltevik.epicon.ui.contentDetail.adapter

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.databinding.TrayCommonAnyBinding
import com.raltevik.epicon.model.trailerNMore.TrailerNMoreList
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.home.viewHolder.TrailerNMoreViewHolder

class TrailerNMoreAdapter(
    private val trailers: ArrayList<TrailerNMoreList>,
    private val listener: HomeItemClickListener,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var displayMetrics = DisplayMetrics()
    private var screenWidth = 0
    private var screenHeight = 0
    private var density = 0f

    /**
     * In landscape the height is taken as the width, so a 2400×1080 screen yields 1080. If the
     * context is not an Activity, the cast fails before getMetrics runs, so width, height and
     * density all stay 0.
     */
    init {
        try {
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
            density = displayMetrics.density
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = displayMetrics.heightPixels
            }

        } catch (e: Exception) {
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
            e.printStackTrace()
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates TrailerNMoreViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrailerNMoreViewHolder).bind(trailers[position], screenWidth, density, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TrayCommonAnyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailerNMoreViewHolder(binding)
    }

    /**
     * The count comes from the list passed in, which this adapter never changes.
     */
    override fun getItemCount(): Int {
        return trailers.size
    }
}
