/*
 * Feeds a RecyclerView with the user's posts followed by one footer row whose visibility tracks
 * hasMore. Each post row shows title, time, review state and content inside a swipe layout. The
 * delete button in that layout asks for confirmation, calls the delete endpoint through MineApi on
 * an IO thread and, on a "00" result, removes the post and refreshes the list. The openLayouts set
 * is shared by every row's swipe listener and by closeAllSwipes, and keeps at most one row open.
 * setItems must be called before addItems, since addItems appends to the existing list.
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
import com.yh.modulemine.bean.ListMyBbsBean;
import com.yh.modulemine.dialog.ReleaseWarningDialog;
import com.yh.modulemine.entity.DeleteBbsInfoEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的发布
 */
public class MyReleaseAdapter<T> extends RecyclerView.Adapter{

    /**
     * Backing list; while it is null, getItemCount returns 0 and not even the footer is shown.
     * Elements of type T are cast to ListMyBbsBean.BbsListBean when bound.
     */
    private List<T> items;
    /**
     * Read when the footer is bound; true by default, so the footer shows until setHasMore(false)
     * is called.
     */
    private boolean hasMore = true;
    private Context context;
    /**
     * Swipe layouts that are currently open. onOpen leaves at most one entry, so only one
     * row stays open at a time.
     */
    private Set<SwipeLayout> openLayouts;

    private final MineApi api;

    public MyReleaseAdapter(Context context){
        this.context = context;
        openLayouts = new HashSet<>();

        // The API proxy is built once per adapter and reused for every delete request.
        api = HttpMethod.getInstance(this.context).create(MineApi.class);
    }

    /**
     * 设置新数据
     */
    public void setItems(List<T> items) {
        this.items = items;
        // Stores the caller's list reference itself, so later addItems calls and deletions modify
        // that same list object.
        notifyDataSetChanged();
    }

    /**
     * 为数据增加元素
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        // Index of the first appended element: with 5 items and 3 added, size becomes 8 and
        // position 8 - 3 = 5 is notified.
        notifyItemInserted(this.items.size() - items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 posts getItemCount is 4, so position 3 gives
        // type 1 and positions 0 to 2 give type 0.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_my_release, parent, false);
            return new MyReleaseViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                final MyReleaseViewHolder releaseHolder = (MyReleaseViewHolder) holder;
                // The cast assumes each element is a ListMyBbsBean.BbsListBean. The position is
                // below items.size() because the footer took the last slot. createTime must be a
                // numeric string, as Long.parseLong throws NumberFormatException otherwise.
                final ListMyBbsBean.BbsListBean bbs = (ListMyBbsBean.BbsListBean) items.get(position);
                //帖子标题
                releaseHolder.tvReleaseTitle.setText(bbs.getTitle());
                //发布时间
                releaseHolder.tvReleaseTime.setText(TimeUtil.getShortTime(Long.parseLong(bbs.getCreateTime())));
                //审核状态 1：未审核
                if ("1".equals(bbs.getStatus())){

                    //审核控件显示
                    releaseHolder.tvReleaseUnderReview.setVisibility(View.VISIBLE);
                    //帖子是否可删除
                    releaseHolder.deletable = false;

                }else {

                    //审核控件隐藏
                    releaseHolder.tvReleaseUnderReview.setVisibility(View.GONE);
                    //帖子是否可删除
                    releaseHolder.deletable = true;
                }
                //内容
                releaseHolder.tvReleaseContent.setText(bbs.getContent());

                //滑动删除监听事件
                releaseHolder.slDelete.setDragChangeListener(new SwipeLayout.OnDragChangeListener() {
                    @Override
                    public void onOpen(SwipeLayout swipeLayout) {
                        // Fired when a row finishes opening: every other open row is closed, then
                        // this one becomes the set's only entry.
                        for (SwipeLayout openLayout : openLayouts) {
                            openLayout.close();
                        }
                        openLayouts.clear();
                        openLayouts.add(swipeLayout);
                    }

                    @Override
                    public void onClose(SwipeLayout swipeLayout) {
                        // Drops the row from the set; removing a layout that is not in it, as
                        // after onStartOpen cleared the set, has no effect.
                        openLayouts.remove(swipeLayout);
                    }

                    @Override
                    public void onStartOpen(SwipeLayout swipeLayout) {
                        // Closing the others when a drag begins, not only when it completes, keeps
                        // two rows from showing open together during the gesture. The set stays
                        // empty until onOpen adds the new row.
                        for (SwipeLayout openLayout : openLayouts) {
                            openLayout.close();
                        }
                        openLayouts.clear();
                    }

                    @Override
                    public void onStartClose(SwipeLayout swipeLayout) {

                    }

                    @Override
                    public void onDragging(SwipeLayout swipeLayout) {
                    }
                });

                //删除帖子
                releaseHolder.tvAttentionUnitDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A post under review is not deletable: the row only swipes shut.
                        if (!releaseHolder.deletable) {
                            releaseHolder.slDelete.close();
                            return;
                        }

                        // A fresh dialog is built on each click; it is not cancelable, so only its
                        // two buttons dismiss it.
                        final ReleaseWarningDialog dialog = new ReleaseWarningDialog(context);
                        dialog.setCancelable(false);
                        //取消
                        dialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        //确定
                        dialog.setLinkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();

                                //传参
                                DeleteBbsInfoEntity entity = new DeleteBbsInfoEntity();
                                // bbs is the post bound when this listener was set. Because the
                                // listener is replaced on each bind, a recycled row deletes the
                                // post it currently shows.
                                entity.setBbsId(bbs.getBbsId());

                                // The request runs on the IO scheduler and its callbacks run on
                                // the main thread, so they can touch views and the adapter
                                // directly. context must be a BaseActivity, because the
                                // subscription is added to its subscriptions.
                                final Subscription subscription = api.deleteBbsInfo(entity)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<ResultBean>() {
                                            @Override
                                            public void onNext(ResultBean resultBean) {
                                                handleResult(resultBean);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // On any error the row just swipes shut and the post
                                                // stays in the list.
                                                releaseHolder.slDelete.close();
                                            }

                                            @Override
                                            public void onCompleted() {

                                            }

                                            public void handleResult(ResultBean resultBean) {
                                                // Only the "00" result code removes the post; any
                                                // other code closes the row and leaves the list
                                                // unchanged.
                                                if ("00".equals(resultBean.getResultCd())) {

                                                    ToastUtil.showShortToast("发布已删除");
                                                    //删除元素
                                                    items.remove(bbs);
                                                    //刷新数据
                                                    notifyDataSetChanged();

                                                } else {
                                                    releaseHolder.slDelete.close();
                                                }
                                            }
                                        });

                                ((BaseActivity)context).subscriptions.add(subscription);

                            }
                        });

                        dialog.show();

                    }
                });

                //帖子ID
                releaseHolder.bbsId = bbs.getBbsId();
                break;
            }
            case 1: {
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                // Re-applied on every bind, since setHasMore calls notifyDataSetChanged, which
                // rebinds the footer.
                footViewHolder.setFooterVisible(hasMore);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: an empty but non-null list gives 1, which is just the
        // footer row.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * Holds one post row's views, bound through ButterKnife, plus per-row state that is
     * overwritten on each bind because holders are recycled.
     */
    public static class MyReleaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.sl_delete)
        SwipeLayout slDelete;
        @BindView(R2.id.tv_attention_unit_delete)
        TextView tvAttentionUnitDelete;
        @BindView(R2.id.civ_release)
        CircleImageView civRelease;
        @BindView(R2.id.tv_release_title)
        TextView tvReleaseTitle;
        @BindView(R2.id.tv_release_time)
        TextView tvReleaseTime;
        @BindView(R2.id.tv_release_under_review)
        TextView tvReleaseUnderReview;
        @BindView(R2.id.tv_release_content)
        TextView tvReleaseContent;

        public String bbsId;  //帖子ID

        /**
         * Set in both branches of onBindViewHolder; otherwise a recycled holder would keep the
         * previous post's value.
         */
        public boolean deletable;  //帖子是否可以删除 true可以 false不可以

        public MyReleaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R2.id.tv_load_more)
        TextView tvLoadMore;

        FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Setting width and height to 0 along with GONE collapses the footer's slot in the list.
         * Showing it restores full width and wrapped height.
         */
        public void setFooterVisible(boolean visible) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // The changed params are set back on itemView so the new size takes effect.
            itemView.setLayoutParams(layoutParams);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Rebinds every row, not only the footer, so that the footer's visibility is refreshed.
        notifyDataSetChanged();
    }

    /**
     * 关闭侧滑删除显示
     */
    public boolean closeAllSwipes() {

        // Captured before closing so the caller learns whether any row was open; with none open it
        // returns false and changes nothing.
        boolean isLayoutsAreOpen = !openLayouts.isEmpty();

        for (SwipeLayout openLayout : openLayouts) {
            openLayout.close();
        }
        openLayouts.clear();

        return isLayoutsAreOpen;
    }

}
