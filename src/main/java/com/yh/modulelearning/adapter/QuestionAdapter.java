/*
 * Shows the questions of one content page, numbered from 1, each with its options as radio buttons
 * lettered A, B, C in list order. A click reports the question and the chosen letter to
 * OnAnswerListener and does not change the ItemBean itself. The option that matches the item's
 * stored answer is pre-checked on every bind.
 */
package com.yh.modulelearning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yh.modulelearning.R;
import com.yh.modulelearning.bean.GetTeachingRefItemLearningInfoBean.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    private final Context context;
    private final OnAnswerListener listener;
    private List<ItemBean> data = new ArrayList<>();

    /**
     * Called on every option click, including a click on the option already checked.
     */
    public interface OnAnswerListener {
        void onAnswer(ItemBean item, String answer);
    }

    public QuestionAdapter(Context context, OnAnswerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the list reference with the caller's list and redraws all rows.
     */
    public void setData(List<ItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        final ItemBean item = data.get(position);
        holder.tvQuestion.setText((position + 1) + ". " + item.getItemTitle());
        // Holders are recycled between questions with different option counts, so the previous
        // question's buttons are removed before new ones are added.
        holder.rgOption.removeAllViews();
        for (int i = 0; i < item.getOptionList().size(); i++) {
            // The letter comes from the option's index: 0 gives "A", 2 gives "C".
            final String answer = String.valueOf((char) ('A' + i));
            RadioButton rb = new RadioButton(context);
            rb.setText(answer + ". " + item.getOptionList().get(i));
            holder.rgOption.addView(rb);
            // Pre-checks the learner's stored answer; with a null itemAnswer no option is checked.
            // Since itemAnswer changes only after the server accepts an answer, a rebind shows the
            // last accepted choice.
            rb.setChecked(answer.equals(item.getItemAnswer()));
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAnswer(item, answer);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;
        RadioGroup rgOption;

        QuestionViewHolder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            rgOption = itemView.findViewById(R.id.rg_option);
        }
    }
}
