/*
 * Binds a podcast episode row in which a Boolean flag chooses between two views, ivDownload and
 * downloadProgress; every other view is only mapped. setVisibleFlag stores the flag, sets dirty
 * bit 1 and schedules a rebind, and invalidateAll sets bit 2. executeBindings takes and clears the
 * bits under the lock. If either bit was set, a true flag shows downloadProgress and hides
 * ivDownload, while false or null does the reverse.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.circularprogress.CircularProgressIndicator;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class PodcastEpisodeBinding extends PodcastEpisodeItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    // Views with ids but no binding expressions, keyed to their index in the bindings array
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 and 2, ivDownload and downloadProgress, are not listed here; the constructor
        // reads them from the array and clears their tags.
        viewsWithIds.put(R.id.iv_podcast_episode_banner, 3);
        viewsWithIds.put(R.id.tv_podcast_episode_title, 4);
        viewsWithIds.put(R.id.tv_podcast_episode_details, 5);
        viewsWithIds.put(R.id.tv_podcast_episode_description, 6);
        viewsWithIds.put(R.id.iv_podcast_episode_add_to_wishlist, 7);
        viewsWithIds.put(R.id.iv_podcast_episode_share, 8);
        viewsWithIds.put(R.id.iv_podcast_episode_play_pause, 9);
    }

    public PodcastEpisodeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewsWithIds));
    }

    private PodcastEpisodeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments by slot: root 0, then 7, 3, 1, 9, 8, 2, 6, 5 and 4, matching the superclass
        // parameter order.
        super(bindingComponent, view, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[7]
                , (ShapeableImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[8]
                , (CircularProgressIndicator) bindings[2]
                , (OutfitRegularTextView) bindings[6]
                , (OutfitRegularTextView) bindings[5]
                , (OutfitMediumTextView) bindings[4]
                );
        // invalidateAll below replaces -1 with 2, so only the invalidate bit is left.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.ivDownload.setTag(null);
        this.downloadProgress.setTag(null);
        setRootTag(view);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVisibleFlag(Boolean visibleFlag) {
        // Writes the field declared in the superclass, which executeBindings reads.
        this.visibleFlag = visibleFlag;
        synchronized(this) {
            // OR keeps an invalidate bit that may already be pending.
            dirtyFlags |= 1L;
        }
        // Property id 1 is announced to listeners before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the flag can only be set through setVisibleFlag.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a setter call during this pass
        // leaves its bit for the next pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean visibleFlag = this.visibleFlag;
        // 0 is View.VISIBLE, so ivDownload stays visible unless the flag is true.
        int playIconVisibility = 0;
        int progressIndicatorVisibility;

        // Mask 3 covers bit 1 from setVisibleFlag and bit 2 from invalidateAll.
        if ((dirtyFlags & 3) != 0) {
                    // safeUnbox maps a null flag to false.
                    boolean androidxDatabindingViewDataBindingSafeUnboxVisibleflag = ViewDataBinding.safeUnbox(visibleFlag);
            if((dirtyFlags & 3) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisibleflag) {
                        dirtyFlags |= 8;
                        dirtyFlags |= 32;
                }
                else {
                        dirtyFlags |= 4;
                        dirtyFlags |= 16;
                }
            }
                // While the flag is set the progress indicator takes the play icon's place
                if(androidxDatabindingViewDataBindingSafeUnboxVisibleflag) {
                        progressIndicatorVisibility = View.VISIBLE;
                }
                else {
                        progressIndicatorVisibility = View.INVISIBLE;
                }
                // Example: a true flag gives downloadProgress VISIBLE and ivDownload INVISIBLE;
                // false or null gives INVISIBLE and VISIBLE.
                if(androidxDatabindingViewDataBindingSafeUnboxVisibleflag) {
                        playIconVisibility = View.INVISIBLE;
                }
        }
        else {
                progressIndicatorVisibility = View.VISIBLE;
        }
        // Views are touched only when a dirty bit was set, so a rebind with no changes leaves them
        // as they are.
        if ((dirtyFlags & 3) != 0) {
            this.ivDownload.setVisibility(playIconVisibility);
            this.downloadProgress.setVisibility(progressIndicatorVisibility);
        }
    }

}
