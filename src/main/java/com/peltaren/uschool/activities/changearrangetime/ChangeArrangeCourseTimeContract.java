/*
 * Groups the interfaces of the change-time screen: the activity implements the view,
 * ChangeArrangeCourseTimePresenter the presenter, and ChangeArrangeCourseTimeModel the model,
 * which reports its loading through LoadListener. All are package-private, so only this package
 * can implement or call them.
 */
package com.peltaren.uschool.activities.changearrangetime;

import android.content.Context;
import android.content.Intent;

import com.zennotor.common.model.Duration;

public class ChangeArrangeCourseTimeContract {
    interface Model {
        void loadTimeList();
    }

    interface LoadListener {
        void onLoadSuccess();

        void onLoadFailure();

        void onCancel();
    }

    interface ChangeArrangeCoursePresenter {
        /**
         * The activity passes 1 for the date layout and 2 for the time-period layout.
         */
        void openPicker(int pickerType);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onSaveClicked();

        void onBackPressed();
    }

    interface ChangeArrangeCourseView {
        void showToast(String toast);

        void startPickerForResult(Intent intent);

        void startEditorForResult(Intent intent);

        void showProgress();

        void finishWithDuration(Duration duration);

        void showDate(String date, int textColor);

        void showTimePeriod(String timePeriod, int textColor, int textSize);

        void confirmDiscard();

        void closeScreen();

        Context getContext();

        void hideProgress();

        void hideTip();
    }
}
