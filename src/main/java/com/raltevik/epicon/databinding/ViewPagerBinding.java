/*
 * Holds one ViewPager2 as a final field, set once by the constructor that a subclass calls.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;
    protected ViewPagerBinding(Object component, View view, int localFieldCount, ViewPager2 viewPager) {
        super(component, view, localFieldCount);
        this.viewPager = viewPager;
    }
}
