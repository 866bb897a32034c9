/*
 * Shows a list of system notice items in a RecyclerView, followed by one load-more footer row. The
 * list lives in items and is replaced by setItems or extended by addItems. getItemCount adds one
 * slot for the footer, getItemViewType marks that last slot as type 1, and onCreateViewHolder and
 * onBindViewHolder pick the layout and holder by that type. Each message row takes its text, date
 * part, read-status label and content-type icon from a SelectSysNoticeListBean.DataBean, while
 * showFooter decides whether the footer row is expanded or collapsed.
 */
package com.yh.modulemessage.adapter;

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

import com.yh.modulemessage.R;
import com.yh.modulemessage.bean.SelectSysNoticeListBean;

import java.util.List;

/**
 * Although the class is generic in T, every message position is cast to
 * SelectSysNoticeListBean.DataBean while binding, so items of any other type fail with a
 * ClassCastException.
 */
public class MessageCenterAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;
    /**
     * Read each time the footer is bound; by default the footer is shown.
     */
    private boolean showFooter = true;

    private Context context;

    public MessageCenterAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Requires setItems to have been called with a mutable list, since items is appended to
     * directly. The index passed is that of the first new item: with 10 existing and 5 added, size
     * becomes 15 and 15 - 5 = 10.
     */
    public void addItems(List<T> list) {
        items.addAll(list);
        notifyItemInserted(items.size() - list.size());
    }

    // The last position holds the load-more footer (type 1), all others are messages (type 0).
    @Override
    public int getItemViewType(int position) {
        // With 3 items getItemCount is 4, so position 3 (3 + 1 == 4) is the footer and positions 0
        // to 2 are messages.
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
            return new MessageViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }
        // getItemViewType yields only 0 or 1, so this line is reached only for some other view
        // type.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                MessageViewHolder viewHolder = (MessageViewHolder) holder;
                SelectSysNoticeListBean.DataBean item = (SelectSysNoticeListBean.DataBean) items.get(position);
                viewHolder.tvNoticeName.setText(item.getNoticeName());
                viewHolder.tvNoticeContent.setText(item.getNoticeContent());
                // Keeps the text before the first space. With no space, indexOf returns -1 and
                // substring throws; a null createTime throws as well.
                String time = item.getCreateTime().substring(0, item.getCreateTime().indexOf(" "));
                viewHolder.tvCreateTime.setText(time);
                // The read-status label is shown only for the exact string "0"; any other value,
                // null included, hides it.
                if ("0".equals(item.getReadStatus())) {
                    viewHolder.tvReadStatus.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvReadStatus.setVisibility(View.GONE);
                }
                // These are copied onto the holder so that code holding only the holder can tell
                // which notice the row shows.
                viewHolder.sysNoticeId = item.getSysNoticeId();
                viewHolder.contentType = item.getContentType();
                viewHolder.noticeType = item.getNoticeType();

                // A null contentType makes this string switch throw a NullPointerException. Codes
                // "0" to "10", "12" and "13" have their own cases, several of them sharing the
                // group or system icon; "11" and any unknown code fall to the group icon.
                switch (item.getContentType()) {
                    case "0":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_task);
                        break;
                    case "1":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_competition);
                        break;
                    case "2":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_homework);
                        break;
                    case "3":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_group);
                        break;
                    case "4":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_sys);
                        break;
                    case "5":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_reference);
                        break;
                    case "6":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_group);
                        break;
                    case "7":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_group);
                        break;
                    case "8":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_public);
                        break;
                    case "9":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_vote);
                        break;
                    case "10":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_ask_for_leave);
                        break;
                    case "12":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_sys);
                        break;
                    case "13":
                        viewHolder.ivContentType.setImageResource(R.drawable.info_sys);
                        break;
                    default:
                        viewHolder.ivContentType.setImageResource(R.drawable.info_group);
                        break;
                }
                break;
            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                // Holders are reused between binds, so the footer is resized from the current flag
                // every time it is bound.
                footViewHolder.setVisible(showFooter);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows and no footer; otherwise one extra row is added for the
        // footer, so an empty list shows only the footer.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * Rebinds every row so that the footer picks up the new flag.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Hiding also sets width and height to 0, so the collapsed row takes no space; showing
         * restores full width and content height. The changed params are set back at the end so
         * the new size is laid out.
         */
        public void setVisible(boolean visible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_content_type)
        ImageView ivContentType;
        @BindView(R.id.tv_notice_name)
        TextView tvNoticeName;
        @BindView(R.id.tv_notice_content)
        public TextView tvNoticeContent;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_read_status)
        public TextView tvReadStatus;

        /**
         * Set from the bound item in onBindViewHolder; null until the holder is first bound as a
         * message row.
         */
        public String sysNoticeId;
        public String contentType;
        public String noticeType;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
