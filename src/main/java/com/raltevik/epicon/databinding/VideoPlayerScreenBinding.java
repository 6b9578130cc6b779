/*
 * Holds typed references to every view of the video player screen for subclasses and callers.
 * ViewDataBinding supplies the binding machinery, and the protected constructor receives the views
 * as positional arguments and stores each in a public final field. Nothing here inflates or binds
 * data: a subclass has to find the views, pass them in this exact order and implement the abstract
 * binding methods. Callers then reach the app bar, the coordinator and scroll containers, the tab
 * and pager views, the player view, the cast button and the text and image views directly through
 * the fields.
 */
package com.raltevik.epicon.databinding;

public abstract class VideoPlayerScreenBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Every field is final and set once in the constructor, so it always refers to the view handed
     * in at construction, which is null if a subclass passes null.
     */
    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * Barriers take their position from the views they reference, so these six only help lay out
     * other views and draw nothing themselves.
     */
    public final androidx.constraintlayout.widget.Barrier barrierTop;
    public final androidx.constraintlayout.widget.Barrier barrierBottom;
    public final androidx.constraintlayout.widget.Barrier barrierA;
    public final androidx.constraintlayout.widget.Barrier barrierB;
    public final androidx.constraintlayout.widget.Barrier barrierC;
    public final androidx.constraintlayout.widget.Barrier barrierD;
    /**
     * A MediaRouteButton from androidx.mediarouter, which needs a route selector set on it before
     * it can offer routes.
     */
    public final androidx.mediarouter.app.MediaRouteButton castButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.FrameLayout frameLayout;
    /**
     * Visibility set on a ConstraintLayout Group is applied to every view it references, so
     * changing group affects several views at once.
     */
    public final androidx.constraintlayout.widget.Group group;
    /**
     * Nine image views share one class, so a subclass that swaps two of them still compiles but
     * wires the wrong views.
     */
    public final androidx.appcompat.widget.AppCompatImageView imageView1;
    public final androidx.appcompat.widget.AppCompatImageView imageView2;
    public final androidx.appcompat.widget.AppCompatImageView imageView3;
    public final androidx.appcompat.widget.AppCompatImageView imageView4;
    public final androidx.appcompat.widget.AppCompatImageView imageView5;
    public final androidx.appcompat.widget.AppCompatImageView imageView6;
    public final androidx.appcompat.widget.AppCompatImageView imageView7;
    public final androidx.appcompat.widget.AppCompatImageView imageView8;
    public final androidx.appcompat.widget.AppCompatImageView imageView9;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.raltevik.epicon.utils.customview.progress.CustomProgressBar progressBar;
    /**
     * TabLayout and ViewPager2 are exposed as separate fields, and nothing in this class connects
     * them.
     */
    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * The text views are ordered by position, not by weight class: regularText5 and regularText6
     * follow boldText, and mediumText3 and regularText7 sit between semiBoldText1 and
     * semiBoldText2.
     */
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText1;
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText2;
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText3;
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText4;
    public final com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView boldText;
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText5;
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText6;

    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView mediumText1;
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView mediumText2;

    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView semiBoldText1;
    public final com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView mediumText3;
    public final com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText7;
    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView semiBoldText2;
    public final com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView semiBoldText3;
    /**
     * A media3 PlayerView renders video only after a Player is attached to it with setPlayer.
     */
    public final androidx.media3.ui.PlayerView playerView;


    public final android.view.View view1;
    public final android.view.View view2;

    /**
     * viewPager sits between view2 and view3 in the parameter list, so a subclass passing plain
     * Views must keep view3 after the pager.
     */
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final android.view.View view3;


    /**
     * The parameters after localFieldCount map one to one, in order, onto the fields above. Java
     * matches them only by type, so same-typed neighbours such as the barriers or the image views
     * must be passed in the intended order.
     */
    protected VideoPlayerScreenBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , androidx.constraintlayout.widget.Barrier barrierTop
            , androidx.constraintlayout.widget.Barrier barrierBottom
            , androidx.constraintlayout.widget.Barrier barrierA
            , androidx.constraintlayout.widget.Barrier barrierB
            , androidx.constraintlayout.widget.Barrier barrierC
            , androidx.constraintlayout.widget.Barrier barrierD
            , androidx.mediarouter.app.MediaRouteButton castButton
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , android.widget.FrameLayout frameLayout
            , androidx.constraintlayout.widget.Group group
            , androidx.appcompat.widget.AppCompatImageView imageView1
            , androidx.appcompat.widget.AppCompatImageView imageView2
            , androidx.appcompat.widget.AppCompatImageView imageView3
            , androidx.appcompat.widget.AppCompatImageView imageView4
            , androidx.appcompat.widget.AppCompatImageView imageView5
            , androidx.appcompat.widget.AppCompatImageView imageView6
            , androidx.appcompat.widget.AppCompatImageView imageView7
            , androidx.appcompat.widget.AppCompatImageView imageView8
            , androidx.appcompat.widget.AppCompatImageView imageView9
            , androidx.core.widget.NestedScrollView scrollView
            , com.raltevik.epicon.utils.customview.progress.CustomProgressBar progressBar
            , com.google.android.material.tabs.TabLayout tabLayout
            , com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText1
            , com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText2
            , com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText3
            , com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText4
            , com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView boldText
            , com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText5
            , com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText6
            , com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView mediumText1
            , com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView mediumText2
            , com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView semiBoldText1
            , com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView mediumText3
            , com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView regularText7
            , com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView semiBoldText2
            , com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView semiBoldText3
            , androidx.media3.ui.PlayerView playerView
            , android.view.View view1
            , android.view.View view2
            , androidx.viewpager2.widget.ViewPager2 viewPager
            , android.view.View view3


    ) {
        // Java requires this call first, so ViewDataBinding sizes its observed-field table from
        // localFieldCount before any field here is assigned.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.barrierA = barrierA;
        this.barrierB = barrierB;
        this.barrierC = barrierC;
        this.barrierD = barrierD;
        this.castButton = castButton;
        this.coordinatorLayout = coordinatorLayout;
        this.frameLayout = frameLayout;
        this.group = group;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.regularText1 = regularText1;
        this.regularText2 = regularText2;
        this.regularText3 = regularText3;
        this.regularText4 = regularText4;
        this.boldText = boldText;
        this.regularText5 = regularText5;
        this.regularText6 = regularText6;
        this.mediumText1 = mediumText1;
        this.mediumText2 = mediumText2;
        this.semiBoldText1 = semiBoldText1;
        this.mediumText3 = mediumText3;
        this.regularText7 = regularText7;
        this.semiBoldText2 = semiBoldText2;
        this.semiBoldText3 = semiBoldText3;
        // Assigned like the rest; the assignments can run in any order because none depends on
        // another.
        this.playerView=playerView;
        this.view1 = view1;
        this.view2 = view2;
        this.viewPager = viewPager;
        this.view3 = view3;
    }


}
