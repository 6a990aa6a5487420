/*
 * Adapts an array of option labels to RecyclerView rows, one per label, and marks the row whose
 * label equals chosenOption. A tap on a row makes its label the chosen one, redraws every row so
 * the old mark goes away, and then passes the label to the OptionSelectListener.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.uschool.R;

public class ListFilterContentAdapter extends RecyclerView.Adapter {

    private String[] filterOptionStrings;
    private Context context;
    private String chosenOption;
    private OptionSelectListener listener;

    public ListFilterContentAdapter(String[] filterOptionStrings, Context context,
                                    String chosenOption, OptionSelectListener listener) {
        this.filterOptionStrings = filterOptionStrings;
        this.context = context;
        this.chosenOption = chosenOption;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_filter_option,
                parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindHolder((MyViewHolder) holder, position);
    }

    public void bindHolder(final MyViewHolder holder, final int position) {
        // Changes the display text only: five spaces after a digit 1-9 and two word characters
        // become seven, while the match against chosenOption below uses the unmodified label.
        String optionString = this.filterOptionStrings[position].replaceAll(
                "(?<=[1-9]\\w{2})     ", "       ");
        holder.optionText.setText(optionString);
        // Colour and tag are reset on every bind because holders are reused; only the chosen row
        // gets the highlight back.
        holder.optionText.setTextColor(0xFF666666);
        holder.optionTag.setVisibility(View.INVISIBLE);

        if (this.filterOptionStrings[position].equals(this.chosenOption)) {
            holder.optionText.setTextColor(0xFFFF9C01);
            holder.optionTag.setVisibility(View.VISIBLE);
        }

        holder.optionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosenOption = filterOptionStrings[position];
                // Redraws every row so only the new choice is marked.
                notifyDataSetChanged();
                listener.onOptionSelected(chosenOption);
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.filterOptionStrings.length;
    }

    /**
     * Receives the full, unmodified label of the tapped row.
     */
    public interface OptionSelectListener {
        void onOptionSelected(String selectString);
    }

    /**
     * Description:ListFilterContentAdapter.内部ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.option_text)
        TextView optionText;
        @BindView(R.id.option_tag)
        ImageView optionTag;
        @BindView(R.id.option_item)
        LinearLayout optionItem;

        /**
         * ButterKnife.bind fills the three annotated fields from itemView.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
