/*
 * Lists a post's detail images, one cell each, from GetBbsDetailByIdBean image beans. Each bind
 * loads the image id with a resize query of width 240 * 2 = 480 into the cell. It also stores that
 * id in the holder's public imageId field.
 */
package com.yh.moduleresource.adapter;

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
import com.yh.moduleresource.R;
import com.yh.moduleresource.bean.GetBbsDetailByIdBean;

import java.util.List;

/**
 * 资源详情
 */
public class ResourcesContentAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> items;//数据源

    public ResourcesContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and redraws all cells; until the first call getItemCount is 0.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_content_image, parent, false);
        return new ResourcesContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourcesContentViewHolder contentHolder = (ResourcesContentViewHolder) holder;
        // Whatever T is, each item must be a GetBbsDetailByIdBean image bean or the cast throws
        // ClassCastException.
        GetBbsDetailByIdBean.BbsImageBaseListBean imageBaseList
                = (GetBbsDetailByIdBean.BbsImageBaseListBean) items.get(position);
        RequestOptions options = new RequestOptions();
        Glide.with(context).load(imageBaseList.getImageId()
                + "?x-oss-process=image/resize,w_" + 240 * 2)
                .apply(options)
                .into(contentHolder.ivTitleImage);
        // Rewritten on every bind, so after recycling the holder's imageId matches the image it
        // was last bound to.
        contentHolder.imageId = imageBaseList.getImageId();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ResourcesContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_title_image)
        ImageView ivTitleImage;

        public String imageId;

        public ResourcesContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
