/*
 * Decides how the app reaches the knowledge forecast screen for a subject. It goes straight
 * through when a cached material and textbook exist, takes the first textbook for the two subjects
 * that skip version choice, and otherwise opens ChooseTeachingMaterialActivity.
 * openKnowledgeForecast starts the forecast screen directly. navigateToMaterialPicker and
 * reselectMaterial serve an open KnowledgeForecastActivity and deliver their answer through its
 * onActivityResult under request code 1001. Cached choices come from AppPreferences, keyed by
 * syllabus and subject, and the three navigation entries show the network error instead when
 * offline.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity.KnowledgeForecastActivity;
import com.peltaren.uschool.activities.knowledgegragh.choosetextbook.ChooseTextbookContract;
import com.peltaren.uschool.activities.knowledgegragh.choosetextbook.ChooseTextbookModel;
import com.peltaren.uschool.model.knowledgegraph.SubjectKnowledge;
import com.peltaren.uschool.model.knowledgegraph.Textbook;
import com.peltaren.uschool.model.knowledgegraph.TextbookCache;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 教材版本路由.
 */
public class TeachingMaterialRouter {

    /**
     * The subject name is checked before the cache, so these two subjects take the first textbook
     * even when a cache entry exists. The request code -100 goes unused because needJump is true.
     */
    public static void openKnowledgeForecast(final BaseActivity activity, String syllabusId, ArrayList<SubjectKnowledge> bookList, String subjectId, String subjectName) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.getViewHelper().showNetworkError();
            return;
        }
        TextbookCache cache = AppPreferences.getTextbookCache(activity, syllabusId, subjectId);
        // 语文、英语不选教材版本，直接取第一本课本
        if (subjectName.equals("语文") || subjectName.equals("英语")) {
            openTextbookForSubject(activity, bookList, subjectId, syllabusId, subjectName, -100, true);
            return;
        }
        if (cache != null) {
            KnowledgeForecastActivity.start(
                    activity, syllabusId, bookList, subjectId, cache.getTeachingMaterialID(),
                    cache.getTeachingMaterialName(), cache.getTextbook()
            );
        } else {
            // With no cache there is no default to highlight. The picker is started without
            // expecting a result, with is_need_jump set to true.
            Intent intent = new Intent(activity, ChooseTeachingMaterialActivity.class);
            intent.putExtra("stage", getStage(activity));
            intent.putExtra("subjectID", subjectId);
            intent.putExtra("syllabusID", syllabusId);
            intent.putExtra("defaultMaterial", "");
            intent.putExtra("defaultTextbook", "");
            intent.putParcelableArrayListExtra("book_list", bookList);
            intent.putExtra("is_need_jump", true);
            activity.startActivity(intent);
        }
    }

    public static void navigateToMaterialPicker(final KnowledgeForecastActivity activity, String subjectId, String syllabusId, String subjectName) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.getViewHelper().showNetworkError();
            return;
        }
        // Here too the subject check comes before the cache lookup. The result arrives through
        // request code 1001 without leaving the forecast screen.
        if (subjectName.equals("语文") || subjectName.equals("英语")) {
            openTextbookForSubject(activity, null, subjectId, syllabusId, subjectName, 1001, false);
            return;
        }
        TextbookCache cache = AppPreferences.getTextbookCache(activity, syllabusId, subjectId);
        if (cache == null) { // no cache
            Intent intent = new Intent(activity, ChooseTeachingMaterialActivity.class);
            intent.putExtra("stage", TeachingMaterialRouter.getStage(activity));
            intent.putExtra("subjectID", subjectId);
            intent.putExtra("syllabusID", syllabusId);
            intent.putExtra("subjectName", subjectName);
            intent.putExtra("defaultMaterial", "");
            intent.putExtra("defaultTextbook", "");
            intent.putExtra("is_need_jump", false);
            intent.putExtra("SELECTED_SUBJECT_ID",subjectId);
            activity.startActivityForResult(intent, 1001);
        } else { // cached
            // With a cache, no screen opens. The cached choice is fed to the activity's own
            // onActivityResult under 1001, as if the picker had returned RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("textbookResult", cache);
            intent.putExtra("SELECTED_SUBJECT_ID",subjectId);
            activity.onActivityResult(1001, Activity.RESULT_OK, intent);
        }
    }

    public static void reselectMaterial(final KnowledgeForecastActivity activity, String syllabusId, String subjectId, String subjectName) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.getViewHelper().showNetworkError();
            return;
        }
        // Unlike the other entries, this one always opens the picker, using the cached version and
        // textbook names as defaults to highlight and preselect.
        TextbookCache cache = AppPreferences.getTextbookCache(activity, syllabusId, subjectId);
        String stage = TeachingMaterialRouter.getStage(activity);
        Intent intent = new Intent(activity, ChooseTeachingMaterialActivity.class);
        intent.putExtra("stage", stage);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("syllabusID", syllabusId);
        // Without a cache, the dereference throws and the exception is caught. The two default
        // extras are then absent, and the picker reads them as null.
        try {
            intent.putExtra("defaultMaterial", cache.getTeachingMaterialName());
            intent.putExtra("defaultTextbook", cache.getTextbook().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("is_need_jump", false);
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * Turns the stored grade's stageId into a string by concatenation, which is the form the
     * picker's "stage" extra carries.
     */
    public static String getStage(Context context) {
        return "" + AppPreferences.getGradeAndBranch(context).getGrade().stageId;
    }

    /**
     * Loads textbooks with an empty material id and takes the first one. With needJump it starts
     * the forecast screen using "0" for the material id and name. Otherwise it wraps the book in a
     * TextbookCache and passes it to onActivityResult, so in that case the caller must be a
     * KnowledgeForecastActivity.
     */
    private static void openTextbookForSubject(
            final BaseActivity activity, final ArrayList<SubjectKnowledge> bookList,
            final String subjectId, final String syllabusId, final String subjectName, final int requestCode, final boolean needJump) {
        ChooseTextbookModel model = new ChooseTextbookModel();
        model.loadTextbook(activity, new ChooseTextbookContract.Callback() {
            @Override
            public void onLoadSuccess(List<Textbook> textbookInfoList) {
                if (textbookInfoList == null || textbookInfoList.size() == 0) {
                    ToastUtils.show(activity, "语文英语课本为空");
                } else if (textbookInfoList.size() >= 1) {
                    Textbook textbook = textbookInfoList.get(0);
                    if (needJump){
                        KnowledgeForecastActivity.start(activity, syllabusId, bookList, subjectId, "0", "0", textbook);
                    } else {
                        TextbookCache cache = new TextbookCache(syllabusId, "", subjectName, "", "", textbook);
                        Intent intent = new Intent();
                        intent.putExtra("textbookResult", cache);
                        intent.putExtra("SELECTED_SUBJECT_ID",subjectId);
                        ((KnowledgeForecastActivity)activity).onActivityResult(requestCode, Activity.RESULT_OK, intent);
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onLoadFailed() {
                // Failure shows only the network error. An empty list shows a toast, and a
                // cancellation does nothing.
                activity.getViewHelper().showNetworkError();
            }
        }, "", syllabusId);
    }
}
