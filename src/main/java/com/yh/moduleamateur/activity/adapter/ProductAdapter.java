/*
 * Feeds a RecyclerView with product cards followed by one trailing load-more footer. getItemCount
 * adds one slot to the data size, and getItemViewType marks only that last slot as the footer.
 * onBindViewHolder casts each data item to ListEcProductBean.EcProductListBean, sizes its picture
 * from the width-to-height ratio and loads images with Glide. setData and addData supply the
 * items, and setLoading switches whether the footer takes space.
 */
package com.yh.moduleamateur.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.extra.util.SizeUtil;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.activity.bean.ListEcProductBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProductAdapter<T> extends RecyclerView.Adapter {

    private static final int TYPE_NORMAL = 0;

    private static final int TYPE_FOOT = 1;

    private Context mContext;

    private List<T> items;

    /**
     * Starts true, so the footer shows its loading views until setLoading(false) collapses it.
     */
    private boolean showFoot = true;

    private float itemWidth;

    private float scale;

    public void setData(List<T> items) {
        // Keeps the caller's list itself, so addData later appends into that same list.
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Needs an earlier setData with a non-null list, since items is used directly here.
     */
    public void addData(List<T> items) {
        this.items.addAll(items);
        // New rows start at the old size. With 10 items and 5 added, the size becomes 15 and rows
        // 10 to 14 are announced as inserted, so the footer moves from row 10 to row 15.
        notifyItemRangeInserted(this.items.size() - items.size(),
                items.size());
    }

    public ProductAdapter(Context context) {
        this.mContext = context;
        int padding = 15;
        // Two columns share the screen after three 15dp gaps. On a 1080px screen at 3x density,
        // 45dp is 135px, so each card gets (1080 - 135) / 2, about 472 pixels.
        itemWidth = (SizeUtil.getScreenWidth() - SizeUtil.dp2px(padding * 3)) / 2;
    }

    /**
     * 通过getItemViewType获取数据是否显示不同的布局
     */
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 3 items the count is 4, so positions 0 to 2
        // are products and 3 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOT;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * 通过viewType参数返回不同的布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            return new ProductHolder(view);
        } else if (viewType == TYPE_FOOT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    /**
     * 用于绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                ProductHolder productHolder = (ProductHolder) holder;


                // T is not checked, so each item must be an EcProductListBean or this cast throws
                // ClassCastException.
                ListEcProductBean.EcProductListBean itemBean = (ListEcProductBean.EcProductListBean) items.get(position);

                ViewGroup.LayoutParams layoutParams = productHolder.ivProduct.getLayoutParams();

                layoutParams.width = (int) itemWidth;

                // Width and height arrive as strings; "0" in either means the size is unknown and
                // the image is shown square. Any other value goes to Float.parseFloat, and null or
                // non-numeric text is shown square as well.
                if ("0".equals(itemBean.getHeight()) || "0".equals(itemBean.getWidth())) {
                    layoutParams.height = (int) itemWidth;
                } else {
                    try {
                        scale = Float.parseFloat(itemBean.getWidth()) / Float.parseFloat(itemBean.getHeight());
                    } catch (NumberFormatException | NullPointerException e) {
                        scale = 1;
                    }
                    // The ratio is held between square and 3:4 portrait, and landscape pictures
                    // stay square. With itemWidth 472, a 600x800 image gives scale 0.75 and height
                    // 629. A 300x900 image gives scale 0.33 but is capped at 629 too.
                    if (scale > 1) {
                        layoutParams.height = (int) itemWidth;
                    } else if (scale >= 0.75 && scale <= 1) {
                        layoutParams.height = (int) (itemWidth / scale);
                    } else {
                        layoutParams.height = (int) (itemWidth / 0.75);
                    }
                }

                productHolder.ivProduct.setLayoutParams(layoutParams);

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.announcement_default).dontAnimate();
                Glide.with(mContext).load(itemBean.getThumbnail()).apply(options).into(productHolder.ivProduct);

                productHolder.tvContent.setText(itemBean.getTitle());

                RequestOptions options2 = new RequestOptions();
                options2.placeholder(R.drawable.default_user_head).dontAnimate();

                Glide.with(mContext).load(itemBean.getMemberImageId()).apply(options2).into(productHolder.civUserHead);

                productHolder.tvUserName.setText(itemBean.getMemberName());

                productHolder.tvFabulous.setText(itemBean.getCountCollect() + "个赞");

                productHolder.tvUnitName.setText(itemBean.getUnitName());

                // Refreshed on every bind, so a recycled holder carries the id of the item it
                // shows now.
                productHolder.productId = itemBean.getId();

                break;

            case TYPE_FOOT:
                FootViewHolder footHolder = (FootViewHolder) holder;

                footHolder.updateVisibility(showFoot);
                break;
        }
    }

    /**
     * 返回数据的长度，外加一个FootView
     */
    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class ProductHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product)
        ImageView ivProduct;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.civ_user_head)
        CircleImageView civUserHead;

        @BindView(R.id.tv_user_name)
        TextView tvUserName;

        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;

        @BindView(R.id.ll_product_information)
        LinearLayout llProductInformation;

        /**
         * Not bound to a view; onBindViewHolder sets it.
         */
        public String productId;

        @BindView(R.id.tv_unit_name)
        TextView tvUnitName;

        public ProductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;

        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 控制FootView是否显示
         */
        public void updateVisibility(boolean show) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (show) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                this.itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                // Zero height and width are set along with GONE so the footer row takes no space
                // in the list.
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 控制FootView是否显示
     *
     * @param showFoot 是否显示
     */
    public void setLoading(boolean showFoot) {
        this.showFoot = showFoot;
        // Rebinds every row, not just the footer, because notifyDataSetChanged is used.
        notifyDataSetChanged();
    }
}
