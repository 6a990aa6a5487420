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
     * The show* methods hand loaded data on toward the view. The load* methods start the matching
     * requests.
     */
    interface Presenter {

        void showHomeInfo(HomeItemInfo homeInfo);

        void appendStarTeachers(ArrayList<StarTeacher> starTeachers);

        void showStarTeacherList(List<StarTeacher> starTeachers);

        void showSubjects(ArrayList<Subject> subjects);

        void showBanners(ArrayList<Image> banners);

        void hideStarTeachers();

        void showOpenArea();

        void showRecentLesson();


        // 加载各种数据

        void loadBanners();

        void loadSubjects();

        void loadStarTeachers();

        void loadRecentLesson();

        void loadOpenArea();
        /**
         * This is the automatic star-teacher load, kept apart from loadStarTeachers and
         * reloadStarTeachers.
         */
        void autoLoadStarTeachers();


        // 星级老师

        void reloadStarTeachers();


        // 定位

        /**
         * 看看有没有定位
         */
        void requestLocation();

        /**
         * 请求定位
         */
        void loadLocation();

        /**
         * 收到定位信息
         */
        void onLocationReceived(BDLocation location);


        // other

        void onReload();

        void onStart();

        void onDestroy();

        void onResume();
    }

    /**
     * This is what the home screen implements. Content, empty, error and loading states are
     * switched separately.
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
         * This takes a single state value in place of the separate show/hide calls.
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
         * Results of this load come back through the given callback, not through the presenter.
         */
        void loadMoreStarTeacherData(ModelCallback modelCallback);

        void loadOpenAreaData();


        /**
         * One result path per load-more request: either teachers, a message, an empty result or a
         * failure, followed by onLoadComplete.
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
