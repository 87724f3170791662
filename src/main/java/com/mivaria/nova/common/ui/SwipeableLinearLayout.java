/*
 * Turns a mostly horizontal drag over this LinearLayout into a tab change on an attached
 * TabLayout. onInterceptTouchEvent measures the batched history of each move event; when
 * horizontal travel passes half the touch slop and is at least the vertical travel, it claims the
 * gesture and records its direction. onTouchEvent then selects the previous tab for a rightward
 * drag or the next tab for a leftward one, once per claimed swipe, staying at the first or last
 * tab.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

import com.google.android.material.tabs.TabLayout;

public class SwipeableLinearLayout extends LinearLayout {

    private boolean swiping;
    private boolean swipeForward = true;
    private int touchSlop;
    private TabLayout tabLayout;

    public SwipeableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    /**
     * Measures only across the historical samples batched in this one event, from oldest to
     * newest; an event with no history yields 0, e.g. history x 100 to 130 gives 30.
     */
    private int getHorizontalDelta(MotionEvent motionEvent) {
        int historySize = motionEvent.getHistorySize();
        return historySize > 0 ? (int) (motionEvent.getHistoricalX(historySize - 1) - motionEvent.getHistoricalX(0)) : 0;
    }

    private int getVerticalDelta(MotionEvent motionEvent) {
        int historySize = motionEvent.getHistorySize();
        return historySize > 0 ? (int) (motionEvent.getHistoricalY(historySize - 1) - motionEvent.getHistoricalY(0)) : 0;
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    private void selectNextTab() {
        int currentTabIndex = tabLayout.getSelectedTabPosition();
        TabLayout.Tab nextTab = tabLayout.getTabAt(
                Math.min(currentTabIndex + 1, tabLayout.getTabCount() - 1));
        if (nextTab != null) {
            nextTab.select();
        }
    }

    private void selectPreviousTab() {
        int currentTabIndex = tabLayout.getSelectedTabPosition();
        TabLayout.Tab nextTab = tabLayout.getTabAt(Math.max(currentTabIndex - 1, 0));
        if (nextTab != null) {
            nextTab.select();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_MOVE: {
                final int deltaX = getHorizontalDelta(motionEvent);
                final int deltaY = getVerticalDelta(motionEvent);
                // With a slop of 16, integer division gives a threshold of 8; deltaX 10 with
                // deltaY 4 is claimed, while deltaX 10 with deltaY 12 is left to the children.
                if (Math.abs(deltaX) > touchSlop / 2 && Math.abs(deltaX) >= Math.abs(deltaY)) {
                    swiping = true;
                    // A positive delta means the finger moved right, which onTouchEvent maps to
                    // the previous tab.
                    swipeForward = deltaX > 0;
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swiping) {
            if (swipeForward) {
                if (tabLayout != null) {
                    selectPreviousTab();
                }
            } else {
                if (tabLayout != null) {
                    selectNextTab();
                }
            }
            // Clearing the flag limits a claimed swipe to one tab change, so later events in the
            // same gesture do nothing until another swipe is intercepted.
            swiping = false;
        }
        // Always consumes the event, so touches that reach this layout never pass up to its
        // parent.
        return true;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
