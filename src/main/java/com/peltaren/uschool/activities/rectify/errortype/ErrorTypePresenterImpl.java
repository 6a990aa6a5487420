/*
 * Acts both as the presenter and as the model's callback: loadData asks the model to fetch, and
 * each callback outcome becomes a set of show and hide calls on the view.
 */
package com.peltaren.uschool.activities.rectify.errortype;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ErrorType;
import com.peltaren.uschool.activities.callback.TaskCallback;

import java.util.List;

public class ErrorTypePresenterImpl implements TaskCallback<List<ErrorType>>, ErrorTypeContract.ErrorTypePresenter {

    private ErrorTypeContract.ErrorTypeView view;
    private ErrorTypeContract.ErrorTypeModel model;

    public ErrorTypePresenterImpl(ErrorTypeContract.ErrorTypeView view, Context context) {
        this.view = view;
        // Passing this as the callback routes the model's results back into the methods below.
        model = new ErrorTypeModel(context, this);
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onNetworkError() {
        view.hideLoading();
        view.showRetry();
        view.hideContent();
    }

    @Override
    public void onSuccess(List<ErrorType> data) {
        view.showData(data);
        view.hideRetry();
        view.hideLoading();
    }

    @Override
    public void onFailure(HttpResult result) {
        view.hideLoading();
        view.showError(result.getMessage());
    }

    @Override
    public void onEmpty() {
        view.hideLoading();
        view.hideRetry();
        view.showEmpty();
    }

    @Override
    public void loadData() {
        model.loadErrorTypes();
    }
}
