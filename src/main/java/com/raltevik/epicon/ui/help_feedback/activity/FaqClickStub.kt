package com.raltevik.epicon.ui.help_feedback.activity

import com.raltevik.epicon.model.config.Faqdata

/**
 * One stateless object serves as the click callback handed to FaqAdapter.
 */
internal object FaqClickStub : (Faqdata, Int) -> Unit {
    // FAQ item taps do nothing on this screen.
    override fun invoke(
        p1: Faqdata,
        p2: Int,
    ) {
    }
}
