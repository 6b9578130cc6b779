/*
 * Holds eighteen views of a tabbed main screen: a CoordinatorLayout and an AppBarLayout, a
 * MediaRouteButton, four header icons and an avatar, a TabLayout and a ViewPager2, five text
 * views, two divider views and a content ConstraintLayout. A concrete subclass passes them through
 * the protected constructor, which only stores them. Nothing here links the TabLayout to the
 * ViewPager2 or sets any view's content.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager2.widget.ViewPager2;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final MediaRouteButton castButton;

    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView notificationIcon;

    public final ShapeableImageView avatarImage;

    public final AppCompatImageView menuIcon;

    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;

    public final OutfitRegularTextView bodyText;

    public final OutfitRegularTextView captionText;

    public final OutfitMediumTextView titleText;

    public final OutfitBoldTextView boldTitleText;

    public final View bottomDivider;

    public final View topDivider;

    public final OutfitMediumTextView subtitleText;

    public final AppCompatImageView profileIcon;

    /**
     * The parameter order differs from the field order, and several views share a type. These are
     * the four AppCompatImageView icons, titleText and subtitleText, bodyText and captionText, and
     * topDivider and bottomDivider. Passing any of these in the wrong slot still compiles, so a
     * subclass must follow this list exactly.
     */
    protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, MediaRouteButton castButton, CoordinatorLayout coordinatorLayout,
        ConstraintLayout contentLayout, AppCompatImageView searchIcon,
        AppCompatImageView notificationIcon, AppCompatImageView profileIcon,
        ShapeableImageView avatarImage, AppCompatImageView menuIcon, TabLayout tabLayout,
        OutfitMediumTextView titleText, OutfitMediumTextView subtitleText,
        OutfitRegularTextView bodyText, OutfitBoldTextView boldTitleText,
        OutfitRegularTextView captionText, View topDivider, View bottomDivider,
        ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.castButton = castButton;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.searchIcon = searchIcon;
        this.notificationIcon = notificationIcon;
        this.profileIcon = profileIcon;
        this.avatarImage = avatarImage;
        this.menuIcon = menuIcon;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.boldTitleText = boldTitleText;
        this.captionText = captionText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.viewPager = viewPager;
    }
}
