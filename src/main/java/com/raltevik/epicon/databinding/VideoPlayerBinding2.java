/*
 * Binds a video layout with a VideoView and a FrameLayout under a root ConstraintLayout.
 * mapBindings fills three slots: the root in slot 0 by tag and the two id-mapped views in slots 1
 * and 2. The root stays in a private field here, and the other two go to the superclass. There are
 * no variables, observed fields or includes, so the binding cycle only sets, clears and reads the
 * dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

public class VideoPlayerBinding2 extends VideoPlayerFrameBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;
    /**
     * Kept here because the superclass constructor takes only the two child views.
     */
    private final ConstraintLayout rootLayout2;

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.videoView, 1);
        sparseIntArray.put(R.id.frame_layout, 2);
    }

    public VideoPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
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
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No nested binding exists, so the flag alone decides.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero marks pending until executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private VideoPlayerBinding2(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The local field count is 0. The FrameLayout from slot 2 is passed before the VideoView
        // from slot 1.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[2],
                (VideoView) bindings[1]);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Frees the root's binding tag.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
