/*
 * Declares the home screen's contracts: a Presenter, two view interfaces (View and View2), and a
 * Model with its own ModelCallback. The Presenter groups its methods into location control, load
 * triggers, and results reported back by the model. Star-teacher and subject states travel as
 * plain ints. Loading more star teachers reports through a ModelCallback passed with each call
 * instead of through the Presenter. None of these interfaces holds state.
 */
package com.peltaren.uschool.activities.main.home;

import com.baidu.location.BDLocation;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Image;
import com.zennotor.common.model.Subject;
import com.peltaren.uschool.model.starteacher.StarTeacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端 - 首页 - 契约
 */
public interface HomeContract {

    /**
     * The load* methods start the matching requests; HomeModel hands their results back through
     * the others.
     */
    interface Presenter {

        // 定位

        void startLocation();

        void stopLocation();

        /**
         * Whether the last home refresh is more than a minute old.
         */
        boolean isLocationStale();


        // 加载各种数据

        void refreshHomeData();

        /**
         * Together with loadRecentLessons and loadMoreStarTeachers, these are the triggers. The
         * methods from showTeacherLoading onward receive the results.
         */
        void loadStarTeachers();

        void loadRecentLessons();

        void loadMoreStarTeachers();


        // 模型的结果

        void showTeacherLoading();

        void hideTeacherLoading();

        /**
         * @param state HomeModel.STAR_TEACHER_NORMAL, _NULL or _NETERROR
         */
        void setStarTeacherState(int state);

        /**
         * @param state HomeModel.TEACH_SUBJECT_NORMAL, _NULL or _NETERROR
         */
        void setTeachSubjectState(int state);

        void onStarTeachersLoaded(ArrayList<StarTeacher> starTeachers);

        void onSubjectsLoaded(ArrayList<Subject> subjects);

        void onBannersLoaded(ArrayList<Image> banners);

        /**
         * onOpenAreasLoaded and hideOpenArea are the two outcomes of Model.loadOpenAreaData.
         */
        void onOpenAreasLoaded(ArrayList<Address> addresses);

        void hideOpenArea();

        /**
         * null when the student info could not be loaded.
         */
        void onLessonInfoLoaded(HomeItemInfo info);
    }

    /**
     * What HomeFragment shows for HomePresenter.
     */
    interface View {

        void clearLocationText();

        void clearLocationTextOnFail();

        void onLocationReceived(BDLocation location);

        void checkGradeSetting();

        void showCityNotOpenDialog();

        void showOpenArea();

        void showRefreshing();

        void hideRefreshing();

        void showHomeInfo(HomeItemInfo homeItemInfo);

        void showBanners(ArrayList<Image> banners);

        /**
         * onBannerDataEnd, showBannerLoading and showBannerEmpty let the view show each banner
         * load state separately from showBanners.
         */
        void onBannerDataEnd();

        void showSubjects(ArrayList<Subject> subjects);

        void showCachedSubjects();

        void hideSubjects();

        void onLoadingStart();

        void showStarTeachers(ArrayList<StarTeacher> teachers);

        /**
         * The four showLoadMore methods map to the load-more footer states: loading, no more data,
         * error and completed.
         */
        void showStarTeacherList(List<StarTeacher> list);

        void showStarTeacherContent();

        void showBannerLoading();

        void showBannerEmpty();

        void showLoadMoreLoading();

        void showLoadMoreNoMoreData();

        void showLoadMoreError();

        void showLoadMoreCompleted();
    }

    /**
     * A second view contract. It switches whole-screen states (content, error, empty, loading) and
     * also takes setViewState as a single int.
     */
    interface View2 {

        /**
         * 展示首页初始化信息
         */
        void setHomeInfo(HomeItemInfo homeInfo);


        void showBanners(ArrayList<Image> banners);

        void showSubjects(ArrayList<Subject> subjects);

        /**
         * 展示明星教师
         *
         * @param starTeachers 明星教师列表
         */
        void updateStarTeachers(ArrayList<StarTeacher> starTeachers);

        void clearContent();

        void showError();

        void hideError();

        void setStarTeacherState(int state);


        void showEmpty();

        void hideEmpty();

        /**
         * content is an int state code; this contract does not define its values.
         */
        void setViewState(int content);

        void showContent();

        void hideContent();

        void showLoading();

        void hideLoading();


        /**
         * 当前 View 是否刚被加载
         */
        boolean isFirstLoad();

        void showAddresses(ArrayList<Address> addresses);

    }

    interface Model {

        void loadBannerData();

        void loadTeachSubjectData();

        void loadStarTeacherData();


        /**
         * 老用户显示最近的一堂课
         */
        void loadRecentLessonData();

        void autoLoadStarTeacherData();

        /**
         * Results for this call go only to the callback passed in, not to the Presenter.
         */
        void loadMoreStarTeacherData(ModelCallback modelCallback);

        void loadOpenAreaData();


        /**
         * The methods cover a page of data, a message to show, an empty result, a failure, and
         * completion.
         */
        interface ModelCallback {

            void onStarTeachersLoaded(List<StarTeacher> data);

            void onLoadMessage(String message);

            void onLoadEmpty();

            void onLoadFailed();

            void onLoadComplete();
        }
    }
}
