/*
 * Binds each textbook to a card showing its total test point count, its high-frequency count and
 * its high-frequency score, and splits its name into a grade line and a secondary line. The card
 * whose name equals the selected name gets the selected background, and every other card gets the
 * normal one. A click on a card goes to the listener set through setOnItemClickListener with that
 * row's position; if no listener is set, clicks do nothing.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetextbook;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.knowledgegraph.Textbook;

import java.util.List;

public class ChooseTextbookAdapter extends RecyclerView.Adapter {
    private List<Textbook> textbooks;
    /**
     * Compared with each textbook's name using equals; a null textbook name never matches.
     */
    private String selectedName;
    OnItemClickListener listener;

    public ChooseTextbookAdapter(List<Textbook> textbooks, String selectedName) {

        this.textbooks = textbooks;
        this.selectedName = selectedName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_choose_text_book, parent, false);
        return new TextbookViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Textbook textbook = textbooks.get(position);
        TextbookViewHolder viewHolder = (TextbookViewHolder) holder;
        // Every count passes through LessonUtils.formatCount before display; the total line adds
        // fixed text around it.
        viewHolder.allCountView.setText("考点总数 " + LessonUtils.formatCount(textbook.getTotalTestPointCount()) + " 个");
        viewHolder.highCountView.setText(LessonUtils.formatCount(textbook.getHighFrequencyTestPointCount()));
        viewHolder.highScoreView.setText(LessonUtils.formatCount(textbook.getHighFrequencyTestPointScore()));
        String name = textbook.getName();
        if (name != null && name.equals(selectedName)) {
            viewHolder.allViewArea.setBackgroundResource(R.drawable.shape_textbook_select);
        } else {
            viewHolder.allViewArea.setBackgroundResource(R.drawable.shape_textbook_normal);
        }
        // splitName always returns two non-null strings, so both text views are set even for a
        // null or empty name.
        String[] nameSplits = splitName(name);
        viewHolder.gradeView.setText(nameSplits[0]);
        viewHolder.kindYearView.setText(nameSplits[1]);
        // The listener is read at click time, so a listener set after binding still receives
        // clicks.
        viewHolder.allViewArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return textbooks.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class TextbookViewHolder extends RecyclerView.ViewHolder {
        TextView gradeView;
        TextView kindYearView;
        TextView allCountView;
        TextView highCountView;
        TextView highScoreView;
        RelativeLayout allViewArea;

        public TextbookViewHolder(View itemView) {
            super(itemView);
            gradeView = (TextView) itemView.findViewById(R.id.grade);
            kindYearView = (TextView) itemView.findViewById(R.id.kind_year);
            allCountView = (TextView) itemView.findViewById(R.id.all_count);
            highCountView = (TextView) itemView.findViewById(R.id.textbook_high_count);
            highScoreView = (TextView) itemView.findViewById(R.id.textbook_high_score);
            allViewArea = (RelativeLayout) itemView.findViewById(R.id.all_view_area);
        }
    }

    /**
     * Names of at most four characters, and longer names without 级, stay whole with an empty
     * second part. A longer name containing 级 is split after the first 级. For example, 七年级上册 has
     * five characters and contains 级, so it becomes 七年级 and （上册）.
     */
    public String[] splitName(String name) {
        String[] result = new String[2];
        if (!TextUtils.isEmpty(name)) {
            if (name.length() <= 4) {//不超过四个字符
                result[0] = name;
                result[1] = "";
            } else if (name.contains("级")) {
                String[] data = splitWithParentheses(name);
                result[0] = data[0];
                result[1] = data[1];
            } else {
                result[0] = name;
                result[1] = "";
            }
        } else {
            result[0] = "";
            result[1] = "";
        }
        return result;
    }

    private String[] splitWithParentheses(String name) {
        String[] data = new String[2];
        try {
            // If the name has neither a full-width nor a half-width opening parenthesis, the
            // remainder is wrapped in full-width parentheses. Otherwise it is kept as written, so
            // 七年级(上册) gives 七年级 and (上册).
            if (!name.contains("（") && !name.contains("(")) {
                data[0] = name.substring(0, name.indexOf("级") + 1);
                data[1] = "（" + name.substring(name.indexOf("级") + 1, name.length()) + "）";
            } else {
                data[0] = name.substring(0, name.indexOf("级") + 1);
                data[1] = name.substring(name.indexOf("级") + 1, name.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
            data[0] = name;
            data[1] = "解析出错";
        }
        return data;
    }
}
