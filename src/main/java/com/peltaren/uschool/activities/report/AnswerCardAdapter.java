/*
 * Adapts a list of answer cards to grid cells, each a number button whose text is the card number
 * and whose background and text colour depend on the card type. The adapter keeps a reference to
 * the caller's list, so the count and contents follow that list.
 */
package com.peltaren.uschool.activities.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.homeworkreoprt.AnswerCard;

import java.util.List;

public class AnswerCardAdapter extends BaseAdapter {

    private List<AnswerCard> answerCards;
    private LayoutInflater inflater;


    public AnswerCardAdapter(Context context, List<AnswerCard> answerCards) {
        inflater = LayoutInflater.from(context);
        this.answerCards = answerCards;

    }

    @Override
    public int getCount() {
        return answerCards.size();
    }

    @Override
    public Object getItem(int position) {
        return answerCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item ids, so an id names the same card only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView numBtn;
        // A recycled cell keeps its TextView in the tag, so findViewById runs only when a cell is
        // first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_button_number, parent, false);
            numBtn = (TextView) convertView.findViewById(R.id.btn_card);
            convertView.setTag(numBtn);
        } else {
            numBtn = (TextView) convertView.getTag();
        }
        // Concatenating with an empty string turns the numeric card number into text, so setText
        // does not take it as a resource id.
        numBtn.setText("" + answerCards.get(position).getCardNum());
        numBtn.setBackgroundResource(getCardBackground(position));
        numBtn.setTextColor(getCardTextColor(position));
        return convertView;
    }


    /**
     * 提供数字按钮的背景
     */
    public int getCardBackground(int position) {
        // Type 0 gets the dashed outline, type 1 circle_green and type 2 circle_orange; e.g. a
        // card of type 2 is drawn with circle_orange.
        int cardType = answerCards.get(position).getCardType();
        int background = -1;
        switch (cardType) {
            case 0:
                background = R.drawable.circle_stroke_dashed;
                break;
            case 1:
                background = R.drawable.circle_green;
                break;
            case 2:
                background = R.drawable.circle_orange;
                break;
            default:
                break;
        }
        return background;
    }

    public int getCardTextColor(int position) {
        int cardType = answerCards.get(position).getCardType();
        // Type 0 gets its own colour 0xFFFA9963; types 1 and 2 and any other value get opaque
        // white (ARGB 0xFFFFFFFF).
        int color = 0;
        switch (cardType) {
            case 0:
                color = 0xFFFA9963;
                break;
            case 1:
                color = 0xFFFFFFFF;
                break;
            case 2:
                color = 0xFFFFFFFF;
                break;

            default:
                color = 0xFFFFFFFF;
                break;
        }
        return color;
    }

}
