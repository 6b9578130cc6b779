/*
 * Exposes two R.styleable arrays as constants under one holder; the private constructor prevents
 * instances.
 */
package com.raltevik.epicon;

/**
 * The styleable arrays that BorderTextView and CustomProgressBar read by index. Each copies the
 * R.styleable array of the same name (res/values/attrs.xml), whose attribute names sort into the
 * positions those views read.
 */
public final class StrokedTextStyleable {
  public static final int[] StrokedTextAttrs = R.styleable.StrokedTextAttrs;
  public static final int[] CustomProgress = R.styleable.CustomProgress;

  private StrokedTextStyleable() {}
}
