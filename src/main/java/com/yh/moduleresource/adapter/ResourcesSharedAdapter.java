/*
 * Adapts a list of forum posts for a RecyclerView and adds one load-more footer row after the
 * posts. setItems replaces the list and addItems appends to it; both add one false entry per item
 * to each of the two flag lists. getItemViewType marks the last position as the footer,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills a post row or
 * sets the footer's visibility from showFooter. Items are cast to ListBbsBean.BbsListBean when
 * bound, so the list's elements must be that type or binding throws ClassCastException.
 */
package com.yh.moduleresource.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.librarycommon.view.CenterTextView;
import com.yh.moduleresource.R;
import com.yh.moduleresource.bean.ListBbsBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ResourcesSharedAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set by plain assignment in setItems, so addItems appends into the caller's own list.
     */
    private List<T> items;
    /**
     * Starts true, so the footer shows until setShowFooter(false) is called.
     */
    private boolean showFooter = true;
    /**
     * Each setItems and addItems call appends one entry per item to both flag lists, in the same
     * order as the items.
     */
    private List<Boolean> itemCheckedFlags;
    private List<Boolean> itemSelectedFlags;

    public ResourcesSharedAdapter(Context context){
        this.context = context;

        itemCheckedFlags = new ArrayList<>();
        itemSelectedFlags = new ArrayList<>();
    }

    public void setItems(List<T> items){
        this.items = items;

        for (T item : items) {
            itemCheckedFlags.add(false);
            itemSelectedFlags.add(false);
        }

        notifyDataSetChanged();
    }

    public void addItems(List<T> items){
        // Precondition: setItems must have run first, because a null list here throws
        // NullPointerException.
        this.items.addAll(items);

        for (T item : items) {
            itemCheckedFlags.add(false);
            itemSelectedFlags.add(false);
        }

        // The notified position is the first new index. With 10 existing posts and 5 added, the
        // size is 15 and 15 - 5 = 10.
        notifyItemInserted(this.items.size() - items.size());
    }

    // The last position is the load-more footer (type 1); all others are posts (type 0).
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 posts getItemCount is 4, so position 3 is the footer. With an empty list
        // the count is 1, so position 0 is the footer.
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resources_content, parent, false);
            ResourcesSharedViewHolder holder = new ResourcesSharedViewHolder(itemView);
            return holder;
        }else if(viewType == 1){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            FootViewHolder holder = new FootViewHolder(itemView);
            return holder;
        }
        // getItemViewType only returns 0 or 1, so this branch is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        switch (getItemViewType(position)){
            case 0:
                ResourcesSharedViewHolder holder = (ResourcesSharedViewHolder) h;
                // position indexes items directly because the footer comes after the posts, so
                // every type-0 position is below items.size().
                ListBbsBean.BbsListBean item = (ListBbsBean.BbsListBean) items.get(position);

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.default_user_head).dontAnimate();

                // Appends a resize query to the avatar URL so a width-160 version is requested;
                // the placeholder shows until that version loads.
                Glide.with(context).load(item.getMemberImageId()+ "?x-oss-process=image/resize,w_160")
                        .apply(options)
                        .into(holder.civMemberHead);
                holder.tvMemberName.setText(item.getMemberName());

                // createTime must be a decimal long string; otherwise Long.parseLong throws
                // NumberFormatException and binding fails.
                holder.tvBbsCreatTime.setText(TimeUtil.getShortTime(Long.parseLong(item.getCreateTime())));

                // Only the exact string "1" shows a badge; null or any other value hides it. Every
                // branch sets visibility explicitly because holders are recycled and would
                // otherwise keep the previous post's state.
                if ("1".equals(item.getTop())){
                    holder.tvTop.setVisibility(View.VISIBLE);
                }else{
                    holder.tvTop.setVisibility(View.GONE);
                }

                if ("1".equals(item.getElite())){
                    holder.tvElite.setVisibility(View.VISIBLE);
                }else{
                    holder.tvElite.setVisibility(View.GONE);
                }

                // A null or empty title clears the text so a recycled row does not show an earlier
                // title.
                if (item.getTitle() != null &&! item.getTitle().isEmpty()) holder.tvBbsTitle.setText(item.getTitle());
                else holder.tvBbsTitle.setText("");

                // Content is parsed as HTML markup, not shown as plain text.
                holder.tvBbsContent.setText(Html.fromHtml(item.getContent()));

                // The image count decides the layout: exactly one image goes into the single
                // ImageView at width 480, two or more go into a three-column grid, and a null or
                // empty list hides both views.
                if(item.getBbsImageBaseList() != null && item.getBbsImageBaseList().size() == 1){
                    holder.ivBbsImage.setVisibility(View.VISIBLE);
                    holder.rvBbsImage.setVisibility(View.GONE);
                    RequestOptions imageOptions = new RequestOptions();
                    Glide.with(context).load(item.getBbsImageBaseList().get(0).getImageId()+"?x-oss-process=image/resize,w_480").apply(imageOptions).into(holder.ivBbsImage);
                }else if(item.getBbsImageBaseList() != null && item.getBbsImageBaseList().size() > 1) {
                    holder.rvBbsImage.setVisibility(View.VISIBLE);
                    holder.ivBbsImage.setVisibility(View.GONE);
                    GridLayoutManager manager = new GridLayoutManager(context,3);
                    // A new grid adapter and layout manager are created on each bind, and nested
                    // scrolling is turned off so the grid moves with the outer list.
                    PersonOrClassBBSImageAdapter adapter = new PersonOrClassBBSImageAdapter(context);
                    holder.rvBbsImage.setAdapter(adapter);
                    holder.rvBbsImage.setLayoutManager(manager);
                    holder.rvBbsImage.setNestedScrollingEnabled(false);
                    adapter.setItems(item.getBbsImageBaseList());
                }else{
                    holder.ivBbsImage.setVisibility(View.GONE);
                    holder.rvBbsImage.setVisibility(View.GONE);
                }
                // A missing or empty count shows "0", and the praise count below follows the same
                // rule.
                if (item.getCommentCount() != null &&! item.getCommentCount().isEmpty()){
                    holder.tvCommentsNumber.setText(item.getCommentCount());
                }else{
                    holder.tvCommentsNumber.setText("0");
                }
                if (item.getPositiveCount() != null && !item.getPositiveCount().isEmpty()){
                    holder.tvPraiseNumber.setText(item.getPositiveCount());
                }else{
                    holder.tvPraiseNumber.setText("0");
                }

                // Overwrites any post id left on the holder by a previous bind.
                holder.bbsId = item.getBbsId();
                break;
            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) h;
                if (showFooter){
                    footViewHolder.setFooterVisible(showFooter);
                }else{
                    footViewHolder.setFooterVisible(showFooter);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the post count, to make room for the footer row. A null list gives 0, so
        // nothing, not even the footer, appears before setItems.
        return items == null ? 0 : items.size() + 1;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        // Rebinds every row, not only the footer, because the footer state is read during binding.
        notifyDataSetChanged();
    }

    public static class ResourcesSharedViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civ_member_head)
        CircleImageView civMemberHead;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_bbs_creat_time)
        TextView tvBbsCreatTime;
        @BindView(R.id.tv_top)
        CenterTextView tvTop;
        @BindView(R.id.tv_elite)
        CenterTextView tvElite;
        @BindView(R.id.tv_bbs_title)
        TextView tvBbsTitle;
        @BindView(R.id.tv_bbs_content)
        TextView tvBbsContent;
        @BindView(R.id.iv_bbs_image)
        ImageView ivBbsImage;
        @BindView(R.id.rv_bbs_image)
        RecyclerView rvBbsImage;
        @BindView(R.id.tv_comments_number)
        TextView tvCommentsNumber;
        @BindView(R.id.iv_praise)
        ImageView ivPraise;
        @BindView(R.id.tv_praise_number)
        TextView tvPraiseNumber;

        /**
         * Public and reset on every bind, so code holding the holder can read which post the row
         * shows.
         */
        public String bbsId;

        ResourcesSharedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;
        FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        // A hidden footer is also collapsed to zero size so it takes no space in the list.
        public void setFooterVisible(boolean isVisible){
            // The cast requires the item view's layout params to be RecyclerView.LayoutParams.
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                p.height = 0;
                p.width = 0;
            }
            itemView.setLayoutParams(p);
        }
    }
}
