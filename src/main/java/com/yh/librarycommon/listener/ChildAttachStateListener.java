package com.yh.librarycommon.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Turns RecyclerView item clicks and long clicks into onItemClick and onItemLongClick calls with
 * the item's ViewHolder. Each child view gets click and long-click listeners when it is attached
 * to the window. Detaching leaves the listeners in place, and they are set again the next time the
 * view is attached.
 */
public abstract class ChildAttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {

    private final RecyclerView recyclerView;

    public ChildAttachStateListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Replaces any click listener the adapter set on the item's root view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(recyclerView.getChildViewHolder(v));
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(recyclerView.getChildViewHolder(v));
                // Consuming the long press stops a normal click from firing after it.
                return true;
            }
        });
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);
}
