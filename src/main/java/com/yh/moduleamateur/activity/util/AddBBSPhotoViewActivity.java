/*
 * Full-screen pager over local photo files where each page has a delete button, opened through
 * start with the file paths, a start index and a source rectangle. onCreate builds one page view
 * per path and hands the list to the adapter; deleting removes that page and records its original
 * index. On back, whether pressed, triggered by the last deletion or by a BackPressEvent on the
 * bus, the recorded indices are posted in a DeletedPhotosEvent and the screen closes without
 * animation.
 */
package com.yh.moduleamateur.activity.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.view.ViewPagerFixed;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.activity.adapter.DialogViewPagerAdapter;
import com.yh.moduleamateur.activity.event.BackPressEvent;
import com.yh.moduleamateur.activity.event.DeletedPhotosEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class AddBBSPhotoViewActivity extends Activity {

    @BindView(R.id.vpf_photo_view)
    ViewPagerFixed vpfPhotoView;

    private List<String> photoPaths; // path地址
    private int currentItem; // 当前选中的条目

    private List<View> pageViews;

    private PhotoView currentPhotoView;

    private int originLeft;
    private int originTop;
    private int originWidth;
    private int originHeight;

    private List<Integer> deletedIndices = new ArrayList<>();

    /**
     * The bundle keys written here must match those onCreate reads; passing 0 to
     * overridePendingTransition opens the screen with no transition animation.
     */
    public static void start(Activity activity, ArrayList<String> listBeans, int currentItem, int left, int top, int width, int height) {
        Intent intent = new Intent(activity, AddBBSPhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("listBeans", listBeans); // 数据
        bundle.putInt("currentItem",currentItem);
        bundle.putInt("left", left);
        bundle.putInt("top", top);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_photo_view);
        ButterKnife.bind(this);

        photoPaths = getIntent()
                .getStringArrayListExtra("listBeans");
        // Defaults to 0 when absent; it must be a valid index into the paths, since it is used
        // below to fetch a page view.
        currentItem = getIntent().getIntExtra(
                "currentItem", 0); // 当前选择的是第几张图片
        originLeft = getIntent().getExtras().getInt("left");
        originTop = getIntent().getExtras().getInt("top");
        originWidth = getIntent().getExtras().getInt("width");
        originHeight = getIntent().getExtras().getInt("height");

        final DialogViewPagerAdapter adapter = new DialogViewPagerAdapter(AddBBSPhotoViewActivity.this);
        vpfPhotoView.setAdapter(adapter);


        pageViews = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            final View itemView = LayoutInflater.from(AddBBSPhotoViewActivity.this).inflate(R.layout.item_add_bbs_photo_view,
                    null, false);
            PhotoView photoView = itemView.findViewById(R.id.pv);
            // Copying the loop index fixes each page's original position, so deleting pages 1 and
            // then 2 of three records 1 and 2, not 1 and 1, even though the list has shrunk by the
            // second deletion.
            final int index = i;
            Glide.with(AddBBSPhotoViewActivity.this)
                    .load(new File(photoPaths.get(i)))
                    .into(photoView);
            ImageView ivAddBBSDeletePhoto = itemView.findViewById(R.id.iv_add_bbs_delete_photo);
            ivAddBBSDeletePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageViews.remove(itemView);
                    deletedIndices.add(index);
                    // Deleting the last remaining page closes the screen through onBackPressed
                    // instead of leaving an empty pager.
                    if (pageViews.size() == 0){
                        onBackPressed();
                    }else {
                        // Hands the shortened list to the adapter again after every removal.
                        adapter.setViews(pageViews);
                    }
                }
            });
            pageViews.add(itemView);
        }
        adapter.setViews(pageViews);
        vpfPhotoView.setCurrentItem(currentItem);
        currentPhotoView = pageViews.get(currentItem).findViewById(R.id.pv);

        // Registering last means a BackPressEvent can only arrive once all pages exist; onDestroy
        // undoes this.
        EventBusManager.getInstance().register(this);  // 订阅
    }


    @Override
    public void onBackPressed() {
        DeletedPhotosEvent deletedPhotosEvent = new DeletedPhotosEvent();
        // The list holds every index deleted in this session, in deletion order, and is empty if
        // nothing was removed.
        deletedPhotosEvent.setDeletedIndices(deletedIndices);
        EventBusManager.getInstance().post(deletedPhotosEvent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this); // 取消订阅
    }

    @Subscribe
    public void back(BackPressEvent event) {
        onBackPressed();
    }
}
