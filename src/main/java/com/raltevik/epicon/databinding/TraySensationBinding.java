/*
 * Abstract binding for the tray_sensation layout that keeps final references to a page indicator,
 * an illustration image, a recycler list, a title text and a root layout, and can inflate that
 * layout. inflate passes the layout to inflateInternal and casts the result, so the resource must
 * bind to a subclass of this type or the cast throws.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class TraySensationBinding extends ViewDataBinding {

    public final CircleIndicator2 pageIndicator;

    public final AppCompatImageView illustrationImage;

    public final RecyclerView recyclerView;

    public final OutfitSemiBoldTextView titleText;

    public final ConstraintLayout rootLayout;

    /**
     * Takes rootLayout first although it is the last field declared; each argument is stored once.
     */
    protected TraySensationBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , CircleIndicator2 pageIndicator
        , AppCompatImageView illustrationImage
        , RecyclerView recyclerView
        , OutfitSemiBoldTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.illustrationImage = illustrationImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static TraySensationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TraySensationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TraySensationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tray_sensation, root, attachToRoot, bindingComponent);
    }

}
