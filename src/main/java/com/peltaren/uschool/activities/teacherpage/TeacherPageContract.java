/*
 * Declares the four interfaces of the teacher page: Presenter for requests, Model for loading,
 * DataListener for load results and TeacherPageCallback for view actions. TeacherPageModel
 * implements Model and sends each of its results to a DataListener.
 */
package com.peltaren.uschool.activities.teacherpage;

import android.content.Context;
import android.content.Intent;

import com.peltaren.uschool.activities.teacherpage.viewmodel.SelectCourseViewModel;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.model.teacherpage.TeacherDetailInfo;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;

import java.util.List;

public interface TeacherPageContract {

    interface Presenter {

        void loadData();

        void loadTeacherData(String teacherId);

        void onRefresh();

        void onConsultClick();

        void loadCertification(String teacherId);

        /**
         * TeacherPageModel.getOrderCreateTaskParam builds the order from these ids, matching them
         * against the loaded course list.
         */
        void createOrder(String subjectId, String gradeId, String stageId);

    }

    /**
     * 显示
     */
    interface DataListener {

        /**
         * Receives the certification result's raw JSON string, unparsed.
         */
        void showCertification(String dataJson);

        void showCertificationError();

        void showTeacherDetail(TeacherDetailInfo info, List<CommunityModel> list);

        void showCourses(List<SelectCourseViewModel> dataBean);

        void showLoading();

        /**
         * TeacherPageModel passes true from loadUserInfo and false from the background load made
         * in loadNetworkData. The flag tells which call answered.
         */
        void showStudentStatus(boolean fromUserInfo);

        void hideLoading();

        /**
         * TeacherPageModel sends an empty string when the detail load returns no result or the
         * classroom load fails.
         */
        void showError(String msg);
    }


    interface Model {
        void loadNetworkData(Context context, String teacherId);

        /**
         * TeacherPageModel reads the subject_id, grade_id and stage_id extras here.
         */
        void getIntentData(Intent intent);

        OrderCreateTask.Param getOrderCreateTaskParam(String subjectId, String grade, String stageId);

        void loadCertification(Context context, String teacherId);

        void loadUserInfo();
    }

    /**
     * 老师详情界面回调
     */
    interface TeacherPageCallback {

        void showToast(String message);

        void hideConsultTeacher();

        void showTeacherInfo(TeacherDetailInfo info, List<CommunityModel> list);

        void showCertificationDialog(String dataJson);

        void showSelectCourse();

        void showErrorView();

        void showContent();

        void showCourseList(List<SelectCourseViewModel> list);

        void updateTryContent();

        void showLoading();

        void openLogin();

        void hideLoading();

        void showConsultTeacher();

        void startOrderCreate(OrderCreateTask.Param param);
    }
}
