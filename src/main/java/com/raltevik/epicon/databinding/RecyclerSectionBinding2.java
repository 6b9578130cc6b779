package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Abstract base for a list section. It holds the list, two headings, an included CardHeaderBinding
 * and a plain sectionDivider.
 */
public abstract class RecyclerSectionBinding2 extends ViewDataBinding {
  public final ConstraintLayout sectionRoot;

  public final CardHeaderBinding sectionHeader;

  public final OutfitSemiBoldTextView recHeading;

  public final OutfitRegularTextView sectionSubtitle;

  public final RecyclerView sectionList;

  public final View sectionDivider;

  /**
   * sectionList is the second parameter but the fifth field. Callers must pass arguments in
   * parameter order.
   */
  protected RecyclerSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout sectionRoot, RecyclerView sectionList, CardHeaderBinding sectionHeader,
      OutfitSemiBoldTextView recHeading, OutfitRegularTextView sectionSubtitle, View sectionDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionRoot = sectionRoot;
    this.sectionHeader = sectionHeader;
    this.recHeading = recHeading;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionList = sectionList;
    this.sectionDivider = sectionDivider;
  }
}
