/*
 * Holds references to the views of a detail screen so that callers reach them as fields instead of
 * looking them up by id. The type is abstract and its constructor is protected, so only a subclass
 * can create it. That subclass passes all 40 views and nested bindings in one positional call, and
 * each is stored in a matching public final field that cannot be reassigned afterwards.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class DetailScreenBinding extends ViewDataBinding {
    /**
     * The three Barriers are ConstraintLayout helpers. Each takes its position from the outermost
     * edge of the views it references and holds no content of its own.
     */
    public final Barrier barrierTop;
    public final Barrier barrierMiddle;
    public final Barrier barrierBottom;
    public final ConstraintLayout rootLayout;
    /**
     * Setting visibility or elevation on a ConstraintLayout Group applies it to every view the
     * Group references, so these four fields can show or hide whole blocks at once.
     */
    public final Group groupHeader;
    public final Group groupBody;
    public final Group groupFooter;
    public final Group groupExtra;
    /**
     * A HorizontalScrollView accepts a single direct child and scrolls it sideways when the child
     * is wider than the view.
     */
    public final HorizontalScrollView tabScroll;
    /**
     * includedPlayer and includedFooter are bindings of nested layouts, not views. The views
     * inside those layouts are reached through their own fields.
     */
    public final ButtonAndTextBinding includedPlayer;
    public final PromoTextBinding includedFooter;
    public final AppCompatImageView backButton;
    public final AppCompatImageView manageProfilesButton;
    public final AppCompatImageView notificationsButton;
    public final AppCompatImageView settingsButton;
    public final AppCompatImageView iconFifth;
    /**
     * A RecyclerView shows items only after an adapter and a layout manager have been set on it.
     */
    public final RecyclerView itemsList;
    /**
     * The sixteen detailText fields share one type, so only their position in the constructor
     * tells them apart.
     */
    public final OutfitRegularTextView detailText1;
    public final OutfitRegularTextView detailText2;
    public final OutfitRegularTextView detailText3;
    public final OutfitRegularTextView detailText4;
    public final OutfitRegularTextView detailText5;
    public final OutfitRegularTextView detailText6;
    public final OutfitRegularTextView detailText7;
    public final OutfitRegularTextView detailText8;
    public final OutfitRegularTextView detailText9;
    public final OutfitRegularTextView detailText10;
    public final OutfitRegularTextView detailText11;
    public final OutfitRegularTextView detailText12;
    public final OutfitRegularTextView detailText13;
    public final OutfitRegularTextView detailText14;
    public final OutfitRegularTextView detailText15;
    public final OutfitRegularTextView detailText16;
    public final OutfitMediumTextView headlineText;
    public final OutfitRegularTextView captionText;
    /**
     * The dividers are typed only as View, so code using them can call only View methods without
     * casting.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;

    /**
     * Arguments are taken strictly by position and stored one to one without checks. Because many
     * neighbouring parameters share a type, passing detailText3 where detailText4 belongs still
     * compiles and silently wires the wrong view.
     */
    protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrierTop, Barrier barrierMiddle, Barrier barrierBottom, ConstraintLayout rootLayout,
        Group groupHeader, Group groupBody, Group groupFooter, Group groupExtra,
        HorizontalScrollView tabScroll, ButtonAndTextBinding includedPlayer,
        PromoTextBinding includedFooter, AppCompatImageView backButton, AppCompatImageView manageProfilesButton,
        AppCompatImageView notificationsButton, AppCompatImageView settingsButton, AppCompatImageView iconFifth,
        RecyclerView itemsList, OutfitRegularTextView detailText1, OutfitRegularTextView detailText2,
        OutfitRegularTextView detailText3, OutfitRegularTextView detailText4,
        OutfitRegularTextView detailText5, OutfitRegularTextView detailText6,
        OutfitRegularTextView detailText7, OutfitRegularTextView detailText8,
        OutfitRegularTextView detailText9, OutfitRegularTextView detailText10,
        OutfitRegularTextView detailText11, OutfitRegularTextView detailText12,
        OutfitRegularTextView detailText13, OutfitRegularTextView detailText14,
        OutfitRegularTextView detailText15, OutfitRegularTextView detailText16,
        OutfitMediumTextView headlineText, OutfitRegularTextView captionText, View dividerOne,
        View dividerTwo, View dividerThree, View dividerFour, View dividerFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierTop = barrierTop;
        this.barrierMiddle = barrierMiddle;
        this.barrierBottom = barrierBottom;
        this.rootLayout = rootLayout;
        this.groupHeader = groupHeader;
        this.groupBody = groupBody;
        this.groupFooter = groupFooter;
        this.groupExtra = groupExtra;
        this.tabScroll = tabScroll;
        this.includedPlayer = includedPlayer;
        this.includedFooter = includedFooter;
        this.backButton = backButton;
        this.manageProfilesButton = manageProfilesButton;
        this.notificationsButton = notificationsButton;
        this.settingsButton = settingsButton;
        this.iconFifth = iconFifth;
        this.itemsList = itemsList;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.detailText14 = detailText14;
        this.detailText15 = detailText15;
        this.detailText16 = detailText16;
        this.headlineText = headlineText;
        this.captionText = captionText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
    }
}
