/*
 * A Fade.IN whose SidePropagation, measured against the bottom edge, delays each view's start by
 * its position; speed 3 sets the spread, and higher values shorten the delays.
 */
package com.raltevik.epicon.utils;

import androidx.transition.Fade;
import androidx.transition.SidePropagation;
import android.view.Gravity;

/** Fades list items in one after another, from the top down. */
public class Stagger extends Fade {

    public Stagger() {
        super(Fade.IN);
        SidePropagation propagation = new SidePropagation();
        propagation.setSide(Gravity.BOTTOM);
        propagation.setPropagationSpeed(3f);
        setPropagation(propagation);
    }
}
