/*
 * RecyclerView adapter that lists course categories by name. Each bound view holder also keeps the
 * category's name and id, so code holding the holder can tell which category the row shows.
 */
package com.yh.modulelearning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.modulelearning.R;
import com.yh.modulelearning.bean.ListGatherCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CourseClassificationAdapter extends RecyclerView.Adapter<CourseClassificationAdapter.CourseClassificationViewHolder> {
    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setData; setData keeps the caller's list itself
     * rather than a copy, and a null list would make getItemCount throw.
     */
    private List<ListGatherCategoryBean.GatherCategoryListBean> data = new ArrayList<>();

    public CourseClassificationAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ListGatherCategoryBean.GatherCategoryListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CourseClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseClassificationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_classification, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseClassificationViewHolder holder, int position) {
        // Holders are recycled, so both public fields are overwritten on every bind to match the
        // row now shown.
        holder.categoryName = data.get(position).getCategoryName();
        holder.categoryId = data.get(position).getCategoryId();
        holder.tvCategoryName.setText(holder.categoryName);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class CourseClassificationViewHolder extends RecyclerView.ViewHolder {
        public String categoryName;
        public String categoryId;
        TextView tvCategoryName;

        CourseClassificationViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
