/*
 * Draws the view's text horizontally centered across the full view width through a StaticLayout,
 * in place of TextView's own text drawing. Each size change rebuilds the paint and the layout from
 * the current text, text size and text color.
 */
package com.yh.librarycommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text horizontally centered through a StaticLayout.
 */
public class CenterTextView extends TextView {

    private TextPaint paint;
    private StaticLayout layout;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }

    private void updateLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Not calling super.onDraw keeps TextView from painting the same text a second time.
        layout.draw(canvas);
    }
}
