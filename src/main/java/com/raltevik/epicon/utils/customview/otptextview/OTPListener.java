/*
 * Callback contract: a no-argument interaction event and a completion event carrying a string.
 */
package com.raltevik.epicon.utils.customview.otptextview;

public interface OTPListener {

    public void onInteractionListener();
    public void onOTPComplete(String otp);
}
