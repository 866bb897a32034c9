/*
 * Lists product image URLs in a RecyclerView and loads each one into its row with Glide. A tap on
 * a row opens a ProductImageDialog at that index with the full URL list. setImageUrls replaces the
 * list, starts a fresh imageViews list and redraws all rows, and each bind appends the row's
 * ImageView to imageViews.
 */
package com.yh.moduleamateur.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.activity.dialog.ProductImageDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductImageAdapter<T> extends RecyclerView.Adapter {

    private Context mContext;

    private List<String> imageUrls;

    private List<ImageView> imageViews;

    public ProductImageAdapter(Context context) {
        this.mContext = context;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // onBindViewHolder needs this list to be non-null. No bind can run before setImageUrls,
        // because getItemCount answers 0 while imageUrls is null.
        imageViews = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 返回列表项的布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_image, parent, false);
        return new ProductImageHolder(view);

    }

    /**
     * 用于绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ProductImageHolder productHolder = (ProductImageHolder) holder;

        Glide.with(mContext).load(imageUrls.get(position)).into(productHolder.ivImage);

        imageViews.add(productHolder.ivImage);

        productHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductImageDialog dialog = new ProductImageDialog(mContext);
                // position is the value captured at bind time, so the dialog opens on the image
                // this row was bound to.
                dialog.setPosition(position);
                dialog.setPhotos(imageUrls);
                dialog.show();
            }
        });
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class ProductImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;

        public ProductImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getItemCount() {
        return this.imageUrls == null ? 0 : this.imageUrls.size();
    }
}
