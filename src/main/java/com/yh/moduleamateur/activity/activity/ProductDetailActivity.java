/*
 * Shows one product's details and lets the viewer like it or, when opened with a status extra,
 * manage their own post. onCreate reads the extras from the Intent, sets the status banner and
 * action buttons, then calls loadProduct, whose reply fills the header, text, images and like
 * count. The like, take-down, cancel-review and delete handlers each build a request entity from
 * productId and send it through the same EcProductApi on the io scheduler, with replies handled on
 * the main thread. Each Subscription goes into the inherited subscriptions collection. The three
 * confirming handlers share one dialog field, and a successful status change or delete finishes
 * the screen and posts a RefreshEvent.
 */
package com.yh.moduleamateur.activity.activity;

import rx.Subscriber;
import rx.Subscription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.R2;
import com.yh.moduleamateur.activity.adapter.ProductImageAdapter;
import com.yh.moduleamateur.activity.api.EcProductApi;
import com.yh.moduleamateur.activity.bean.GetEcProductBean;
import com.yh.moduleamateur.activity.dialog.DeleteDialog;
import com.yh.moduleamateur.activity.entity.AddEcProductEntity;
import com.yh.moduleamateur.activity.entity.CollectEcProductEntity;
import com.yh.moduleamateur.activity.entity.DeleteEcProductEntity;
import com.yh.moduleamateur.activity.entity.GetEcProductEntity;
import com.yh.moduleamateur.activity.event.RefreshEvent;

import de.hdodenhof.circleimageview.CircleImageView;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.civ_head)
    CircleImageView civHead;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R2.id.user_product)
    RelativeLayout userProduct;
    @BindView(R2.id.tv_post_type)
    TextView tvPostType;
    @BindView(R2.id.tv_post_time)
    TextView tvPostTime;
    @BindView(R2.id.tv_reason)
    TextView tvReason;
    @BindView(R2.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R2.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R2.id.tv_product_content)
    TextView tvProductContent;
    @BindView(R2.id.rv_product_image)
    RecyclerView rvProductImage;
    @BindView(R2.id.rl_fabulous)
    RelativeLayout rlFabulous;
    @BindView(R2.id.iv_fabulous)
    ImageView ivFabulous;
    @BindView(R2.id.tv_fabulous_number)
    TextView tvFabulousNumber;
    @BindView(R2.id.tv_post_fabulous)
    TextView tvPostFabulous;
    @BindView(R2.id.tv_post_cancel)
    TextView tvPostCancel;
    @BindView(R2.id.tv_cancel_apply)
    TextView tvCancelApply;
    @BindView(R2.id.tv_post_delete)
    TextView tvPostDelete;
    @BindView(R2.id.tv_again_post)
    TextView tvAgainPost;
    @BindView(R2.id.ll_my_post)
    RelativeLayout llMyPost;
    /**
     * Created once in onCreate and used by all four requests, so it must be set before loadProduct
     * runs.
     */
    private EcProductApi productApi;
    /**
     * productId comes from the Intent and is copied into every request entity. countCollect comes
     * from the server reply; it stays null until a detail load succeeds, which the like handler
     * checks.
     */
    private String productId, productReason, countCollect;
    /**
     * Intent extras. A non-null productStatus switches the screen into own-post mode, and then
     * productUpdateTime must also be present.
     */
    private String productStatus, productUpdateTime, productCountCollect;
    private ProductImageAdapter imageAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Copied from the loaded detail so the re-post handler can pass them on; null until a load
     * succeeds.
     */
    private String productTitle, productDescription;
    /**
     * Reused by the take-down, cancel-review and delete handlers. Each tap replaces it with a new
     * instance, and the listeners and deleteProduct's error path act on whichever instance it
     * holds then.
     */
    private DeleteDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Must run before any bound view is touched; it fills the @BindView fields and wires the
        // @OnClick methods through ProductDetailActivity_ViewBinding.
        ButterKnife.bind(this);
        // An empty title keeps the toolbar from showing the activity label; the up arrow set below
        // is the only toolbar content.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        productApi = HttpMethod.getInstance(LCApplication.getInstance()).create(EcProductApi.class);
        // Nested scrolling is turned off so the image list moves with the enclosing scroll
        // container instead of scrolling on its own.
        rvProductImage.setNestedScrollingEnabled(false);
        // Only productId is needed to load the detail. When the screen is opened without the other
        // extras they are null, and the own-post branch below is skipped.
        productId = getIntent().getStringExtra("productId");
        productStatus = getIntent().getStringExtra("productStatus");
        productUpdateTime = getIntent().getStringExtra("productUpdateTime");
        productCountCollect = getIntent().getStringExtra("productCountCollect");
        productReason = getIntent().getStringExtra("productReason");
        // A status extra marks the product as the viewer's own: the detail and management areas
        // are shown and the like control is hidden. A status other than "0" to "3" leaves the
        // banner text and buttons as the layout defines them.
        if (productStatus != null) {
            rlDetail.setVisibility(View.VISIBLE);
            llMyPost.setVisibility(View.VISIBLE);
            rlFabulous.setVisibility(View.GONE);
            // Long.parseLong throws NumberFormatException if productUpdateTime is null or not a
            // number, so any caller that passes a status must also pass a numeric update time.
            tvPostTime.setText(TimeUtil.getDateTime(Long.parseLong(productUpdateTime)));
            // "0" is the off-shelf state: a red banner, and the user may delete the post or post
            // it again.
            if ("0".equals(productStatus)) {
                tvPostType.setText("已下架");
                tvPostType.setBackgroundColor(getResources().getColor(R.color.colorF11515));
                tvPostDelete.setVisibility(View.VISIBLE);
                tvAgainPost.setVisibility(View.VISIBLE);
            } else if ("1".equals(productStatus)) {
                tvPostType.setText("审核中");
                tvPostType.setBackgroundColor(getResources().getColor(R.color.color0091FF));
                tvCancelApply.setVisibility(View.VISIBLE);
            } else if ("2".equals(productStatus)) {
                tvPostType.setText("已驳回");
                tvPostType.setBackgroundColor(getResources().getColor(R.color.colorF11515));
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("驳回原因：" + productReason);
                tvPostDelete.setVisibility(View.VISIBLE);
                tvAgainPost.setVisibility(View.VISIBLE);
            } else if ("3".equals(productStatus)) {
                tvPostType.setText("已发布");
                tvPostFabulous.setVisibility(View.VISIBLE);
                tvPostCancel.setVisibility(View.VISIBLE);
                tvPostFabulous.setText(productCountCollect + "个赞");
            }
        }
        // The adapter is attached before the request starts, so the reply's image list has a
        // target when setImageUrls is called.
        imageAdapter = new ProductImageAdapter(this);
        layoutManager = new LinearLayoutManager(ProductDetailActivity.this);
        rvProductImage.setAdapter(imageAdapter);
        rvProductImage.setLayoutManager(layoutManager);
        // The detail load runs in every mode, with only the id in the request.
        loadProduct(buildGetEntity());
    }

    private GetEcProductEntity buildGetEntity() {
        GetEcProductEntity getEntity = new GetEcProductEntity();
        getEntity.setId(productId);
        return getEntity;
    }

    private void loadProduct(GetEcProductEntity getEcProductEntity) {
        // Subscribing on io and observing on the main thread lets the handler below update views
        // directly.
        Subscription subscription = productApi.getProduct(getEcProductEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetEcProductBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetEcProductBean getEcProductBean) {
                        handleProductDetail(getEcProductBean);
                    }

                    public void handleProductDetail(GetEcProductBean getEcProductBean) {
                        // "00" fills the screen and "91" starts re-login. Any other code leaves
                        // the views as they are.
                        if ("00".equals(getEcProductBean.getResultCd())) {
                            RequestOptions options = new RequestOptions();
                            // The default head image is shown until the member image loads, and
                            // also if it fails. dontAnimate skips the crossfade, which a circular
                            // image view may not draw correctly.
                            options.placeholder(R.mipmap.default_user_head).dontAnimate();
                            Glide.with(ProductDetailActivity.this)
                                    .load(getEcProductBean.getEcProductVo().getMemberImageId())
                                    .apply(options)
                                    .into(civHead);
                            tvUserName.setText(getEcProductBean.getEcProductVo().getMemberName());
                            tvUnitName.setText(getEcProductBean.getEcProductVo().getUnitName());
                            productTitle = getEcProductBean.getEcProductVo().getTitle();
                            productDescription = getEcProductBean.getEcProductVo().getDescription();
                            tvProductTitle.setText(productTitle);
                            tvProductContent.setText(productDescription);
                            imageAdapter.setImageUrls(getEcProductBean.getEcProductVo().getEcProductImageVoList());
                            // Kept as the base for the like handler's increment, for example "12"
                            // becomes "13".
                            countCollect = getEcProductBean.getEcProductVo().getCountCollect();
                            tvFabulousNumber.setText(countCollect);
                            // A "1" marks the product as already liked. The control is disabled
                            // and drawn in the same selected style that onRlFabulousClicked
                            // applies, so a second like cannot be sent.
                            if ("1".equals(getEcProductBean.getEcProductVo().getColleted())) {
                                rlFabulous.setEnabled(false);
                                rlFabulous.setSelected(true);
                                tvFabulousNumber.setTextColor(getResources().getColor(R.color.white));
                                ivFabulous.setImageResource(R.mipmap.icon_fabulous_selected);
                            }
                        } else if ("91".equals(getEcProductBean.getResultCd())) {
                            // This branch handles the "91" code, as opposed to the "00" success
                            // case above.
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Registered with the inherited subscriptions so the request can be unsubscribed along
        // with the screen's other work.
        subscriptions.add(subscription);
    }

    /**
     * The UI switches to the liked state before the request is sent. For example, a countCollect
     * of "12" shows "13". Disabling the control stops a second increment. Until a detail load has
     * succeeded countCollect is null, and a tap does nothing.
     */
    @OnClick(R2.id.rl_fabulous)
    public void onRlFabulousClicked() {
        if (countCollect == null) {
            return;
        }
        // Integer.valueOf throws NumberFormatException if the server's count is not a plain
        // integer.
        tvFabulousNumber.setText(Integer.valueOf(countCollect) + 1 + "");
        tvFabulousNumber.setTextColor(getResources().getColor(R.color.white));
        rlFabulous.setEnabled(false);
        rlFabulous.setSelected(true);
        ivFabulous.setImageResource(R.mipmap.icon_fabulous_selected);
        collectProduct(buildCollectEntity());
    }

    /**
     * The like request carries only the product id.
     */
    private CollectEcProductEntity buildCollectEntity() {
        CollectEcProductEntity entity = new CollectEcProductEntity();
        entity.setId(productId);
        return entity;
    }

    private void collectProduct(CollectEcProductEntity collectEcProductEntity) {
        // The like request for productId. Its reply is routed to handleCollectResult on the main
        // thread.
        Subscription subscription = productApi.collectProduct(collectEcProductEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleCollectResult(resultBean);
                    }

                    public void handleCollectResult(ResultBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {

                        }
                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * Take-down for a published product. It asks for confirmation, then sends buildOfflineEntity
     * through updateProductStatus.
     */
    @OnClick(R2.id.tv_post_cancel)
    public void onTvPostCancelClicked() {
        // A new dialog per tap, replacing the shared field, so the listeners below always dismiss
        // the dialog this tap opened.
        dialog = new DeleteDialog(this);
        dialog.setContent("确定下架该产品吗？");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When NoDoubleClickUtils.isIntervalClick() returns true the tap is ignored and
                // the dialog stays open, so a quick second tap does not send a second request.
                if (!NoDoubleClickUtils.isIntervalClick()) {
                    updateProductStatus(buildOfflineEntity());
                    // The dialog closes as soon as the request is started, without waiting for the
                    // reply.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Cancel-review for a product under review. After confirmation it sends the same status "0"
     * entity as take-down.
     */
    @OnClick(R2.id.tv_cancel_apply)
    public void onTvCancelApplyClicked() {
        dialog = new DeleteDialog(this);
        dialog.setContent("确定取消审核该产品吗？");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isIntervalClick()) {
                    updateProductStatus(buildOfflineEntity());
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    // Status "0" marks the product as taken off the shelf
    private AddEcProductEntity buildOfflineEntity() {
        AddEcProductEntity addEcProductEntity = new AddEcProductEntity();
        addEcProductEntity.setId(productId);
        addEcProductEntity.setStatus("0");
        return addEcProductEntity;
    }

    /**
     * Status changes go through addProduct with only the id and status set. On "00" the screen
     * closes and a RefreshEvent is posted so other screens can reload. Other codes show the server
     * message, and network errors a toast.
     */
    private void updateProductStatus(AddEcProductEntity addEcProductEntity) {
        Subscription subscription = productApi.addProduct(addEcProductEntity)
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
                        handleUpdateResult(resultBean);
                    }

                    public void handleUpdateResult(ResultBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            // finish() does not stop this method, so the RefreshEvent is still
                            // posted after the screen is marked to close.
                            finish();
                            EventBusManager.getInstance().post(new RefreshEvent());
                        } else {
                            // Shows the server's message for any code other than "00".
                            ToastUtil.showShortToast(resultBean.getResultMsg());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Delete for an off-shelf or rejected product. No content text is set on this dialog, unlike
     * the other two confirmations.
     */
    @OnClick(R2.id.tv_post_delete)
    public void onTvPostDeleteClicked() {
        dialog = new DeleteDialog(this);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isIntervalClick()) {
                    // The delete request carries only the product id.
                    DeleteEcProductEntity deleteEntity = new DeleteEcProductEntity();
                    deleteEntity.setId(productId);
                    deleteProduct(deleteEntity);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * On error the shared dialog field is dismissed and a toast shown. A reply other than "00"
     * produces no feedback.
     */
    private void deleteProduct(DeleteEcProductEntity deleteEntity) {
        Subscription subscription = productApi.deleteProduct(deleteEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleDeleteResult(resultBean);
                    }

                    public void handleDeleteResult(ResultBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            // As in updateProductStatus, the screen closes and listeners are told
                            // to refresh only when the reply is "00".
                            finish();
                            EventBusManager.getInstance().post(new RefreshEvent());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Opens PostActivity with the id, title and description for editing. The title and description
     * are null if the detail load has not succeeded. The same interval check as the dialogs drops
     * rapid repeat taps.
     */
    @OnClick(R2.id.tv_again_post)
    public void onTvAgainPostClicked() {
        if (!NoDoubleClickUtils.isIntervalClick()) {
            Intent intent = new Intent(this, PostActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("productTitle", productTitle);
            intent.putExtra("productDescription", productDescription);
            startActivity(intent);
        }
    }
}
