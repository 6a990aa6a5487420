/*
 * Opens knowledge-point practice for one row of KnowledgePointAdapter, reading the adapter's
 * package-private fields when the click happens.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge;

import android.view.View;

import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.KnowledgePointBean;
import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.TeachingMaterialRouter;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;

/**
 * Click listener for detail.
 */

final class DetailClickListener implements View.OnClickListener {

    private final KnowledgePointAdapter adapter;
    private final int position;

    private DetailClickListener(KnowledgePointAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(KnowledgePointAdapter adapter, int position) {
        return new DetailClickListener(adapter, position);
    }


    @Override
    public void onClick(View v) {

        // The position is fixed when the row is bound, and the item is looked up in the adapter's
        // current list at click time.
        KnowledgePointBean point = adapter.items.get(position);

        // The fixed value 10 is passed as it stands, and the stage comes from
        // TeachingMaterialRouter using the adapter's context.
        QuestionDetailPracticeActivity.startKnowledgePractice(adapter.activity, point.getTitle(), 10, point.getId(), TeachingMaterialRouter.getStage(adapter.context),adapter.syllabusId);

    }
}
