/*
 * Declares the three roles of the material-version screen: the view the activity implements, the
 * model that fetches versions for a stage and subject, and the listener through which the model
 * reports success, cancellation or error.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial;

import android.content.Context;

import java.util.List;

/**
 * 选择教材版本mvp
 */
public interface ChooseTeachingMaterialContract {

    interface ChooseTeachingMaterialView {
        void showMaterials(List<MaterialVersionBean> materials);
        void showError();
        void showLoading();
        void hideLoading();
    }

    interface Model {
        void loadTeachingMaterial(Context context, MaterialLoadListener listener, String stageID, String subjectID);
    }

    interface MaterialLoadListener {
        void onSuccess(List<MaterialVersionBean> materials);
        void onCancel();
        void onError();
    }
}
