/*
 * A ViewPager with paging by touch turned off by a flag. While swipeDisabled is true, both touch
 * methods return false, so the pager neither intercepts nor consumes touch events and a swipe
 * never changes the page.
 */
package com.yh.librarycommon.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {


    private boolean swipeDisabled = true;


    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeDisabled) {
            return false;
        }else{
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeDisabled) {
            return false;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }


}
