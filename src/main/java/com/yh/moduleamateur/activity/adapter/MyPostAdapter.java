/*
 * Shows the user's posted products as a RecyclerView list, with a loading footer always added
 * after the last item. Each row's labels and buttons are chosen from the item's status string. The
 * take-down and cancel-review buttons send the item id with status "0" through addProduct, and
 * delete goes through deleteProduct; both first ask for confirmation in a dialog. A reply with
 * code "00" posts a RefreshEvent on the event bus, and the adapter never changes its own list.
 * Tapping a row or the repost button starts another activity with the item's values as extras.
 */
package com.yh.moduleamateur.activity.adapter;

import rx.Subscriber;
import rx.Subscription;

import android.content.Context;
import android.content.Intent;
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
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.activity.activity.PostActivity;
import com.yh.moduleamateur.activity.activity.ProductDetailActivity;
import com.yh.moduleamateur.activity.api.EcProductApi;
import com.yh.moduleamateur.activity.bean.ListMyEcProductBean;
import com.yh.moduleamateur.activity.dialog.DeleteDialog;
import com.yh.moduleamateur.activity.entity.AddEcProductEntity;
import com.yh.moduleamateur.activity.entity.DeleteEcProductEntity;
import com.yh.moduleamateur.activity.event.RefreshEvent;

import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * T is not constrained, but onBindViewHolder casts every item to
 * ListMyEcProductBean.EcProductListBean, so the list must hold only that type.
 */
public class MyPostAdapter<T> extends RecyclerView.Adapter {

    /**
     * 我的发布类型
     */
    private List<T> items;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 是否显示脚布局默认为true
     */
    private boolean footerVisible = true;

    /**
     * Created once in the constructor and shared by both submit methods.
     */
    private EcProductApi productApi;

    /**
     * One dialog field is shared by all rows. Each button click replaces it, and the dialog's
     * listeners read the field when clicked, so they act on the most recently created dialog.
     */
    private DeleteDialog confirmDialog;

    public MyPostAdapter(Context context) {
        this.context = context;
        productApi = HttpMethod.getInstance(LCApplication.getInstance()).create(EcProductApi.class);
    }

    /**
     * The list is kept by reference and the whole list is redrawn. Passing null makes getItemCount
     * return 0, so even the footer disappears.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * setItems must have been given a non-null list that allows addAll first. With 10 items and 5
     * added, size becomes 15 and position 10 is reported as inserted.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyItemInserted(this.items.size() - items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The footer always takes the last position. For example, with 3 items the count is 4, so
        // position 3 gets type 1 and positions 0 to 2 get type 0.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so the null branch is never reached from it.
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_post, parent, false);

            return new MyPostHolder(view);
        }else if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }else{
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case 0:
                final MyPostHolder postHolder = (MyPostHolder) holder;
                // The cast fails with ClassCastException if the list holds any other type.
                final ListMyEcProductBean.EcProductListBean item = (ListMyEcProductBean.EcProductListBean) items.get(position);
                // Status "0" (taken down) and "2" (rejected) offer delete and repost, and "2" also
                // shows the reason. "1" (under review) offers only cancel-review, and "3"
                // (published) shows the like count and the take-down button. Any other status sets
                // none of these, so a recycled holder keeps the label and visibilities of the row
                // it showed before.
                if("0".equals(item.getStatus())){
                    postHolder.tvPostType.setText("已下架");
                    postHolder.tvPostType.setBackgroundColor(context.getResources().getColor(R.color.colorF11515));
                    postHolder.tvPostFabulous.setVisibility(View.GONE);
                    postHolder.tvPostReason.setVisibility(View.GONE);
                    postHolder.tvPostCancel.setVisibility(View.GONE);
                    postHolder.tvCancelApply.setVisibility(View.GONE);
                    postHolder.tvPostDelete.setVisibility(View.VISIBLE);
                    postHolder.tvAgainPost.setVisibility(View.VISIBLE);
                }else if("1".equals(item.getStatus())){
                    postHolder.tvPostType.setText("审核中");
                    postHolder.tvPostType.setBackgroundColor(context.getResources().getColor(R.color.color0091FF));
                    postHolder.tvPostFabulous.setVisibility(View.GONE);
                    postHolder.tvPostReason.setVisibility(View.GONE);
                    postHolder.tvPostCancel.setVisibility(View.GONE);
                    postHolder.tvCancelApply.setVisibility(View.VISIBLE);
                    postHolder.tvPostDelete.setVisibility(View.GONE);
                    postHolder.tvAgainPost.setVisibility(View.GONE);
                }else if("2".equals(item.getStatus())){
                    postHolder.tvPostType.setText("已驳回");
                    postHolder.tvPostType.setBackgroundColor(context.getResources().getColor(R.color.colorF11515));
                    postHolder.tvPostFabulous.setVisibility(View.GONE);
                    postHolder.tvPostReason.setVisibility(View.VISIBLE);
                    postHolder.tvPostReason.setText("驳回原因："+item.getReason());
                    postHolder.tvPostCancel.setVisibility(View.GONE);
                    postHolder.tvCancelApply.setVisibility(View.GONE);
                    postHolder.tvPostDelete.setVisibility(View.VISIBLE);
                    postHolder.tvAgainPost.setVisibility(View.VISIBLE);
                }else if("3".equals(item.getStatus())){
                    postHolder.tvPostType.setText("已发布");
                    postHolder.tvPostType.setBackgroundColor(context.getResources().getColor(R.color.color1EAB3B));
                    postHolder.tvPostFabulous.setVisibility(View.VISIBLE);
                    postHolder.tvPostFabulous.setText(item.getCountCollect()+"个赞");
                    postHolder.tvPostReason.setVisibility(View.GONE);
                    postHolder.tvPostCancel.setVisibility(View.VISIBLE);
                    postHolder.tvCancelApply.setVisibility(View.GONE);
                    postHolder.tvPostDelete.setVisibility(View.GONE);
                    postHolder.tvAgainPost.setVisibility(View.GONE);
                }
                // updateTime must be a numeric string. null or non-numeric text throws
                // NumberFormatException during binding.
                postHolder.tvPostTime.setText(TimeUtil.getDateTime(Long.parseLong(item.getUpdateTime())));
                postHolder.tvPostContent.setText(item.getTitle());
                Glide.with(context).load(item.getThumbnail()).into(postHolder.ivPost);
                //下架
                postHolder.tvPostCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog = new DeleteDialog(context);
                        confirmDialog.setContent("确定下架该产品吗？");
                        confirmDialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.setDeleteListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When isIntervalClick returns true the tap is ignored and the
                                // dialog stays open for another try.
                                if(!NoDoubleClickUtils.isIntervalClick()){
                                    submitAddProduct(buildOffShelfEntity(item.getId()));
                                    confirmDialog.dismiss();
                                }
                            }
                        });
                        confirmDialog.show();
                    }
                });
                //取消审核
                postHolder.tvCancelApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog = new DeleteDialog(context);
                        confirmDialog.setContent("确定取消审核该产品吗？");
                        confirmDialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.setDeleteListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!NoDoubleClickUtils.isIntervalClick()){
                                    // Cancel-review sends the same entity as take-down: the item
                                    // id with status "0".
                                    submitAddProduct(buildOffShelfEntity(item.getId()));
                                    confirmDialog.dismiss();
                                }
                            }
                        });
                        confirmDialog.show();
                    }
                });
                //删除
                postHolder.tvPostDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog = new DeleteDialog(context);
                        // Unlike the other two dialogs, no content text is set here.
                        confirmDialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.setDeleteListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!NoDoubleClickUtils.isIntervalClick()){
                                    // Deletion sends only the item id.
                                    DeleteEcProductEntity entity = new DeleteEcProductEntity();
                                    entity.setId(item.getId());
                                    submitDeleteProduct(entity);
                                    confirmDialog.dismiss();
                                }
                            }
                        });
                        confirmDialog.show();

                    }
                });
                //重新发布
                postHolder.tvAgainPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PostActivity receives the id, title and description under the keys
                        // "productId", "productTitle" and "productDescription".
                        if(!NoDoubleClickUtils.isIntervalClick()){
                            Intent intent = new Intent(context, PostActivity.class);
                            intent.putExtra("productId",item.getId());
                            intent.putExtra("productTitle",item.getTitle());
                            intent.putExtra("productDescription",item.getDescription());
                            context.startActivity(intent);
                        }
                    }
                });
                //跳转详情
                postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!NoDoubleClickUtils.isIntervalClick()){
                            // ProductDetailActivity receives the id, status, update time, like
                            // count and reason, so it can show them without another request.
                            Intent intent = new Intent(context, ProductDetailActivity.class);
                            intent.putExtra("productId",item.getId());
                            intent.putExtra("productStatus",item.getStatus());
                            intent.putExtra("productUpdateTime",item.getUpdateTime());
                            intent.putExtra("productCountCollect",item.getCountCollect());
                            intent.putExtra("productReason",item.getReason());
                            context.startActivity(intent);
                        }
                    }
                });
                //缓存id
                postHolder.productId = item.getId();
                postHolder.productStatus = item.getStatus();
                postHolder.productUpdateTime = item.getUpdateTime();
                postHolder.productCountCollect = item.getCountCollect();
                postHolder.productReason = item.getReason();
                break;
            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                // The footer is rebound with the current flag on every bind, so setFooterVisible
                // takes effect once notifyDataSetChanged rebinds it.
                footViewHolder.setVisible(footerVisible);
                break;
            default:
                break;
        }
    }

    /**
     * Status "0" is the value onBindViewHolder shows as taken down.
     */
    private AddEcProductEntity buildOffShelfEntity(String id) {
        AddEcProductEntity entity = new AddEcProductEntity();
        entity.setId(id);
        entity.setStatus("0");
        return entity;
    }

    /**
     * 添加商品
     */
    private void submitAddProduct(AddEcProductEntity entity) {
        // Only result code "00" posts a RefreshEvent. Other codes change nothing here, errors only
        // show a toast, and the row is never updated locally. The context must be a BaseActivity,
        // or the cast below throws ClassCastException.
        Subscription s = productApi.addProduct(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            EventBusManager.getInstance().post(new RefreshEvent());
                        }
                    }
                });
        ((BaseActivity) context).subscriptions.add(s);
    }

    /**
     * 删除商品
     */
    private void submitDeleteProduct(DeleteEcProductEntity entity) {
        // Handled like submitAddProduct: only code "00" posts a RefreshEvent, an error shows a
        // toast, and the subscription is added to the hosting BaseActivity's list.
        Subscription s = productApi.deleteProduct(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            EventBusManager.getInstance().post(new RefreshEvent());
                        }
                    }
                });
        ((BaseActivity)context).subscriptions.add(s);
    }

    @Override
    public int getItemCount() {
        // An empty list still returns 1, the footer alone. A null list returns 0.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * Redraws every row even though only the footer depends on this flag.
     */
    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * 加载更多页面布局
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setVisible(boolean visible) {
            // The cast holds because the footer is inflated with the RecyclerView as its parent.
            // When hidden, the footer is also shrunk to 0 by 0, so it takes no space in the list.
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
            // The params are set back so the new size is applied in the next layout pass.
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds one post row's views. Its bound fields are filled by ButterKnife in the constructor,
     * so the row layout must contain all ten ids.
     */
    public static class MyPostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_post_type)
        TextView tvPostType;
        @BindView(R.id.tv_post_time)
        TextView tvPostTime;
        @BindView(R.id.tv_post_content)
        TextView tvPostContent;
        @BindView(R.id.iv_post)
        ImageView ivPost;
        @BindView(R.id.tv_post_fabulous)
        TextView tvPostFabulous;
        @BindView(R.id.tv_post_reason)
        TextView tvPostReason;
        @BindView(R.id.tv_post_cancel)
        TextView tvPostCancel;
        @BindView(R.id.tv_cancel_apply)
        TextView tvCancelApply;
        @BindView(R.id.tv_post_delete)
        public TextView tvPostDelete;
        @BindView(R.id.tv_again_post)
        TextView tvAgainPost;
        public String productId;
        public String productStatus;
        public String productUpdateTime;
        public String productCountCollect;
        public String productReason;

        public MyPostHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
