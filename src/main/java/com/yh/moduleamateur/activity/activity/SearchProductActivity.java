/*
 * Searches products by text and shows the results in a two-column staggered grid, asking the
 * server for ten per page. The keyboard's search action runs doSearch, which resets the page to 1,
 * stores the trimmed text and loads a first page that replaces the list. Scrolling to the last
 * item while loadedAll is false builds a next-page query and appends its results. curPage,
 * searchText and loadedAll are the paging state shared by these paths, and the request callbacks
 * run on the main thread, where they update the adapter, the no-data view and curPage. Tapping a
 * product opens ProductDetailActivity with its productId.
 */
package com.yh.moduleamateur.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.R2;
import com.yh.moduleamateur.activity.adapter.ProductAdapter;
import com.yh.moduleamateur.activity.api.EcProductApi;
import com.yh.moduleamateur.activity.bean.ListEcProductBean;
import com.yh.moduleamateur.activity.entity.ListEcProductEntity;
import com.yh.moduleamateur.activity.util.GridSpaceDecoration;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchProductActivity extends BaseActivity {
    private EcProductApi productApi;
    private ProductAdapter productAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * The page number is held as a string because the request entity takes it as one. doSearch
     * resets it to "1", buildNextPageQuery increments it and a failed next page decrements it.
     */
    private String curPage = "1";
    /**
     * Trimmed text of the last submitted search. Next pages reuse it, so text typed but not yet
     * submitted does not change the query being paged.
     */
    private String searchText = "";
    /**
     * Set when a next page comes back empty; the scroll listener then stops asking for pages until
     * doSearch clears it.
     */
    private boolean loadedAll;


    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R2.id.ll_product_no_data)
    LinearLayout llProductNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ButterKnife.bind(this);
        productApi = HttpMethod.getInstance(LCApplication.getContext()).create(EcProductApi.class);
        productAdapter = new ProductAdapter(this);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no item animator, adapter updates appear at once without animation.
        rvProduct.setItemAnimator(null);
        rvProduct.addItemDecoration(new GridSpaceDecoration(this, 7.5f, 2));
        rvProduct.setAdapter(productAdapter);
        rvProduct.setLayoutManager(layoutManager);
        etSearch.setOnEditorActionListener(editorActionListener);
        etSearch.addTextChangedListener(textWatcher);
        // Taps arrive through this listener as view holders; only product holders open a detail
        // screen.
        rvProduct.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvProduct) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder childViewHolder) {
                if (childViewHolder instanceof ProductAdapter.ProductHolder) {
                    // The detail screen is opened only when NoDoubleClickUtils.isIntervalClick
                    // returns false.
                    if (!NoDoubleClickUtils.isIntervalClick()) {
                        ProductAdapter.ProductHolder productHolder = (ProductAdapter.ProductHolder) childViewHolder;
                        Intent intent = new Intent(SearchProductActivity.this, ProductDetailActivity.class);
                        // ProductDetailActivity reads the product to show from the "productId"
                        // extra.
                        intent.putExtra("productId", productHolder.productId);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder childViewHolder) {

            }
        });
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears the layout manager's cached item-to-span mapping and asks for a new
                // layout on each scroll state change.
                layoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each of the two spans reports its own last visible position, so the largest
                    // of them is the true last visible item.
                    int[] result = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                    int maxPosition = findMaxPosition(result);
                    // Example: with 10 items loaded and spans reporting {9, 8}, the max 9 equals
                    // 10 - 1, so page 2 is requested unless loadedAll is set.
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
     * Returns the largest entry, or Integer.MIN_VALUE for an empty array. For example, {7, 9}
     * gives 9.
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

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled here. Returning true consumes it, and returning
            // false leaves any other action to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return true;
            }
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The llSearch view is hidden once the field holds visible text. Whitespace-only text,
            // such as "  ", trims to length 0 and shows it again.
            if (s.toString().trim().length() > 0) {
                llSearch.setVisibility(View.GONE);
            } else {
                llSearch.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Reads curPage as it stands, so callers reset it to "1" first, as doSearch does.
     */
    private ListEcProductEntity buildFirstPageQuery() {
        ListEcProductEntity productEntity = new ListEcProductEntity();
        productEntity.setCurPageNo(curPage);
        productEntity.setPageSize("10");
        productEntity.setSearchText(searchText);
        return productEntity;
    }

    /**
     * If isLoadMore is true the results are appended as the next page. When false they replace the
     * list as a fresh first page. The subscription is kept in subscriptions.
     */
    private void loadProducts(boolean isLoadMore, ListEcProductEntity listEcProductEntity) {
        // The request runs on the IO scheduler and its callbacks on the main thread, where the
        // adapter and views may be changed.
        Subscription subscription = productApi.listProduct(listEcProductEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ListEcProductBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                // Clears the adapter's loading flag whether the request was a first or a next
                // page.
                productAdapter.setLoading(false);
                llProductNoData.setVisibility(View.VISIBLE);
                // A failed next page is asked for again on the next scroll, unless a new search
                // has restarted paging meanwhile.
                if (isLoadMore && curPage.equals(listEcProductEntity.getCurPageNo())) {
                    curPage = String.valueOf(Integer.valueOf(curPage) - 1);
                }
            }

            @Override
            public void onNext(ListEcProductBean listEcProductBean) {
                // Clears the loading flag before the result code is checked, so it is cleared for
                // every response.
                productAdapter.setLoading(false);
                // "00" means success. Any code other than "00" or "91" changes nothing beyond the
                // loading flag and, after a next page, curPage.
                if ("00".equals(listEcProductBean.getResultCd())) {
                    if (isLoadMore) {
                        productAdapter.addData(listEcProductBean.getEcProductList());
                        // An empty next page marks the end of the results, which stops further
                        // scroll-triggered requests and shows the no-more-data snackbar.
                        if (listEcProductBean.getEcProductList().isEmpty()) {
                            loadedAll = true;
                            showNoMoreData();
                        }
                    } else {
                        // A first page replaces the list even when empty, so results of an earlier
                        // search are cleared and the no-data view is shown.
                        if (listEcProductBean.getEcProductList().isEmpty()) {
                            llProductNoData.setVisibility(View.VISIBLE);
                            productAdapter.setData(listEcProductBean.getEcProductList());
                        } else {
                            llProductNoData.setVisibility(View.GONE);
                            productAdapter.setData(listEcProductBean.getEcProductList());
                        }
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

    @OnClick(R2.id.tv_cancel)
    public void onTvCancelClicked() {
        if (!NoDoubleClickUtils.isIntervalClick()) {
            // Closing the screen is done only when NoDoubleClickUtils.isIntervalClick returns
            // false.
            finish();
        }
    }

    private void doSearch() {
        // Must come before buildFirstPageQuery, which copies curPage into the request.
        curPage = "1";
        searchText = etSearch.getText().toString().trim();
        // Blank input sends no request and leaves the current list as it is, though curPage and
        // searchText are still reset.
        if (searchText.length() > 0) {
            loadedAll = false;
            // loadedAll was just set to false, so this is a first-page load that replaces the
            // list.
            loadProducts(loadedAll, buildFirstPageQuery());
        }
    }

    /**
     * Shows a fixed message in a snackbar anchored to the grid, using the primary color.
     */
    private void showNoMoreData() {
        SnackBarUtil.show(rvProduct, "没有更多数据了", R.color.colorPrimary);
    }

    private ListEcProductEntity buildNextPageQuery() {
        // Increments before building, so curPage holds the page in flight. For example, "2"
        // becomes "3", and a failed request moves it back to "2".
        curPage = String.valueOf(Integer.valueOf(curPage) + 1);
        ListEcProductEntity productEntity = new ListEcProductEntity();
        productEntity.setCurPageNo(curPage);
        productEntity.setPageSize("10");
        productEntity.setSearchText(searchText);
        return productEntity;
    }

}
