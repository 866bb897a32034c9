/*
 * Hosts a three-page main screen: an announcement page, a home page and a mine page obtained
 * through the router, all held in one pager. Tapping a tab row changes the pager page, and the
 * pager's page-change listener keeps exactly one tab label selected. On creation it asks for
 * camera and storage permissions, builds the pages, starts an update check by reflection and
 * registers with the event bus; onDestroy undoes the registration. Leaving needs two back presses
 * within two seconds, and the second one sends the user to the home screen.
 */
package com.yh.modulemaincity.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.event.HomeEvent;
import com.yh.extra.event.MineSelectedEvent;
import com.yh.extra.util.SnackBarUtil;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.util.ReflectUtils;
import com.yh.librarycommon.view.NoScrollViewPager;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;
import com.yh.modulemaincity.fragment.AnnouncementFragment;
import com.yh.modulemaincity.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 主页面
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity {

    @BindView(R2.id.vp_main)
    NoScrollViewPager vpMain;
    @BindView(R2.id.tv_announcement)
    TextView tvAnnouncement;
    @BindView(R2.id.tv_home)
    TextView tvHome;
    @BindView(R2.id.tv_mine)
    TextView tvMine;
    @BindView(R2.id.rl_announcement)
    RelativeLayout rlAnnouncement;
    @BindView(R2.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R2.id.rl_mine)
    RelativeLayout rlMine;

    /**
     * Pages in pager order: index 0 announcement, 1 home, 2 mine. The adapter, the click handlers
     * and the selection switch all rely on these indexes.
     */
    private List<Fragment> fragments;
    /**
     * Set by the first back press and cleared 2000 ms later by a delayed task; a second press
     * while it is set leaves for the home screen.
     */
    private Boolean exitArmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // every later use of vpMain and the tab views depends on it.
        ButterKnife.bind(this);
        // Only asks; the rest of onCreate runs at once, without waiting for the user's answer.
        requestPermissions();
        //首页的3个页面，需要缓存(所有页面切换)
        vpMain.setOffscreenPageLimit(3);
        setupViewPager();
        //版本更新检查
        checkAppUpdate();
        //注册EventBus
        EventBusManager.getInstance().register(this);
    }

    /**
     * Prompts only when at least one of the two permissions is missing; 100 is the request code
     * the permission result comes back with.
     */
    private void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "请允许调用相机，和写入SD卡权限",
                    100, perms);
        }
    }

    /**
     * Logs an analytics event, then shows page 0. The move animates only from the adjacent home
     * page (1); from page 2, or when already on 0, it switches without animation.
     */
    @OnClick(R2.id.rl_announcement)
    public void onRlAnnouncementClicked() {
        StatService.onEvent(this, "economicCityBulletin", "经济城公告", 1);
        if (vpMain.getCurrentItem() == 1) {
            vpMain.setCurrentItem(0);
        } else {
            vpMain.setCurrentItem(0, false);
        }
    }

    /**
     * Moves to page 1 with animation from either neighbour, 0 or 2; when home is already showing
     * it calls the non-animated form.
     */
    @OnClick(R2.id.rl_home)
    public void onRlHomeClicked() {
        // Posted before the page changes, so subscribers hear of every tap on home, including one
        // made while home is already showing.
        EventBusManager.getInstance().post(new HomeEvent());
        if (vpMain.getCurrentItem() == 0 || vpMain.getCurrentItem() == 2) {
            vpMain.setCurrentItem(1);
        } else {
            vpMain.setCurrentItem(1, false);
        }
    }

    /**
     * Animates only from the adjacent page 1; from page 0 it jumps over home without animation.
     */
    @OnClick(R2.id.rl_mine)
    public void onRlMineClicked() {
        EventBusManager.getInstance().post(new MineSelectedEvent());
        if (vpMain.getCurrentItem() == 1) {
            vpMain.setCurrentItem(2);
        } else {
            vpMain.setCurrentItem(2, false);
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        AnnouncementFragment announcementFragment = new AnnouncementFragment();
        fragments.add(announcementFragment);
        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        // The mine page comes from a route lookup by path rather than a constructor, and is cast
        // to Fragment to fit the list.
        Fragment mineFragment = (Fragment) ARouter.getInstance().build("/mine/MineWrapFragment").navigation();
        fragments.add(mineFragment);

        // FragmentPagerAdapter keeps the fragments it has added in the fragment manager and reuses
        // them by tag, so getItem is normally asked once per position.
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears all three labels and then selects the one for the new page, so only one
                // stays selected; a position outside 0–2 changes nothing.
                switch (position) {
                    case 0:
                        resetTabs();
                        tvAnnouncement.setSelected(true);
                        break;

                    case 1:
                        resetTabs();
                        tvHome.setSelected(true);
                        break;
                    case 2:
                        resetTabs();
                        tvMine.setSelected(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on home (index 1); the home label is also marked selected directly, next to the
        // page switch.
        tvHome.setSelected(true);
        vpMain.setCurrentItem(1);
    }

    /**
     * Deselects all three tab labels; every caller then selects exactly one.
     */
    private void resetTabs() {
        tvAnnouncement.setSelected(false);
        tvHome.setSelected(false);
        tvMine.setSelected(false);
    }

    @Override
    public void onBackPressed() {
        // Armed case: it starts the launcher's home intent, which moves the app to the background
        // instead of finishing this activity.
        if (exitArmed) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
        } else {
            SnackBarUtil.show(vpMain, "再按一次退出应用",
                    R.color.colorD90111);
            exitArmed = true;
            // A Handler created with no arguments uses the current thread's looper, the main one
            // here, so exitArmed is reset on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitArmed = false;
                }
            }, 2 * 1000);
        }
    }

    /**
     * Loads the update checker by class name at run time, builds it with this activity and true,
     * and calls its updateApk method.
     */
    private void checkAppUpdate() {
        //版本更新
        ReflectUtils.reflect("com.cpro.moduleupdateapk.updateapk.CheckApkUpdate").
                newInstance(this, true).method("updateApk");
    }

    /**
     * Unregisters from the event bus to balance the registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册EventBus
        EventBusManager.getInstance().unregister(this);
    }
}
