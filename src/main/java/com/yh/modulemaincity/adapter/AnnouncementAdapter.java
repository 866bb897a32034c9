/*
 * RecyclerView adapter for a paged list of announcements that always ends with one extra "load
 * more" footer row. Item rows (view type 0) bind a news item's image, title, hot badge, sender and
 * time, and store its id and link fields on the holder for the click handling. The last position
 * (view type 1) is the footer, whose visibility follows the loadingMore flag set by the caller.
 * setItems replaces the list and addItems appends a page to it; both notify the RecyclerView so
 * the rows are redrawn.
 */
package com.yh.modulemaincity.adapter;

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
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.bean.ListEcNewsVoBean;

import java.util.List;

public class AnnouncementAdapter <T> extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts true, so the footer shows until the caller calls setLoadingMore(false).
     */
    private boolean loadingMore = true; // 加载更多

    private List<T> items;

    public AnnouncementAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored, not copied, and later addItems calls change that same list; null gives
     * an empty adapter with no footer.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        // The inserted range starts at the old size; with 10 items and 5 new ones the list grows
        // to 15 and rows 10 to 14 are inserted, moving the footer to position 15. This needs
        // setItems to have been called first.
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; with 3 items getItemCount is 4, so position 3
        // has type 1.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announcement, parent, false);
            return new AnnouncementHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                AnnouncementHolder announcementHolder = (AnnouncementHolder) holder;
                // The list must really hold NewsVoListBean objects despite the type parameter T;
                // otherwise this cast throws when the row is bound.
                ListEcNewsVoBean.NewsVoListBean newsItem = (ListEcNewsVoBean.NewsVoListBean) items.get(position);

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.announcement_default).dontAnimate();
                // The appended query asks for a resized image 1440 pixels wide, so the stored URL
                // must not already have a query string; the placeholder shows while the image
                // loads, and dontAnimate turns off the fade-in.
                Glide.with(context)
                        .load(newsItem.getImage() + "?x-oss-process=image/resize,w_1440")
                        .apply(options)
                        .into(announcementHolder.ivAnnouncementImage);

                announcementHolder.tvAnnouncementName.setText(newsItem.getTitle());

                // The hot badge shows only when topSerial is a non-empty string.
                if (newsItem.getTopSerial() != null && !newsItem.getTopSerial().isEmpty()) {
                    announcementHolder.ivAnnouncementHot.setVisibility(View.VISIBLE);
                } else {
                    announcementHolder.ivAnnouncementHot.setVisibility(View.GONE);
                }

                announcementHolder.tvIssuer.setText(newsItem.getSender());
                // sendTime must be a decimal number in a string; Long.parseLong throws otherwise.
                announcementHolder.tvDynamicTime.setText(TimeUtil.getShortTime(Long.parseLong(newsItem.getSendTime())));
                // These values are stored on the holder so that code handling clicks on the row
                // can read them without going back to the list.
                announcementHolder.newsId = newsItem.getId();
                announcementHolder.contentType = newsItem.getContentType();
                announcementHolder.linkUrl = newsItem.getUrl();
                announcementHolder.bannerUrl = newsItem.getBannerUrl();
                break;

            case 1:
                FootViewHolder loadMoreHolder = (FootViewHolder) holder;
                loadMoreHolder.updateFootVisibility(loadingMore);
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer, but only once items has been set.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * Rebinds every row so the footer's onBindViewHolder picks up the new flag.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyDataSetChanged();
    }


    /**
     * Holder for one announcement row; ButterKnife fills the view fields in its constructor.
     */
    public static class AnnouncementHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_announcement_image)
        ImageView ivAnnouncementImage;

        @BindView(R.id.tv_announcement_name)
        TextView tvAnnouncementName;

        @BindView(R.id.iv_announcement_hot)
        ImageView ivAnnouncementHot;

        @BindView(R.id.tv_issuer)
        TextView tvIssuer;

        @BindView(R.id.iv_time_icon)
        ImageView ivTimeIcon;

        @BindView(R.id.tv_dynamic_time)
        TextView tvDynamicTime;

        /**
         * Set in onBindViewHolder and overwritten each time the holder is reused for another row.
         */
        public String newsId;
        public String contentType;
        public String linkUrl;
        public String bannerUrl;

        public AnnouncementHolder(View itemView) {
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

        /**
         * Shows the footer at full width, or hides it completely.
         */
        public void updateFootVisibility(boolean visible) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                // GONE alone is not enough here: the size is also set to zero so the hidden footer
                // leaves no empty space at the end of the list.
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }
}
