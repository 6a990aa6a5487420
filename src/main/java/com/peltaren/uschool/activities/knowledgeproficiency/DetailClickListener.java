/*
 * Holds the proficiency screen and one knowledge point. On click, it starts that point's practice
 * with the point's name and id, a fixed count of 10, the stage from TeachingMaterialRouter and the
 * screen's subject id.
 */
package com.peltaren.uschool.activities.knowledgeproficiency;

import android.view.View;

import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.KnowledgePointBean;
import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.TeachingMaterialRouter;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;

/**
 * Opens the practice of one knowledge point of the proficiency list.
 */
final class DetailClickListener implements View.OnClickListener {
    private final KnowledgeProficiencyActivity activity;
    private final KnowledgePointBean bean;

    private DetailClickListener(KnowledgeProficiencyActivity activity, KnowledgePointBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    public static View.OnClickListener create(KnowledgeProficiencyActivity activity, KnowledgePointBean bean) {
        return new DetailClickListener(activity, bean);
    }
    @Override
    public void onClick(View v) {
        // subjectId is read from the activity when the click happens, not when the listener is
        // created.
        QuestionDetailPracticeActivity.startKnowledgePractice(activity, bean.getName(), 10, bean.getId(), TeachingMaterialRouter.getStage(activity), activity.subjectId);
    }
}
