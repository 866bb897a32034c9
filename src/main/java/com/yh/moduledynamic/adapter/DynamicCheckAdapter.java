/*
 * Shows a list of image entries in a RecyclerView, one ImageView row per entry. setItems swaps in
 * a new list and redraws every row. Each bind loads the entry's URL into the row through Glide and
 * keeps the raw URL on the holder for code that handles the row.
 */
package com.yh.moduledynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.moduledynamic.R;
import com.yh.moduledynamic.bean.GetEcNewsVoBean;

import java.util.List;

/**
 * 功能：动态图片列表adapter
 */
public class DynamicCheckAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    /**
     * The type is generic, but onBindViewHolder casts each element to
     * GetEcNewsVoBean.ImageListBean. Only lists of that type may be passed; any other element
     * fails with ClassCastException when its row is bound.
     */
    private List<T> items;

    public DynamicCheckAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_check, parent, false);
        return new DynamicCheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DynamicCheckViewHolder viewHolder = (DynamicCheckViewHolder) holder;

        GetEcNewsVoBean.ImageListBean bean = (GetEcNewsVoBean.ImageListBean) items.get(position);
        //加载图片
        RequestOptions options = new RequestOptions();
        // The request adds a resize-to-width-480 query to the entry URL. The empty RequestOptions
        // leaves Glide's defaults in place.
        Glide.with(context)
                .load(bean.getUrl() + "?x-oss-process=image/resize,w_480")
                .apply(options)
                .into(viewHolder.ivTitleImage);
        // The holder keeps the URL without the resize query. Holders are recycled, so this value
        // always belongs to the position that was bound last.
        viewHolder.url = bean.getUrl();
    }

    @Override
    public int getItemCount() {
        // Before setItems is called the list is null, so the adapter reports zero rows and binds
        // nothing.
        return items == null ? 0 : items.size();
    }

    public static class DynamicCheckViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_title_image)
        ImageView ivTitleImage;
        public String url;

        public DynamicCheckViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
