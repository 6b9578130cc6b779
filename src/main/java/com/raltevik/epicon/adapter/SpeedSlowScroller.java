/*
 * A Scroller that ignores any requested duration and runs every scroll for mDuration.
 */
package com.raltevik.epicon.adapter;

import android.content.Context;
import android.widget.Scroller;

 public class SpeedSlowScroller extends Scroller
{
/**
 * Fixed at 1000 ms; nothing in the class changes it.
 */
private int mDuration = 1000;

public SpeedSlowScroller(Context context)
        {
        super(context);

        }

@Override
public void startScroll(int startX, int startY, int dx, int dy,int duration)
        {
        // The caller's duration argument is discarded.
        super.startScroll(startX, startY, dx, dy, mDuration);

        }

@Override
public void startScroll(int startX, int startY, int dx, int dy)
        {
        super.startScroll(startX, startY, dx, dy, mDuration);

        }
}
