/*
 * Connects the onboarding screen to the fields inherited from OnboardingPagerBinding. The screen
 * has a ViewPager2 with a CircleIndicator3 dot indicator, help, title and description texts, a
 * sign-in button and a skip link. The public constructor collects eight views by id. The private
 * constructor casts them into the superclass and schedules a first pass. That pass only resets the
 * dirty flag, because nothing is bound by expression.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;
import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

import me.relex.circleindicator.CircleIndicator3;

public class OnboardingBinding extends OnboardingPagerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 7 hold the pager, the texts, the indicator and the button; slot 0 is the root
     * ConstraintLayout.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.viewPager2, 1);
        viewIds.put(R.id.tv_help, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.tv_description, 4);
        viewIds.put(R.id.layoutDots, 5);
        viewIds.put(R.id.btn_sign_in_register, 6);
        viewIds.put(R.id.tv_skip_explore, 7);
    }

    private long dirtyFlags = -1L;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // The count 8 is the root plus seven mapped ids; it has to exceed the highest index, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id because the layout declares none.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The sign-in button from slot 6 is passed first and the pager from slot 1 last, matching
        // the superclass parameter order.
        super(bindingComponent, root, 0
                , (OutfitSemiBoldButton) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (CircleIndicator3) bindings[5]
                , (OutfitRegularTextView) bindings[4]
                , (OutfitSemiBoldTextView) bindings[2]
                , (OutfitRegularTextView) bindings[7]
                , (OutfitBoldTextView) bindings[3]
                , (ViewPager2) bindings[1]
        );
        // Clears the tag on the root in the inherited rootLayout field, then associates this
        // binding with the root view and schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
