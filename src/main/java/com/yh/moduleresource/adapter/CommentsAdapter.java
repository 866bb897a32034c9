/*
 * Shows a list of comments followed by one footer row whose visibility follows the hasMore flag.
 * Every position but the last is type 0 and is bound from a ListBbsCommentByIdBean.CommentListBean
 * with avatar, name, formatted time and text. The last position is type 1 and is shown or
 * collapsed through setHasMore. setItems replaces the list and addItems appends to it, and both
 * trigger adapter notifications.
 */
package com.yh.moduleresource.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.moduleresource.R;
import com.yh.moduleresource.bean.ListBbsCommentByIdBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<T> items;//数据源
    /**
     * Starts true, so the footer stays visible until setHasMore(false) is called.
     */
    private boolean hasMore = true;

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Needs items to be set first. The notified index is the first appended position: for example,
     * 10 existing plus 5 new gives 15 - 5 = 10.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyItemInserted(this.items.size() - items.size());
    }

    /**
     * 最后一个条目显示"加载更多",否则显示评论子条目
     */
    @Override
    public int getItemViewType(int position) {
        // With 4 comments getItemCount is 5, so only position 4 is the footer.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_comment_content, parent, false);
            return new CommentViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                CommentViewHolder contentHolder = (CommentViewHolder) holder;
                // Whatever T is, each item must be a CommentListBean here, or the cast throws.
                ListBbsCommentByIdBean.CommentListBean commentList
                        = (ListBbsCommentByIdBean.CommentListBean) items.get(position);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.default_user_head).dontAnimate();
                // Requests the avatar with a resize query of width 80 * 2 = 160, showing
                // default_user_head while it loads.
                Glide.with(context).load(commentList.getMemberImageId()
                        + "?x-oss-process=image/resize,w_" + 80 * 2)
                        .apply(options)
                        .into(contentHolder.civUserHead);
                contentHolder.tvName.setText(commentList.getAuthorMemberRoleName());
                // createTime must parse as a long; a null or non-numeric value throws
                // NumberFormatException before the content text is set.
                contentHolder.tvCommentTime.setText(TimeUtil.getShortTime(Long.parseLong(commentList.getCreateTime())));
                contentHolder.tvCommentContent.setText(commentList.getContent());
                break;
            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                /* 若还有更多数据,则显示"加载更多",否则隐藏此条目 */
                footViewHolder.setVisible(hasMore);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer, while an empty list gives just
        // the footer.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * The full refresh rebinds the footer so the new flag takes effect.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_user_head)
        CircleImageView civUserHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_user)
        LinearLayout llUser;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;

        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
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
         * 设置"加载更多"显示或隐藏,以及布局
         */
        public void setVisible(boolean isVisible) {
            // Edits the existing RecyclerView params in place and reapplies them at the end so the
            // size change is laid out.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Zeroing width and height as well as hiding the view keeps the collapsed footer
                // from taking up room in the list.
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }

}
