/*
 * Declares the view, presenter and model roles for loading error types: the presenter's loadData
 * drives the model, whose outcomes the view displays.
 */
package com.peltaren.uschool.activities.rectify.errortype;

import com.zennotor.common.model.ErrorType;
import com.peltaren.uschool.activities.callback.PageView;

import java.util.List;

public interface ErrorTypeContract {
    interface ErrorTypeView extends PageView<List<ErrorType>> {
        void hideContent();
    }

    interface ErrorTypePresenter {
        void loadData();
    }

    interface ErrorTypeModel {
        void loadErrorTypes();
    }
}
