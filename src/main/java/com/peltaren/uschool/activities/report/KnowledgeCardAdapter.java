/*
 * Supplies views for a horizontal strip of knowledge cards, each showing the card's title, a
 * percentage label and a progress bar on a 0 to 100 scale.
 */
package com.peltaren.uschool.activities.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.homeworkreoprt.KnowledgeCard;
import com.peltaren.uschool.widget.HQProgressBar;
import com.peltaren.uschool.widget.horizontalscrollview.HorizontalScrollAdapter;

import java.util.List;

public class KnowledgeCardAdapter extends HorizontalScrollAdapter {
    private Context context;
    private List<KnowledgeCard> knowledgeCards;

    public KnowledgeCardAdapter(Context context, List<KnowledgeCard> knowledgeCards) {
        this.context = context;
        this.knowledgeCards = knowledgeCards;
    }

    @Override
    public int getCount() {
        return knowledgeCards.size();
    }


    /**
     * 绑定知识卡片
     *
     * @param position 卡片的在列表中的位置
     * @return 返回卡片视图
     */
    @Override
    public View getView(int position) {
        KnowledgeCard card = knowledgeCards.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh view is inflated on every call with no parent and no recycling, so each call
        // returns a new view not yet attached anywhere.
        View view = inflater.inflate(R.layout.item_analysis_progress_bar, null);
        TextView knowladgeTitle = (TextView) view.findViewById(R.id.tv_knowladge_title);
        knowladgeTitle.setText(card.getTitle());
        TextView knowladgeProgress = (TextView) view.findViewById(R.id.tv_knowladge_progress);
        HQProgressBar hqProgressBar = (HQProgressBar) view.findViewById(R.id.knowladge_progress);
        // With a maximum of 100 the card's progress reads directly as a percentage, matching the
        // label; e.g. progress 75 shows "75%" and a bar three quarters full.
        hqProgressBar.setMax(100);
        knowladgeProgress.setText(card.getProgress() + "%");
        hqProgressBar.setProgress(card.getProgress());
        return view;
    }


}
