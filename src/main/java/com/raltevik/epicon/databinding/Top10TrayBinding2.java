/*
 * Holds the views of a top-10 tray item: a barrier, a container, a poster image, a rank image, a
 * title, a bordered text, a subtitle and a divider. It also offers static inflate methods that
 * create the binding from the R.layout.tray_top10 layout. The three-argument inflate fills in the
 * default binding component and passes to the four-argument form. That form calls
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.BorderTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.PublicSansBoldItalicTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class Top10TrayBinding2 extends ViewDataBinding {

    public final Barrier barrier;
    public final ConstraintLayout container;
    public final ShapeableImageView posterImage;
    public final AppCompatImageView rankImage;
    public final PublicSansBoldItalicTextView titleText;
    public final BorderTextView borderedText;
    public final OutfitMediumTextView subtitleText;
    public final View divider;

    /**
     * The constructor stores each view unchanged. Because the fields are final, they keep these
     * references for the binding's lifetime.
     */
    protected Top10TrayBinding2(Object bindingComponent, View root, int localFieldCount,
                               Barrier barrier,
                               ConstraintLayout container,
                               ShapeableImageView posterImage,
                               AppCompatImageView rankImage,
                               PublicSansBoldItalicTextView titleText,
                               BorderTextView borderedText,
                               OutfitMediumTextView subtitleText,
                               View divider) {
        // The base class is initialised with the root and localFieldCount first, and the view
        // fields are assigned afterwards.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.container = container;
        this.posterImage = posterImage;
        this.rankImage = rankImage;
        this.titleText = titleText;
        this.borderedText = borderedText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * With attachToRoot set to true, the inflated view is added to root. With false, root is only
     * used for layout parameters. Either way the returned binding wraps the new view.
     */
    public static Top10TrayBinding2 inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent supplies the component set for the app, so callers
        // do not have to pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is marked deprecated but is still the path the three-argument form uses.
     */
    @Deprecated
    public static Top10TrayBinding2 inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot,
                                            Object bindingComponent) {
        // The cast succeeds only if the binding built for R.layout.tray_top10 is a
        // Top10TrayBinding2 or a subclass. Otherwise it throws ClassCastException.
        return (Top10TrayBinding2) ViewDataBinding.inflateInternal
                (inflater, R.layout.tray_top10, root, attachToRoot, bindingComponent);
    }
}
