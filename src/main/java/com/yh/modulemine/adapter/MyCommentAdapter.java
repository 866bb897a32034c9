/*
 * Feeds a RecyclerView with the user's comment rows plus one trailing footer row for the load-more
 * state. Each row's swipe layout reports opening and closing to a shared set, so opening one row
 * closes the others. Deleting a row shows a confirmation dialog and sends the delete request, with
 * the subscription added to the hosting activity's list. On a success code it removes the item and
 * refreshes the list. setItems must be called before appendItems, and the Context must be a
 * BaseActivity for deletion to work.
 */
package com.yh.modulemine.adapter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.librarycommon.view.SwipeLayout;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;
import com.yh.modulemine.api.MineApi;
import com.yh.modulemine.bean.ListMyCommentBean;
import com.yh.modulemine.dialog.ReleaseWarningDialog;
import com.yh.modulemine.entity.DeleteByCommentIdEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * T is not checked: onBindViewHolder casts each item to ListMyCommentBean.CommentVoListBean, so
 * only that type works at bind time.
 */
public class MyCommentAdapter<T> extends RecyclerView.Adapter {

    /**
     * Null until setItems. While it is null, getItemCount reports zero, so not even the footer
     * appears.
     */
    private List<T> items;
    /**
     * Read only when the footer row is bound. setShowFooter changes it and rebinds every row.
     */
    private boolean showFooter = true;

    private Context context;
    private final MineApi api;
    /**
     * Swipe layouts that are currently open, shared by all rows so that opening one can close the
     * rest. Entries are the layout views themselves.
     */
    private Set<SwipeLayout> openLayouts;

    public MyCommentAdapter(Context context) {
        this.context = context;
        this.openLayouts = new HashSet<>();
        // Built once per adapter and reused for every delete request.
        api = HttpMethod.getInstance(context).create(MineApi.class);
    }

    /**
     * Adapter 数据初始化
     * @param items  数据源
     */
    public void setItems(List<T> items) {
        // The list is kept by reference, not copied, so appendItems and deletion change the
        // caller's list.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     * @param items  数据源
     */
    public void appendItems(List<T> items) {
        // Requires setItems to have been called, since items is dereferenced. The value passed to
        // notifyItemInserted is the old size: 10 existing plus 5 new gives 15, so 10.
        this.items.addAll(items);
        notifyItemInserted(this.items.size() - items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 items getItemCount is 4, so position 3 gets type
        // 1 and positions 0 to 2 get type 0.
        if (position + 1 == getItemCount())
            return 1;
        else
            return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_comment, parent, false);
            return new MyCommentViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Type 0 leaves the switch and falls through to the comment binding below. The footer and
        // any other type return early.
        switch (getItemViewType(position)) {
            case 0:
                break;
            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                // The footer's size and visibility follow showFooter each time it is bound.
                if (showFooter)
                    footViewHolder.updateVisibility(showFooter);
                else
                    footViewHolder.updateVisibility(showFooter);
                return;
            default:
                return;
        }

        final MyCommentViewHolder commentHolder = (MyCommentViewHolder) holder;
        // position can index items directly because the footer is last, so every comment position
        // is below items.size().
        final ListMyCommentBean.CommentVoListBean comment = (ListMyCommentBean.CommentVoListBean) items.get(position);
        // createTime must parse as a long, and a non-numeric or null string throws here.
        commentHolder.tvCommentTime.setText(TimeUtil.getShortTime(Long.parseLong(comment.getCreateTime())));
        // Status "1" shows the under-review label. Any other value, including null, hides it,
        // because the constant sits on the left of equals.
        if ("1".equals(comment.getStatus())) {
            commentHolder.tvReleaseUnderReview.setVisibility(View.VISIBLE);
        } else {
            commentHolder.tvReleaseUnderReview.setVisibility(View.GONE);
        }
        // Null and empty content both give the bare prefix.
        if (comment.getContent() != null && !comment.getContent().isEmpty()) {
            commentHolder.tvCommentContent.setText("我：" + comment.getContent());
        } else {
            commentHolder.tvCommentContent.setText("我：");
        }
        if (comment.getTitle() != null && !comment.getTitle().isEmpty()) {
            commentHolder.tvAnnouncementTitle.setText("标题：" + comment.getTitle());
        } else {
            commentHolder.tvAnnouncementTitle.setText("标题：");
        }
        // Set again on every bind, because holders are reused for different positions.
        commentHolder.slDelete.setDragChangeListener(new SwipeLayout.OnDragChangeListener() {
            @Override
            public void onClose(SwipeLayout slideView) {
                openLayouts.remove(slideView);
            }

            @Override
            public void onDragging(SwipeLayout slideView) {
            }

            @Override
            public void onOpen(SwipeLayout slideView) {
                // Closes every other open row, then records this one as the only open row.
                for (SwipeLayout item : openLayouts) {
                    item.close();
                }
                openLayouts.clear();
                openLayouts.add(slideView);
            }

            @Override
            public void onStartOpen(SwipeLayout slideView) {
                // Closing starts as soon as another row begins to open, and the set is emptied.
                // onOpen then adds the new row.
                for (SwipeLayout item : openLayouts) {
                    item.close();
                }
                openLayouts.clear();
            }

            @Override
            public void onStartClose(SwipeLayout slideView) {
            }

        });

        // The listener captures this bind's comment and holder, so it deletes the item that was
        // shown at bind time.
        commentHolder.tvAttentionUnitDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ReleaseWarningDialog dialog = new ReleaseWarningDialog(context);
                dialog.setLicenseText("是否删除评论内容!");
                dialog.setCancelable(false);
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setLinkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the request, so the dialog is gone whatever the
                        // outcome.
                        dialog.dismiss();
                        DeleteByCommentIdEntity entity = new DeleteByCommentIdEntity();
                        // The entity carries the comment id and uses the comment's bbsId as the
                        // object id.
                        entity.setCommentId(comment.getCommentId());
                        entity.setObjectId(comment.getBbsId());
                        // The request runs on the io scheduler and delivers on the main thread,
                        // where the list and views are changed. The subscription is then added to
                        // the hosting activity's list, which needs context to be a BaseActivity.
                        Subscription subscription = api.deleteByCommentId(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ResultBean>() {
                                    @Override
                                    public void onNext(ResultBean resultBean) {
                                        onDeleteResult(resultBean);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On a network error the row is swiped closed and the item
                                        // stays.
                                        commentHolder.slDelete.close();
                                    }

                                    public void onDeleteResult(ResultBean resultBean) {
                                        // Only result code "00" counts as success. remove finds
                                        // the item by equals, and a full refresh follows because
                                        // the item's position may have changed since bind.
                                        if ("00".equals(resultBean.getResultCd())) {
                                            ToastUtil.showShortToast("评论已删除");
                                            items.remove(comment);
                                            notifyDataSetChanged();
                                        } else {
                                            commentHolder.slDelete.close();
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }
                                });
                        ((BaseActivity) context).subscriptions.add(subscription);
                    }
                });
                dialog.show();
            }
        });
        commentHolder.bbsId = comment.getBbsId();
    }

    @Override
    public int getItemCount() {
        // Gives one extra slot for the footer, so 5 items give 6.
        return items == null ? 0 : items.size() + 1;        // 加一，最后一行为底部刷新项
    }

    public void setShowFooter(boolean showFooter) {
        // Rebinds all rows, not just the footer, to apply the change.
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    /**
     * 我的评论内容列表
     */
    public static class MyCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.sl_delete) SwipeLayout slDelete;
        @BindView(R2.id.tv_attention_unit_delete) TextView tvAttentionUnitDelete;
        @BindView(R2.id.rl_attention_unit_delete) RelativeLayout rlAttentionUnitDelete;
        @BindView(R2.id.civ_comment) CircleImageView civComment;
        @BindView(R2.id.tv_release_title) TextView tvReleaseTitle;
        @BindView(R2.id.tv_comment_time) TextView tvCommentTime;
        @BindView(R2.id.tv_release_under_review) TextView tvReleaseUnderReview;
        @BindView(R2.id.tv_comment_content) TextView tvCommentContent;
        @BindView(R2.id.view_comment) View viewComment;
        @BindView(R2.id.tv_announcement_title) TextView tvAnnouncementTitle;
        /**
         * Set from the comment's bbsId on each bind.
         */
        public String bbsId;

        public MyCommentViewHolder(View view) {
            super(view);
            // Fills the annotated fields, so all ten views must exist in item_my_comment.
            ButterKnife.bind(this, view);
        }
    }

    // 其中一项item刷新布局
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.pb_load_more) ProgressBar pbLoadMore;
        @BindView(R2.id.tv_load_more) TextView tvLoadMore;

        FootViewHolder(View itemView) {
            super(itemView);
            // Fills the progress bar and text fields from the footer layout.
            ButterKnife.bind(this, itemView);
        }

        public void updateVisibility(boolean showFooter) {
            // Inflating with the RecyclerView as parent gives the item view
            // RecyclerView.LayoutParams, so this cast holds for footers made by
            // onCreateViewHolder.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (showFooter) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // GONE together with a zero size collapses the footer's slot. The other branch
                // restores wrap-content height and full width.
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Setting the params again requests a new layout, so the size change takes effect.
            itemView.setLayoutParams(layoutParams);
        }
    }
}
