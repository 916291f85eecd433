/*
 * Stands in for BannerViewPager of the youth banner library 1.x (com.youth.banner), which is not
 * served: the ViewPager inside a Banner (its private field "viewPager"). Its pages run in a loop:
 * with n pictures (n > 1) there are n + 2 pages, page 0 repeating the last picture and page n + 1
 * the first, so item i (1..n) shows picture i - 1.
 */
package com.youth.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
