/*
 * Builds the home screen: a toolbar title, today's weekday with month, day and lunar date, a
 * weather line, an image carousel and five tiles that open other screens. onCreateView binds the
 * views, starts a weather request through its own OkHttp client and a homepage request through the
 * shared API service, and registers for HomeEvent so that home() can repeat the homepage load. A
 * successful homepage reply refills six index-aligned lists, one entry per news item, and rebuilds
 * the carousel; a tap on slide N reads index N of those lists to choose where to go. onDestroyView
 * undoes the event registration, the pending homepage request and the view binding, while onStart
 * and onStop start and stop carousel playback.
 */
package com.yh.modulemaincity.fragment;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.google.gson.Gson;
import com.yh.extra.LCApplication;
import com.yh.extra.event.HomeEvent;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.LunarCalendarUtil;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.ReLoginUtil;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;
import com.yh.modulemaincity.activity.AnnouncementCheckActivity;
import com.yh.modulemaincity.activity.AnnouncementTextActivity;
import com.yh.modulemaincity.activity.BusinessTipsActivity;
import com.yh.modulemaincity.activity.WebViewActivity;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.ListEcHomepageBean;
import com.yh.modulemaincity.bean.WeatherBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the carousel's click listener, so OnBannerClick receives the index of the tapped
 * slide.
 */
public class HomeFragment extends Fragment implements OnBannerListener {
    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.tv_week_data)
    TextView tvWeekData;
    @BindView(R2.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R2.id.tv_lunar_calendar)
    TextView tvLunarCalendar;
    @BindView(R2.id.tv_weather)
    TextView tvWeather;
    /**
     * Set in onCreateView and used once in onDestroyView to null the view fields and drop the
     * click listeners.
     */
    Unbinder unbinder;
    /**
     * Replaced on every carousel rebuild in initBanner.
     */
    private BannerImageLoader imageLoader;
    private MainCityApiService homeService;
    /**
     * These six lists are replaced together on each successful homepage reply and share indices:
     * entry i of every list comes from the same news item, which OnBannerClick relies on.
     */
    private ArrayList<String> bannerImages;//首页轮播图片url
    private ArrayList<String> bannerTitles;//首页轮播图片title
    private ArrayList<String> contentTypes;//首页轮播资源标识符
    private ArrayList<String> announcementIds;//首页轮播资源id
    /**
     * Null until a successful homepage reply arrives, so a tile tap before that sends a null
     * extra.
     */
    private String businessTipsUrl;//企业贴士url
    /**
     * Link opened in a web view when a slide of content type "2" is tapped.
     */
    private ArrayList<String> newsUrls;
    /**
     * Value passed to the learning routes for content types "3" and "4".
     */
    private ArrayList<String> bannerUrls;
    /**
     * Written by the weather callback on an OkHttp worker thread and read by the runnable it posts
     * to the main thread.
     */
    private WeatherBean weather;
    /** Requests of the current view; they are cancelled with it in onDestroyView(). */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @BindView(R2.id.iv_garden_dynamic)
    ImageView ivGardenDynamic;
    @BindView(R2.id.iv_resources_shared)
    ImageView ivResourcesShared;
    @BindView(R2.id.iv_industry_entertainment)
    ImageView ivIndustryEntertainment;
    @BindView(R2.id.iv_business_tips)
    ImageView ivBusinessTips;
    @BindView(R2.id.iv_learning)
    ImageView ivLearning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any @BindView field is touched. The Unbinder is released in
        // onDestroyView().
        unbinder = ButterKnife.bind(this, rootView);
        tlTitle.setTitle("示例园区");
        // homeService must exist before loadHomeData() below, which uses it at once; home() reuses
        // it later.
        homeService = HttpMethod.getInstance(LCApplication.getInstance()).create(MainCityApiService.class);
        // Both loads are asynchronous, so the date lines below are filled before either reply
        // arrives.
        loadWeather();
        loadHomeData();
        // All four formats read this one Date, so weekday, month and day cannot straddle midnight.
        // The patterns use the default locale, so the weekday name follows the system language.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatDay = new SimpleDateFormat("dd");
        SimpleDateFormat formatWeek = new SimpleDateFormat("EEEE");
        // MM and dd are zero-padded, so a month of 3 shows as "03" before 月.
        tvWeekData.setText(formatWeek.format(date) + "（" + formatMonth.format(date) + "月" + formatDay.format(date) + "日" + "）");
        // The lunar helper receives year, month and day as zero-padded strings, not numbers.
        tvLunarCalendar.setText(LunarCalendarUtil.getLunar(formatYear.format(date), formatMonth.format(date), formatDay.format(date)));
        // This lets home() receive HomeEvent. It must stay paired with the unregister in onDestroyView().
        EventBusManager.getInstance().register(this);
        return rootView;
    }

    /**
     * 首页
     */
    private void loadHomeData() {
        // The request runs on the IO scheduler and the reply arrives on the main thread, so
        // onHomepageLoaded may touch views directly.
        Subscription subscription = homeService.listEcHomepage(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListEcHomepageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are dropped: a failed load leaves the previous lists and carousel in
                    // place.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ListEcHomepageBean listEcHomepageBean) {
                        onHomepageLoaded(listEcHomepageBean);
                    }
                });
        // Adding it lets onDestroyView cancel it; clear() there keeps the composite usable, so a
        // later view can add requests again.
        subscriptions.add(subscription);
    }

    /**
     * Runs on the main thread for each homepage reply, whether from creation or from a HomeEvent.
     */
    private void onHomepageLoaded(ListEcHomepageBean listEcHomepageBean) {
        // Only result code "00" refreshes data and "91" calls the re-login helper; any other code,
        // including null, changes nothing.
        if ("00".equals(listEcHomepageBean.getResultCd())) {
            businessTipsUrl = listEcHomepageBean.getUrl();
            List<ListEcHomepageBean.NewsVoListBean> newsList = listEcHomepageBean.getNewsVoList();
            // Building new lists on each reply means a refresh with fewer items leaves no entries
            // from the previous one.
            bannerImages = new ArrayList<>();
            bannerTitles = new ArrayList<>();
            contentTypes = new ArrayList<>();
            announcementIds = new ArrayList<>();
            newsUrls = new ArrayList<>();
            bannerUrls = new ArrayList<>();
            // Each item appends to all six lists, keeping them the same length; with two items,
            // tapping slide 1 reads contentTypes.get(1) and the id or url at index 1.
            for (ListEcHomepageBean.NewsVoListBean newsItem : newsList) {
                bannerImages.add(newsItem.getImage());
                bannerTitles.add(newsItem.getTitle());
                contentTypes.add(newsItem.getContentType());
                announcementIds.add(newsItem.getId());
                newsUrls.add(newsItem.getUrl());
                bannerUrls.add(newsItem.getBannerUrl());
            }
            // The carousel is rebuilt from the new lists on every successful reply, including
            // refreshes.
            initBanner();//轮播图
        } else if ("91".equals(listEcHomepageBean.getResultCd())) {
            ReLoginUtil.reLogin();
        }
    }

    /**
     * 天气
     */
    private void loadWeather() {
        // A new client is built on each call, with five-minute connect and read timeouts, apart
        // from the HttpMethod service.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        // The key and endpoint come from string resources; the location value is fixed in code.
        FormBody formBody = new FormBody.Builder()
                .add("key", getString(R.string.weather_key))
                .add("location", "101020100")
                .build();
        Request request = new Request.Builder()
                .url(getString(R.string.weather_url))
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; the callback runs later on an OkHttp thread.
        call.enqueue(new Callback() {
            // Network failures are ignored and the weather views stay unchanged.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed status, or a reply without the current conditions, leaves the weather
                // views as they are.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                Gson gson = new Gson();
                // The whole body is read as a string and parsed; the result is kept in the weather
                // field for the runnable below.
                weather = gson.fromJson(response.body().string(), WeatherBean.class);
                if (weather == null || weather.getNow() == null) {
                    return;
                }
                // OkHttp calls onResponse on a worker thread, and views may only be changed on the
                // main thread. The main looper is reached without the activity, which is gone once
                // the fragment is detached.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A view destroyed meanwhile has its fields unbound.
                        if (getView() == null) {
                            return;
                        }
                        // The temperature is shown as the raw value plus ℃, so a tmp of "18"
                        // becomes "18℃".
                        tvTemperature.setText(weather.getNow().getTmp() + "℃");
                        tvWeather.setText(weather.getNow().getTxt());
                    }
                });
            }
        });
    }

    /**
     * 首页轮播
     */
    private void initBanner() {
        // Runs again on each successful homepage reply, so every setting is reapplied before
        // start().
        imageLoader = new BannerImageLoader();
        banner.setBannerStyle(4);
        banner.setImageLoader(imageLoader);
        banner.setBannerAnimation(Transformer.ZoomOutSlide);
        // Titles must line up with the images set below; both follow the same item order.
        banner.setBannerTitles(bannerTitles);
        // Each slide stays 2000 ms before auto-advancing.
        banner.setDelayTime(2000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        // start() comes last, after the loader, titles, images and listener are set.
        banner.setImages(bannerImages).setOnBannerListener(this).start();
    }

    /**
     * position indexes the parallel lists filled by onHomepageLoaded.
     */
    @Override
    public void OnBannerClick(int position) {
        // When the helper reports a repeated tap, nothing happens.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // The content type picks the target: "0" and "1" open announcement screens with the
            // item id, "2" opens a web view with the news url, "3" and "4" route to learning
            // screens with the banner url value; any other type does nothing. If contentTypes is
            // ["2","0"], tapping slide 0 opens the web view with newsUrls.get(0).
            if ("0".equals(contentTypes.get(position))) {
                Intent intent = new Intent(getActivity(), AnnouncementCheckActivity.class);
                intent.putExtra("announcementId", announcementIds.get(position));
                startActivity(intent);
            } else if ("1".equals(contentTypes.get(position))) {
                Intent intent = new Intent(getActivity(), AnnouncementTextActivity.class);
                intent.putExtra("announcementId", announcementIds.get(position));
                startActivity(intent);
            } else if ("2".equals(contentTypes.get(position))) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", newsUrls.get(position));
                startActivity(intent);
            } else if ("3".equals(contentTypes.get(position))) {
                // ARouter finds the screen by this path string, so it must match the path the
                // target screen registers.
                ARouter.getInstance().build("/learning/PlantformCourseActivity").withString("teachingGatherId", bannerUrls.get(position)).navigation();//课程详情
            } else if ("4".equals(contentTypes.get(position))) {
                ARouter.getInstance().build("/learning/TeachFileActivity").withString("teachingRefId", bannerUrls.get(position)).navigation();//文档详情
            }
        }
    }

    /**
     * 首页刷新
     */
    @Subscribe
    public void home(HomeEvent event) {
        // Called through the event bus on each HomeEvent while registered; it reloads only the
        // homepage, not the weather.
        loadHomeData();
    }

    /**
     * Glide加载图片
     */
    private class BannerImageLoader extends ImageLoader {
        /**
         * The carousel calls this for each slide, with path set to an entry of the list given to
         * setImages.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            loadImage(context, path, imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            // Glide ties the load to the lifecycle of the given context.
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * 园区动态
     */
    @OnClick(R2.id.iv_garden_dynamic)
    public void onIvGardenDynamicClicked() {
        // Each tile logs a statistics event with an id and a label, then opens its screen.
        StatService.onEvent(getActivity(), "economicCityDynamics", "经济城动态", 1);
        ARouter.getInstance().build("/dynamic/GardenDynamicActivity").navigation();
    }

    /**
     * 资源共享
     */
    @OnClick(R2.id.iv_resources_shared)
    public void onIvResourcesSharedClicked() {
        StatService.onEvent(getActivity(), "enterpriseStyle", "企业风采", 1);
        ARouter.getInstance().build("/resource/ResourcesSharedActivity").navigation();
    }

    /**
     * 企业贴士
     */
    @OnClick(R2.id.iv_industry_entertainment)
    public void onIvIndustryEntertainmentClicked() {
        // Passes the url from the last successful homepage reply, or null if none has arrived yet.
        StatService.onEvent(getActivity(), "businessTips", "企业贴士", 1);
        Intent intent = new Intent(getActivity(), BusinessTipsActivity.class);
        intent.putExtra("businessTipsUrl", businessTipsUrl);
        startActivity(intent);
    }

    /**
     * 业娱生活
     */
    @OnClick(R2.id.iv_business_tips)
    public void onIvBusinessTipsClicked() {
        StatService.onEvent(getActivity(), "industryEntertainmentLife", "业娱生活", 1);
        ARouter.getInstance().build("/amateur/ShoppingMallActivity").navigation();
    }

    /**
     * 学习部落
     */
    @OnClick(R2.id.iv_learning)
    public void onIvLearningClanClicked() {
        StatService.onEvent(getActivity(), "toStudyTribal", "学习部落", 1);
        ARouter.getInstance().build("/learning/CourseClassificationActivity").navigation();
    }

    /**
     * 注销事件并解绑视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops a HomeEvent from starting a new load while the views are being
        // torn down.
        EventBusManager.getInstance().unregister(this);
        // A home reply still on its way would rebuild the banner on unbound fields.
        subscriptions.clear();
        // Unbinding comes last, after the pending homepage request is cancelled; it nulls the view
        // fields and removes the tile listeners.
        unbinder.unbind();
    }

    /**
     * 开始轮播
     */
    @Override
    public void onStart() {
        super.onStart();
        // startAutoPlay here and stopAutoPlay in onStop() must stay paired.
        banner.startAutoPlay();
    }

    /**
     * 停止轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        // Playback stops whenever the fragment is no longer visible and resumes in onStart.
        banner.stopAutoPlay();
    }
}
