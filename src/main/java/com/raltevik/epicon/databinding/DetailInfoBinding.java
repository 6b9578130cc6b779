/*
 * Holds direct references to the views of one detail layout: eight constraint Barriers, a cover
 * image, seventeen regular-weight text labels, a semibold headline and a divider. The class is
 * abstract and its only constructor is protected, so an instance exists only through a subclass,
 * which passes in views it has already found. The constructor hands the binding component, root
 * view and local field count to ViewDataBinding first and then stores each view once in a final
 * field. Code that needs a view reads the public field instead of searching the hierarchy.
 */
package com.raltevik.epicon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView;
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView;

public abstract class DetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierA;

  @NonNull
  public final Barrier barrierB;

  @NonNull
  public final Barrier barrierC;

  @NonNull
  public final Barrier barrierD;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final OutfitRegularTextView label1;

  @NonNull
  public final OutfitRegularTextView label2;

  @NonNull
  public final OutfitRegularTextView label3;

  @NonNull
  public final OutfitRegularTextView label4;

  @NonNull
  public final OutfitRegularTextView label5;

  @NonNull
  public final OutfitRegularTextView label6;

  @NonNull
  public final OutfitRegularTextView label7;

  @NonNull
  public final OutfitRegularTextView label8;

  @NonNull
  public final OutfitRegularTextView label9;

  @NonNull
  public final OutfitRegularTextView label10;

  @NonNull
  public final OutfitRegularTextView label11;

  @NonNull
  public final OutfitRegularTextView label12;

  @NonNull
  public final OutfitRegularTextView label13;

  @NonNull
  public final OutfitRegularTextView label14;

  @NonNull
  public final OutfitRegularTextView label15;

  @NonNull
  public final OutfitRegularTextView label16;

  @NonNull
  public final OutfitRegularTextView label17;

  @NonNull
  public final OutfitSemiBoldTextView headline;

  @NonNull
  public final View divider;

  /**
   * Parameters arrive in the same order as the fields are declared. A subclass that swaps two
   * arguments of the same type, such as label3 and label4, compiles without error but wires each
   * of those fields to the wrong view.
   */
  protected DetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierStart, Barrier barrierTop, Barrier barrierEnd, Barrier barrierBottom,
      Barrier barrierA, Barrier barrierB, Barrier barrierC, Barrier barrierD,
      AppCompatImageView coverImage, OutfitRegularTextView label1, OutfitRegularTextView label2,
      OutfitRegularTextView label3, OutfitRegularTextView label4, OutfitRegularTextView label5,
      OutfitRegularTextView label6, OutfitRegularTextView label7, OutfitRegularTextView label8,
      OutfitRegularTextView label9, OutfitRegularTextView label10, OutfitRegularTextView label11,
      OutfitRegularTextView label12, OutfitRegularTextView label13, OutfitRegularTextView label14,
      OutfitRegularTextView label15, OutfitRegularTextView label16,
      OutfitRegularTextView label17, OutfitSemiBoldTextView headline, View divider) {
    // The superclass constructor runs before any field below is assigned, so code reached from it
    // would still see these fields as null. Afterwards each field is non-null only if the subclass
    // passed a non-null view, because the @NonNull marks are not checked here.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierStart = barrierStart;
    this.barrierTop = barrierTop;
    this.barrierEnd = barrierEnd;
    this.barrierBottom = barrierBottom;
    this.barrierA = barrierA;
    this.barrierB = barrierB;
    this.barrierC = barrierC;
    this.barrierD = barrierD;
    this.coverImage = coverImage;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
    this.headline = headline;
    this.divider = divider;
  }
}
