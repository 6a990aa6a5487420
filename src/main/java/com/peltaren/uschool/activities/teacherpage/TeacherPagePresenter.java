/*
 * Mediates between TeacherPageActivity, which serves as the view, and a TeacherPageModel that
 * reports back into this presenter through DataListener. The constructor registers with EventBus
 * and immediately reads the launch intent through the model, so loading can begin before any view
 * call. Course data arrives through showCourses and is kept in courseList. loadData and the login
 * event later check that list to decide between opening course selection and closing the page.
 * Login state is read from SettingsManager on each check rather than cached.
 */
package com.peltaren.uschool.activities.teacherpage;

import android.text.TextUtils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.teacherpage.viewmodel.SelectCourseViewModel;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.model.teacherpage.TeacherDetailInfo;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherPagePresenter implements TeacherPageContract.Presenter, TeacherPageContract.DataListener {
    private TeacherPageContract.Model model;
    private TeacherPageActivity activity;
    private TeacherPageContract.TeacherPageCallback view;
    private List<SelectCourseViewModel> courseList;

    public TeacherPagePresenter(TeacherPageActivity activity) {
        this.activity = activity;
        this.view = activity;
        // Passes this presenter for both constructor arguments; the model must exist before
        // loadIntentData below, which reads the intent through it.
        this.model = new TeacherPageModel(this, this);
        EventBus.getDefault().register(this);
        loadIntentData();
    }

    @Override
    public void loadData() {
        // Logged-out users are sent to login, and the course check is deferred until loginSuccess
        // receives the login_success event.
        if (!SettingsManager.getInstance().isLogin()) {
            view.openLogin();
            return;
        }
        checkCourseList();
    }


    private void checkCourseList() {
        // courseList stays null until showCourses runs, so a call before courses arrive also takes
        // the closing branch; an empty list stored by showCourses does the same.
        if (courseList == null || courseList.size() == 0) {
            ToastUtils.showToast(activity, "该老师设置的课程出问题了，看看其他老师吧");
            TeacherPageActivity.finishPage();
        } else {
            view.showSelectCourse();
        }
    }


    @Override
    public void onConsultClick() {
        // After this, loginSuccess no longer receives EventBus posts for this presenter.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRefresh() {
        model.loadUserInfo();
    }

    @Override
    public void loadTeacherData(String teacherId) {
        model.loadNetworkData(activity, teacherId);
    }

    /**
     * 分析启动参数
     */
    public void loadIntentData() {
        model.getIntentData(activity.getIntent());
    }

    /**
     * 创建订单
     *
     * @param subjectId
     * @param gradeId
     * @param stageId
     */
    @Override
    public void createOrder(String subjectId, String gradeId, String stageId) {
        OrderCreateTask.Param param = model.getOrderCreateTaskParam(subjectId, gradeId, stageId);
        view.startOrderCreate(param);
    }

    @Override
    public void loadCertification(String teacherId) {
        model.loadCertification(activity, teacherId);
    }


    /**
     * Receives every String posted on the default EventBus, on the main thread, while registered;
     * only the exact text login_success re-runs the course check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(String loginSuccess) {
        if (TextUtils.equals(loginSuccess, "login_success")) {
            checkCourseList();
        }
    }


    @Override
    public void showCertification(String result) {
        view.hideLoading();
        view.showCertificationDialog(result);
    }

    @Override
    public void showCertificationError() {
        view.hideLoading();
        String errorMessage = activity.getResources().getString(R.string.network_error);
        view.showToast(errorMessage);
    }

    @Override
    public void showTeacherDetail(TeacherDetailInfo teacherDetailInfo, List<CommunityModel> communityModelList) {
        // Purchased requires being logged in and isBuyCourse; logged-out users always get
        // hideConsultTeacher.
        if (isPurchased(teacherDetailInfo)) {
            view.showConsultTeacher();
        } else {
            view.hideConsultTeacher();
        }
        view.showContent();
        view.showTeacherInfo(teacherDetailInfo, communityModelList);
    }

    @Override
    public void showCourses(List<SelectCourseViewModel> courseList) {
        // The list is stored before the emptiness test so that a later checkCourseList sees an
        // empty result and closes the page.
        this.courseList = courseList;
        view.showContent();
        if (courseList == null || courseList.size() == 0) {
            return;
        }
        view.showCourseList(courseList);
    }

    private boolean isPurchased(TeacherDetailInfo teacherDetailInfo) {
        return isLoggedIn() && teacherDetailInfo.isBuyCourse();
    }

    private boolean isLoggedIn() {
        return SettingsManager.getInstance().isLogin();
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void showError(String message) {
        view.hideLoading();

        // Empty or null messages skip the toast, but the error view is shown in both cases.
        if (!TextUtils.isEmpty(message)) {
            view.showToast(message);
        }
        view.showErrorView();

    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }


    @Override
    public void showStudentStatus(boolean fromUserInfo) {
        // Loading is hidden only for the call flagged fromUserInfo; the try content is refreshed
        // either way.
        if (fromUserInfo) {
            view.hideLoading();
        }
        view.updateTryContent();
    }

}
