/*
 * Holds typed references to every view of a screen layout that combines an app bar, a list, a
 * progress indicator, a player slot and a footer, so callers reach views through fields instead of
 * lookups. The class is abstract and has no inflate method: a subclass finds the views and passes
 * them all to the protected constructor, and the fields never change after that. No variables or
 * binding logic live here, so screens read the fields and set text, visibility or adapters
 * themselves.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.progress.CustomProgressBar;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  /**
   * The three Barrier fields are ConstraintLayout helpers whose position follows the outer edge of
   * the views they reference, so they move when those views change size or visibility.
   */
  public final Barrier barrierTop;

  public final Barrier barrierBottom;

  public final Barrier barrierEnd;

  /**
   * A MediaRouteButton from the media router library, which lets the user pick a cast or remote
   * playback route.
   */
  public final MediaRouteButton castButton;

  public final CoordinatorLayout coordinator;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final FrameLayout playerContainer;

  /**
   * A ConstraintLayout Group, so setting its visibility applies that visibility to every view it
   * references at once.
   */
  public final Group contentGroup;

  public final AppCompatImageView clapIcon;

  public final AppCompatImageView searchIcon;

  public final AppCompatImageView backIcon;

  public final AppCompatImageView profileIcon;

  public final AppCompatImageView notifyIcon;

  public final AppCompatImageView closeIcon;

  public final AppCompatImageView shareIcon;

  public final CustomProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final OutfitRegularTextView messageText;

  public final OutfitBoldTextView titleText;

  public final OutfitSemiBoldTextView subtitleText;

  public final OutfitBoldTextView headerText;

  public final OutfitSemiBoldTextView actionText;

  public final OutfitSemiBoldTextView footerText;

  public final View divider;

  public final View overlay;

  /**
   * Receives each view from a subclass and stores it in a final field. Seven parameters share
   * AppCompatImageView and several share a text view class, so swapping two of them still compiles
   * but wires the wrong view.
   */
  protected AppBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Barrier barrierTop, Barrier barrierBottom, Barrier barrierEnd,
      MediaRouteButton castButton, CoordinatorLayout coordinator, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, FrameLayout playerContainer, Group contentGroup,
      AppCompatImageView clapIcon, AppCompatImageView searchIcon, AppCompatImageView backIcon,
      AppCompatImageView profileIcon, AppCompatImageView notifyIcon, AppCompatImageView closeIcon,
      AppCompatImageView shareIcon, CustomProgressBar progressBar, RecyclerView recyclerView,
      OutfitRegularTextView messageText, OutfitBoldTextView titleText,
      OutfitSemiBoldTextView subtitleText, OutfitBoldTextView headerText,
      OutfitSemiBoldTextView actionText, OutfitSemiBoldTextView footerText, View divider,
      View overlay) {
    // The base class keeps the binding component, the root view and the number of observed local
    // fields. Java requires this call to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.barrierEnd = barrierEnd;
    this.castButton = castButton;
    this.coordinator = coordinator;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.playerContainer = playerContainer;
    this.contentGroup = contentGroup;
    this.clapIcon = clapIcon;
    this.searchIcon = searchIcon;
    this.backIcon = backIcon;
    this.profileIcon = profileIcon;
    this.notifyIcon = notifyIcon;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.divider = divider;
    this.overlay = overlay;
  }
}
