/*
 * Lists the user's own posts in a paged, pull-to-refresh RecyclerView whose rows open a content
 * route when tapped. onCreate requests the first page, pull-to-refresh starts again from page one,
 * and scrolling to the end calls loadNextPage. fetchBbs runs each request on an io thread, handles
 * the result on the main thread and passes successful responses to showBbs, which replaces or
 * appends rows and toggles the empty placeholder. The scroll listener and the request callbacks
 * share the loading flag and the string pageNo.
 */
package com.yh.modulemine.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.event.RefreshEvent;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;
import com.yh.modulemine.adapter.MyReleaseAdapter;
import com.yh.modulemine.api.MineApi;
import com.yh.modulemine.bean.ListMyBbsBean;
import com.yh.modulemine.entity.ListMyBbsEntity;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseActivity extends BaseActivity {
  private MineApi api;

  @BindView(R2.id.tl_title) Toolbar tlTitle;
  @BindView(R2.id.rv_release) RecyclerView rvRelease;
  @BindView(R2.id.srl_release) SwipeRefreshLayout srlRelease;
  @BindView(R2.id.ll_fragment_sys_notice_no_data) LinearLayout
      llFragmentSysNoticeNoData;

  private MyReleaseAdapter adapter;
  private LinearLayoutManager layoutManager;
  /**
   * True from the moment a next page is triggered until its request ends, and it blocks further
   * scroll-triggered pages in the meantime.
   */
  private boolean loading;
  /**
   * Last page number requested, held as a decimal string; first-page requests reset it to "1".
   */
  private String pageNo = "1";

  /**
   * Latest response with result code "00"; when it is set, onCreate shows it without making a new
   * request.
   */
  private ListMyBbsBean bbsBean;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_release);
    ButterKnife.bind(this);
    tlTitle.setTitle("我的发布");
    setSupportActionBar(tlTitle);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    api = HttpMethod.getInstance(LCApplication.getContext()).create(MineApi.class);
    srlRelease.setColorSchemeResources(R.color.colorPrimary);
    srlRelease.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
        getResources().getDisplayMetrics()));
    adapter = new MyReleaseAdapter(this);
    layoutManager = new LinearLayoutManager(this);
    rvRelease.setAdapter(adapter);
    rvRelease.setLayoutManager(layoutManager);
    if (bbsBean == null) {
      srlRelease.setRefreshing(true);
      fetchBbs(false, createFirstPageRequest());
    } else {
      // Tells the adapter there are no further pages before it shows the kept response.
      adapter.setHasMore(false);
      showBbs(false, bbsBean);
    }
    srlRelease.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        new Handler().post(new Runnable() {
          @Override public void run() {
            // Other bus subscribers are told to refresh first, then the spinner is held on until
            // the request's callback turns it off.
            EventBusManager.getInstance().post(new RefreshEvent());
            srlRelease.setRefreshing(true);
            fetchBbs(false, createFirstPageRequest());
          }
        });
      }
    });
    rvRelease.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Worked example: for 40 rows with the first visible at position 33 and 7 children laid
        // out, 33 + 7 >= 40 starts a load. Upward scrolls, where dy <= 0, never start one.
        super.onScrolled(recyclerView, dx, dy);
        // Load the next page once the end of the list scrolls into view
        if (dy > 0 && !loading && layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount() >= layoutManager.getItemCount()) {
          // Set before posting so further scroll events don't queue another page. The
          // request's onNext or onError clears it, or the offline branch below.
          loading = true;
          new Handler().post(new Runnable() {
            @Override public void run() {
              // Connectivity is tested when the posted runnable runs, not when the scroll
              // happened.
              if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
                loadNextPage();
              } else {
                loading = false;
                ToastUtil.showShortToast("哎呀！网络出了点问题");
              }
            }
          });
        }
      }
    });
    // When a row is tapped, any open swipes are closed and handling stops there. Otherwise a
    // deletable row opens the /resource/ResourcesContentActivity route with its bbsId.
    rvRelease.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvRelease) {
      @Override public void onItemClick(RecyclerView.ViewHolder viewHolder) {
        if (adapter.closeAllSwipes()) {
          return;
        }
        // Taps on holders of any other type, and on rows whose deletable flag is false, do
        // nothing.
        if (viewHolder instanceof MyReleaseAdapter.MyReleaseViewHolder) {
          MyReleaseAdapter.MyReleaseViewHolder vh =
              (MyReleaseAdapter.MyReleaseViewHolder) viewHolder;
          if (vh.deletable) {
            ARouter.getInstance()
                .build("/resource/ResourcesContentActivity")
                .withString("bbsId", vh.bbsId)
                .navigation();
          }
        }
      }

      // Long presses are received but do nothing.
      @Override public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
      }
    });
  }

  /**
   * Sends page "1" with 20 rows and the fixed type list "21" and "22", all as strings; resetting
   * pageNo here means the next loadNextPage asks for page 2.
   */
  private ListMyBbsEntity createFirstPageRequest() {
    pageNo = "1";
    ListMyBbsEntity entity = new ListMyBbsEntity();
    entity.setCurPageNo(pageNo);
    entity.setPageSize("20");
    List<String> list = new ArrayList<>();
    list.add("21");
    list.add("22");
    entity.setBbsTypeList(list);
    return entity;
  }

  private void loadNextPage() {
    // pageNo is a decimal string, so "2" becomes "3". It advances before the request is sent,
    // and the request steps it back if it fails.
    pageNo = String.valueOf((Integer.valueOf(pageNo) + 1));
    ListMyBbsEntity entity = new ListMyBbsEntity();
    entity.setCurPageNo(pageNo);
    entity.setPageSize("20");
    List<String> list = new ArrayList<>();
    list.add("21");
    list.add("22");
    entity.setBbsTypeList(list);
    fetchBbs(true, entity);
  }

  /**
   * append chooses between adding rows and replacing them, and whether a failure steps pageNo
   * back; the subscription goes into the inherited subscriptions collection.
   */
  private void fetchBbs(final boolean append, ListMyBbsEntity entity) {
    Subscription subscription = api.listMyBbs(entity)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ListMyBbsBean>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            loading = false;
            srlRelease.setRefreshing(loading);
            // On failure the empty placeholder is shown only while no rows are listed, and a failed
            // next page is asked for again by the next scroll.
            if (adapter.getItemCount() == 0) {
              llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
            }
            if (append) {
              pageNo = String.valueOf((Integer.valueOf(pageNo) - 1));
            }
            adapter.setHasMore(loading);
            ThrowableUtil.showSnackBar(e, rvRelease);
          }

          // Only result code "00" changes the list. Another code leaves the rows unchanged, and
          // for a next page it moves pageNo back, for example "3" to "2", so the same page is
          // asked for again.
          @Override public void onNext(ListMyBbsBean bean) {
            loading = false;
            srlRelease.setRefreshing(loading);
            adapter.setHasMore(loading);
            if ("00".equals(bean.getResultCd())) {
              bbsBean = bean;
              showBbs(append, bbsBean);
            } else if (append) {
              pageNo = String.valueOf((Integer.valueOf(pageNo) - 1));
            }
          }
        });
    subscriptions.add(subscription);
  }

  /**
   * A null list clears the adapter and shows the placeholder, even on append. An appended empty
   * list keeps the existing rows and shows a no-more-data snackbar, while an empty first page
   * shows the placeholder.
   */
  private void showBbs(boolean append, ListMyBbsBean bean) {
    llFragmentSysNoticeNoData.setVisibility(View.GONE);
    if(bean.getBbsList()==null){
      adapter.setItems(new ArrayList<>());
      llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
    }else {
      if (append) {
        adapter.addItems(bean.getBbsList());
        // pageNo is not stepped back for an empty page, so the next scroll asks for the page after
        // it.
        if (bean.getBbsList().isEmpty()) {
          showNoMoreDataSnack();
        }
      } else {
        adapter.setItems(bean.getBbsList());
        if (bean.getBbsList().isEmpty()) {
          llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  private void showNoMoreDataSnack() {
    SnackBarUtil.show(srlRelease, "没有更多数据了", R.color.colorPrimary);
  }
}
