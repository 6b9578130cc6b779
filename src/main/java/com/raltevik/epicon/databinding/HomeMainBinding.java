/*
 * Connects the home screen's top bar and main list to the fields inherited from
 * SubscriptionPlanBinding. The top bar has a logo, subscribe and upgrade buttons, a cast button
 * and a profile icon. The public constructor collects eight views by id. The private constructor
 * casts them into the superclass and marks a rebind as pending. With no variables or observed
 * fields, a binding pass only resets the dirty flag.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.customview.button.OutfitSemiBoldButton;

public class HomeMainBinding extends SubscriptionPlanBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 7 hold the views named here; slot 0 is the root ConstraintLayout found by
     * mapBindings.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.view_1, 1);
        viewIds.put(R.id.ivLogo, 2);
        viewIds.put(R.id.btn_subscribe, 3);
        viewIds.put(R.id.btn_upgrade, 4);
        viewIds.put(R.id.btn_chromecast, 5);
        viewIds.put(R.id.iv_profile, 6);
        viewIds.put(R.id.rv_main_page, 7);
    }

    private long dirtyFlags = -1L;

    public HomeMainBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root plus the seven mapped ids; the count has to stay above the
        // highest index, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout has none to accept.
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

    private HomeMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast button in slot 5 is passed first and the root from slot 0 fourth, matching the
        // superclass signature rather than slot order.
        super(bindingComponent, root, 0
                , (androidx.mediarouter.app.MediaRouteButton) bindings[5]
                , (OutfitSemiBoldButton) bindings[3]
                , (OutfitSemiBoldButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (View) bindings[1]
        );
        // Clears the tag on the root held in the inherited container field, then links the binding
        // to the root view and schedules the first pass.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
