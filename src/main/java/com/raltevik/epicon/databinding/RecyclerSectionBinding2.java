package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

/**
 * Abstract base for a list section. It holds the list, two headings, an included CardHeaderBinding
 * and a plain view.
 */
public abstract class RecyclerSectionBinding2 extends ViewDataBinding {
  public final ConstraintLayout clSectionRoot;

  public final CardHeaderBinding inclSectionHeader;

  public final OutfitSemiBoldTextView recHeading;

  public final OutfitRegularTextView recSubHeading;

  public final RecyclerView rvSectionList;

  public final View view;

  /**
   * rvSectionList is the second parameter but the fifth field. Callers must pass arguments in
   * parameter order.
   */
  protected RecyclerSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSectionRoot, RecyclerView rvSectionList, CardHeaderBinding inclSectionHeader,
      OutfitSemiBoldTextView recHeading, OutfitRegularTextView recSubHeading, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSectionRoot = clSectionRoot;
    this.inclSectionHeader = inclSectionHeader;
    this.recHeading = recHeading;
    this.recSubHeading = recSubHeading;
    this.rvSectionList = rvSectionList;
    this.view = view;
  }
}
