/*
 * Binds the spinner tray: a wheel (badgeIcon) that spins to a random genre, and an optional
 * content poster beside it. bind restores the wheel's angle from user_satisfaction. It shows the
 * poster only when the poster image, URL and that value all pass their checks. Tapping the wheel
 * starts a three-second rotation animation, and its RotationListener maps the stopped angle back
 * to a segment with segmentForRotation. Tapping the poster opens its video through
 * onSectionActionClicked.
 */
package com.raltevik.epicon.ui.home.viewHolder

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.databinding.TraySpinnerBinding
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.constant.ConstantFunctions.isTablet
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.notNullFloat
import com.raltevik.epicon.utils.extensions.notNullFloatBoolean
import java.util.Random
import kotlin.math.roundToInt
import com.raltevik.epicon.utils.extensions.ViewUtils.makeGone
import com.raltevik.epicon.utils.extensions.ViewUtils.makeVisible

class SpinnerViewHolder(private val binding: TraySpinnerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the wheel angle across spins. It stays 0 until a spin captures the badge's angle
     * modulo 360.
     */
    private var rotation = 0f
    private val random = Random()
    private val tag = "SpinnerViewHolder"

    fun bind(data: HomeListData, position: Int, onItemClickListener: HomeItemClickListener) {
        binding.titleText.text = data.title

        val params = binding.guideline.layoutParams as ConstraintLayout.LayoutParams
        // The guideline sits at 70% of the layout on tablets and at 30% on phones.
        if (isTablet(binding.root.context)) params.guidePercent = 0.7f
        else params.guidePercent = 0.3f
        binding.guideline.layoutParams = params

        val spinnerContentData = data.spinnerContentData
        if (spinnerContentData != null) {
            val hasSpinnerData = spinnerContentData.vertical_cover_image?.original.notNullBoolean()
                    && spinnerContentData.url.notNullBoolean()
                    && spinnerContentData.user_satisfaction.notNullFloatBoolean()
            // The poster shows only when all three checks pass. Otherwise it is hidden and the
            // saved angle is not restored.
            if (hasSpinnerData) {
                val savedRotation = spinnerContentData.user_satisfaction.notNullFloat()
                if (savedRotation != null) binding.badgeIcon.rotation = savedRotation.toFloat()
                val url = spinnerContentData.vertical_cover_image?.original.notNull()
                if (url != null)
                    binding.image.loadImage(url, R.drawable.placeholder_standard)
                else binding.image.setImageResource(R.drawable.placeholder_standard)
                makeVisible(binding.image)
            } else makeGone(binding.image)
        } else makeGone(binding.image)
        binding.badgeIcon.setOnClickListener {
            onSpinButtonClick(onItemClickListener, position, it)
        }
        // The poster listener is set even when the poster is hidden. onSpinnerContentClick does
        // nothing without both an ID and a URL.
        binding.image.setOnClickListener {
            onSpinnerContentClick(data, onItemClickListener, it)
        }
        binding.executePendingBindings()
    }

    private fun onSpinButtonClick(
        onItemClickListener: HomeItemClickListener,
        position: Int,
        view: View
    ) {
        view.hideKeyboard()
        // This handler passes 5000, which is longer than the 3000 ms spin. The other handlers use
        // the default argument.
        view.isDoubleClick(5000)
        spin(onItemClickListener, position)
    }

    private fun onSpinnerContentClick(
        data: HomeListData,
        onItemClickListener: HomeItemClickListener,
        view: View
    ) {
        view.hideKeyboard()
        view.isDoubleClick()
        val id = data.spinnerContentData?.ID.notNull()
        if (id != null) {
            val url = data.spinnerContentData?.url.notNull()
            if (url != null) onItemClickListener.onSectionActionClicked(
                id,
                url,
                "video",
                data.spinnerContentData
            )
        }
    }

    private fun spin(onItemClickListener: HomeItemClickListener, position: Int) {
        // The first spin stores the current angle modulo 360. Because the field is written only
        // while it is 0, later spins reset the badge to that stored angle before animating.
        if (rotation == 0f) rotation = binding.badgeIcon.rotation % 360 else binding.badgeIcon.rotation = rotation
        // The spin adds ten full turns plus 0 to 359 degrees, so the target lies 3600 to 3959
        // degrees past the start.
        val newRotation: Float = (random.nextInt(360) + 3600).toFloat()
        ObjectAnimator.ofFloat(
            binding.badgeIcon,
            View.ROTATION,
            binding.badgeIcon.rotation + newRotation
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 3000
            // The listener receives this holder so it can call segmentForRotation and getTag once
            // the animation ends.
            addListener(RotationListener(binding, this@SpinnerViewHolder, onItemClickListener, position))
        }.start()
    }

    // Maps the wheel's angle to one of its 30-degree segments
    fun segmentForRotation(finalRotation: Float): Int {
        // Example: a final rotation of 3750 reduces to 150, and 150 / 30 = 5. A rotation of -40
        // reduces to 320, and 10.67 rounds to 11.
        val r = finalRotation % 360
        val normalized = if (r < 0) r + 360 else r
        val segmentAngle = 30f
        // Rounding rather than flooring centres each segment on a multiple of 30 degrees. Angles
        // from 345 up to 360 give 12.
        val idx = (normalized / segmentAngle).roundToInt()
        return idx
    }

    fun getTag() = tag
}
