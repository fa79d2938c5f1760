package com.obmevia.virgotv;

/**
 * Attribute arrays of the custom views, read with obtainStyledAttributes. Each array lists its
 * attributes in ascending id order (the order attrs.xml declares them), and the views read them by
 * index.
 */
public final class DumbbellStyleable {
    private DumbbellStyleable() {
    }

    /** 0: aspectRatio (width / height). */
    public static final int[] AspectRatioImageView = {R.attr.aspectRatio};
    /** 0: aspectRatio; 1: ratioHeight and 2: ratioWidth, which together override index 0. */
    public static final int[] AspectRatioRelativeLayout = {R.attr.aspectRatio, R.attr.ratioHeight, R.attr.ratioWidth};
    /** 0: keepAspectRatio; 1: aspectRatio. */
    public static final int[] AspectRatioTextureView = {R.attr.keepAspectRatio, R.attr.aspectRatio};
    /** 0: aspectRatio; 1: useAspectRatio. */
    public static final int[] KsyTextureView = {R.attr.aspectRatio, R.attr.useAspectRatio};
    /** 0: borderColor; 1: borderWidth. */
    public static final int[] CircleImgView = {R.attr.borderColor, R.attr.borderWidth};
    /** 0: starCount; 1: starRating; 2: starSpacing. */
    public static final int[] DumbbellRatingStar = {R.attr.starCount, R.attr.starRating, R.attr.starSpacing};
}
