/*
 * Teacher search by subject. The screen opens on a subject picked from a list passed in the
 * launching intent and loads teacher stars for the student's province and city. The stars are
 * shown in a FilterableTeacherListFragment keyed by the selected subject id. A drop-down grid lets
 * the user pick another subject; once the fragment exists, a pick only changes its subject,
 * otherwise it starts a fresh load. launch packs the list and starting position into the intent
 * that initFromIntent reads.
 */
package com.peltaren.uschool.activities.findteacher;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Subject;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.findteacher.fragments.FilterableTeacherListFragment;
import com.peltaren.uschool.activities.guide.GuideHelper;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.findteacher.TeacherStarResult;
import com.peltaren.uschool.task.findteacher.GetTeacherStarTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.utils.ViewAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SubjectSearchActivity extends BaseAdaptActivity {

    @BindView(R.id.subject_list_window)
    FrameLayout subjectListWindow;

    @BindView(R.id.pop_window_gv)
    GridView subjectListGridView;

    @BindView(R.id.cancel_view)
    View cancelView;

    @BindView(R.id.search_subject_name_tv)
    TextView searchSubjectName;

    @BindView(R.id.search_title_bar)
    RelativeLayout searchTitleBar;

    @BindView(R.id.btn_toggle_subject_list)
    ImageView togglePopUpWindowBtn;

    @BindView(R.id.search_result_container)
    RelativeLayout searchResultLayout;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.blank_view)
    LinearLayout blankView;

    private Context context;

    /**
     * Starts null until a load shows the fragment, so selectSubject reloads teachers before then.
     */
    private FilterableTeacherListFragment resultFragment = null;

    /**
     * Replaced on each successful load.
     */
    private ArrayList<TeacherStarResult.Star> starList = new ArrayList<>();
    private GetTeacherStarTask.Param starParam = new GetTeacherStarTask.Param();

    /**
     * Grid highlight index; set from the intent and on each pick, but only read when
     * initSubjectGrid builds the first adapter.
     */
    private int currentIndex = 0;

    /**
     * Tells togglePopUpWindow whether to open or close the grid.
     */
    private boolean popUpShowing = false;

    private ArrayList<Subject> subjects;

    /**
     * Index into subjects whose id showResultFragment passes to the fragment.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_for_search);
        super.initCommonLeftButton();
        context = this;
        ButterKnife.bind(this);

        // Order matters: subjects must come from the intent before initSubjectGrid builds its
        // adapter, and starParam must be filled before loadTeachers runs.
        initFromIntent();
        initParam();
        initSubjectGrid();

        loadTeachers();
        GuideHelper.showFindTeacherBySubjectGuide(this);
    }

    /**
     * Activity调起时，利用数据对View进行更新
     */
    private void initFromIntent() {
        // Both indexes start at the position set by launch, default 0.
        selectedIndex = getIntent().getIntExtra("FLAG_HOME_SUBJECT_POSITION", 0);
        currentIndex = getIntent().getIntExtra("FLAG_HOME_SUBJECT_POSITION", 0);

        subjects = getIntent().getParcelableArrayListExtra("FLAG_HOME_SUBJECT_LIST");

        // A non-empty list sets the title to the chosen subject; otherwise a one-entry list is
        // built so later subjects.get(selectedIndex) finds an element, and the title is left as it
        // is.
        if (subjects != null && !subjects.isEmpty()) {
            searchSubjectName.setText(subjects.get(selectedIndex).getName());
        } else {
            subjects = new ArrayList<>();
            subjects.add(new Subject("数学", 2));// 假数据，防止空指针
            selectedIndex = 0;
        }
    }

    private void initParam() {
        starParam.province = AppPreferences.getStudentAddress(context).getProvince();
        starParam.city = AppPreferences.getStudentAddress(context).getCity();
        // If either saved value is empty, both are replaced by one fixed province and city pair.
        if (TextUtils.isEmpty(starParam.province) || TextUtils.isEmpty(starParam.city)) {
            starParam.province = "天津";
            starParam.city = "天津";
        }
    }

    private void showResultFragment(ArrayList<TeacherStarResult.Star> starList, Address address) {
        // A null list shows nothing; otherwise the error and blank views are hidden and the new
        // fragment replaces any earlier one.
        if (starList != null) {
            errorView.setVisibility(View.GONE);
            blankView.setVisibility(View.GONE);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The id is passed as a string, e.g. id 2 becomes "2".
            resultFragment = FilterableTeacherListFragment.newSubjectInstance(
                    subjects.get(selectedIndex).getId() + "", starList, address);// subjectId
            transaction.replace(R.id.search_result_container, resultFragment);
            transaction.commit();
        }
    }

    //region 列表弹出消失

    @OnClick(R.id.subject_pop_window_down)
    public void togglePopUpWindow() {
        // Each toggle is logged as an analytics event before the grid opens or closes.
        MobclickAgent.onEvent(this, "16101");
        if (popUpShowing) {
            hidePopUpWindow();
        } else {
            showPopUpWindow();
        }
    }

    @OnClick(R.id.cancel_view)
    public void cancelPopUpWindow() {
        hidePopUpWindow();
    }

    @OnClick(R.id.reload_btn)
    public void reloadResultFragment() {
        loadTeachers();
    }

    /**
     * 初始化科目选择列表。
     */
    private void initSubjectGrid() {
        // currentIndex marks which cell is highlighted when the grid is first shown.
        SubjectGridAdapter adapter = new SubjectGridAdapter(subjects, this, currentIndex);
        subjectListGridView.setAdapter(adapter);
        subjectListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p/>
             * Implementers can call getItemAtPosition(position) if they need
             * to access the data associated with the selected item.
             *
             * @param parent The AdapterView where the click happened.
             * @param view The view within the AdapterView that was clicked (this
             *            will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order on a pick: log it, close the grid, rebuild the adapter with the new
                // highlight, record the index, then switch subject.
                HashMap<String, String> map = new HashMap<>();
                map.put("subject_name", subjects.get(position).getName());
                MobclickAgent.onEvent(SubjectSearchActivity.this, "16102", map);
                hidePopUpWindow();
                refreshSubjectGrid(position);
                currentIndex = position;
                selectSubject(position);
            }
        });
        // The grid starts hidden with the arrow at 0 degrees.
        hidePopUpWindow();
    }

    private void refreshSubjectGrid(int position) {
        // A new adapter is set rather than updating the old one, which moves the highlight to
        // position.
        SubjectGridAdapter adapter = new SubjectGridAdapter(subjects, this, position);
        subjectListGridView.setAdapter(adapter);
    }

    private void selectSubject(int position) {
        // 改变标记的位置
        selectedIndex = position;
        // selectedIndex is set first because a full load ends in showResultFragment, which reads
        // it; with a fragment shown, only its subject changes.
        if (resultFragment != null) {
            resultFragment.changeSubject(subjects.get(position).getId() + "");
        } else {
            loadTeachers();
        }
        searchSubjectName.setText(subjects.get(position).getName());
    }

    private void showPopUpWindow() {
        ViewAnimations.slideDownIn(subjectListGridView, subjectListWindow);
        popUpShowing = true;
        // The arrow turns to 180 degrees over 200 ms on open and back to 0 on close.
        togglePopUpWindowBtn.animate().rotation(180).setDuration(200).start();
        if (resultFragment != null) {
            resultFragment.isFilterBarShowing();
        }
    }

    private void hidePopUpWindow() {
        ViewAnimations.slideUpOut(subjectListGridView, subjectListWindow);
        popUpShowing = false;
        togglePopUpWindowBtn.animate().rotation(0).setDuration(200).start();
    }

    private void loadTeachers() {

        // Unlike NormalSearchActivity, completion does not hide the loading view here;
        // onTeacherResult hides it when it handles an error or a returned result.
        TaskListener<TeacherStarResult> teacherStarListener = new TaskListener<TeacherStarResult>() {
            @Override
            public void onTaskStart(TaskListener<TeacherStarResult> listener) {
                vHelper.showLoadingView();
            }

            @Override
            public void onTaskComplete(TaskListener<TeacherStarResult> listener, TeacherStarResult result, Exception exception) {
                onTeacherResult(result, exception);
            }

            @Override
            public void onCancel() {
                vHelper.hideLoadingView();
            }
        };

        new GetTeacherStarTask(context, teacherStarListener, starParam).execute();
    }

    private void onTeacherResult(TeacherStarResult result, Exception exception) {

        // A BusinessException shows its message and the blank view; any other exception shows the
        // error view and hides the blank view.
        if (exception != null) {
            vHelper.hideLoadingView();
            if (exception instanceof BusinessException) {
                ToastUtils.showNotice(context, exception.getMessage());
                blankView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
            }

        } else {
            if (result != null) {
                starList = result.getStarList();
                // Only a non-null, non-empty list builds the fragment, with the saved student
                // address; otherwise the blank view is shown.
                if (starList != null && starList.size() > 0) {
                    Address address = AppPreferences.getStudentAddress(context);
                    vHelper.hideLoadingView();
                    showResultFragment(starList, address);
                } else {
                    vHelper.hideLoadingView();
                    blankView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Finds subjectId's position in subjectHeap, or 0 if it is absent; e.g. ids [1, 2, 5] with
     * subjectId 5 give position 2.
     */
    public static void launch(Context context, int subjectId, ArrayList<Subject> subjectHeap) {

        int subjectPosition = 0;
        for (int i = 0; i < subjectHeap.size(); i++) {
            if (subjectId == subjectHeap.get(i).getId()) {
                subjectPosition = i;
                break;
            }
        }

        Intent intent = new Intent(context, SubjectSearchActivity.class);
        intent.putExtra("FLAG_HOME_SUBJECT_POSITION", subjectPosition);
        // initFromIntent reads the list back under the same key.
        intent.putExtra("FLAG_HOME_SUBJECT_LIST", subjectHeap);
        context.startActivity(intent);
    }

}
