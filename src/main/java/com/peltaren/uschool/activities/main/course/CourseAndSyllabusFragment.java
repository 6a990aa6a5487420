/*
 * Shows a course page and a syllabus page in one pager, switched only through a two-button radio
 * group. onCreateView binds the views with ButterKnife, sets up the title bar, checks the course
 * tab, attaches the listener and then builds the pages. Tab taps, EventBus string messages and
 * showPage calls all end in checking a radio button. TabCheckListener then moves the pager,
 * reading and resetting the shared smoothScroll flag. showPage and forwardToSyllabus post their
 * work to a Handler on the calling thread's looper, so it runs after the current message finishes.
 */
package com.peltaren.uschool.activities.main.course;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.widget.NoScrollViewPager;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.main.course.coursefragment.CourseFragment;
import com.peltaren.uschool.activities.main.course.syllabus.SyllabusFragment;
import com.zennotor.common.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程
 *
 */
public class CourseAndSyllabusFragment extends Fragment {

    /**
     * Message strings that, when posted on the default EventBus, make onEvent switch to the first
     * or the second page.
     */
    public static String SHOW_PAGE_ONE = "SHOW_PAGE_ONE";
    public static String SHOW_PAGE_TWO = "SHOW_PAGE_TWO";

    /**
     * These fields are package-visible, not private, because the generated binding assigns them
     * and ShowPageRunnable and TabCheckListener read them directly.
     */
    @BindView(R.id.course_syllabus_view_page)
    NoScrollViewPager noScrollViewPage;

    @BindView(R.id.curriculum_selection_rg)
    RadioGroup selectionRg; // 课程 课程表 标签选择
    @BindView(R.id.rb_curriculum_selection_curriculum)
    RadioButton selectionCourseView;
    @BindView(R.id.rb_curriculum_selection_syllabus)
    RadioButton selectionSyllabusView;

    @BindView(R.id.titleBar)
    View titleBar; // 透明状态栏

    private PageAdapter pageAdapter;

    /**
     * Controls whether the next tab change animates. ShowPageRunnable may set it to false just
     * before checking a button, and TabCheckListener sets it back to true after each move, so a
     * false value affects only one change.
     */
    boolean smoothScroll = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        System.currentTimeMillis();
        View view = inflater.inflate(R.layout.fragment_course_and_syllabus, container, false);
        ButterKnife.bind(this, view);

        initView();
        initPages();

        return view;
    }

    @Override
    public void onResume() {
        System.currentTimeMillis();
        super.onResume();
    }

    private void initView() {
        // On KitKat and later the title bar height becomes 25dp in pixels. The cast requires its
        // parent to be a LinearLayout, and the next call requires the host activity to be a
        // MainActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            llp.height = ScreenUtils.getTwentyFiveDpPx(getActivity());
        }

        ((MainActivity) getActivity()).configCustomStatusBar(titleBar);

        // 初始化展示
        selectionCourseView.setChecked(true);

        // The course button is checked before the listener is attached, so the initial check
        // triggers no page move and no analytics event.
        initListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Logout and SHOW_PAGE_ONE both jump to page 0 without animation, and other strings are
     * ignored. For example, SHOW_PAGE_TWO leads to showPage(1, false): the runnable clears
     * smoothScroll, checks the syllabus button, and the listener jumps to page 1 and resets the
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if ("LOGOUT".equals(message)) {
            showPage(0, false);
        } else if (SHOW_PAGE_ONE.equals(message)) {
            showPage(0, false);
        } else if (SHOW_PAGE_TWO.equals(message)) {
            showPage(1, false);
        }
    }

    /**
     * 切换 课程 课程表 viewpage
     */
    private void initPages() {
        // The list order fixes the page indices: 0 is the course page and 1 is the syllabus page.
        // TabCheckListener and getSyllabusFragment rely on this order.
        List<Fragment> pageFragments = new ArrayList<Fragment>();
        CourseFragment firstPage = new CourseFragment();
        SyllabusFragment secondPage = new SyllabusFragment();
        pageFragments.add(firstPage);
        pageFragments.add(secondPage);
        pageAdapter = new PageAdapter(getChildFragmentManager(), pageFragments);
        noScrollViewPage.setAdapter(pageAdapter);
        noScrollViewPage.setNoScroll(true);
    }

    /**
     * Indexes other than 0 and 1 fall into ShowPageRunnable's default branch and do nothing. The
     * parameter shadows the smoothScroll field.
     */
    public void showPage(int index, boolean smoothScroll) {
        new Handler().post(ShowPageRunnable.create(this, index, smoothScroll));
    }

    /**
     * 对导航器的点击状态变化添加监听
     */
    private void initListeners() {
        selectionRg.setOnCheckedChangeListener(TabCheckListener.create(this));
    }

    /**
     * Takes entry 1 of the child fragment manager's list. It returns null when fewer than two
     * child fragments have been added, or when that entry is not a SyllabusFragment. For example,
     * if only the course page exists, the size is 1 and the result is null.
     */
    @Nullable
    final SyllabusFragment getSyllabusFragment() {
        SyllabusFragment syllabusFragment = null;
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> list = fragmentManager.getFragments();
        if (list != null && list.size() > 1) {
            Fragment fragment = list.get(1);
            if (fragment instanceof SyllabusFragment) {
                syllabusFragment = (SyllabusFragment) fragment;
            }
        }
        return syllabusFragment;
    }

    /**
     * Only hands the month to the syllabus page; it does not switch tabs.
     */
    public void forwardToSyllabus(String yearMonth) {
        new Handler().post(SyllabusSearchRunnable.create(this, yearMonth));
    }
}
