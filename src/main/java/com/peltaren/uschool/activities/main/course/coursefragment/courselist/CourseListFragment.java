/*
 * Shows one tab's courses, filtered by the course_type argument, as a paged list that requests 20
 * courses at a time through CourseListTask. loadPage builds each request from offset and
 * courseType, and CourseListTaskListener takes the result and calls back into updateCourses,
 * showList, showEmpty and handleError. That listener also reads and writes the package-private
 * fields courses, offset, totalCount and refreshing. The first load waits for both
 * onActivityCreated and a visible user hint. Later loads come from pull-to-refresh, the reload
 * button, the load-more footer and EventBus string events, received between onCreate and
 * onDestroy.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

import com.hq.hqlib.utils.DensityUtils;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.event.checker.StringEventChecker;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Subject;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.findteacher.SubjectSearchActivity;
import com.peltaren.uschool.activities.main.course.coursefragment.CourseFragment;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.task.student.course.list.CourseListResult;
import com.peltaren.uschool.task.student.course.list.CourseListTask;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment extends Fragment {

    /**
     * Status filter sent with every request and compared with the parent's current tab key;
     * onCreateView overwrites it from the course_type argument.
     */
    private String courseType = "-1";

    /**
     * The adapter is built with this same list, and updateCourses clears and appends to it in
     * place before notifying the adapter.
     */
    List<Course> courses = new ArrayList<>();
    /**
     * Start index of the latest request; CourseListTaskListener reads it to tell a first-page load
     * (0) from a load-more.
     */
    int offset = 0;
    private int pageSize = 20;
    /**
     * Starts true so the very first load shows the spinner; onTaskStart reads it, and result or
     * cancel handling clears it.
     */
    boolean refreshing = true;

    /**
     * Server-reported total from the last non-empty result, or -1 while unknown; load-more stops
     * once offset reaches it.
     */
    int totalCount = -1;

    private CourseListAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * Set until the first load fires, and set again when a tab-switch event names another tab, so
     * the next visible moment reloads.
     */
    private boolean pendingLoad = true;
    /**
     * created and userVisible are the two gates checked by loadIfReady; either callback may arrive
     * first.
     */
    private boolean created;
    private boolean userVisible;

    LoadMoreRecyclerView recyclerView;
    LinearLayout errorView;

    SwipeRefreshLayout refreshLayout;

    private TextView reloadButton;
    private ImageView emptyViewImage;
    private TextView emptyViewText;

    View emptyView;

    private TextView findTeacherButton;

    private TaskListener<CourseListResult> loadCallback = new CourseListTaskListener(this);

    /**
     * Footer load-more: requests the page that starts at courses.size(), then puts the footer into
     * its loading state.
     */
    private OnLoadMoreEvent loadMoreListener = new OnLoadMoreEvent() {
        @Override
        public void loadMore() {
            loadPage(1);
            recyclerView.setLoadMoreStateLoading();
        }
    };

    private CourseListTask courseListTask;

    /**
     * Stores the type under the key that onCreateView reads back; a fragment built without these
     * arguments gets a NullPointerException there from getArguments().
     */
    public static CourseListFragment newInstance(String courseType) {
        Bundle args = new Bundle();
        args.putString("course_type", courseType);
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, null, false);
        bindViews(view);
        // Moves the spinner's resting position 80 dp down, with true letting it scale in.
        refreshLayout.setProgressViewEndTarget(true, DensityUtils.dpToPx(getActivity(), 80));
        courseType = getArguments().getString("course_type");
        setupRecyclerView();
        setupListeners();
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        loadIfReady();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The hint can arrive before the views exist, so loading still waits for created.
        loadIfReady();
    }

    // Loads the first page once the activity is created and the fragment is visible
    public void loadIfReady() {
        if (pendingLoad && userVisible && created) {
            loadPage(2);
            // Cleared after starting the load so later visibility hints do not repeat the first
            // load.
            pendingLoad = false;
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; string events are then delivered on the main thread
        // to onEvent.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Login, generic refresh and course-arranged events scroll to the top and reload from
        // offset 0.
        if (event.equals("login_success") ||
            StringEventChecker.isRefreshEvent(event) ||
            event.equals("ARRANGE_COURSE_SUCCESS")) {
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            loadPage(2);
        }
        // On a bottom tab switch, only the fragment whose type matches the parent's current tab
        // reloads now; the others mark a pending load that loadIfReady starts when they become
        // visible. The list still scrolls to the top if the parent is not a CourseFragment, but
        // nothing loads.
        if (event.equals("HOME_BOTTOM_TAB_SWITCHED")) {
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            if (getParentFragment() instanceof CourseFragment) {
                if (courseType.equals(((CourseFragment) getParentFragment()).getCurrentTabKey())) {
                    loadPage(2);
                } else {
                    pendingLoad = true;
                }
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindViews(View view) {
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        reloadButton = (TextView) view.findViewById(R.id.reload_btn);
        errorView = (LinearLayout) view.findViewById(R.id.error_view);
        emptyView = view.findViewById(R.id.empty_view);
        emptyViewImage = (ImageView) view.findViewById(R.id.empty_view_image);
        emptyViewText = (TextView) view.findViewById(R.id.empty_view_text);

        findTeacherButton = (TextView)view.findViewById(R.id.find_teach);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnLoadMoreEvent(loadMoreListener);
        refreshLayout.setColorSchemeResources(R.color.c1_1);

        courseType = getArguments().getString("course_type");
        // The header/footer wrapper around this adapter is what the recycler shows; both see the
        // same courses list.
        adapter = new CourseListAdapter((BaseActivity) getActivity(), courses);

        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        attachAdapter();
    }

    private void setupListeners() {
        reloadButton.setOnClickListener(ReloadClickListener.create(this));
        refreshLayout.setOnRefreshListener(RefreshListener.create(this));
        findTeacherButton.setOnClickListener(FindTeacherClickListener.create(this));
    }

    void loadPage(int mode) {
        // Offset is set before the request is built; e.g. with 20 courses loaded, mode 1 sends
        // start "20" and count "20", and mode 2 sends start "0".
        updateOffset(mode);
        CourseListTask.CourseListPram pram = new CourseListTask.CourseListPram();
        pram.count = pageSize + "";
        pram.start = offset + "";
        pram.status = courseType;
        courseListTask = new CourseListTask(getActivity(), loadCallback, pram);
        courseListTask.execute();
    }

    // mode 1 loads the next page, mode 2 reloads from the start
    private void updateOffset(int mode) {
        // Any other mode leaves offset unchanged.
        switch (mode) {
            case 1:
                offset = courses.size();
                break;
            case 2:
                offset = 0;
                break;
        }
    }

    /**
     * Mode 2 replaces the list and any other mode appends; e.g. 20 shown plus a 20-course page in
     * mode 1 gives 40 rows.
     */
    final void updateCourses(CourseListResult result, int mode) {
        if (mode == 2) {
            courses.clear();
        }
        courses.addAll(result.getCourse());
        adapter.notifyDataSetChanged();
    }

    private void attachAdapter() {
        recyclerView.setAdapter(headerAdapter);
    }

    final void showList() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and error view and shows a fixed message and image; courses itself is not
     * cleared here.
     */
    final void showEmpty() {
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        emptyViewText.setText("你还没有课程");
        emptyViewImage.setImageDrawable(getActivity().getResources()
            .getDrawable(R.drawable.ic_empty_1));
    }

    /**
     * Returns true for a null result or one whose isSuccess is false, showing a toast with the
     * server message only in the second case.
     */
    boolean handleError(CourseListResult result) {
        if (result == null || !result.isSuccess()) {
            if (result != null) {
                ToastUtils.showToast(getActivity(), result.getMessage());
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens SubjectSearchActivity at position 0 with the cached subject list as an extra.
     */
    final void openSubjectSearch() {

        Intent intent =
            new Intent(getContext(), SubjectSearchActivity.class);
        intent.putExtra("FLAG_HOME_SUBJECT_POSITION", 0);
        intent.putExtra("FLAG_HOME_SUBJECT_LIST", getTeachSubjects());
        startActivity(intent);

    }

    /**
     * Removes subjects with id -1 through the iterator of the list returned by the settings cache,
     * then returns that same list object.
     */
    private ArrayList<Subject> getTeachSubjects() {
        ArrayList<Subject> subjectsFromCache =
            SettingsManager.getInstance().getTeachSubjectCache();
        Iterator<Subject> iterator = subjectsFromCache.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == -1) {
                iterator.remove();
            }
        }
        return subjectsFromCache;
    }
}
