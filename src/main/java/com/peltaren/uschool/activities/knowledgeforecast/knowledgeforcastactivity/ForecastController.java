/*
 * Sits between the forecast activity and its data loader. Load requests go out to the loader, and
 * the loader reports back through the on… callbacks, which this class turns into display calls on
 * the activity. Controller and loader refer to each other, so setLoader must be called after
 * construction and before either load method, or the loader field is still null when it is used.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import com.peltaren.uschool.model.knowledgegraph.KnowledgeCategory;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.peltaren.uschool.model.knowledgegraph.Textbook;

import java.util.ArrayList;

/**
 * Controller for knowledge forecast.
 */

public class ForecastController {

    private ForecastDataLoader loader;
    private KnowledgeForecastActivity activity;

    public ForecastController(KnowledgeForecastActivity activity) {
        this.activity = activity;
    }

    /**
     * textbook must be non-null, since only its id is passed on to the loader.
     */
    public void loadCategories(String syllabusId, String textbookVersion, Textbook textbook) {
        loader.loadCategories(syllabusId, textbookVersion, textbook.getId());
    }


    public void onCategoriesLoaded(ArrayList<KnowledgeCategory> list) {
        activity.showKnowledgeCategories(list);
    }

    public void onCategoriesFailed(Exception exception) {

        activity.showLoadError(exception);
    }

    /**
     * A cancelled category load only hides the loading indicator; no list or error is shown.
     */
    public void onCategoriesCancelled() {
        activity.hideLoading();

    }

    public void loadKnowPoints(String syllabusId, String material, String textbookId, KnowledgeCategory knowCategory) {

        // The material argument is passed to the loader as its textbookVersion parameter.
        loader.loadKnowPoints(syllabusId, material, textbookId, knowCategory);
    }

    public void onKnowPointsLoaded(ArrayList<KnowledgePoint> forecastPoints) {

        activity.showKnowledgePoints(forecastPoints);
    }

    public void onKnowPointsFailed(Exception exception) {
        activity.showKnowledgePointError(exception);
    }

    public void onKnowPointsCancelled() {
        // Nothing to do when loading the knowledge points is cancelled.
    }

    public void setLoader(ForecastDataLoader loader) {
        this.loader = loader;
    }
}
