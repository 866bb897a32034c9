/*
 * Connects a HomeFragment to its inflated layout: the constructor looks up eleven views by id,
 * stores them in the fragment's fields, and gives the five image tiles click listeners that call
 * the matching fragment handlers. unbind() reverses this, nulling the fragment's view fields and
 * detaching the listeners, and may run only once per instance. Its own references to the five
 * clickable views let unbind() detach their listeners after the fragment's fields are cleared.
 */
package com.yh.modulemaincity.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(); a null value marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * These five fields keep the clickable views, so unbind() can remove their listeners without
   * relying on the fragment's fields.
   */
  private View viewGardenDynamic;

  private View viewResourcesShared;

  private View viewBusinessTips;

  private View viewIndustryEntertainment;

  private View viewLearning;

  /**
   * source is the layout root; each required lookup throws IllegalStateException naming the quoted
   * field when the id is missing or has the wrong type.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Clickable views are fetched as plain View, cast for the fragment's field, and then kept here
    // for unbind().
    view = Utils.findRequiredView(source, R.id.iv_garden_dynamic, "field 'ivGardenDynamic' and method 'onIvGardenDynamicClicked'");
    target.ivGardenDynamic = Utils.castView(view, R.id.iv_garden_dynamic, "field 'ivGardenDynamic'", ImageView.class);
    viewGardenDynamic = view;
    // A debouncing listener ignores further clicks on bound views until the main thread has
    // handled the first one, so one tap fires one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvGardenDynamicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_resources_shared, "field 'ivResourcesShared' and method 'onIvResourcesSharedClicked'");
    target.ivResourcesShared = Utils.castView(view, R.id.iv_resources_shared, "field 'ivResourcesShared'", ImageView.class);
    viewResourcesShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvResourcesSharedClicked();
      }
    });
    // The iv_business_tips view calls onIvBusinessTipsClicked and iv_industry_entertainment calls
    // onIvIndustryEntertainmentClicked, matching the ids in the fragment's @OnClick annotations.
    view = Utils.findRequiredView(source, R.id.iv_business_tips, "field 'ivBusinessTips' and method 'onIvBusinessTipsClicked'");
    target.ivBusinessTips = Utils.castView(view, R.id.iv_business_tips, "field 'ivBusinessTips'", ImageView.class);
    viewBusinessTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBusinessTipsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_industry_entertainment, "field 'ivIndustryEntertainment' and method 'onIvIndustryEntertainmentClicked'");
    target.ivIndustryEntertainment = Utils.castView(view, R.id.iv_industry_entertainment, "field 'ivIndustryEntertainment'", ImageView.class);
    viewIndustryEntertainment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvIndustryEntertainmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_learning, "field 'ivLearning' and method 'onIvLearningClanClicked'");
    target.ivLearning = Utils.castView(view, R.id.iv_learning, "field 'ivLearning'", ImageView.class);
    viewLearning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvLearningClanClicked();
      }
    });
    // The text views need no listener, so they are not kept here.
    target.tvWeekData = Utils.findRequiredViewAsType(source, R.id.tv_week_data, "field 'tvWeekData'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvLunarCalendar = Utils.findRequiredViewAsType(source, R.id.tv_lunar_calendar, "field 'tvLunarCalendar'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it holds no view after its view is destroyed.
    target.tlTitle = null;
    target.banner = null;
    target.ivGardenDynamic = null;
    target.ivResourcesShared = null;
    target.ivBusinessTips = null;
    target.ivIndustryEntertainment = null;
    target.ivLearning = null;
    target.tvWeekData = null;
    target.tvTemperature = null;
    target.tvLunarCalendar = null;
    target.tvWeather = null;

    // Removing each listener drops the view's reference to the fragment through the anonymous
    // listener.
    viewGardenDynamic.setOnClickListener(null);
    viewGardenDynamic = null;
    viewResourcesShared.setOnClickListener(null);
    viewResourcesShared = null;
    viewBusinessTips.setOnClickListener(null);
    viewBusinessTips = null;
    viewIndustryEntertainment.setOnClickListener(null);
    viewIndustryEntertainment = null;
    viewLearning.setOnClickListener(null);
    viewLearning = null;
  }
}
