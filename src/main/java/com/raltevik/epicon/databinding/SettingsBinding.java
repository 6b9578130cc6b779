/*
 * Binds the settings screen layout to the fields of DetailScreenBinding: a ScrollView root around
 * a ConstraintLayout that holds two included layouts and thirty-seven id-bearing views. The public
 * constructor maps the tree into a 41-slot array. The private constructor hands slots 1 to 40 to
 * the superclass, registers both included bindings and keeps slot 0 as the ScrollView. There are
 * no variables, so each lifecycle method handles this binding's own flag and then forwards to
 * includedPlayer and then includedFooter.
 */
package com.raltevik.epicon.databinding;

public class SettingsBinding extends DetailScreenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 41 matches the slot count later passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // Both layouts are included inside the view at slot 1: item_free_user goes to slot 2 and
        // item_premium_user to slot 3.
        sIncludes.setIncludes(1, new java.lang.String[] { "item_free_user", "item_premium_user" }, new int[] { 2, 3 }, new int[] { com.raltevik.epicon.R.layout.item_free_user, com.raltevik.epicon.R.layout.item_premium_user });
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at slot 4, because slot 0 is the ScrollView, slot 1 the inner
        // ConstraintLayout, and slots 2 and 3 the included bindings.
        sViewsWithIds.put(com.raltevik.epicon.R.id.group_settings_menu, 4);
        sViewsWithIds.put(com.raltevik.epicon.R.id.group_normal_user, 5);
        sViewsWithIds.put(com.raltevik.epicon.R.id.group_kid_user, 6);
        sViewsWithIds.put(com.raltevik.epicon.R.id.view_1, 7);
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_back, 8);
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_notification, 9);
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_settings, 10);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_manage_profile, 11);
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_manage_profile, 12);
        sViewsWithIds.put(com.raltevik.epicon.R.id.hsv_profile, 13);
        sViewsWithIds.put(com.raltevik.epicon.R.id.group_add_profile, 14);
        sViewsWithIds.put(com.raltevik.epicon.R.id.rv_profile, 15);
        sViewsWithIds.put(com.raltevik.epicon.R.id.view_add_profile, 16);
        sViewsWithIds.put(com.raltevik.epicon.R.id.iv_add_profile, 17);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_add_profile, 18);
        sViewsWithIds.put(com.raltevik.epicon.R.id.barrier_3, 19);
        sViewsWithIds.put(com.raltevik.epicon.R.id.view_section, 20);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_downloads, 21);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_library, 22);
        sViewsWithIds.put(com.raltevik.epicon.R.id.view_section_1, 23);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_my_account, 24);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_active_devices, 25);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_change_password, 26);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_incognito_mode, 27);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_rewards, 28);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_activate_tv, 29);
        sViewsWithIds.put(com.raltevik.epicon.R.id.view_section_2, 30);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_help_feedback, 31);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_refer_a_friend, 32);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_sign_out, 33);
        sViewsWithIds.put(com.raltevik.epicon.R.id.barrier_1, 34);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_about_us, 35);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_dot_1, 36);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_terms_of_use, 37);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_dot_2, 38);
        sViewsWithIds.put(com.raltevik.epicon.R.id.tv_privacy_policy, 39);
        sViewsWithIds.put(com.raltevik.epicon.R.id.barrier_2, 40);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.ScrollView rootScrollView;

    public SettingsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 41 slots cover indices 0 through 40, up to the highest id slot registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the local field count, equal to the number of included bindings; the other
        // arguments follow DetailScreenBinding's parameter order, so the slot numbers jump around
        // and each cast must stay paired with its slot.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[34]
            , (androidx.constraintlayout.widget.Barrier) bindings[40]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (com.raltevik.epicon.databinding.ButtonAndTextBinding) bindings[2]
            , (com.raltevik.epicon.databinding.PromoTextBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[35]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[29]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[25]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[18]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[26]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[36]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[38]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[21]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[31]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[27]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[22]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[11]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[24]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[39]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[32]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[28]
            , (com.raltevik.epicon.utils.customview.textview.OutfitMediumTextView) bindings[33]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[37]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[30]
            );
        // Clears the tag left on the superclass's root layout for view mapping.
        this.rootLayout.setTag(null);
        // Both included bindings are registered as children before the first invalidateAll, which
        // then reaches them through includedPlayer and includedFooter.
        setContainedBinding(this.includedPlayer);
        setContainedBinding(this.includedFooter);
        // The ScrollView from slot 0 is held here rather than in the superclass.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Marks this binding and both included ones as dirty, so a new instance reports pending
        // work until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Two local fields take bits 0 and 1, so the full-rebind flag is bit 2, 1L << 2 =
                // 0x4.
                mDirtyFlags = 0x4L;
        }
        // The children's flags live in their own bindings and are not covered by this mDirtyFlags,
        // so each child is invalidated on its own.
        includedPlayer.invalidateAll();
        includedFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks run in order: own flag, then includedPlayer, then includedFooter. The first
        // one with work returns true, and false means none of the three has anything pending.
        if (includedPlayer.hasPendingBindings()) {
            return true;
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so any lifecycle-aware observation inside them follows
        // this screen's lifecycle.
        includedPlayer.setLifecycleOwner(lifecycleOwner);
        includedFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, and callers get false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change callback ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Own flags are cleared first, then each child runs its own pending bindings; this
            // binding has nothing of its own to apply.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedPlayer);
        executeBindingsOn(includedFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
