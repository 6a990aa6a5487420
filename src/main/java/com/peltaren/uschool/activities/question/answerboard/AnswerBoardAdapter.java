/*
 * Renders the answer sheet as numbered cells, one per entry of the answerStates list it shares
 * with the activity. Each cell shows its 1-based number and takes a background and text colour
 * chosen by its state. Taps are forwarded to the AnswerSelectListener with the cell's 0-based
 * position.
 */
package com.peltaren.uschool.activities.question.answerboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hq.hqlib.utils.DensityUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.TextImageView;

import java.util.List;

public class AnswerBoardAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; getItemCount and the styling read its current contents.
     */
    private List<Integer> answerStates;
    private Context context;
    private AnswerSelectListener listener;

    public interface AnswerSelectListener {

        /**
         * Receives the 0-based position of the tapped cell.
         */
        void onIndexClick(int position);
    }

    public AnswerBoardAdapter(List<Integer> answerStates, Context context, AnswerSelectListener listener) {
        this.answerStates = answerStates;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {

        // Inflated with the parent but not attached, so the view gets RecyclerView layout params
        // that the margin code below can cast.
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_board, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
        viewHolder.indexView.setText("" + (position + 1));
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Only the first five positions get a 12dp top margin; the others are reset to 0, because
        // a recycled view may still carry the margin from an earlier position.
        if (position < 5) {
            lp.topMargin = DensityUtils.dpToPx(context, 12);
        } else {
            lp.topMargin = 0;
        }
        viewHolder.itemView.setLayoutParams(lp);
        applyItemStyle(position, viewHolder);
        // The listener is set again on every bind because the view may be recycled for another
        // position; the captured final position is the one just bound.
        viewHolder.indexView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                listener.onIndexClick(position);
            }
        });
    }

    /**
     * 不同状态的颜色和背景
     */
    private void applyItemStyle(int position, AnswerViewHolder viewHolder) {

        int colorId;
        int drawableId;
        // States -1 to -4 each pick a fixed drawable and colour; any other value, such as an
        // option index of 0 or more, uses select_background_right_answer with white text.
        switch (answerStates.get(position)) {
            case -1:
                drawableId = R.drawable.select_background_common_answer;
                colorId = R.color.colorPrimary;
                break;
            case -2:
                drawableId = R.drawable.circle_stroke_dashed;
                colorId = R.color.option_red_color;
                break;
            case -3:
                drawableId = R.drawable.circle_orange;
                colorId = R.color.white;
                break;
            case -4:
                drawableId = R.drawable.circle_green;
                colorId = R.color.white;
                break;
            default:
                drawableId = R.drawable.select_background_right_answer;
                colorId = R.color.white;
        }
        viewHolder.indexView.setImageDrawable(context.getResources().getDrawable(drawableId));
        viewHolder.indexView.setTextColor(context.getResources().getColor(colorId));
    }

    @Override
    public int getItemCount() {

        return answerStates.size();
    }

    private static class AnswerViewHolder extends RecyclerView.ViewHolder {

        private TextImageView indexView;

        public AnswerViewHolder(View itemView) {

            super(itemView);
            // The cast requires the view with id index in the item layout to be a TextImageView.
            indexView = (TextImageView) itemView.findViewById(R.id.index);
        }
    }
}
