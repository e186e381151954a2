package com.talvora.statusguideserchat.SerchatViewPager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages swing about their vertical centre line while they slide, up to 30 degrees one page away.
 */
public class TabletTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(-30f * Math.max(-1f, Math.min(1f, position)));
    }
}
