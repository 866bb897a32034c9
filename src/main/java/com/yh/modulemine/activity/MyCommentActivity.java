/*
 * Lists the user's comments in a paged, pull-to-refresh RecyclerView. Pull-to-refresh restarts
 * from page one, and scrolling to the end calls loadNextPage for the following page. fetchComments
 * runs each request on an io thread, handles it on the main thread and passes successful responses
 * to showComments, which replaces or appends rows and toggles the empty placeholder. The loading
 * flag and the string pageNo are shared between the scroll listener and the request callbacks.
 */
package com.yh.modulemine.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.SharedPreferences;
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
import butterknife.OnClick;

import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.event.RefreshEvent;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;
import com.yh.modulemine.adapter.MyCommentAdapter;
import com.yh.modulemine.api.MineApi;
import com.yh.modulemine.bean.ListMyCommentBean;
import com.yh.modulemine.entity.ListMyCommentEntity;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity {
  private MineApi api;

  /**
   * True until the llGestures view has been tapped once; it is read from the is_first preferences
   * under key is_first_my_comment, with true as the default.
   */
  boolean firstVisit;

  @BindView(R2.id.tl_title) Toolbar tlTitle;
  @BindView(R2.id.rv_comments) RecyclerView rvComments;
  @BindView(R2.id.srl_comments) SwipeRefreshLayout srlComments;
  @BindView(R2.id.ll_fragment_sys_notice_no_data) LinearLayout
      llFragmentSysNoticeNoData;
  @BindView(R2.id.ll_gestures) LinearLayout llGestures;

  private MyCommentAdapter adapter;
  private LinearLayoutManager layoutManager;
  /**
   * Blocks the scroll listener from starting a second next-page request while one is queued or in
   * flight.
   */
  private boolean loading;
  /**
   * Last page number requested, held as a decimal string; every first-page request resets it to
   * "1".
   */
  private String pageNo = "1";
  private SharedPreferences prefs;
  /**
   * Latest response whose result code was "00"; when it is set, onCreate shows it instead of
   * fetching.
   */
  private ListMyCommentBean commentBean;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_comment);
    ButterKnife.bind(this);
    tlTitle.setTitle("我的评论");
    setSupportActionBar(tlTitle);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    api = HttpMethod.getInstance(LCApplication.getContext()).create(MineApi.class);
    prefs = getSharedPreferences("is_first", MODE_PRIVATE);
    firstVisit = prefs.getBoolean("is_first_my_comment", true);
    if (firstVisit) {
      llGestures.setVisibility(View.VISIBLE);
    } else {
      prefs.edit().putBoolean("is_first_my_comment", false).commit();
      llGestures.setVisibility(View.GONE);
    }
    srlComments.setColorSchemeResources(R.color.colorPrimary);
    // 24dp is converted to pixels for this screen, for example 72 px at density 3.0, and sets
    // where the refresh spinner comes to rest.
    srlComments.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
        getResources().getDisplayMetrics()));
    adapter = new MyCommentAdapter(this);
    layoutManager = new LinearLayoutManager(this);
    rvComments.setAdapter(adapter);
    rvComments.setLayoutManager(layoutManager);
    if (commentBean == null) {
      srlComments.setRefreshing(true);
      fetchComments(false, createFirstPageRequest());
    } else {
      adapter.setShowFooter(false);
      showComments(false, commentBean);
    }
    srlComments.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        new Handler().post(new Runnable() {
          @Override public void run() {
            EventBusManager.getInstance().post(new RefreshEvent());
            // The bus event tells other subscribers to refresh; the spinner then stays up until a
            // request callback turns it off.
            srlComments.setRefreshing(true);
            fetchComments(false, createFirstPageRequest());
          }
        });
      }
    });
    rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Worked example: with 20 rows, first visible position 12 and 8 children laid out, 12 + 8
        // >= 20 starts a load. Because of dy > 0, upward scrolls never start one.
        super.onScrolled(recyclerView, dx, dy);
        // Load the next page once the end of the list scrolls into view
        if (dy > 0 && !loading && layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount() >= layoutManager.getItemCount()) {
          // Set before posting so further scroll events don't queue another page while one is
          // pending. The request's onNext or onError clears it, or the offline branch below.
          loading = true;
          new Handler().post(new Runnable() {
            @Override public void run() {
              // The network is checked when the posted runnable runs, not at the moment of the
              // scroll.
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

  }

  /**
   * commit writes the false flag synchronously, so the next onCreate reads false and hides
   * llGestures.
   */
  @OnClick(R2.id.ll_gestures) public void onLlGesturesClicked() {
    llGestures.setVisibility(View.GONE);
    prefs.edit().putBoolean("is_first_my_comment", false).commit();
  }

  /**
   * Resetting pageNo here means the next loadNextPage asks for page 2. The request asks for 20
   * rows with the fixed type list "21" and "22", all sent as strings.
   */
  private ListMyCommentEntity createFirstPageRequest() {
    pageNo = "1";
    ListMyCommentEntity entity = new ListMyCommentEntity();
    entity.setCurPageNo(pageNo);
    entity.setPageSize("20");
    List<String> list = new ArrayList<>();
    list.add("21");
    list.add("22");
    entity.setBbsTypeList(list);
    return entity;
  }

  private void loadNextPage() {
    // pageNo is a decimal string, so "3" becomes "4". It advances before the request is sent,
    // and the request steps it back if it fails.
    pageNo = String.valueOf((Integer.valueOf(pageNo) + 1));
    ListMyCommentEntity entity = new ListMyCommentEntity();
    entity.setCurPageNo(pageNo);
    entity.setPageSize("20");
    List<String> list = new ArrayList<>();
    list.add("21");
    list.add("22");
    entity.setBbsTypeList(list);
    fetchComments(true, entity);
  }

  /**
   * append chooses between adding rows and replacing them, and it also decides whether a failure
   * steps pageNo back. The subscription goes into the inherited subscriptions collection.
   */
  private void fetchComments(final boolean append, ListMyCommentEntity entity) {
    Subscription subscription = api.listMyComment(entity)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ListMyCommentBean>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            loading = false;
            srlComments.setRefreshing(loading);
            // On failure the empty placeholder is shown only while no rows are listed, and a failed
            // next page is asked for again by the next scroll.
            if (adapter.getItemCount() == 0) {
              llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
            }
            if (append) {
              pageNo = String.valueOf((Integer.valueOf(pageNo) - 1));
            }
            adapter.setShowFooter(loading);
            ThrowableUtil.showSnackBar(e, rvComments);
          }

          // Only result code "00" changes the list. Any other code leaves the rows as they are,
          // and for a next page it steps pageNo back, for example "4" to "3", so that page is
          // asked for again.
          @Override public void onNext(ListMyCommentBean bean) {
            loading = false;
            srlComments.setRefreshing(loading);
            adapter.setShowFooter(loading);
            if ("00".equals(bean.getResultCd())) {
              commentBean = bean;
              showComments(append, commentBean);
            } else if (append) {
              pageNo = String.valueOf((Integer.valueOf(pageNo) - 1));
            }
          }
        });
    subscriptions.add(subscription);
  }

  /**
   * A null list clears the adapter and shows the placeholder, even when appending. An appended
   * empty list keeps the existing rows and shows a no-more-data snackbar, while an empty
   * replacement list shows the placeholder.
   */
  private void showComments(boolean append, ListMyCommentBean bean) {
    llFragmentSysNoticeNoData.setVisibility(View.GONE);
    if (bean.getCommentVoList() == null) {
      adapter.setItems(new ArrayList<>());
      llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
    } else {
      if (append) {
        adapter.appendItems(bean.getCommentVoList());
        // pageNo is not stepped back for an empty page, so the next scroll to the end asks for the
        // page after it.
        if (bean.getCommentVoList().isEmpty()) {
          showNoMoreDataSnack();
        }
      } else {
        adapter.setItems(bean.getCommentVoList());
        if (bean.getCommentVoList().isEmpty()) {
          llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  private void showNoMoreDataSnack() {
    SnackBarUtil.show(srlComments, "没有更多数据了", R.color.colorPrimary);
  }
}
