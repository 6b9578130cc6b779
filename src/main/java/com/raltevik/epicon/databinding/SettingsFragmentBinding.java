/*
 * Binds the settings screen: a ScrollView root with a back icon, four sections of labels and
 * values, two switches, footer links and two barriers, and it binds no data. The public
 * constructor asks mapBindings for 44 slots, covering the root and ids 1 to 43. The private
 * constructor casts 43 of them into the superclass's view arguments and keeps the ScrollView in
 * its own field. After construction the only state is one dirty flag, which invalidateAll sets and
 * executeBindings clears under the instance lock. Callers reach the views through the inherited
 * fields.
 */
package com.raltevik.epicon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.R;

@SuppressWarnings("unchecked")
public class SettingsFragmentBinding   extends SettingsBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from the back icon and account headers (1 to 5) through four sections, each
        // opened by a view_section divider at 6, 12, 22 and 30, to the footer links and barriers
        // at 37 to 43.
        sViewsWithIds.put(R.id.view_1, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.view_2, 3);
        sViewsWithIds.put(R.id.tv_account, 4);
        sViewsWithIds.put(R.id.tv_manage_preferences, 5);
        sViewsWithIds.put(R.id.view_section_1, 6);
        sViewsWithIds.put(R.id.tv_video_streaming, 7);
        sViewsWithIds.put(R.id.tv_video_stream_wifi_only, 8);
        // Slots 9 and 15 are the two SwitchCompat views; in the superclass call they are the fifth
        // and third arguments.
        sViewsWithIds.put(R.id.sc_video_stream_wifi_only, 9);
        sViewsWithIds.put(R.id.tv_stream_quality, 10);
        sViewsWithIds.put(R.id.tv_stream_quality_value, 11);
        sViewsWithIds.put(R.id.view_section_2, 12);
        sViewsWithIds.put(R.id.tv_video_downloading, 13);
        sViewsWithIds.put(R.id.tv_video_download_wifi_only, 14);
        sViewsWithIds.put(R.id.btn_wifi_switch, 15);
        sViewsWithIds.put(R.id.tv_smart_downloads, 16);
        sViewsWithIds.put(R.id.tv_smart_downloads_value, 17);
        sViewsWithIds.put(R.id.tv_download_quality, 18);
        sViewsWithIds.put(R.id.tv_download_quality_value, 19);
        sViewsWithIds.put(R.id.tv_download_access, 20);
        sViewsWithIds.put(R.id.tv_download_access_value, 21);
        sViewsWithIds.put(R.id.view_section_3, 22);
        sViewsWithIds.put(R.id.tv_language, 23);
        sViewsWithIds.put(R.id.tv_display_language, 24);
        sViewsWithIds.put(R.id.tv_display_language_value, 25);
        sViewsWithIds.put(R.id.tv_content_language, 26);
        sViewsWithIds.put(R.id.tv_content_language_value, 27);
        sViewsWithIds.put(R.id.tv_default_subtitles, 28);
        sViewsWithIds.put(R.id.tv_default_subtitles_value, 29);
        sViewsWithIds.put(R.id.view_section_4, 30);
        sViewsWithIds.put(R.id.tv_privacy_n_security, 31);
        sViewsWithIds.put(R.id.tv_sync_device, 32);
        sViewsWithIds.put(R.id.tv_set_change_child_pin, 33);
        sViewsWithIds.put(R.id.tv_set_change_password, 34);
        sViewsWithIds.put(R.id.tv_clear_search_history, 35);
        sViewsWithIds.put(R.id.tv_delete_account, 36);
        // The barriers at 37 and 43 are passed as the first two superclass arguments.
        sViewsWithIds.put(R.id.barrier_1, 37);
        sViewsWithIds.put(R.id.tv_about_us, 38);
        sViewsWithIds.put(R.id.tv_dot_1, 39);
        sViewsWithIds.put(R.id.tv_terms_of_use, 40);
        sViewsWithIds.put(R.id.tv_dot_2, 41);
        sViewsWithIds.put(R.id.tv_privacy_policy, 42);
        sViewsWithIds.put(R.id.barrier_2, 43);
    }
    // views
    @NonNull
    private final ScrollView scrollView;

    public SettingsFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 must stay one more than the highest slot in sViewsWithIds, so adding id 44 means
        // raising it to 45.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names (barrier_1, barrier_2,
        // btn_wifi_switch, iv_back, sc_..., the tv_ ids, then view_1, view_2, view_section_1 to
        // 4), not slot order. Many slots share OutfitRegularTextView, so a swap among them casts
        // without error but binds the wrong view. The bold headers are slots 4, 7, 13, 23 and 31.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (androidx.constraintlayout.widget.Barrier) bindings[43]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[38]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[4]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[35]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[26]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[27]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[28]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[29]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[36]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[24]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[25]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[39]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[41]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[20]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[21]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[18]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[19]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[23]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[5]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[31]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[42]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[33]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[34]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[16]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[17]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[10]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[11]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[32]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[40]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[14]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[13]
            , (com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView) bindings[8]
            , (com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[30]
            );
        // bindings[0] must be a ScrollView, or this cast throws.
        this.scrollView = (ScrollView) bindings[0];
        // Clears the root's plain tag, which mapBindings read while walking the layout.
        this.scrollView.setTag(null);

        setRootTag(root);
        // Sets the flag to 1 and queues a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the only work is clearing the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the same lock that invalidateAll and executeBindings hold when
        // they write the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
