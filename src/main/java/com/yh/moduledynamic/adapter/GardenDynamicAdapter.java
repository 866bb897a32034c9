/*
 * Shows a paged list of news entries, with a load-more footer as the last row. Callers replace the
 * list with setItems, add a page with appendItems, and call setHasMore to show or collapse the
 * footer. getItemCount reserves one extra slot, and getItemViewType marks that last slot as type
 * 1. onCreateViewHolder and onBindViewHolder branch on the type. Entry rows get their image,
 * title, hot mark, sender and time, and store ids and links on the holder for callers.
 */
package com.yh.moduledynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.moduledynamic.R;
import com.yh.moduledynamic.bean.ListEcNewsVoBean;

import java.util.List;

/**
 * 功能：动态列表，末尾带加载更多
 */
public class GardenDynamicAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    /**
     * Elements must be ListEcNewsVoBean.NewsVoListBean, because binding casts each entry to that
     * type.
     */
    private List<T> items;
    /**
     * Starts true, so the footer shows its loading views until setHasMore(false) is called.
     */
    private boolean hasMore = true;

    public GardenDynamicAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        // Needs an earlier setItems with a mutable list, because the new page is added into the
        // held list. The position passed is the index of the first new element: 10 rows plus 5 new
        // gives 15 - 5 = 10.
        this.items.addAll(items);
        notifyItemInserted(this.items.size() - items.size());
    }


    //最后一项为加载更多的脚布局
    @Override
    public int getItemViewType(int position) {
        // With 3 entries getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // entries. An empty list still yields a single footer row at position 0.
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_garden, parent, false);
            return new GardenDynamicHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the position. It matches the holder's type because both
        // come from getItemViewType.
        switch (getItemViewType(position)) {
            case 0:
                final GardenDynamicHolder viewHolder = (GardenDynamicHolder) holder;

                ListEcNewsVoBean.NewsVoListBean bean = (ListEcNewsVoBean.NewsVoListBean) items.get(position);

                //加载图片
                RequestOptions options = new RequestOptions();
                // announcement_default shows until the image arrives, and dontAnimate sets the
                // loaded image without a transition.
                options.placeholder(R.drawable.announcement_default).dontAnimate();
                // Entry images are requested with a resize-to-width-1440 query added to the image
                // URL.
                Glide.with(context)
                        .load(bean.getImage() + "?x-oss-process=image/resize,w_1440")
                        .apply(options)
                        .into(viewHolder.ivDynamicImage);

                viewHolder.tvDynamicName.setText(bean.getTitle());
                // The hot icon appears only when topSerial is a non-empty string. A null or empty
                // value hides it with GONE, which also removes its space.
                if (bean.getTopSerial() != null && !bean.getTopSerial().isEmpty()) {
                    viewHolder.ivDynamicHot.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivDynamicHot.setVisibility(View.GONE);
                }

                viewHolder.tvDynamicIssuer.setText("发布人：" + bean.getSender());
                // sendTime must parse as a long. A null or non-numeric value makes Long.parseLong
                // throw, and the bind fails. The parsed number goes to TimeUtil.getShortTime to
                // produce the displayed text.
                viewHolder.tvDynamicTime.setText(TimeUtil.getShortTime(Long.parseLong(bean.getSendTime())));

                // These four values are not displayed. They stay on the holder so code handling a
                // tapped row can read the entry's id, content type and links.
                viewHolder.newsId = bean.getId();
                viewHolder.contentType = bean.getContentType();
                viewHolder.url = bean.getUrl();
                viewHolder.bannerUrl = bean.getBannerUrl();
                break;

            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                // The footer is rebound here after setHasMore calls notifyDataSetChanged, so it
                // follows the current flag.
                footViewHolder.setLoadingVisible(hasMore);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no footer appears before setItems.
        return items == null ? 0 : items.size() + 1;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // A full refresh makes the footer row rebind with the new flag.
        notifyDataSetChanged();
    }


    public static class GardenDynamicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_dynamic_image)
        ImageView ivDynamicImage;
        @BindView(R.id.tv_dynamic_name)
        TextView tvDynamicName;
        @BindView(R.id.iv_dynamic_hot)
        ImageView ivDynamicHot;
        @BindView(R.id.tv_dynamic_issuer)
        TextView tvDynamicIssuer;
        @BindView(R.id.iv_time_icon)
        ImageView ivTimeIcon;
        @BindView(R.id.tv_dynamic_time)
        TextView tvDynamicTime;

        public String contentType;
        public String newsId;
        public String url;
        public String bannerUrl;

        public GardenDynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setLoadingVisible(boolean visible) {
            // The item view was inflated against the RecyclerView parent, so its params are
            // RecyclerView.LayoutParams and can be edited in place.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Besides GONE, the size is set to 0 by 0 so the collapsed footer takes no space
                // at the end of the list.
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            // Assigning the edited params back makes the view request a layout, so the new size
            // takes effect.
            itemView.setLayoutParams(layoutParams);
        }
    }
}
