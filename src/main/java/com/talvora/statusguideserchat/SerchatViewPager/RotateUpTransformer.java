package com.talvora.statusguideserchat.SerchatViewPager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages turn about their top centre while they slide, 15 degrees per page of offset.
 */
public class RotateUpTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setRotation(-15f * position);
    }
}
