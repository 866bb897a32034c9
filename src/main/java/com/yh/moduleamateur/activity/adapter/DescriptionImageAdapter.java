/*
 * Feeds a RecyclerView with one thumbnail per local image path, followed by a single add-photo
 * footer. setImages swaps in the path list and refreshes the view. getItemCount adds one slot for
 * the footer, and getItemViewType marks the last position as type 1, so the create and bind
 * methods pick the footer holder there. Tapping a thumbnail opens AddBBSPhotoViewActivity with the
 * list, the position and the thumbnail's screen bounds. Tapping a visible footer shows a bottom
 * sheet whose two rows post TakePhotoEvent or PickPhotoEvent on the event bus.
 */
package com.yh.moduleamateur.activity.adapter;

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
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.activity.event.PickPhotoEvent;
import com.yh.moduleamateur.activity.event.TakePhotoEvent;
import com.yh.moduleamateur.activity.util.AddBBSPhotoViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DescriptionImageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * File paths, held by reference as passed to setImages. Until then the field is null and only
     * the footer is shown.
     */
    private List<String> images;

    public DescriptionImageAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last item is always the "add photo" footer
        if (position + 1 == getItemCount()) {
            // With three paths getItemCount is 4, so position 3 is type 1 and positions 0–2 are
            // type 0.
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_description_image, parent, false);
            return new DescriptionImageHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_photo_foot, parent, false);
            return new FootViewHolder(view);
        }
        // getItemViewType only yields 0 or 1, so this branch is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                final DescriptionImageHolder descriptionHolder = (DescriptionImageHolder) holder;
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.no_img).dontAnimate();
                // Each path is loaded as a File. The placeholder shows until the image is ready,
                // and dontAnimate turns off Glide's transition.
                Glide.with(context).load(new File(images.get(position))).apply(options).into(descriptionHolder.ivDescription);
                descriptionHolder.ivDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Position and size are read inside onClick, at tap time rather than bind
                        // time, so they reflect where the thumbnail sits after any scrolling.
                        int[] location = new int[2];
                        descriptionHolder.ivDescription.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        int width = descriptionHolder.ivDescription.getWidth();
                        int height = descriptionHolder.ivDescription.getHeight();
                        // These casts need setImages to have received an ArrayList and the context
                        // to be an Activity. The position passed is the one captured when this row
                        // was bound.
                        AddBBSPhotoViewActivity.start((Activity) context, (ArrayList<String>) images, position, x, y, width, height);
                    }
                });
                break;
            case 1:
                FootViewHolder footHolder = (FootViewHolder) holder;
                // Hide the add button once the photo limit is reached
                if (getItemCount() == 10) {
                    footHolder.rlAddBbsPhotoFoot.setVisibility(View.GONE);
                } else {
                    // Visibility is set again explicitly because a recycled footer holder may have
                    // been hidden by an earlier bind.
                    footHolder.rlAddBbsPhotoFoot.setVisibility(View.VISIBLE);
                    footHolder.rlAddBbsPhotoFoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final BottomSheetDialog dialog = new BottomSheetDialog(context);
                            View contentView = View.inflate(context, R.layout.dialog_pick_photo, null);
                            dialog.setContentView(contentView);
                            TextView tvCamera = contentView.findViewById(R.id.tv_camera);
                            TextView tvPickPhoto = contentView.findViewById(R.id.tv_pick_photo);
                            tvCamera.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The event is posted and the sheet dismissed only when
                                    // isIntervalClick returns false. Otherwise the tap is ignored
                                    // and the sheet stays open.
                                    if (!NoDoubleClickUtils.isIntervalClick()) {
                                        EventBusManager.getInstance().post(new TakePhotoEvent());
                                        dialog.dismiss();
                                    }
                                }
                            });
                            tvPickPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!NoDoubleClickUtils.isIntervalClick()) {
                                        EventBusManager.getInstance().post(new PickPhotoEvent());
                                        dialog.dismiss();
                                    }
                                }
                            });
                            dialog.show();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one item, the footer, so the list shows just the add button.
        return images != null ? images.size() + 1 : 1;
    }

    /**
     * Row holder for type 0; ButterKnife.bind fills ivDescription from item_description_image.
     */
    public static class DescriptionImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_description)
        ImageView ivDescription;

        public DescriptionImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder for type 1. The adapter uses only rlAddBbsPhotoFoot, toggling its visibility
     * and click listener.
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
