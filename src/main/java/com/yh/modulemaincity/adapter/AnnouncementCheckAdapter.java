/*
 * Grid or list adapter that shows the images of one news item, one row per image, each row loading
 * a 480-pixel-wide copy and keeping the original URL on its holder.
 */
package com.yh.modulemaincity.adapter;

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
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.bean.GetEcNewsVoBean;

import java.util.List;

public class AnnouncementCheckAdapter <T> extends RecyclerView.Adapter {

    private Context context;

    private List<T> items;

    public AnnouncementCheckAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcement_check, parent, false);
        return new AnnouncementCheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnnouncementCheckViewHolder checkHolder = (AnnouncementCheckViewHolder) holder;
        // The list must hold ImageListBean objects, otherwise this cast throws.
        GetEcNewsVoBean.ImageListBean image = (GetEcNewsVoBean.ImageListBean) items.get(position);

        RequestOptions options = new RequestOptions();
        // Appends a resize query, so the URL must not already contain a query string.
        Glide.with(context).load(image.getUrl() + "?x-oss-process=image/resize,w_480").apply(options).into(checkHolder.ivTitleImage);
        // Holds the URL without the resize query, so code handling a click on the row gets the
        // full-size image address.
        checkHolder.imageUrl = image.getUrl();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public static class AnnouncementCheckViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_title_image)
        ImageView ivTitleImage;

        public String imageUrl;

        public AnnouncementCheckViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
