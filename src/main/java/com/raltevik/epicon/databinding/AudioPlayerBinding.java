/*
 * Builds the concrete binding for a screen whose root is a CoordinatorLayout holding bottom
 * navigation, frame and relative layouts and two media3 PlayerView views. The public constructor
 * runs mapBindings over the root with an eight-slot array and the static id map. The private
 * constructor then casts each slot into the HomeBottomNavBinding constructor. No variables or
 * observable fields exist, so binding work is only clearing and setting mDirtyFlags.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class AudioPlayerBinding extends HomeBottomNavBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set, so hasPendingBindings() returns true until executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1L;

    static {
        // Indices 1 to 7 are the array slots the views land in; slot 0 is not listed because the
        // private constructor reads it as the CoordinatorLayout root.
        sViewsWithIds.put(R.id.clLayout, 1);
        sViewsWithIds.put(R.id.frame_layout, 2);
        sViewsWithIds.put(R.id.rl_audio_player, 3);
        sViewsWithIds.put(R.id.mAudioPlayer, 4);
        sViewsWithIds.put(R.id.jwContainerM, 5);
        sViewsWithIds.put(R.id.player_view, 6);
        sViewsWithIds.put(R.id.bottom_navigation_view, 7);
    }

    public AudioPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 8 sizes the array for slots 0 through 7, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private AudioPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object _bindings[]) {
        // Casts must follow the superclass parameter order; slots 4 and 6 are both PlayerView, so
        // swapping them compiles but binds the wrong player.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) _bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) _bindings[0]
            , (android.widget.FrameLayout) _bindings[2]
            , (android.widget.RelativeLayout) _bindings[5]
            , (androidx.media3.ui.PlayerView) _bindings[4]
            , (androidx.media3.ui.PlayerView) _bindings[6]
            , (android.widget.RelativeLayout) _bindings[3]
            );
        this.codLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
