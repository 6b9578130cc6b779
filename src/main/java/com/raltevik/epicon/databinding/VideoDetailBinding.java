/*
 * Binds the video detail screen, whose root contains an included common_toolbar layout plus the
 * player, text, icon and progress views. Static setup records the include's slot and maps
 * seventeen ids to slots 2 to 18. The constructor then passes everything to PlayerScreenBinding
 * and links the included header as a contained binding. The lifecycle, rebind, pending and
 * invalidate methods each handle this binding's own flag and also pass the call on to
 * includedHeader.
 */
package com.raltevik.epicon.databinding;

import androidx.lifecycle.LifecycleOwner;

public class VideoDetailBinding extends PlayerScreenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 marks all bits dirty until the first executeBindings; invalidateAll later uses 2 instead
     * of 1, and only a nonzero value matters to hasPendingBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to 19, the same slot count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The toolbar layout is included into the root at binding index 1
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1},
                new int[]{com.raltevik.epicon.R.layout.common_toolbar});
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.raltevik.epicon.R.id.guideline_1, 2);
        sViewIds.put(com.raltevik.epicon.R.id.playerView, 3);
        sViewIds.put(com.raltevik.epicon.R.id.circular_progress, 4);
        sViewIds.put(com.raltevik.epicon.R.id.view_1, 5);
        sViewIds.put(com.raltevik.epicon.R.id.iv_video_image, 6);
        sViewIds.put(com.raltevik.epicon.R.id.tv_video_title, 7);
        sViewIds.put(com.raltevik.epicon.R.id.tv_video_subtitle, 8);
        sViewIds.put(com.raltevik.epicon.R.id.tv_video_description, 9);
        sViewIds.put(com.raltevik.epicon.R.id.barrier_1, 10);
        sViewIds.put(com.raltevik.epicon.R.id.iv_play_pause, 11);
        sViewIds.put(com.raltevik.epicon.R.id.iv_clap, 12);
        sViewIds.put(com.raltevik.epicon.R.id.tv_clap_count, 13);
        sViewIds.put(com.raltevik.epicon.R.id.iv_mute, 14);
        sViewIds.put(com.raltevik.epicon.R.id.iv_add_video, 15);
        sViewIds.put(com.raltevik.epicon.R.id.iv_share_video, 16);
        sViewIds.put(com.raltevik.epicon.R.id.tv_video_count, 17);
        sViewIds.put(com.raltevik.epicon.R.id.lpb_indicator_track, 18);
    }

    public VideoDetailBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Nineteen slots: the root at 0, the included header binding at 1, and the view ids at 2
        // through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewIds));
    }

    private VideoDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field slot is declared here, unlike the zero used by the item bindings.
        // bindings[1] is already a CardHeaderBinding because mapBindings binds the included layout
        // rather than storing a plain view.
        super(bindingComponent, root,
                1
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[18]
                , (androidx.media3.ui.PlayerView) bindings[3]
                , (com.raltevik.epicon.databinding.CardHeaderBinding) bindings[1]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[13]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[17]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[9]
                , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[8]
                , (com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView) bindings[7]
                , (android.view.View) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // includedHeader is inherited, not declared here; marking it contained routes its rebind
        // requests through this binding.
        setContainedBinding(includedHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The header receives the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings right after this binding's own flag is cleared, so
        // one rebind covers both.
        executeBindingsOn(includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending state counts too, so callers see work left in either binding.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidates the header before requesting the rebind that will run executeBindingsOn for
        // it.
        includedHeader.invalidateAll();
        requestRebind();
    }

}
