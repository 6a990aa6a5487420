/*
 * Drives the home screen for HomeContract: it asks HomeModel to load banners, subjects, star
 * teachers, open areas and recent lessons, and turns the model's callbacks into view calls. The
 * two loaded flags record whether a first star-teacher or subject list has arrived.
 * setStarTeacherState and setTeachSubjectState read these flags to choose between cached content
 * and a placeholder when a network error comes in. Location uses the application-wide
 * LocationClient with a one-shot listener: startLocation registers and starts it, and the listener
 * stops and unregisters itself after the first result. The open-area check decides whether the
 * city dialog is shown. When no dialog is shown, the grade-setting check follows.
 */
package com.peltaren.uschool.activities.main.home;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Image;
import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.model.ALocationListener;
import com.peltaren.uschool.model.starteacher.StarTeacher;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View view;
    private Context context;
    private ViewHelper loadingHelper;
    private HomeContract.Model model;
    /**
     * Taken from HQApplication, so it is the same client any other screen uses. That is why the
     * listener is registered and removed here rather than the client being built.
     */
    protected LocationClient locationClient;

    /**
     * Both flags are set only to true and never reset, so after one successful load they stay true
     * for this presenter's lifetime.
     */
    private boolean starTeacherLoaded = false; //名师是否加载过
    private boolean subjectLoaded = false; //教学科目是否加载过

    protected HomeLocationListener locationListener = new HomeLocationListener();

    public HomePresenter(HomeContract.View view, ViewHelper loadingHelper, Context context) {
        this.view = view;
        this.context = context;
        this.loadingHelper = loadingHelper;

        // The location client is fetched before the model is built. The model gets this presenter
        // so it can call back into the on*Loaded and set*State methods.
        initLocationClient();

        this.model = new HomeModel(context, this);

    }

    private void initLocationClient() {
        locationClient = HQApplication.getLocationClient();
    }

    @Override
    public void startLocation() {
        // The listener is registered before start so that the first fix reaches
        // HomeLocationListener, which then detaches itself.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        view.clearLocationText();
    }

    @Override
    public void stopLocation() {
        // This guard allows stopLocation to be called when no client was obtained, for example on
        // teardown.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    @Override public void refreshHomeData() {
        // Resets any load-more footer state before the lists are reloaded from their first page.
        view.showLoadMoreCompleted();
        model.loadBannerData(); //预加载banner数据
        model.loadTeachSubjectData(); //预加载教学科目数据
        loadStarTeachers();

        // The open-area request runs only when a student address is stored, the address flag is
        // not set and the tip was never shown. In that case checkGradeSetting waits for
        // onOpenAreasLoaded or hideOpenArea; otherwise content shows at once.
        if (AppPreferences.hasStudentAddress(context) && !AppPreferences.isStudentAddrSet(context) && !AppPreferences.hasShownNotOpenCityTip(context)) {
            model.loadOpenAreaData(); //试图显示未开通城市提示
        } else {
            view.checkGradeSetting();
        }

        // Recent lessons load on every refresh, whichever branch ran above; the result arrives
        // through onLessonInfoLoaded.
        model.loadRecentLessonData();
    }

    @Override
    public void loadStarTeachers() {
        view.showLoadMoreCompleted();
        model.loadStarTeacherData();
    }

    @Override
    public void loadRecentLessons() {
        model.loadRecentLessonData();
    }

    @Override
    public void loadMoreStarTeachers() {
        // Every callback except onLoadFailed first ends the load-more spinner. Empty and complete
        // both show the no-more-data footer, and a message is shown as a toast.
        model.loadMoreStarTeacherData(new HomeContract.Model.ModelCallback() {
            @Override public void onLoadFailed() {
                view.showLoadMoreError();
            }

            @Override public void onStarTeachersLoaded(List<StarTeacher> starTeachers) {
                view.showLoadMoreCompleted();
                view.showStarTeacherList(starTeachers);
            }

            @Override public void onLoadComplete() {
                view.showLoadMoreCompleted();
                view.showLoadMoreNoMoreData();
            }

            @Override public void onLoadMessage(String msg) {
                view.showLoadMoreCompleted();
                ToastUtils.show(context, msg);
            }

            @Override public void onLoadEmpty() {
                view.showLoadMoreCompleted();
                view.showLoadMoreNoMoreData();
            }
        });
    }

    @Override
    public void setStarTeacherState(int state) {
        // For a network error the result depends on whether onStarTeachersLoaded has run: content
        // if so, a placeholder if not. Normal shows content, null shows the empty view, and any
        // other value does nothing.
        switch (state) {
            case HomeModel.STAR_TEACHER_NETERROR:
                if (starTeacherLoaded) {
                    loadingHelper.hideLoading();
                    view.showStarTeacherContent();
                } else {
                    view.showBannerLoading();
                }
                break;
            case HomeModel.STAR_TEACHER_NORMAL:
                view.showStarTeacherContent();
                break;
            case HomeModel.STAR_TEACHER_NULL:
                view.showBannerEmpty();
                break;
        }
    }

    @Override
    public void setTeachSubjectState(int state) {
        // Same codes as setStarTeacherState. With no subject list yet, a network error hides the
        // subjects.
        switch (state) {
            case HomeModel.TEACH_SUBJECT_NETERROR:
                if (subjectLoaded) {
                    view.showCachedSubjects();
                } else {
                    view.hideSubjects();
                }
                break;
            case HomeModel.TEACH_SUBJECT_NORMAL:
                view.showCachedSubjects();
                break;
            case HomeModel.TEACH_SUBJECT_NULL:
                view.hideSubjects();
                break;
        }
    }

    @Override
    public void onStarTeachersLoaded(ArrayList<StarTeacher> starTeachers) {
        starTeacherLoaded = true;
        // A first page replaces the list shown; the view gets its own copy, as load-more pages
        // are appended to it.
        view.showStarTeachers(new ArrayList<>(starTeachers));
    }

    @Override
    public void onSubjectsLoaded(ArrayList<Subject> subjects) {
        subjectLoaded = true;
        view.showSubjects(subjects);
    }

    @Override
    public void onBannersLoaded(ArrayList<Image> banners) {
        view.showBanners(banners);
    }

    @Override
    public void onOpenAreasLoaded(ArrayList<Address> addresses) {
        // Assumes getStudentAddress is non-null. The request is only made after hasStudentAddress
        // returned true. Opened cities are named without "市" (as SearchAddressActivity compares them).
        String city = AppPreferences.getStudentAddress(context).getCity().replace("市", "");
        // An empty city skips the open-area test and goes straight to the grade-setting check.
        if (!TextUtils.isEmpty(city)) {
            //城市未开通
            if (!isCityInOpenAreas(addresses, city) && !AppPreferences
                    .hasShownNotOpenCityTip(context)) {
                view.showCityNotOpenDialog();
                // Returning here skips checkGradeSetting, so that step waits until the dialog has
                // been dealt with.
                return;
            }
        }

        view.checkGradeSetting();
    }

    @Override
    public void hideOpenArea() {
        // Used when the open-area request does not give a list; the view is released and then
        // continues to the grade check as normal.
        view.showOpenArea();
        view.checkGradeSetting();
    }

    /**
     * 判断城市是否在开放的区域内
     *
     * @param addresses 开放区域
     * @param city      要判断的城市
     * @return true 城市在开放城市,false 城市不在开放城市
     */
    private boolean isCityInOpenAreas(ArrayList<Address> addresses, String city) {
        // Uses an exact, case-sensitive equals and skips entries with a null city. An empty list
        // returns false. On the first match it also triggers a star-teacher load before returning
        // true.
        boolean contains = false;
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getCity() != null && addresses.get(i).getCity().equals(city)) {
                model.loadStarTeacherData();
                contains = true;
                break;
            }
        }
        return contains;
    }

    @Override
    public void showTeacherLoading() {
        view.showRefreshing();
    }

    @Override
    public void hideTeacherLoading() {
        view.hideRefreshing();
    }

    @Override
    public boolean isLocationStale() {
        // A stored time of -1 means no refresh time has been recorded, which counts as not stale.
        // Otherwise the data is stale after more than 60 000 ms. For example, stored 100 000 and
        // now 170 000 gives 70 000, which is stale; a gap of exactly 60 000 is not.
        return AppPreferences.getHomeRefreshTime(context) != -1 && System.currentTimeMillis()
                - AppPreferences.getHomeRefreshTime(context) > 60 * 1000;
    }

    @Override public void onLessonInfoLoaded(HomeItemInfo info) {
        // A null result is dropped, so the card keeps whatever it showed before.
        if (info != null) {
            view.showHomeInfo(info);
        }
    }

    private class HomeLocationListener extends ALocationListener {

        @Override
        public void getLocation(BDLocation bdLocation) {
            // The listener stops the client and removes itself before handling the result, so each
            // startLocation call delivers at most one location.
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
            int locType = bdLocation.getLocType();
            // GPS, cached and network fixes count as success. Every other locType, including
            // errors, clears the location text.
            switch (locType) {
                case BDLocation.TypeGpsLocation:
                case BDLocation.TypeCacheLocation:
                case BDLocation.TypeNetWorkLocation:
                    view.onLocationReceived(bdLocation);
                    break;
                default:
                    view.clearLocationTextOnFail();
                    break;
            }
        }
    }
}
