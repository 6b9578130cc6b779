/*
 * Holds the five views of the item_rewards_earn layout for data binding and inflates that layout.
 * The abstract class only stores references to the views. The inflate methods return the concrete
 * binding that the data binding library builds for the layout.
 */
package com.raltevik.epicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemRewardsEarnBinding extends ViewDataBinding
{

    public final ShapeableImageView rewardIcon;

    public final AppCompatImageView checkIcon;

    public final ShapeableImageView secondShapeableImage;

    public final OutfitSemiBoldTextView titleText;

    public final OutfitRegularTextView descriptionText;

    /**
     * Keeps the views that the concrete binding resolved. super records the root view, the binding
     * component and localFieldCount for ViewDataBinding's own bookkeeping.
     */
    protected ItemRewardsEarnBinding(Object bindingComponent, View view, int localFieldCount, ShapeableImageView rewardIcon, AppCompatImageView checkIcon, ShapeableImageView secondShapeableImage, OutfitSemiBoldTextView titleText, OutfitRegularTextView descriptionText)
    {
        super(bindingComponent, view, localFieldCount);
        this.rewardIcon = rewardIcon;
        this.checkIcon = checkIcon;
        this.secondShapeableImage = secondShapeableImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Deprecated
    public static ItemRewardsEarnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
    {
        // inflateInternal inflates R.layout.item_rewards_earn and returns the binding registered
        // for that layout. The cast throws ClassCastException if a binding of another type comes
        // back.
        return (ItemRewardsEarnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rewards_earn, root, attachToRoot, component);
    }

    public static ItemRewardsEarnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        // Passes the app-wide default component from DataBindingUtil, which stays null unless one
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
