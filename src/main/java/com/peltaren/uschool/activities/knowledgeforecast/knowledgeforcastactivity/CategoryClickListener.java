/*
 * Connects category taps in the forecast list back to the activity. Each listener is bound to one
 * subject's knowledge, so a tapped category starts a forecast for that subject and category pair.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import com.peltaren.uschool.model.knowledgegraph.KnowledgeCategory;
import com.peltaren.uschool.model.knowledgegraph.SubjectKnowledge;

/**
 * Click listener to handle category click.
 */

final class CategoryClickListener implements ForecastAdapter.CategoryListener {

    private final KnowledgeForecastActivity activity;
    private final SubjectKnowledge knowledge;

    private CategoryClickListener(KnowledgeForecastActivity activity, SubjectKnowledge knowledge) {
        this.activity = activity;
        this.knowledge = knowledge;
    }

    /**
     * The constructor is private, so this factory is the only way to create one, and it returns
     * the listener typed as the adapter's interface.
     */
    public static ForecastAdapter.CategoryListener create(KnowledgeForecastActivity activity, SubjectKnowledge knowledge) {
        return new CategoryClickListener(activity, knowledge);
    }

    @Override
    public void onCategorySelected(KnowledgeCategory category) {
        activity.startForecastForCategory(knowledge, category);
    }
}
