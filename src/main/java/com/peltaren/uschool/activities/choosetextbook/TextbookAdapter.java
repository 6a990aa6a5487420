/*
 * Shows the textbooks of one edition as selectable cells and reports the one the user taps. The
 * row whose id equals the preselected textbook's id is drawn highlighted, and selectedView tracks
 * the single highlighted cell so that highlighting a new one first resets the old one. Clicks go
 * to the OnTextbookSelectListener, which must be set before any cell is tapped.
 */
package com.peltaren.uschool.activities.choosetextbook;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.practice.Textbook;

import java.util.List;

public class TextbookAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<Textbook> textbooks;

    /**
     * -1 stands for no preselected book. Any book whose id equals -1 would also match it.
     */
    private int selectedId = -1;
    private OnTextbookSelectListener selectListener;

    /**
     * The cell highlighted most recently. highlight resets it first, so normally one cell shows
     * the selected style.
     */
    private TextView selectedView;

    public TextbookAdapter(Context context, List<Textbook> textbooks, Textbook selected) {
        this.context = context;
        this.textbooks = textbooks;

        if (selected != null) {
            selectedId = selected.getId();
        }
    }

    public void setOnTextbookSelectListener(OnTextbookSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);
        return new TextbookViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TextbookViewHolder holder = (TextbookViewHolder) viewHolder;
        holder.nameView.setText(textbooks.get(position).getName());

        // 如果该条是之前选择的
        if (selectedId == textbooks.get(position).getId()) {
            highlight(holder.nameView);
        } else {
            unhighlight(holder.nameView);
        }

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, so a click reports the item bound
                // at that time.
                selectItem(holder.nameView, position);
            }
        });
    }

    private void selectItem(TextView item, int position) {
        // The listener is called without a null check, and it runs before the cell changes style.
        selectListener.onTextbookSelected(textbooks.get(position), position);
        highlight(item);
    }

    /**
     * @category 高亮
     */
    private void highlight(TextView item) {
        if (item != null) {
            // The previous cell is reset before the new one is recorded. unhighlight tolerates
            // null for the first highlight.
            unhighlight(selectedView);
            selectedView = item;
            item.setBackground(context.getResources().getDrawable(R.drawable.ic_select_course));
            item.setTextColor(context.getResources().getColor(R.color.prange_c4_7));
        }
    }

    /**
     * @category 撤销高亮
     */
    public void unhighlight(TextView item) {
        if (item != null) {
            item.setBackground(context.getResources().getDrawable(R.drawable.background_rectangle_gray_stroke));
            item.setTextColor(context.getResources().getColor(R.color.primary_text_color_c1_3));
        }
    }

    @Override
    public int getItemCount() {
        return textbooks.size();
    }

    private static class TextbookViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public TextbookViewHolder(View itemView) {
            super(itemView);

            // The textbook name cell uses the grade_name id of the shared item_grade layout.
            nameView = (TextView) itemView.findViewById(R.id.grade_name);
        }
    }

    public interface OnTextbookSelectListener {
        void onTextbookSelected(Textbook textbook, int position);
    }
}
