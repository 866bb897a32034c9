/*
 * Feeds a RecyclerView with photo thumbnails read from local file paths, followed by one trailing
 * footer cell. getItemViewType marks the last position as type 1 and every other position as type
 * 0. onCreateViewHolder and onBindViewHolder switch on that code to pick the layout and the
 * holder. Tapping a thumbnail opens a viewer activity with the photo list, the tapped index and
 * the image's screen bounds. Tapping the footer opens a bottom sheet that posts a take-photo or
 * pick-photo event. setPhotos replaces the list and redraws everything.
 */
package com.yh.moduleresource.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleresource.R;
import com.yh.moduleresource.event.PickPhotoEvent;
import com.yh.moduleresource.event.TakePhotoEvent;
import com.yh.moduleamateur.activity.util.AddBBSPhotoViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ColumnPublishedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Local file paths of the chosen photos. The list is null until setPhotos is called, and
     * getItemCount treats null as no photos.
     */
    private List<String> photoPaths;

    public ColumnPublishedAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and asks for a full rebind, so the footer index moves with the new
     * size.
     */
    public void setPhotos(List<String> photos) {
        this.photoPaths = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With three photos getItemCount is 4, so position
        // 3 gives 3 + 1 == 4 and type 1, while positions 0 to 2 give type 0.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_bbs_photo, parent, false);
            return new AddBBSPhotoViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_bbs_photo_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                final AddBBSPhotoViewHolder holder = (AddBBSPhotoViewHolder) viewHolder;
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.logo).dontAnimate();
                // Loads the photo from the local file at this position, showing the logo drawable
                // until it arrives and skipping the fade animation.
                Glide.with(context).load(new File(photoPaths.get(position)))
                        .apply(options)
                        .into(holder.ivAddBbsPhoto);
                holder.ivAddBbsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The image's screen position from getLocationOnScreen and its current
                        // size are handed to the viewer along with the list.
                        int[] location = new int[2];
                        holder.ivAddBbsPhoto.getLocationOnScreen(location);
                        int x = location[0];//获取图像在屏幕上的x坐标
                        int y = location[1];//获取图像在屏幕上的y坐标
                        int width = holder.ivAddBbsPhoto.getWidth();
                        int height = holder.ivAddBbsPhoto.getHeight();
                        // Both casts throw ClassCastException unless the adapter was built with an
                        // Activity context and setPhotos received an ArrayList. position is the
                        // value captured at bind time.
                        AddBBSPhotoViewActivity.start((Activity) context,
                                (ArrayList<String>) photoPaths, position,
                                x, y, width, height);
                    }
                });
                break;
            case 1:
                final FootViewHolder footHolder = (FootViewHolder) viewHolder;
                // The footer sits at index 9 only when nine photos are already shown, and then the
                // add cell is hidden. A recycled footer is shown again below nine.
                if (position == 9) {
                    footHolder.rlAddBbsPhotoFoot.setVisibility(View.GONE);
                } else {
                    footHolder.rlAddBbsPhotoFoot.setVisibility(View.VISIBLE);
                    footHolder.rlAddBbsPhotoFoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each footer tap builds a new bottom sheet from dialog_pick_photo.
                            // The camera and album rows each post their event on the shared
                            // EventBusManager and then dismiss the sheet.
                            final BottomSheetDialog dialog = new BottomSheetDialog(context);
                            View dialogView = View.inflate(context, R.layout.dialog_pick_photo, null);
                            dialog.setContentView(dialogView);
                            TextView cameraView = (TextView) dialogView.findViewById(R.id.tv_camera);
                            TextView pickPhotoView = (TextView) dialogView.findViewById(R.id.tv_pick_photo);
                            cameraView.setOnClickListener(new View.OnClickListener() {//拍照
                                @Override
                                public void onClick(View v) {
                                    EventBusManager.getInstance().post(new TakePhotoEvent());
                                    dialog.dismiss();
                                }
                            });
                            pickPhotoView.setOnClickListener(new View.OnClickListener() {//选择相册
                                @Override
                                public void onClick(View v) {
                                    EventBusManager.getInstance().post(new PickPhotoEvent());
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer, so even a null list yields a single footer at position 0.
        return photoPaths != null ? photoPaths.size() + 1 : 1;
    }

    /**
     * Holder for one thumbnail cell; ButterKnife.bind fills ivAddBbsPhoto and rlAddBbsPhoto from
     * the inflated item view.
     */
    public static class AddBBSPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_add_bbs_photo)
        ImageView ivAddBbsPhoto;
        @BindView(R.id.rl_add_bbs_photo)
        RelativeLayout rlAddBbsPhoto;

        AddBBSPhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the trailing add-photo cell, with its container and icon bound by id.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_add_bbs_photo_foot)
        RelativeLayout rlAddBbsPhotoFoot;
        @BindView(R.id.iv_add_bbs_photo_foot)
        ImageView ivAddBbsPhotoFoot;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
