package com.talvora.statusguideserchat.Interface;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that moves one page at a time (PagerSnapHelper) and tells an
 * OnViewPagerListener when the first page is attached, when a page leaves while scrolling, and when
 * the list settles on a new page (the first layout settles on the starting page).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * The scroll step being applied: above zero towards the next page, zero outside a scroll.
     */
    private int mDrift;
    private int mLastPosition = -1;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Only the first layout selects a page: a layout in the middle of a scroll (new data) must
        // not select the page half on screen.
        if (mLastPosition == -1) {
            selectPage();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            selectPage();
        }
    }

    private void selectPage() {
        View view = mPagerSnapHelper.findSnapView(this);
        if (view == null || mOnViewPagerListener == null || getPosition(view) == mLastPosition) {
            return;
        }
        // A scroll can stop short of the page; the snap that then moves it in selects it, so the
        // page played (the first child) is the one selected.
        int[] distance = mPagerSnapHelper.calculateDistanceToFinalSnap(this, view);
        if (distance[0] != 0 || distance[1] != 0) {
            return;
        }
        mLastPosition = getPosition(view);
        mOnViewPagerListener.onPageSelected(mLastPosition, mLastPosition == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        mDrift = 0;
        return scrolled;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (mOnViewPagerListener != null && getChildCount() == 1) {
            mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnViewPagerListener != null && mDrift != 0) {
            mOnViewPagerListener.onPageRelease(mDrift > 0, getPosition(view));
        }
    }
}
