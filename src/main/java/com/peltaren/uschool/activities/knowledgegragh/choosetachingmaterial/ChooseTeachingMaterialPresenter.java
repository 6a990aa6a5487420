/*
 * Sits between the material-version view and ChooseTeachingMaterialModel. loadMaterials shows the
 * loading state, asks the model for versions and routes each listener outcome to the matching view
 * call.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial;

import android.content.Context;

import com.zennotor.common.utils.ToastUtils;

import java.util.List;

public class ChooseTeachingMaterialPresenter {

    ChooseTeachingMaterialContract.ChooseTeachingMaterialView view;
    ChooseTeachingMaterialContract.Model model;
    Context context;

    public ChooseTeachingMaterialPresenter(ChooseTeachingMaterialContract.ChooseTeachingMaterialView view, Context context) {
        this.view = view;
        this.context = context;
        model = new ChooseTeachingMaterialModel();
    }

    public void loadMaterials(String stageID, String subjectID) {
        view.showLoading();
        model.loadTeachingMaterial(context, new ChooseTeachingMaterialContract.MaterialLoadListener(){

            @Override
            public void onSuccess(List<MaterialVersionBean> materials) {
                // For a null or empty list only a toast is shown. Neither showMaterials nor
                // showError is called, so the screen keeps whatever it displayed before.
                if (materials == null || materials.size() ==0) {
                    ToastUtils.show(context, "该课程教材版本列表为空，请选择其他课程");
                } else {
                    view.showMaterials(materials);
                }
                // The loading dialog is hidden on every path: success, cancellation and error
                // alike.
                view.hideLoading();
            }

            @Override
            public void onCancel() {
                view.hideLoading();
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.showError();
            }
        }, stageID, subjectID);
    }
}
