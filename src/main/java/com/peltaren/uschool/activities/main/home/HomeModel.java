/*
 * Fetches the home screen's data (star teachers, taught subjects, opened cities, banners and the
 * next lesson) by starting one background task per request and reporting each outcome to the
 * presenter given at construction. Each load method builds an anonymous TaskListener whose
 * onTaskComplete gets either a result or an exception and turns it into presenter callbacks or
 * state codes. Star-teacher requests share one mutable param object and the starTeacherData list.
 * A first or automatic load replaces that list, while loading more appends to it and uses its size
 * as the next offset. Banners are requested until one response succeeds; after that, further calls
 * do nothing.
 */
package com.peltaren.uschool.activities.main.home;

import android.content.Context;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Image;
import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.findteacher.TeachSubjectResult;
import com.peltaren.uschool.model.starteacher.StarTeacher;
import com.peltaren.uschool.task.app.adv.BannerResult;
import com.peltaren.uschool.task.app.adv.GetBannersTask;
import com.peltaren.uschool.task.common.city.opened.OpenedCityResult;
import com.peltaren.uschool.task.common.city.opened.OpenedCityTask;
import com.peltaren.uschool.task.findteacher.GetTeachSubjectTask;
import com.peltaren.uschool.task.student.info.index.HRStudentInfo;
import com.peltaren.uschool.task.student.info.index.StudentInfoTask;
import com.peltaren.uschool.task.student.teacher.teacher.StarTeacherResult;
import com.peltaren.uschool.task.student.teacher.teacher.StarTeacherTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;

public class HomeModel implements HomeContract.Model {
    private HomeContract.Presenter presenter;
    private Context context;
    /**
     * Reused by every star-teacher request: initStarTeacherParam overwrites location, grade, stage
     * and type before each call, and the caller then sets start and count.
     */
    private StarTeacherTask.Param param = new StarTeacherTask.Param();
    /**
     * State codes for presenter.setStarTeacherState: normal for a non-empty list, null for an
     * empty list or a business error, and net error for any other exception.
     */
    public static final int STAR_TEACHER_NORMAL = 0;
    public static final int STAR_TEACHER_NULL = 1;
    public static final int STAR_TEACHER_NETERROR = 2;
    /**
     * Same meanings as the star-teacher codes, passed to presenter.setTeachSubjectState.
     */
    public static final int TEACH_SUBJECT_NORMAL = 0;
    public static final int TEACH_SUBJECT_NULL = 1;
    public static final int TEACH_SUBJECT_NETERROR = 2;
    /**
     * Teachers held so far; its size is the start offset of the next page. For example, after a
     * first page of 20 and one more page of 20, the next request starts at 40.
     */
    private ArrayList<StarTeacher> starTeacherData = new ArrayList<>();
    /**
     * Set once a banner response reports success; later loadBannerData calls then return without
     * starting a request.
     */
    private boolean loadBannerSuccess = false;
    /**
     * Empty until a non-empty star-teacher result arrives; from then on it holds that result's
     * type and is sent as param.type on later requests.
     */
    private String queryType = "";

    public HomeModel(Context context, HomeContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * 明星老师信息获取
     */
    @Override
    public void loadStarTeacherData() {
        // Only this variant shows the teacher loading indicator at start, and it hides it after
        // the shared completion handler runs, whether the load succeeded or failed.
        TaskListener<StarTeacherResult> loadTeacherTaskListener =
                new TaskListener<StarTeacherResult>() {
                    @Override
                    public void onTaskStart(TaskListener<StarTeacherResult> task) {
                        presenter.showTeacherLoading();
                    }

                    @Override
                    public void onTaskComplete(
                            TaskListener<StarTeacherResult> task, StarTeacherResult result, Exception e) {
                        onStarTeacherTaskComplete(result, e);
                        presenter.hideTeacherLoading();
                    }

                    @Override
                    public void onCancel() {
                    }
                };
        initStarTeacherParam();
        // Asks for 20 teachers from offset 0, so a non-empty result replaces starTeacherData
        // rather than adding to it.
        param.start = "0";
        param.count = "20";
        new StarTeacherTask(context, loadTeacherTaskListener, param).execute(false);
    }

    @Override
    public void loadMoreStarTeacherData(final ModelCallback callback) {
        TaskListener<StarTeacherResult> loadTeacherTaskListener =
                new TaskListener<StarTeacherResult>() {
                    @Override
                    public void onTaskStart(TaskListener<StarTeacherResult> task) {
                    }

                    @Override
                    public void onTaskComplete(
                            TaskListener<StarTeacherResult> task, StarTeacherResult result, Exception e) {
                        // A null result goes to onLoadComplete. A non-success result reports the
                        // exception's message, or passes an empty string to LessonUtils.toText
                        // when no exception came with it.
                        if (result != null) {
                            if (result.isSuccess()) {
                                ArrayList<StarTeacher> teachers = result.convertTeacherInfoModel();
                                if (teachers != null && teachers.size() > 0) {
                                    callback.onStarTeachersLoaded(teachers);
                                    // New teachers are appended after the callback, so the next
                                    // page's offset grows by the size of this batch.
                                    starTeacherData.addAll(teachers);
                                } else {
                                    callback.onLoadEmpty();
                                }
                            } else {
                                callback.onLoadMessage(LessonUtils.toText(e == null ? "" : e.getMessage()));
                            }
                        } else {
                            callback.onLoadComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                };
        initStarTeacherParam();
        // The offset is the number of teachers already held; with 20 loaded, the request asks for
        // items starting at 20.
        param.start = starTeacherData.size() + "";
        param.count = "20";
        new StarTeacherTask(context, loadTeacherTaskListener, param).execute(false);
    }

    @Override
    public void autoLoadStarTeacherData() {
        TaskListener<StarTeacherResult> loadTeacherTaskListener =
                new TaskListener<StarTeacherResult>() {
                    @Override
                    public void onTaskStart(TaskListener<StarTeacherResult> task) {
                    }

                    @Override
                    public void onTaskComplete(
                            TaskListener<StarTeacherResult> task, StarTeacherResult result, Exception e) {
                        onStarTeacherTaskComplete(result, e);
                    }

                    @Override
                    public void onCancel() {
                    }
                };
        initStarTeacherParam();
        param.start = "0";
        param.count = "20";
        new StarTeacherTask(context, loadTeacherTaskListener, param).execute(false);
    }

    private void initStarTeacherParam() {
        // Reads the saved student address and grade on every call, so a changed location or grade
        // takes effect on the next request; gradeId and stageId are sent as strings.
        param.longitude = String.valueOf(AppPreferences.getStudentAddress(context).getLongitude());
        param.latitude = String.valueOf(AppPreferences.getStudentAddress(context).getLatitude());
        param.grade = AppPreferences.getGradeAndBranch(context).getGrade().gradeId + "";
        param.stage = AppPreferences.getGradeAndBranch(context).getGrade().stageId + "";
        param.type = queryType;
    }

    private void onStarTeacherTaskComplete(StarTeacherResult result, Exception e) {
        // Exceptions are checked before the result. A BusinessException shows its message as a
        // notice and reports the empty state; any other exception reports a network error.
        if (e != null) {
            if (!(e instanceof BusinessException)) {//网络错误
                presenter.setStarTeacherState(STAR_TEACHER_NETERROR);
            } else {//业务错误
                ToastUtils.showNotice(context, e.getMessage());
                presenter.setStarTeacherState(STAR_TEACHER_NULL);
            }
        } else {
            // A null result with no exception changes no state. A non-empty list replaces
            // starTeacherData rather than appending to it, and its type is stored for later
            // queries.
            if (result != null) {
                if (result.list != null && result.list.size() > 0) {
                    starTeacherData = result.convertTeacherInfoModel();
                    queryType = LessonUtils.toText(result.type);
                    presenter.onStarTeachersLoaded(starTeacherData);
                    presenter.setStarTeacherState(STAR_TEACHER_NORMAL);
                } else {
                    presenter.setStarTeacherState(STAR_TEACHER_NULL);
                }
            }
        }
    }

    /**
     * 获取老师教授科目
     */
    @Override
    public void loadTeachSubjectData() {
        TaskListener<TeachSubjectResult> teachSubjectTaskListener =
                new TaskListener<TeachSubjectResult>() {
                    @Override
                    public void onTaskStart(TaskListener<TeachSubjectResult> task) {
                    }

                    @Override
                    public void onTaskComplete(
                            TaskListener<TeachSubjectResult> task, TeachSubjectResult result, Exception e) {
                        onSubjectTaskComplete(result, e);
                    }

                    @Override
                    public void onCancel() {
                    }
                };
        // Sends a default Param; none of its fields are set here.
        new GetTeachSubjectTask(context, teachSubjectTaskListener, new GetTeachSubjectTask.Param()).execute(false);
    }

    private void onSubjectTaskComplete(TeachSubjectResult result, Exception e) {
        // Follows the same error rules as onStarTeacherTaskComplete. Non-empty subject data goes
        // to the presenter and is saved through SettingsManager before the state is set to normal.
        if (e != null) {
            if (!(e instanceof BusinessException)) {//网络错误
                presenter.setTeachSubjectState(TEACH_SUBJECT_NETERROR);
            } else {//业务错误
                ToastUtils.showNotice(context, e.getMessage());
                presenter.setTeachSubjectState(TEACH_SUBJECT_NULL);
            }
        } else {
            if (result != null) {
                if (result.data != null && result.data.size() > 0) {
                    presenter.onSubjectsLoaded(result.data);
                    SettingsManager.getInstance().saveTeachSubject(result.data);
                    presenter.setTeachSubjectState(TEACH_SUBJECT_NORMAL);
                } else {
                    presenter.setTeachSubjectState(TEACH_SUBJECT_NULL);
                }
            }
        }
    }


    /**
     * 获取开放城市
     */
    @Override
    public void loadOpenAreaData() {
        TaskListener<OpenedCityResult> loadDataTaskListener =
                new TaskListener<OpenedCityResult>() {
                    @Override
                    public void onTaskStart(TaskListener<OpenedCityResult> task) {
                    }

                    @Override
                    public void onTaskComplete(
                            TaskListener<OpenedCityResult> task, OpenedCityResult result, Exception e) {
                        onOpenedCityTaskComplete(result, e);
                    }

                    @Override
                    public void onCancel() {
                    }
                };
        // Takes no parameters; the outcome is handled in onOpenedCityTaskComplete.
        new OpenedCityTask(context, loadDataTaskListener).execute(false);
    }

    private void onOpenedCityTaskComplete(OpenedCityResult result, Exception e) {
        // An exception, a null result or an empty data list each hide the open-area section; only
        // a non-empty list is converted to cities and shown.
        if (e != null) {
            presenter.hideOpenArea();
        } else if (result != null) {
            if (result.getData().size() > 0) {
                ArrayList<Address> openCities = result.convertToCityList();
                presenter.onOpenAreasLoaded(openCities);
            } else {
                presenter.hideOpenArea();
            }
        } else {
            presenter.hideOpenArea();
        }
    }

    /**
     * 获取banner
     */
    @Override
    public void loadBannerData() {
        // After a success this model never asks for banners again, while a failed or null result
        // leaves the flag false so the next call retries. Calls made before the first response
        // arrives each start their own request, because the flag is set only on completion.
        if (!loadBannerSuccess) {
            TaskListener<BannerResult> bannerTaskListener = new TaskListener<BannerResult>() {
                @Override
                public void onTaskStart(TaskListener<BannerResult> task) {

                }

                @Override
                public void onTaskComplete(
                        TaskListener<BannerResult> task, BannerResult result, Exception e) {
                    if (result != null && result.isSuccess()) {
                        // The flag is set on any successful response, even when the converted list
                        // is empty, so an empty banner response also stops further requests.
                        loadBannerSuccess = true;
                        ArrayList<Image> banners = result.convertToModel();
                        if (banners != null && banners.size() > 0) {
                            presenter.onBannersLoaded(banners);
                            // Banners are saved only when the converted list is non-empty.
                            saveBanners(banners);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }

                private void saveBanners(ArrayList<Image> banners) {
                    SettingsManager.getInstance().saveBanners(banners);
                }
            };
            new GetBannersTask(context, bannerTaskListener).execute();
        }
    }

    /**
     * 获取最近课程
     */
    @Override
    public void loadRecentLessonData() {
        TaskListener<HRStudentInfo> loadDataTaskListener =
                new TaskListener<HRStudentInfo>() {
                    @Override
                    public void onTaskStart(TaskListener<HRStudentInfo> task) {
                    }

                    @Override
                    public void onTaskComplete(
                            TaskListener<HRStudentInfo> task, HRStudentInfo info, Exception e) {
                        // Stays null unless the request succeeds, so the presenter receives null
                        // on failure.
                        HomeItemInfo nextLesson = null;
                        if (HRStudentInfo.isSuccess(info)) {
                            nextLesson = info.convertToLesson();
                            boolean enable = nextLesson.isEnabled();
                            boolean isGraded = nextLesson.getGradeInfo().isBranch();
                            // The user counts as new when the lesson is enabled and its grade info
                            // is not a branch; this flag is saved on every successful load.
                            boolean isNewUser = enable && !isGraded;
                            AppPreferences.saveIsNewUser(context, isNewUser);
                        }
                        presenter.onLessonInfoLoaded(nextLesson);
                    }

                    @Override
                    public void onCancel() {
                    }
                };

        new StudentInfoTask(context, loadDataTaskListener).execute();
    }
}
