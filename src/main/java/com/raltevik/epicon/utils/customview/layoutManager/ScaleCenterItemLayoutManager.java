/*
 * Scales each child of a horizontal list by its distance from the parent's horizontal center,
 * after every layout pass and every horizontal scroll. It then shifts children with translationX
 * so that shrunken neighbours move toward each other.
 */
package com.raltevik.epicon.utils.customview.layoutManager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.ranges.RangesKt;

public final class ScaleCenterItemLayoutManager extends LinearLayoutManager {
   /**
    * Largest fraction of size a child can lose; 0.4 gives a minimum scale of 0.6.
    */
   private final float mShrinkAmount;
   /**
    * Multiplied by half the parent width to give the distance at which the minimum scale is
    * reached.
    */
   private final float mShrinkDistance;

   public void onLayoutCompleted(RecyclerView.State state) {
      super.onLayoutCompleted(state);
      this.scaleDownItems();
   }

   private final void scaleDownItems() {
      float mid = (float)this.getWidth() / 2.0F;
      // Example: width 1000 gives mid 500 and d 1100, so a child whose center is 550 away gets
      // scale 1 - 0.4 * 550 / 1100 = 0.8.
      float d = this.mShrinkDistance * mid;
      float minScale = 1.0F - this.mShrinkAmount;
      int childCount = this.getChildCount();
      float previousOffset = 0.0F;

      for(int i = 0; i < childCount; ++i) {
         View viewAt = this.getChildAt(i);
         float childMid = (float)(this.getDecoratedRight(viewAt) + this.getDecoratedLeft(viewAt)) / 2.0F;
         float offset = Math.abs(mid - childMid);
         // Scale shrinks linearly from 1 at the center to minScale at distance d
         float scale = (minScale - 1.0F) * (RangesKt.coerceAtMost(d, offset) - 0.0F) / (d - 0.0F) + 1.0F;
         viewAt.setScaleY(scale);
         viewAt.setScaleX(scale);
         // A child 200 wide at scale 0.8 gets 20, negated to -20 when right of center.
         float translationX = (float)viewAt.getWidth() * (1 - scale) / 2.0F;
         if (childMid > mid) {
            translationX *= -1;
         }

         viewAt.setTranslationX(previousOffset + translationX);
         // Close the gap left by shrinking: pull the previous item along, or carry the offset to the next one
         if (translationX > 0 && i >= 1) {
            View previous = this.getChildAt(i - 1);
            previous.setTranslationX(previous.getTranslationX() + 2 * translationX);
            previousOffset = 0.0F;
         } else if (translationX < 0) {
            // Carried into the next child's translation.
            previousOffset = 2 * translationX;
         } else {
            previousOffset = 0.0F;
         }
      }

   }

   public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
      int scrolled;
      // 0 is LinearLayoutManager.HORIZONTAL; in any other orientation no horizontal scroll is
      // consumed.
      if (this.getOrientation() == 0) {
         scrolled = super.scrollHorizontallyBy(dx, recycler, state);
         this.scaleDownItems();
      } else {
         scrolled = 0;
      }

      return scrolled;
   }

   public ScaleCenterItemLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
      this.mShrinkAmount = 0.4F;
      this.mShrinkDistance = 2.2F;
   }
}
