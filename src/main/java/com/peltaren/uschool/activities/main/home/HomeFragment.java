/*
 * Runs the home tab: it shows the student's location, a list that combines banners, a subject
 * grid, home info and star teachers, and a pull-to-refresh control. HomePresenter does the loading
 * and calls back through the HomeContract.View methods, and those callbacks feed
 * HomeRecyclerAdapter. initView binds the views, registers for EventBus string events, builds the
 * presenter and the list, then asks for a full refresh. The fragment keeps the starTeachers and
 * subjects lists so that clicks and change checks can read the latest data. Two flags make the
 * location-permission dialog and the grade dialog run at most once per instance, and each location
 * result is saved and triggers another refresh.
 */
package com.peltaren.uschool.activities.main.home;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.hq.hqlib.utils.DensityUtils;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.Image;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.zennotor.im.ImLauncher;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.gradesetting.GradeSettingActivity;
import com.peltaren.uschool.activities.searchaddress.SearchAddressActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.basemodule.BaseFragment;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.starteacher.StarTeacher;
import com.peltaren.uschool.task.listener.RVClickListener;
import com.peltaren.uschool.task.student.info.updateprofile.UploadProfileTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.uschool.widget.DialogFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeContract.View{

    @BindView(R.id.home_refresh_layout)
    SwipeRefreshLayout homeRefreshLayout;

    @BindView(R.id.home_location_select_tv)
    TextView locationAddressTv;

    @BindView(R.id.home_toolbar_layout)
    LinearLayout homeToolbarLayout;

    @BindView(R.id.home_fragment_status_bar)
    View fragmentStatusBar;

    @BindView(R.id.home_location_select)
    LinearLayout chooseCityView;

    @BindView(R.id.star_teacher_recycler_view)
    LoadMoreRecyclerView starTeacherRV;

    @BindView(R.id.up_to_top_btn)
    ImageView upToTopBtn;

    @BindView(R.id.tool_bar_divider_line)
    View toolBarDividerLine;

    /**
     * Inner adapter that is later wrapped in a HeaderAndFooterRecyclerViewAdapter; the banners,
     * subject grid, home info, teachers and empty-state codes are all pushed into it.
     */
    private HomeRecyclerAdapter starTeacherAdapter;


    private int scrollThreshold ;  //toolbar渐变完毕所需的滑动距离

    /**
     * Subjects currently shown. New lists are compared against it by image URL so the grid is
     * rebuilt only when they differ.
     */
    private ArrayList<Subject> subjects = new ArrayList<>();
    /*所有的星级老师列表*/
    private ArrayList<StarTeacher> starTeachers = new ArrayList<>();





    /**
     * Created in initView before initComponents and refreshData, because the list listeners and
     * the first refresh call into it.
     */
    private HomeContract.Presenter presenter ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        // Must run first, because every @BindView field is null until binding is done.
        ButterKnife.bind(this , view );
        EventBus.getDefault().register(this);
        initStatusBarHeight();
        presenter = new HomePresenter(this, animHelper,context);
        // Builds the adapter before refreshData, so it exists before any callback that the refresh
        // triggers.
        initComponents();
        refreshData();
    }



    /**
     * 显示当前地址，未设置地址时检查定位权限并定位
     */
    @Override
    public void onResume() {
        super.onResume();
        String summary = AppPreferences.getStudentAddress(context).getSummary();
        // Runs only when no summary is stored and the address was never set. Without permission,
        // the explanation dialog appears once per fragment instance; with permission, locating
        // starts and the result comes back through onLocationReceived.
        if (TextUtils.isEmpty(summary) && !AppPreferences.isStudentAddrSet(context)) {
            // Turns a null summary into an empty one before the length check below.
            summary = "";
            if (!hasLocationPermission() && !locationDialogShown) {
                showLocationPermissionDialog();
            } else if (hasLocationPermission() && "".equals("")) {
                presenter.startLocation();
            }

        }

        // A summary of six or more characters is cut to five plus an ellipsis, so "Riverside"
        // becomes "River..." while "Hills" stays as it is.
        if (summary.length() >= 6) {
            locationAddressTv.setText(summary.substring(0, 5) + "...");
        } else {
            locationAddressTv.setText(summary);

        }
    }



    /*检测  当前是否  开启了  定位权限，
    * 返回true  代表同意了定位权限
    * */
    private boolean hasLocationPermission() {
        // Below KITKAT no app-op check is made, so the method reports permission as granted.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
            // If fine location is allowed, the method returns at once; otherwise the
            // coarse-location op alone decides the result.
            if (appOpsManager
                    .checkOpNoThrow(AppOpsManager.OPSTR_FINE_LOCATION, android.os.Binder.getCallingUid(), getActivity().getPackageName())
                    == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
            if (appOpsManager
                    .checkOpNoThrow(AppOpsManager.OPSTR_COARSE_LOCATION, android.os.Binder.getCallingUid(), getActivity().getPackageName())
                    == AppOpsManager.MODE_ALLOWED) {
                hasPermission = true;
            } else {
                hasPermission = false;
            }
        }

        return hasPermission;
    }


    /*弹出定位权限提示*/
    private void showLocationPermissionDialog() {
        // Set before the dialog appears, so later onResume calls on this instance never show it
        // again.
        locationDialogShown = true;
        // The first button lets the user pick an address by hand, and the second opens the system
        // details page for this app.
        ConfirmDialog.createPrefDialog(getActivity(), "开启位置权限信息", "开启权限后，小优能为你推荐" + "更多优秀的老师和附近学堂信息~", "", ""
                , new ConfirmDialog.OnFirstButtonClickListener() {
                    @Override
                    public void onFirstClick() {
                        startSearchAddressActivity();
                    }
                }, new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {

                        openAppSettings();
                    }
                });
    }

    /**
     * 跳转到 应用详情设置界面
     */
    private void openAppSettings() {
        // The settings screen opens 201 ms after the dialog callback. On GINGERBREAD and later the
        // intent carries the app-details action and a package URI for this app.
        getViewHelper().runDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                }
                getActivity().startActivity(intent);
            }
        }, 201);
    }

    /*接收EventBus字符串事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

        // A star-teacher change reloads only the teacher list, and login reloads both teachers and
        // recent lessons. Logout and trial-lesson changes reload only recent lessons, and any
        // other string is ignored.
        if (event.equals("STAR_TEACHER_CHANGE")) {
            presenter.loadStarTeachers();
        } else if (event.equals("login_success")) {
            presenter.loadStarTeachers();
            presenter.loadRecentLessons();
        } else if (event.equals("LOGOUT")) {
            presenter.loadRecentLessons();
        } else if (event.equals("LESSON_TRY_CHANGE")) {
            presenter.loadRecentLessons();
        }
    }
    /**
     * Links the startActivityForResult call in checkGradeSetting to the grade branch in
     * onActivityResult.
     */
    private final int REQUEST_CODE_EDIT_GRADE = 10087;														// 跳转年级界面

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recent lessons are reloaded whenever any activity returns, whatever the request or
        // result code.
        presenter.loadRecentLessons();

        if ((resultCode == Activity.RESULT_OK)
                        && (requestCode == REQUEST_CODE_EDIT_GRADE)){ // 修改年级
                    // For a GradeSettingActivity result, the chosen grade is stored locally first,
                    // then sent to the server with the current user through UploadProfileTask.
                    GradeAndBranch grade = data.getParcelableExtra("RESULT_GRADE");

                    // 保存年级和分科信息
                    AppPreferences.saveGradeAndBranch(getActivity(), grade);

                    // 提交服务器
                    UploadProfileTask task = new UploadProfileTask(
                            getActivity(), null,
                            SettingsManager.getInstance().getUser(),
                            grade);
                    task.execute();
                }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Locating stops while the fragment is paused, and the refresh spinner is cleared so it
        // does not stay visible on return.
        presenter.stopLocation();
        homeRefreshLayout.setRefreshing(false);
    }

    /*fragment销毁时：注销eventbus，重置切换tab的刷新时间*/
    @Override
    public void onDestroyView() {
        // Matches the register call in initView and runs before super tears the view down.
        EventBus.getDefault().unregister(this);
        AppPreferences.saveHomeRefreshTime(context, -1L);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called on every visibility change, both when the tab is shown and when it is hidden.
        presenter.isLocationStale();

         // Only the moment of hiding is recorded; showing the tab again leaves the saved time
         // unchanged.
         if (hidden) {
             //切走，保存时间
            AppPreferences.saveHomeRefreshTime(context , System.currentTimeMillis());
        }
    }


    private void refreshData() {
        presenter.refreshHomeData();
    }

    /**
     * Order matters: initStarTeacherList creates the adapter that showBannerEmpty and loadBanners
     * then use.
     */
    private void initComponents() {
        initScrollThreshold();
        initRefreshLayout();
        initStarTeacherList();
        initUpToTopButton();
        showBannerEmpty();
        loadBanners();
    }

    private void initScrollThreshold() {
        // 188 dp converted to pixels; this much scrolling brings the toolbar to its capped opacity
        // (see updateToolbarAlpha).
        scrollThreshold = DensityUtils.dpToPx(context , 188);
    }


    private void initRefreshLayout() {
        // The refresh spinner moves from 0 to 80 dp below the top.
        homeRefreshLayout.setProgressViewOffset(false, 0, DensityUtils.dpToPx(context, 80));
        homeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.c1_1));
        homeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same full reload as the first load.
                presenter.refreshHomeData();
            }
        });
    }

    /*初始化星级老师列表：设置适配器，添加滚动监听*/
    private void initStarTeacherList() {
        // The adapter receives the starTeachers list object as it stands at this point.
        starTeacherAdapter = new HomeRecyclerAdapter(this , starTeachers );
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        starTeacherRV.setLayoutManager(layoutManager);
        starTeacherRV.setShowBottomExtraSpace(true);

        // The wrapper lets LoadMoreRecyclerView add its header and footer. Loading more is handed
        // to the presenter, which reports back through the showLoadMore* methods.
        HeaderAndFooterRecyclerViewAdapter recyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(starTeacherAdapter);
        starTeacherRV.setAdapter(recyclerViewAdapter);
        starTeacherRV.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                presenter.loadMoreStarTeachers();
            }
        });
        starTeacherRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first attached child's top offset is read to measure scrolling.
                LinearLayoutManager manager = (LinearLayoutManager) starTeacherRV.getLayoutManager();
                View child = manager.getChildAt(0);
                int top = child.getTop();
                // A first visible position other than 0 means the first item is off screen, so
                // 10000 forces the capped alpha. Otherwise the negated top is the scroll distance:
                // a top of -100 gives an offset of 100. The up-to-top button is updated only in
                // this branch.
                if (manager.findFirstVisibleItemPosition() != 0) {
                    updateToolbarAlpha(10000);
                } else {
                    updateToolbarAlpha(-top);
                    updateUpToTopButton(top);
                }
            }

            /*上至置顶按钮动画*/
            private void updateUpToTopButton(int top) {

                // The button shows once the first item has moved above the list's top edge and
                // hides when that item is back at or below it.
                if (top < 0) {
                    animHelper.show(upToTopBtn);
                } else {
                    animHelper.hide(upToTopBtn); }

            }
        });

        starTeacherAdapter.setClickListener(new RVClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                HashMap<String , String > map = new HashMap<>();
                // The teacher is read from the starTeachers field at click time, so it follows
                // whichever list was assigned last. The name goes into the analytics map, and the
                // id opens TeacherPageActivity with "-1" for the other three arguments.
                map.put("star_teacher" , starTeachers.get(pos).getName());
                MobclickAgent.onEvent(context , "10024" , map );

                TeacherPageActivity.start(context, starTeachers.get(pos).getId(), "-1", "-1", "-1");

            }
        });

        starTeacherAdapter.setOnReloadListener(new HomeRecyclerAdapter.ReloadListener() {
            @Override
            public void onReload() {
                // The adapter's reload action runs the full home refresh.
                presenter.refreshHomeData();
            }
        });
    }

    private void updateToolbarAlpha(int scrollOffset) {

           // Example: with scrollThreshold 564 px (188 dp at density 3), an offset of 282 gives
           // 282*255/564 = 127. An offset of 10000 gives 4521, which is capped to 242, so the
           // toolbar never becomes fully opaque.
           int alpha = scrollOffset * 255 / scrollThreshold ;
           alpha = alpha <= 242 ? alpha : 242;
           // The same alpha is applied to the light-grey toolbar and to the darker divider line,
           // so both fade together.
           homeToolbarLayout.setBackgroundColor(Color.argb(alpha, 240, 240, 240));
           toolBarDividerLine.setBackgroundColor(Color.argb(alpha, 216, 216, 216));
    }

    private void initUpToTopButton() {
        upToTopBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                starTeacherRV.smoothScrollToPosition(0);
            }
        });
    }

    public void loadBanners() {
        // Banners come from the settings cache, so something appears before the network reply;
        // showBanners replaces them later.
        ArrayList<Image> list = SettingsManager.getInstance().getBannersCache();
        starTeacherAdapter.setBanners(list);
    }

    /*填入老师列表*/
    @Override
    public void showStarTeachers(final ArrayList<StarTeacher> teachers) {
        // The field now points at the list that was passed in, so later showStarTeacherList calls
        // append to that same object.
        starTeachers = teachers;
        starTeacherAdapter.updateStarTeachers(teachers);
    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void showBannerLoading() {
        // Each banner or teacher state is a code passed to setEmptyState, and the adapter decides
        // what each code displays.
        starTeacherAdapter.setEmptyState(10001);
    }


    @Override
    public void showBannerEmpty() {
        starTeacherAdapter.setEmptyState(10002);
    }

    @Override
    public void onBannerDataEnd() {
    }

    /**
     * 从设置缓存中加载科目
     */
    @Override
    public void showCachedSubjects() {
        // A null or empty cache leaves the grid as it is.
        ArrayList<Subject> subjects = SettingsManager.getInstance().getTeachSubjectCache();
        if (subjects != null && subjects.size() > 0 ) {
            showSubjects(subjects);     //使用缓存数据显示科目
        }
    }

    /*填入科目网格*/
    @Override
    public void showSubjects(ArrayList<Subject> subjects) {

        // The first call always rebuilds the grid, because the field starts empty and an empty
        // list counts as different.
        if (!isSameSubjectImages(this.subjects, subjects)) {
            this.subjects = subjects;
            starTeacherAdapter.setSubjectViewModel(buildSubjectModel(this.subjects));
        }

    }

    private HomeSubjectViewModel buildSubjectModel(ArrayList<Subject> subjects) {
        HomeSubjectViewModel model = new HomeSubjectViewModel();
        ArrayList<Subject> subjectData = new ArrayList<>();
        for (Subject s : subjects) {
            // An entry with id -1 is not a grid cell; it supplies the name and image URL of the
            // more button. If several entries have id -1, the last one wins. All other entries
            // keep their order.
            if (s.getId() == -1) {
                model.setMoreBtnName(s.getName());
                model.setMoreBtnUrl(s.getImage_url());
            } else {
                subjectData.add(s);
            }
        }
        model.setSubjectData(subjectData);
        return model;
    }

    /*判断新旧科目数据的图片URL是否完全一样
    * 完全一样返回true，不刷新
    * 否则返回false
    * */
    private boolean isSameSubjectImages(ArrayList<Subject> orignSubjects, ArrayList<Subject> newSubjects) {
        // Null, empty or different-length lists count as different, so the caller rebuilds the
        // grid.
        if (orignSubjects == null
                || orignSubjects.size() == 0|| newSubjects == null || newSubjects.size() == 0 || orignSubjects.size() != newSubjects.size()) {
            return false;
        }

        for (int i = 0; i < orignSubjects.size(); i++) {
                String orginSubjectImg = orignSubjects.get(i).getImage_url();
                String newSubjectImg = newSubjects.get(i).getImage_url();
                // Lists are compared position by position: old [a, b] against new [a, c] differs
                // at index 1 and returns false. A null old URL also counts as different. Only URLs
                // are compared, not names or ids.
                if(orginSubjectImg == null ||(orginSubjectImg != null && !orginSubjectImg.equals(newSubjectImg))) {
                    return false;
                }
        }
        return true;
    }


    @Override
    public void showBanners(final ArrayList<Image> banners) {
        starTeacherAdapter.setBanners(banners);
    }

    @Override
    public void showOpenArea() {
        presenter.loadStarTeachers();
    }

    @Override
    public void showCityNotOpenDialog() {
        // The not-opened flag is saved as soon as the dialog is created, not when its button is
        // tapped. That button opens SearchAddressActivity.
        MobclickAgent.onEvent(context, "10006");

        ConfirmDialog.createSingleOptionDialog(context, "当前城市暂未开通服务" + "\n请选择其他城市", "", new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                Intent intent = new Intent(context, SearchAddressActivity.class);
                startActivity(intent);
            }
        });

        AppPreferences.saveHasShownNotOpenCityTip(getActivity(), true);

    }


    @Override
    public void showRefreshing() {
            // The spinner starts 200 ms after this call and stops 700 ms after hideRefreshing. If
            // both are called together, the spinner ends up off, because the stop runs later.
            homeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeRefreshLayout.setRefreshing(true);
                }
            } ,200);
    }

    @Override
    public void hideRefreshing() {
            homeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeRefreshLayout.setRefreshing(false);
                }
            }, 700);
    }


    @OnClick({R.id.home_location_select})
    public void startSearchAddressActivity() {
        // Reached both from the location bar click and from the permission dialog's first button.
        MobclickAgent.onEvent(context, "16005");
        Intent intent = new Intent(context, SearchAddressActivity.class);
        context.startActivity(intent);
    }



    @OnClick(R.id.home_consult_assitant_iv)
    public void dial() {
        MobclickAgent.onEvent(context, "16006");
        ImLauncher.startConsult(getActivity(), "", null);
    }

    @OnClick(R.id.home_toolbar_layout)
    public void clickToolbarLayout() {
        //空方法，消耗掉点击事件
    }

    @Override
    public void showHomeInfo(HomeItemInfo homeItemInfo) {
        starTeacherAdapter.setHomeInfo(homeItemInfo);
    }

    @Override
    public void showStarTeacherList(List<StarTeacher> list) {
        // Appends the page instead of replacing the list, then passes the whole accumulated list
        // back to the adapter.
        starTeachers.addAll(list);
        starTeacherAdapter.updateStarTeachers(starTeachers);
    }

    @Override
    public void showLoadMoreLoading() {
        starTeacherRV.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreNoMoreData() {
        starTeacherRV.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreError() {
        starTeacherRV.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreCompleted() {
        starTeacherRV.setLoadMoreResultCompleted();
    }

    /*明星教师有内容：只显示标题*/
    @Override
    public void showStarTeacherContent() {
        starTeacherAdapter.setEmptyState(10003);
    }

    /*没有科目：隐藏科目网格*/
    @Override
    public void hideSubjects() {
        // Reset to empty so that the next showSubjects call always rebuilds the grid.
        subjects = new ArrayList<>();
        starTeacherAdapter.setSubjectViewModel(new HomeSubjectViewModel());
    }



    private void initStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The placeholder view's height is set to the status bar height. The cast requires the
            // view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(context);
            fragmentStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // The event is logged only when context is non-null.
        if (context != null) {
            MobclickAgent.onEvent(context, "16004");
        }
    }

    @Override
    public void clearLocationText() {
        locationAddressTv.setText("");
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        Address address = new Address();//地址
        address.setCity(location.getCity());
        // The summary uses the first POI name and falls back to the address line; the detail
        // always uses the address line.
        if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
            address.setSummary(location.getPoiList().get(0).getName());
        } else {
            address.setSummary(location.getAddress().address);
        }
        address.setDetail(location.getAddress().address);

        address.setLatitude(location.getLatitude());
        address.setLongitude(location.getLongitude());
        address.setProvince(location.getProvince());
        // Saved before display, and this stored address is what onResume reads back.
        AppPreferences.saveStudentAddress(context, address);
        // Uses the same five-character truncation as onResume.
        if (address.getSummary().length() >= 6) {
            locationAddressTv.setText(address.getSummary().substring(0, 5) + "...");
        } else {
            locationAddressTv.setText(address.getSummary());
        }
        //刷新首页数据
        presenter.refreshHomeData();
    }


    @Override
    public void clearLocationTextOnFail() {
        locationAddressTv.setText("");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 检查年级设置，
     * 已登录且满足日期等条件时，
     * 弹出修改年级的dialog
     */
    @Override
    public void checkGradeSetting() {
        // All conditions must hold: no stored new-version record, a logged-in user, an account not
        // created this year, a grade other than SENIOR_3, the first call on this instance, an
        // eligible month and a preference that allows the dialog. The show count is incremented
        // before the dialog appears.
        if (!hasNewVersion() && SettingsManager.getInstance().isLogin() && (!isCreatedThisYear())
                && (AppPreferences.getGradeAndBranch(getActivity()).getGrade() != Grade.SENIOR_3)
                && gradeCheckPending && isDateEligible() && AppPreferences.shouldShowUpdateGradeDialog(getActivity())) {
            AppPreferences.incrementGradeDialogShowCount(getActivity());
            DialogFactory.showUpdateGradeDialog(getActivity(), () -> {
                Intent intent = new Intent(getActivity(), GradeSettingActivity.class);
                // The grade screen's reply comes back to onActivityResult under
                // REQUEST_CODE_EDIT_GRADE, where "RESULT_GRADE" is read as a GradeAndBranch.
                intent.putExtra("RESULT_GRADE", "from_setting");
                intent.putExtra("grade_message", AppPreferences.getGradeAndBranch(getActivity()));
                startActivityForResult(intent, REQUEST_CODE_EDIT_GRADE);
            });
        }

        // Cleared whether or not the dialog appeared, so later calls on this instance do nothing.
        gradeCheckPending = false;
    }

    /*返回用户的创建时间是否在当前年份换算的时间之后*/
    private boolean isCreatedThisYear() {
        long nowSeconds = System.currentTimeMillis() / 1000;
        String yearText = TimeUtils.getYear(nowSeconds + "") + "";
        // The current year is taken from the time in seconds, and the start of that year is
        // converted to seconds to match createAt.
        long yearStartSeconds = TimeUtils.toMillis(yearText) / 1000;
        long createAt = 0;
        try {
            // If createAt fails to parse, it stays 0, which is not later than the year start, so
            // the account counts as not created this year.
            createAt = Long.valueOf(SettingsManager.getInstance().getUser().createAt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return yearStartSeconds < createAt;
    }

    private boolean isDateEligible() {
        String month = TimeUtils.getMonth(System.currentTimeMillis() / 1000 + "") ;
        int year = TimeUtils.getYear(System.currentTimeMillis() / 1000 + "") ;
        boolean eligible = false;
        try {
            // A month of 9 passes because 9 > 7, while a month of 7 does not. A month that cannot
            // be parsed leaves eligible false.
            int mon = Integer.parseInt(month);
            if (mon > 7 && year > 2016) {
                eligible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eligible;
    }

    /*
    * hasNewVersion 本地已有该记录时不弹出年级对话框
    * */
    private boolean hasNewVersion() {
        com.peltaren.uschool.model.app.Version newversion = AppPreferences.getNewVersion(getActivity());
        return newversion != null;
    }


    /*是否还未检查过年级设置*/
    private boolean gradeCheckPending = true;
    /*位置权限对话框是否显示过*/
    private boolean locationDialogShown = false;
}
