/*
 * Callback contract a pager uses to report initialization, page release and page selection.
 */
package com.talvora.statusguideserchat.Interface;

public interface OnViewPagerListener {

     void onInitComplete();

     void onPageRelease(boolean isNext, int position);

     void onPageSelected(int position, boolean isBottom);
}
