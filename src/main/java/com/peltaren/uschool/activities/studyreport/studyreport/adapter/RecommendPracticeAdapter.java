/*
 * Fills a RecyclerView with recommended practice items. Each row shows a title, a count, an
 * accuracy followed by a percent sign and a mark when the high-point flag is "1". Rows can also
 * get a highlighted border. Tapping a row starts a knowledge practice for that item with this
 * subject id and the stage read from TeachingMaterialRouter. One constructor caps the row count
 * and always highlights; the other shows every item and lets the caller choose the highlight.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.TeachingMaterialRouter;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.RecommendPractice;

import java.util.List;

public class RecommendPracticeAdapter extends RecyclerView.Adapter {

    BaseActivity2 host;
    int subjectId;
    List<RecommendPractice> practices;
    private boolean showHighlight;

    /**
     * The default of -1 means no cap. getItemCount treats any value of zero or below the same way.
     */
    private int maxItems = -1;

    /**
     * Highlight is always on here. For example, a maxItems of 3 shows at most three rows.
     */
    public RecommendPracticeAdapter(BaseActivity2 host, int subjectId, int maxItems, List<RecommendPractice> practices) {
        this.host = host;
        this.subjectId = subjectId;

        this.maxItems = maxItems;

        this.practices = practices;
        showHighlight = true;
    }

    /**
     * 由调用方指定是否高亮显示, 条目数不限
     *
     * @param host
     * @param subjectId
     * @param practices
     * @param show 是否高亮显示
     */
    public RecommendPracticeAdapter(BaseActivity2 host, int subjectId, List<RecommendPractice> practices, boolean show) {
        // maxItems keeps its default of -1 here, so getItemCount returns the full list size.
        this.host = host;
        this.subjectId = subjectId;

        this.practices = practices;
        showHighlight = show;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge_divine, parent, false);
        return new PracticeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PracticeHolder hld = (PracticeHolder) holder;

        // The rounded stroke drawable is only set when highlighting; otherwise the layout's own
        // background is left in place.
        if (this.showHighlight) {
            hld.detailContainer.setBackground(
                    this.host.getViewHelper().getContext().getResources()
                            .getDrawable(R.drawable.shape_roundrect_r8dp_c3_1_stroke1dp_c3_3));
        }

        hld.titleView.setText(practices.get(position).getTitle());
        hld.countView.setText(practices.get(position).getCount());
        // The accuracy is shown with a percent sign, so 85 becomes "85%".
        hld.accuracyView.setText(practices.get(position).getAccuracy() + "%");

        // Only the exact string "1" shows the mark; any other value hides it with GONE, so the row
        // takes no space for it.
        if (practices.get(position).getHighPointFlag().equals("1")) {
            hld.highPointMarkView.setVisibility(View.VISIBLE);
        } else {
            hld.highPointMarkView.setVisibility(View.GONE);
        }

        hld.detailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at the bound position when the click happens. It passes the
                // title, the fixed value 10, the item id, the stage and the subject id as text.
                RecommendPractice practice = practices.get(position);
                QuestionDetailPracticeActivity.startKnowledgePractice(
                        host,
                        practice.getTitle(),
                        10,
                        practice.getId(),
                        TeachingMaterialRouter.getStage(host.getViewHelper().getContext()),
                        subjectId + ""
                );
            }
        });
    }

    @Override
    public int getItemCount() {

        // 如果 maxItems > 0, 那么最多 maxItems 条.

        return this.maxItems > 0 ?
                (this.practices.size() > this.maxItems ? this.maxItems : this.practices.size()) : this.practices.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets values.
     */
    static class PracticeHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView countView;
        TextView accuracyView;
        TextView highPointMarkView;
        View detailContainer;

        public PracticeHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.knowledge_point_title);
            countView = (TextView) itemView.findViewById(R.id.count_really);
            accuracyView = (TextView) itemView.findViewById(R.id.accuracy_number);
            highPointMarkView = (TextView) itemView.findViewById(R.id.high_point_mark);
            detailContainer = itemView.findViewById(R.id.detail_view_container);
        }
    }
}
