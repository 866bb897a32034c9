/*
 * Connects MainActivity's annotated fields to views under the given root and routes clicks on the
 * three tab rows to the activity's handlers. The constructor looks up each view by id and fails
 * with the quoted field name when a view is missing or has the wrong type. It keeps the three row
 * views so that unbind can detach their listeners. unbind works only once: it clears the target
 * reference, the activity's fields and the listeners.
 */
package com.yh.modulemaincity.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.yh.librarycommon.view.NoScrollViewPager;
import com.yh.modulemaincity.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private MainActivity target;

  /**
   * Row views kept only so that unbind can remove their click listeners.
   */
  private View announcementView;
  private View homeView;
  private View mineView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.rl_announcement, "field 'rlAnnouncement' and method 'onRlAnnouncementClicked'");
    target.rlAnnouncement = Utils.castView(view, R.id.rl_announcement, "field 'rlAnnouncement'", RelativeLayout.class);
    announcementView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap triggers one page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAnnouncementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onRlHomeClicked'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onRlMineClicked'");
    target.rlMine = Utils.castView(view, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMineClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.tvAnnouncement = null;
    target.tvHome = null;
    target.tvMine = null;
    target.rlAnnouncement = null;
    target.rlHome = null;
    target.rlMine = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // to the activity.
    announcementView.setOnClickListener(null);
    announcementView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
