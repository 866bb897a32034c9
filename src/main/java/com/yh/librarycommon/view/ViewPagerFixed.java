/*
 * A ViewPager whose touch methods catch IllegalArgumentException from the superclass and report
 * the event as not handled instead of letting it propagate.
 */
package com.yh.librarycommon.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // PhotoView's multi-touch can hand ViewPager a stale pointer index.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Only this event is dropped; later events still go to the superclass.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the gesture with the child when the pager's own check fails.
            return false;
        }
    }
}
