/*
 * Holds the main screen's views as public final fields, so that a concrete binding can pass in the
 * views it found and callers can reach them by name.
 */
package com.raltevik.epicon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Views of R.layout.activity_main: the bottom navigation, the fragment frame, and the two audio
 * player views (the mini player and the full controls) with their containers.
 */
public abstract class HomeBottomNavBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout codLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout controlsContainer;

  @NonNull
  public final PlayerView miniPlayer;

  @NonNull
  public final PlayerView playerControls;

  @NonNull
  public final RelativeLayout miniPlayerContainer;

  protected HomeBottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ConstraintLayout contentLayout,
      CoordinatorLayout codLayout, FrameLayout frameLayout, RelativeLayout controlsContainer,
      PlayerView miniPlayer, PlayerView playerControls, RelativeLayout miniPlayerContainer) {
    // Only stores the views it is given; the @NonNull fields are not checked here, so a subclass
    // that passes null leaves a null field. _localFieldCount goes to ViewDataBinding as the number
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.contentLayout = contentLayout;
    this.codLayout = codLayout;
    this.frameLayout = frameLayout;
    this.controlsContainer = controlsContainer;
    this.miniPlayer = miniPlayer;
    this.playerControls = playerControls;
    this.miniPlayerContainer = miniPlayerContainer;
  }
}
