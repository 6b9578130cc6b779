/*
 * Shows a pager of short videos built from one of two sources: a Content passed in the intent, or
 * a ShortCodeResponse fetched by short code when the screen is opened from a stories deep link.
 * onCreated runs setData first, which reads the extras and may start the fetch. The reply comes
 * back through handleNetworkSuccess, which replaces the pager adapter. The IS_FROM extra also
 * decides whether back closes only this screen or the whole task.
 */
package com.raltevik.epicon.ui.shorts.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.ViewPagerBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.storiesShortCode.ShortCodeResponse
import com.raltevik.epicon.ui.shorts.adapter.ShortsPagerAdapter
import com.raltevik.epicon.ui.shorts.viewModel.ShortsViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class ShortsActivity : ShortsActivityBase<ViewPagerBinding>() {

    override val viewModel: ShortsViewModel by viewModels()

    var isFrom: String? = ""
    private var shortCode: String? = ""

    override val viewDataBinding: ViewPagerBinding
        get() = binding

    override val layoutResId: Int get() = R.layout.activity_shorts

    override fun setData() {
        var binding = viewDataBinding

        if (intent != null) {
            isFrom = intent.getStringExtra("IS_FROM")
            shortCode = intent.getStringExtra("SHORT_CODE")
            // From API 33 the typed getParcelableExtra overload is used; older versions cast the
            // untyped result, which gives null if the extra is absent or not a Content.
            viewModel.content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("CONTENT", Content::class.java) else intent.getParcelableExtra<Parcelable>("CONTENT") as? Content

            // The pager is set up only when the content, its ID and its content_list are all
            // non-null; otherwise it stays empty unless the deep-link fetch fills it.
            viewModel.content?.let { content ->
                content.ID?.let { id ->
                    content.content_list?.let { contentList ->
                        binding.viewPager.adapter = ShortsPagerAdapter(this@ShortsActivity, contentList, id, false)
                        // Keeps one page on each side of the current page created, so the
                        // neighbouring short is ready before a swipe.
                        binding.viewPager.offscreenPageLimit = 1
                        binding.viewPager.setCurrentItem(0)
                        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
                    }
                }
            }
        }

        // The match ignores case, and a null isFrom gives false, so the fetch starts only for a
        // deep-link launch that also carries a non-null SHORT_CODE.
        if(isFrom.equals("STORIES_DEEP_LINK", true)) {
            shortCode?.let { viewModel.getStoryShortCode(it) }
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // opened from a deep link: close the whole task
                if (isFrom.equals("STORIES_DEEP_LINK", true)) {
                    // finishAffinity also finishes the activities below this one that share its
                    // affinity, so back closes the task instead of revealing earlier screens.
                    finishAffinity()
                } else {
                    finish()
                }
            }
        })
    }

    override val TAG: String get() = "ShortsActivity"

    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    override fun handleNetworkSuccess(success: Result.Success) {
        // Logs the whole result as pretty-printed JSON, including null fields and without escaping
        // HTML characters.
        LogWriter.log(TAG, "callName:${success.api}, Response:" + GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(success.serviceResult))
        val generalResponse = success.serviceResult

        // Only a success whose api equals this string, built with the current shortCode, is
        // handled; any other success is only logged.
        if (success.api == "https://content-api.example/index/pages/stories/video?short_code=$shortCode") {
            // The cast throws ClassCastException if serviceResult is not a ShortCodeResponse;
            // after it, generalResponse is treated as ShortCodeResponse.
            generalResponse as ShortCodeResponse
            // getStates maps the success field to a Signal: Idle rebuilds the pager and toasts the
            // message, Done shows the message in a snackbar, and other signals do nothing.
            val state = getStates(generalResponse.success)
            when (state) {
                is Signal.Idle -> {
                    with(viewDataBinding) {
                        if (generalResponse.data != null) {
                            generalResponse.data?.ID?.let { id ->
                                generalResponse.data?.list?.let {
                                    // The final true marks this pager as built from a deep-link
                                    // response, unlike the one in setData, which passes false.
                                    viewPager.adapter = ShortsPagerAdapter(this@ShortsActivity, it, id, true)
                                    viewPager.offscreenPageLimit = 1
                                    viewPager.setCurrentItem(0)
                                    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
                                }
                            }
                        }
                    }
                    generalResponse.message.notNull()?.let { message -> showtoast(message) }
                }
                is Signal.Done -> {
                    generalResponse.message.notNull()?.let { message -> showSnackBar(message, viewDataBinding.root) }
                }
                else -> {}
            }
        }
    }

    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${exception.api}, NetworkException:${exception.error}")
        // Both dialog buttons dismiss it; only the retry button then passes the failed call's api
        // name to retryCall.
        noInternetDialog().also {
            it.show()
            it.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener { v ->
                v.hideKeyboard()
                ConstantFunctions.isDoubleClick(v)
                it.dismiss()
            }
            it.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener { v ->
                v.hideKeyboard()
                ConstantFunctions.isDoubleClick(v)
                it.dismiss()
                retryCall(exception.api)
            }
        }
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun onClick(v: View?) {}

    private fun retryCall(name: String?) {}

    override val fragmentResId: Int
        get() = TODO()

    override fun service(serviceData: Pair<Intent, Boolean>) {}
}
