/*
 * Displays a post's grid of remote images, one cell per item. It accepts image beans from either
 * the post list response or the post detail response. onBindViewHolder checks the item's class to
 * choose the cast, then loads the image id with a width-480 resize query. It also appends the
 * bound ImageView to imageViews, which setItems starts afresh.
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
import com.yh.moduleresource.bean.ListBbsBean;
import com.yh.moduleresource.bean.SelectBbsDetailByBbsIdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人、班级空间动态的帖子里的图片列表
 */
public class PersonOrClassBBSImageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> items;//数据源
    /**
     * Grows by one entry on every bind, and rebinding the same cell adds its view again. setItems
     * replaces it with a new empty list.
     */
    private List<ImageView> imageViews;//帖子列表里的九宫格图片集合

    public PersonOrClassBBSImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Also starts a fresh imageViews list. Before the first call both lists are null and
     * getItemCount reports 0, so nothing is bound.
     */
    public void setItems(List<T> items) {
        this.items = items;
        imageViews = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_person_or_class_bbs_image, parent, false);
        // Every cell uses the same layout, so there is a single view type.
        return new BBSImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BBSImageViewHolder imageHolder = (BBSImageViewHolder) holder;
        // Any item that is not a ListBbsBean image bean is cast to the detail bean type, which
        // throws ClassCastException for any other class.
        if (items.get(position) instanceof ListBbsBean.BbsListBean.BbsImageBaseListBean) {
            ListBbsBean.BbsListBean.BbsImageBaseListBean imageBaseList
                    = (ListBbsBean.BbsListBean.BbsImageBaseListBean) items.get(position);
            RequestOptions options = new RequestOptions();
            // The resize query asks for width 240 * 2 = 480; the detail branch below uses the same
            // width.
            Glide.with(context).load(imageBaseList.getImageId()
                    + "?x-oss-process=image/resize,w_" + 240 * 2)
                    .apply(options)
                    .into(imageHolder.ivBbsImage);
            imageViews.add(imageHolder.ivBbsImage);
        } else {
            SelectBbsDetailByBbsIdBean.BbsImageBaseListBean imageBaseList
                    = (SelectBbsDetailByBbsIdBean.BbsImageBaseListBean) items.get(position);
            RequestOptions options = new RequestOptions();
            Glide.with(context).load(imageBaseList.getImageId()
                    + "?x-oss-process=image/resize,w_" + 240 * 2)
                    .apply(options)
                    .into(imageHolder.ivBbsImage);
            imageViews.add(imageHolder.ivBbsImage);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class BBSImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bbs_image)
        public ImageView ivBbsImage;

        public BBSImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
