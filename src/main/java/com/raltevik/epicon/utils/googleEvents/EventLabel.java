/*
 * Maps each label constant to the lowercase text returned by getLabel for analytics events.
 */
package com.raltevik.epicon.utils.googleEvents;

public enum EventLabel {

    SIGN_UP_METHOD("signup method"),
    MOBILE("mobile"),
    FAILED("failed"),

    SUCCESS("success");
    private final String label;

    EventLabel( String label ) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
