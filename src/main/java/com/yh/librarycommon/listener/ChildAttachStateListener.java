package com.yh.librarycommon.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ChildAttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {

    private final RecyclerView recyclerView;

    public ChildAttachStateListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(v -> onItemClick(recyclerView.getChildViewHolder(v)));
        view.setOnLongClickListener(v -> {
            onItemLongClick(recyclerView.getChildViewHolder(v));
            return true;
        });
        onChildViewAttachedToWindow(recyclerView.getChildViewHolder(view));
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        onChildViewDetachedFromWindow(recyclerView.getChildViewHolder(view));
    }

    public void onChildViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
    }

    public void onChildViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
    }

    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
    }
}
