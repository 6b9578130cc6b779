/*
 * Holds every view of a settings screen so that callers can read them as final public fields. The
 * views are two barriers, two switches, an arrow icon, a title and a header, fourteen row labels,
 * four section titles, twelve row values and six dividers. A subclass supplies all of them in one
 * constructor call, and each argument is stored unchanged. The class has no other behaviour, so
 * the constructor order is the one contract a maintainer must keep.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitBoldTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;

public abstract class SettingsBinding2 extends ViewDataBinding {

    /**
     * Barriers only position other views. They are held here so their constraints can be read or
     * changed in code.
     */
    public final Barrier topBarrier;
    public final Barrier bottomBarrier;
    /**
     * Two SwitchCompat fields are of the same type, so they are told apart only by name and
     * position.
     */
    public final SwitchCompat notifySwitch;
    public final AppCompatImageView arrowIcon;
    public final SwitchCompat autoPlaySwitch;
    public final OutfitRegularTextView titleText;
    public final OutfitBoldTextView headerText;

    /**
     * The fourteen labels form one block. Their number is the only thing that separates them in
     * this class, so any change must keep the numbering in step between the fields and the
     * constructor.
     */
    public final OutfitRegularTextView rowLabel1;
    public final OutfitRegularTextView rowLabel2;
    public final OutfitRegularTextView rowLabel3;
    public final OutfitRegularTextView rowLabel4;
    public final OutfitRegularTextView rowLabel5;
    public final OutfitRegularTextView rowLabel6;
    public final OutfitRegularTextView rowLabel7;
    public final OutfitRegularTextView rowLabel8;
    public final OutfitRegularTextView rowLabel9;
    public final OutfitRegularTextView rowLabel10;
    public final OutfitRegularTextView rowLabel11;
    public final OutfitRegularTextView rowLabel12;
    public final OutfitRegularTextView rowLabel13;
    public final OutfitRegularTextView rowLabel14;

    /**
     * In the declaration order, each section title is followed by its values. Section 1 has
     * rowValue1, section 2 has rowValue2 to rowValue11, section 3 has rowValue12, and section 4
     * has none.
     */
    public final OutfitBoldTextView sectionTitle1;
    public final OutfitRegularTextView rowValue1;

    public final OutfitBoldTextView sectionTitle2;
    public final OutfitRegularTextView rowValue2;
    public final OutfitRegularTextView rowValue3;
    public final OutfitRegularTextView rowValue4;
    public final OutfitRegularTextView rowValue5;
    public final OutfitRegularTextView rowValue6;
    public final OutfitRegularTextView rowValue7;
    public final OutfitRegularTextView rowValue8;
    public final OutfitRegularTextView rowValue9;
    public final OutfitRegularTextView rowValue10;
    public final OutfitRegularTextView rowValue11;

    public final OutfitBoldTextView sectionTitle3;
    public final OutfitRegularTextView rowValue12;

    /**
     * sectionTitle4 has no row value declared after it, unlike the other three sections.
     */
    public final OutfitBoldTextView sectionTitle4;

    /**
     * The dividers are plain View instances with no extra type, so only their names tell them
     * apart.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;

    /**
     * After localFieldCount come 43 view arguments. Many share a type, so swapping two
     * OutfitRegularTextView arguments in a subclass still compiles but binds the wrong view to a
     * field.
     */
    protected SettingsBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Barrier topBarrier,
            Barrier bottomBarrier,
            SwitchCompat notifySwitch,
            AppCompatImageView arrowIcon,
            SwitchCompat autoPlaySwitch,
            OutfitRegularTextView titleText,
            OutfitBoldTextView headerText,
            OutfitRegularTextView rowLabel1,
            OutfitRegularTextView rowLabel2,
            OutfitRegularTextView rowLabel3,
            OutfitRegularTextView rowLabel4,
            OutfitRegularTextView rowLabel5,
            OutfitRegularTextView rowLabel6,
            OutfitRegularTextView rowLabel7,
            OutfitRegularTextView rowLabel8,
            OutfitRegularTextView rowLabel9,
            OutfitRegularTextView rowLabel10,
            OutfitRegularTextView rowLabel11,
            OutfitRegularTextView rowLabel12,
            OutfitRegularTextView rowLabel13,
            OutfitRegularTextView rowLabel14,
            OutfitBoldTextView sectionTitle1,
            OutfitRegularTextView rowValue1,
            OutfitBoldTextView sectionTitle2,
            OutfitRegularTextView rowValue2,
            OutfitRegularTextView rowValue3,
            OutfitRegularTextView rowValue4,
            OutfitRegularTextView rowValue5,
            OutfitRegularTextView rowValue6,
            OutfitRegularTextView rowValue7,
            OutfitRegularTextView rowValue8,
            OutfitRegularTextView rowValue9,
            OutfitRegularTextView rowValue10,
            OutfitRegularTextView rowValue11,
            OutfitBoldTextView sectionTitle3,
            OutfitRegularTextView rowValue12,
            OutfitBoldTextView sectionTitle4,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            View divider5,
            View divider6
    ) {
        // ViewDataBinding must be set up with the root and localFieldCount before any field is
        // stored.
        super(bindingComponent, root, localFieldCount);

        // Each argument is stored as given. A null argument leaves that field null for the
        // binding's lifetime, because the fields are final.
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.notifySwitch = notifySwitch;
        this.arrowIcon = arrowIcon;
        this.autoPlaySwitch = autoPlaySwitch;
        this.titleText = titleText;
        this.headerText = headerText;

        // The labels are assigned in the same order as they are declared and passed.
        this.rowLabel1 = rowLabel1;
        this.rowLabel2 = rowLabel2;
        this.rowLabel3 = rowLabel3;
        this.rowLabel4 = rowLabel4;
        this.rowLabel5 = rowLabel5;
        this.rowLabel6 = rowLabel6;
        this.rowLabel7 = rowLabel7;
        this.rowLabel8 = rowLabel8;
        this.rowLabel9 = rowLabel9;
        this.rowLabel10 = rowLabel10;
        this.rowLabel11 = rowLabel11;
        this.rowLabel12 = rowLabel12;
        this.rowLabel13 = rowLabel13;
        this.rowLabel14 = rowLabel14;

        // Section titles and values are assigned in their grouped order, so each field matches the
        // parameter of the same name.
        this.sectionTitle1 = sectionTitle1;
        this.rowValue1 = rowValue1;

        this.sectionTitle2 = sectionTitle2;
        this.rowValue2 = rowValue2;
        this.rowValue3 = rowValue3;
        this.rowValue4 = rowValue4;
        this.rowValue5 = rowValue5;
        this.rowValue6 = rowValue6;
        this.rowValue7 = rowValue7;
        this.rowValue8 = rowValue8;
        this.rowValue9 = rowValue9;
        this.rowValue10 = rowValue10;
        this.rowValue11 = rowValue11;

        this.sectionTitle3 = sectionTitle3;
        this.rowValue12 = rowValue12;

        this.sectionTitle4 = sectionTitle4;

        // The dividers are assigned last, in the same order as the parameter list.
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
    }
}
