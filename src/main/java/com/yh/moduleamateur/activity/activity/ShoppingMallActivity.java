/*
 * Shows the product list in a two-column staggered grid, ten per page, with pull-to-refresh,
 * endless scrolling and a release button. onCreate starts two requests: one for the unit status,
 * which decides where the release button leads, and a first page of products. Pull-to-refresh
 * reloads page 1 and clears loadedAll, while reaching the last item loads the next page. curPage
 * and loadedAll are shared between these paths and the request callbacks. The search bar opens
 * SearchProductActivity, the menu opens MyPostActivity, and low-memory callbacks clear Glide's
 * memory cache.
 */
package com.yh.moduleamateur.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.R2;
import com.yh.moduleamateur.activity.adapter.ProductAdapter;
import com.yh.moduleamateur.activity.api.EcProductApi;
import com.yh.moduleamateur.activity.bean.GetUnitRequestBean;
import com.yh.moduleamateur.activity.bean.ListEcProductBean;
import com.yh.moduleamateur.activity.entity.ListEcProductEntity;
import com.yh.moduleamateur.activity.util.GridSpaceDecoration;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/amateur/ShoppingMallActivity")
public class ShoppingMallActivity extends BaseActivity {
    private EcProductApi productApi;
    private ProductAdapter productAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private String curPage = "1";
    private String searchText = "";
    /**
     * Null until loadUnitStatus gets a "00" response. It stays null if that request fails, and the
     * release button then opens certification.
     */
    private String unitStatus;
    /**
     * Set when a next page comes back empty, which stops scroll loading. Pull-to-refresh clears
     * it.
     */
    private boolean loadedAll;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.rv_my_post)
    RecyclerView rvMyPost;
    @BindView(R2.id.srl_product)
    SwipeRefreshLayout srlProduct;
    @BindView(R2.id.tv_release)
    TextView tvRelease;
    @BindView(R2.id.ll_product_no_data)
    LinearLayout llProductNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);
        ButterKnife.bind(this);
        toolbar.setTitle("互通有无");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        productApi = HttpMethod.getInstance(LCApplication.getContext()).create(EcProductApi.class);
        srlProduct.setColorSchemeResources(R.color.colorPrimary);
        // The spinner ends 24 dp from the top, converted to pixels for the screen. At a density of
        // 3.0 that is 72 px.
        srlProduct.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        productAdapter = new ProductAdapter(this);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling set to none, the layout manager does not move items to fill gaps
        // between the columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvMyPost.setItemAnimator(null);
        rvMyPost.addItemDecoration(new GridSpaceDecoration(this, 7.5f, 2));
        rvMyPost.setAdapter(productAdapter);
        rvMyPost.setLayoutManager(layoutManager);
        // Both requests start together, so the product list may arrive before or after the unit
        // status.
        loadUnitStatus();
        loadProducts(false, buildFirstPageQuery());
        rvMyPost.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvMyPost) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder childViewHolder) {
                if (childViewHolder instanceof ProductAdapter.ProductHolder) {
                    // Product taps open the detail screen only when
                    // NoDoubleClickUtils.isDoubleClick returns false.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        ProductAdapter.ProductHolder productHolder = (ProductAdapter.ProductHolder) childViewHolder;
                        Intent intent = new Intent(ShoppingMallActivity.this, ProductDetailActivity.class);
                        intent.putExtra("productId", productHolder.productId);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder childViewHolder) {

            }
        });
        srlProduct.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is made on the main thread, so the reload runs there, after the
                // current refresh callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared so that paging works again after the list is replaced with page
                        // 1.
                        loadedAll = false;
                        srlProduct.setRefreshing(true);
                        loadProducts(false, buildFirstPageQuery());
                    }
                });
            }
        });
        rvMyPost.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears cached span assignments and requests a new layout on each scroll state
                // change.
                layoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] result = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                    int maxPosition = findMaxPosition(result);
                    // Example: 20 items loaded, spans report {19, 18}, and 19 equals 20 - 1, so
                    // the next page is requested unless loadedAll is set.
                    if (maxPosition == layoutManager.getItemCount() - 1 && !loadedAll) {
                        loadProducts(true, buildNextPageQuery());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Largest of the per-span last positions, or Integer.MIN_VALUE for an empty array.
     */
    private int findMaxPosition(int[] positions) {
        int maxPosition = Integer.MIN_VALUE;
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] > maxPosition) {
                maxPosition = positions[i];
            }
        }
        return maxPosition;
    }

    @OnClick(R2.id.ll_search)
    public void onLlSearchClicked() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            startActivity(new Intent(this, SearchProductActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_post, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.my_post) {
            // The selection still goes on to the superclass after MyPostActivity is started.
            startActivity(new Intent(this, MyPostActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R2.id.tv_release)
    public void onTvReleaseClicked() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // status "1": certification under review, "3": posting allowed, otherwise open certification
            if ("1".equals(unitStatus)) {
                ToastUtil.showShortToast("企业认证正在审核中");
            } else if ("3".equals(unitStatus)) {
                Intent intent = new Intent(this, PostActivity.class);
                // The "type" extra set to "release" is passed to PostActivity.
                intent.putExtra("type", "release");
                startActivity(intent);
            } else {
                ARouter.getInstance().build("/certification/CertificationContentActivity")
                        .navigation();
            }
        }
    }

    private void loadUnitStatus() {
        // Sends an empty request object. Only a "00" response changes unitStatus, and errors are
        // ignored.
        Subscription subscription = productApi.getUnitRequest(new Object()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUnitRequestBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(GetUnitRequestBean getUnitRequestBean) {
                        if ("00".equals(getUnitRequestBean.getResultCd())) {
                            unitStatus = getUnitRequestBean.getUnitRequestVo().getStatus();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private ListEcProductEntity buildFirstPageQuery() {
        // Unlike buildNextPageQuery, this resets curPage itself, so onCreate and refresh need no
        // reset of their own.
        curPage = "1";
        ListEcProductEntity productEntity = new ListEcProductEntity();
        productEntity.setCurPageNo(curPage);
        productEntity.setPageSize("10");
        productEntity.setSearchText(searchText);
        return productEntity;
    }

    /**
     * If isLoadMore is true the results are appended as the next page; when false they replace the
     * list. Errors stop the refresh spinner and clear the loading flag; a failed next page moves
     * curPage back.
     */
    private void loadProducts(boolean isLoadMore, ListEcProductEntity listEcProductEntity) {
        Subscription subscription = productApi.listProduct(listEcProductEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ListEcProductBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                // Stops the pull-to-refresh spinner whether the failed request was a refresh or a
                // next page.
                srlProduct.setRefreshing(false);
                productAdapter.setLoading(false);
                // A failed next page is asked for again on the next scroll, unless a refresh has
                // restarted paging meanwhile.
                if (isLoadMore && curPage.equals(listEcProductEntity.getCurPageNo())) {
                    curPage = String.valueOf(Integer.valueOf(curPage) - 1);
                }
            }

            @Override
            public void onNext(ListEcProductBean listEcProductBean) {
                srlProduct.setRefreshing(false);
                productAdapter.setLoading(false);
                if ("00".equals(listEcProductBean.getResultCd())) {
                    // Next-page results are appended. An empty page sets loadedAll and shows the
                    // no-more-data snackbar.
                    if (isLoadMore) {
                        productAdapter.addData(listEcProductBean.getEcProductList());
                        if (listEcProductBean.getEcProductList().isEmpty()) {
                            loadedAll = true;
                            showNoMoreData();
                        }
                    } else {
                        // A first page replaces the list even when empty and toggles the no-data
                        // view by whether any products came back.
                        if (listEcProductBean.getEcProductList().isEmpty()) {
                            llProductNoData.setVisibility(View.VISIBLE);
                            productAdapter.setData(listEcProductBean.getEcProductList());
                        } else {
                            llProductNoData.setVisibility(View.GONE);
                            productAdapter.setData(listEcProductBean.getEcProductList());
                        }
                        productAdapter.setData(listEcProductBean.getEcProductList());
                    }
                } else if ("91".equals(listEcProductBean.getResultCd())) {
                    // this result code requires logging in again
                    ReLoginUtil.reLogin();
                } else if (isLoadMore && curPage.equals(listEcProductEntity.getCurPageNo())) {
                    curPage = String.valueOf(Integer.valueOf(curPage) - 1);
                }
            }
        });
        // Added to the base activity's subscriptions collection.
        subscriptions.add(subscription);
    }

    private ListEcProductEntity buildNextPageQuery() {
        // Increments before building, so curPage matches the request in flight. For example, "1"
        // becomes "2", and a failed page 2 sets it back to "1".
        curPage = String.valueOf(Integer.valueOf(curPage) + 1);
        ListEcProductEntity productEntity = new ListEcProductEntity();
        productEntity.setCurPageNo(curPage);
        productEntity.setPageSize("10");
        productEntity.setSearchText(searchText);
        return productEntity;
    }

    private void showNoMoreData() {
        SnackBarUtil.show(rvMyPost, "没有更多数据了", R.color.colorPrimary);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, Glide's memory cache is cleared entirely. Every level is then
        // passed on to Glide's own trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
