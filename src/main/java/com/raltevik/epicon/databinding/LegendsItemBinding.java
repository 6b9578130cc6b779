/*
 * Holds a root ConstraintLayout and three ShapeImageView slots of the item_legends layout. A
 * concrete subclass supplies them through the protected constructor, and the static inflate
 * methods build the layout and return that subclass.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.imageView.ShapeImageView;

public abstract class LegendsItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ShapeImageView firstImage;

    public final ShapeImageView secondImage;

    public final ShapeImageView thirdImage;

    /**
     * The three images share one type, so only their position tells them apart. A subclass must
     * pass first, second and third in that order.
     */
    protected LegendsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ShapeImageView firstImage, ShapeImageView secondImage,
        ShapeImageView thirdImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    /**
     * Delegates with DataBindingUtil's default component.
     */
    public static LegendsItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LegendsItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates item_legends. With attachToRoot false, the view is returned without being added
        // to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_legends, root, attachToRoot, component);
    }
}
