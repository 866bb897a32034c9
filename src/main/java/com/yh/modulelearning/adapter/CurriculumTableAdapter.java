/*
 * RecyclerView adapter for a paged list of teaching gathers, each shown with an image and a name.
 * setData replaces the rows and addData appends the next page. setLoadingMore adds or removes one
 * trailing footer row. View type 0 is a gather row and type 1 is the footer.
 */
package com.yh.modulelearning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.modulelearning.R;
import com.yh.modulelearning.bean.ListPlatformGatherNXBean;

import java.util.ArrayList;
import java.util.List;

public class CurriculumTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter: setData and addData copy elements in with clear and addAll, so later
     * changes to the caller's list do not show up here.
     */
    private final List<ListPlatformGatherNXBean.ListPlatformGatherBean> data = new ArrayList<>();
    /**
     * While true, getItemCount reports one extra position, which becomes the load-more footer.
     */
    private boolean loadingMore;

    public CurriculumTableAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ListPlatformGatherNXBean.ListPlatformGatherBean> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<ListPlatformGatherNXBean.ListPlatformGatherBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the data is the footer, e.g. with 10 gathers and loadingMore set,
        // positions 0 to 9 are type 0 and position 10 is type 1.
        return position < data.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // RecyclerView.ViewHolder is abstract, so the footer uses an empty anonymous subclass;
            // onBindViewHolder binds nothing to it.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false)) {
            };
        }
        return new CurriculumTableViewHolder(LayoutInflater.from(context).inflate(R.layout.item_curriculum_table, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer holder fails this check and is left as inflated.
        if (viewHolder instanceof CurriculumTableViewHolder) {
            CurriculumTableViewHolder holder = (CurriculumTableViewHolder) viewHolder;
            holder.teachingGatherId = data.get(position).getTeachingGatherId();
            holder.tvCourseName.setText(data.get(position).getTeachingGatherName());
            // Glide loads the image again on every bind into the recycled ImageView.
            Glide.with(context).load(data.get(position).getGatherImageUrl()).into(holder.ivCourse);
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + (loadingMore ? 1 : 0);
    }

    public static class CurriculumTableViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on each bind so code holding the holder can read which gather the row shows.
         */
        public String teachingGatherId;
        ImageView ivCourse;
        TextView tvCourseName;

        CurriculumTableViewHolder(View itemView) {
            super(itemView);
            ivCourse = itemView.findViewById(R.id.iv_course);
            tvCourseName = itemView.findViewById(R.id.tv_course_name);
        }
    }
}
