package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.raltevik.epicon.R;

public class OtpVerifyBinding2 extends OtpVerificationBinding2 {
    private static final ViewDataBinding.i sIncludes;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.i(8);
        // Under slot 0, this registers item_toolbar with index 1 and R.layout.item_toolbar. The
        // constructor reads slot 1 as the toolbar binding.
        sIncludes.a(0, new String[]{"item_toolbar"}, new int[]{1}, new int[]{R.layout.item_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_otp_text, 2);
        sViewsWithIds.put(R.id.otp_view, 3);
        sViewsWithIds.put(R.id.tv_resend_otp, 4);
        sViewsWithIds.put(R.id.tv_otp_msg, 5);
        sViewsWithIds.put(R.id.btn_verify, 6);
        sViewsWithIds.put(R.id.frame_layout, 7);
    }

    /**
     * All bits start set, so p() returns true before the first h() call.
     */
    private long mDirtyFlags = -1L;

    public OtpVerifyBinding2(androidx.databinding.e bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void A(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to the included toolbar, so both bindings get the same
        // owner.
        super.A(lifecycleOwner);
        toolbar.A(lifecycleOwner);
    }

    @Override
    protected void h() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.j(toolbar);
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this binding as well.
        if (toolbar.p()) {
            return true;
        }
        return false;
    }

    @Override
    public void r() {
        synchronized (this) {
            // This binding writes 2L here, whereas the bindings without an include write 1L.
            mDirtyFlags = 2L;
        }
        toolbar.r();
        x();
    }

    private OtpVerifyBinding2(androidx.databinding.e bindingComponent, View root, Object _bindings[]) {
        // Slot 1 is the item_toolbar include and arrives as an ItemLabelBinding, not a view. The
        // other slots follow the parent constructor's order, not index order.
        super(bindingComponent, root, 1
            , (com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton) _bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
            , (android.widget.FrameLayout) _bindings[7]
            , (com.raltevik.epicon.utils.customview.otptextview.OtpTextView) _bindings[3]
            , (com.raltevik.epicon.databinding.ItemLabelBinding) _bindings[1]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) _bindings[5]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) _bindings[2]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) _bindings[4]
            );
        this.rootLayout.setTag(null);
        z(toolbar);
        B(root);
        r();
    }

}
