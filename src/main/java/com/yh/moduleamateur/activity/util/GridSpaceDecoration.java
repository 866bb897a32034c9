/*
 * Gives every RecyclerView item the same spacing on all four sides, with the spacing given in dp
 * and converted to pixels on each call.
 */
package com.yh.moduleamateur.activity.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private float spacing;
    private int spanCount;
    private Context context;

    public GridSpaceDecoration(Context context, float spacing, int spanCount) {
        this.context = context;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    /**
     * Item layout params are cast to the staggered grid type, so this decoration needs a
     * StaggeredGridLayoutManager.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        // 四边使用相同的间距（dp转px）
        int intSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());


        // With spacing 4 at density 3 each side gets 12 px, so neighbouring items sit 24 px apart.
        outRect.left = intSpacing;
        outRect.top = intSpacing;
        outRect.right = intSpacing;
        outRect.bottom = intSpacing;
    }
}
