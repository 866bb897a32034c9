/*
 * Full-width image viewer dialog that pages through photo URLs, shows a "current/total" counter
 * and saves the visible photo through ImageSaver. Callers set the start page with setPosition and
 * then pass the URLs with setPhotos, which builds the pager. The dialog registers on the shared
 * event bus when created and unregisters in dismiss, so a DismissEvent posted anywhere closes it.
 */
package com.yh.moduleamateur.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.yh.extra.util.SizeUtil;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.activity.adapter.ImagePagerAdapter;
import com.yh.moduleamateur.activity.event.DismissEvent;
import com.yh.moduleamateur.activity.util.ImageSaver;

import java.util.ArrayList;
import java.util.List;

public class ProductImageDialog extends Dialog {
    private List<String> photoUrls = new ArrayList<>();
    private int currentPosition;
    private ImagePagerAdapter adapter;
    private Context context;


    @BindView(R.id.vp_photo_view)
    ViewPager vpPhotoView;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_save)
    TextView tvSave;

    public ProductImageDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        initView();

    }

    private void initView() {
        setContentView(R.layout.dialog_product_image);
        // A margin of 0 makes the window exactly as wide as the display.
        applyWindowWidth(0);

        ButterKnife.bind(this);
        EventBusManager.getInstance().register(this);  // 订阅
    }

    public void setupPager() {
        adapter = new ImagePagerAdapter(photoUrls, context);
        vpPhotoView.setAdapter(adapter);
        // currentPosition must already hold the start page here, which is why setPosition has to
        // come before setPhotos.
        vpPhotoView.setCurrentItem(currentPosition);
        // Addition runs left to right, so position 2 of five photos becomes 3 before the string
        // join and shows "3/5".
        tvPage.setText(currentPosition + 1 + "/" + photoUrls.size());
        vpPhotoView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tvPage.setText(currentPosition + 1 + "/" + photoUrls.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void setPosition(int position) {
        this.currentPosition = position;
    }

    public void setPhotos(List<String> photos) {
        this.photoUrls = photos;
        setupPager();
    }

    @OnClick(R.id.tv_save)
    public void onTvSaveClicked() {
        // Saves the URL of the page last reported by onPageSelected, or of the start page if the
        // user has not swiped.
        ImageSaver.saveImage(context, photoUrls.get(currentPosition));
    }

    protected void applyWindowWidth(int leftAndRightSplit) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth()
                - SizeUtil.dp2px(leftAndRightSplit);
        window.setAttributes(lp);
        window.setBackgroundDrawable(null);
    }

    @Subscribe
    public void dialogDismiss(DismissEvent event) {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register call in initView, so a dismissed dialog stops receiving bus
        // events.
        EventBusManager.getInstance().unregister(this); //取消订阅
    }
}
