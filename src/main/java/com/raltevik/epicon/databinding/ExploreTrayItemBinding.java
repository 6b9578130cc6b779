package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Binds the explore tray row. Each view id below is paired with its slot in the bindings array
 * that the private constructor reads.
 */
public class ExploreTrayItemBinding extends TrayGamingBinding {
    private static final ViewDataBinding.i includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so p() reports pending changes until h() clears it.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.cl_explore_more, 1);
        viewIds.put(R.id.tv_tray_name, 2);
        viewIds.put(R.id.tv_explore, 3);
        viewIds.put(R.id.rv_row_any, 4);
    }

    public ExploreTrayItemBinding(androidx.databinding.e bindingComponent, View view) {
        // 5 slots: the root is slot 0 and the ids above fill slots 1 to 4.
        this(bindingComponent, view, u(bindingComponent, view, 5, includes, viewIds));
    }

    @Override
    protected void h() {
        synchronized (this) {
            // Cleared under the same lock that p() and r() use.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void r() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        x();
    }

    private ExploreTrayItemBinding(androidx.databinding.e bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (RecyclerView) bindings[4], (OutfitSemiBoldTextView) bindings[3], (OutfitMediumTextView) bindings[2]);
        this.rootLayout.setTag(null);
        B(view);
        r();
    }
}
