/*
 * Overrides VideoView's measuring so the view takes the full width and height its parent offers,
 * rather than sizing itself to the video's aspect ratio.
 */
package com.yh.modulelearning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满所给区域的 VideoView
 */
public class SimpleVideoView extends VideoView {

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a size of 0 returns the spec's size under EXACTLY and AT_MOST, and 0
        // under UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
