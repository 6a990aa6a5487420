/*
 * Lets the user pick a textbook for one subject at the stored school stage, then either hands the
 * choice back to the caller or opens the chapter screen. onCreate resolves the subject and stage,
 * sets up the views, and starts a ChooseTextbookTask; taskCallback receives the MaterialListResult
 * and fills the list through a TextbookEditionAdapter. Picking a different subject in the
 * drop-down selector reloads the list. Clicking a textbook saves it to AppPreferences and calls
 * proceed, which reads the launching intent's flags to choose where to go next.
 */
package com.peltaren.uschool.activities.choosetextbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.model.Subject;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.choosechapter.ChaptersActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.apiresult.MaterialListResult;
import com.peltaren.uschool.model.practice.Textbook;
import com.peltaren.uschool.model.practice.TextbookEdition;
import com.peltaren.uschool.task.practice.ChooseTextbookTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.widget.ExpandableLinearLayout;
import com.peltaren.uschool.widget.subjectselector.SubjectSelector;

import java.util.ArrayList;
import java.util.List;

public class ChooseTextBookActivity extends BaseAdaptActivity  {
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.image_back)
    FrameLayout backIcon;
    @BindView(R.id.subject_name)
    TextView subjectName;
    @BindView(R.id.icon_change_subject)
    ImageView switchIcon;
    @BindView(R.id.change_subject_toggle)
    LinearLayout mChangeSubjectSwitch;

    @BindView(R.id.textbook_edition_list)
    RecyclerView mTextbookEditionList;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    @BindView(R.id.content_container)
    ExpandableLinearLayout expandableLinearLayout;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    /**
     * 科目选择器
     */
    @BindView(R.id.subject_selector)
    SubjectSelector subjectSelector;

    @BindView(R.id.textbook_edition_container)
    FrameLayout textbookEditionContainer;
    /**
     * 年级段，在初始化科目选择器时会用到
     */
    private int stageId;

    /**
     * 是否展开了科目选择器
     */
    private boolean expanded = false;


    /**
     * Replaced by the material list of each successful load. The edition adapter reorders this
     * same list in place when a saved default textbook is found.
     */
    private List<TextbookEdition> editions = new ArrayList<>();

    /**
     * 科目
     */
    private Subject subject;

    /**
     * The textbook clicked last. The click listener sets it before saveSelection and putExtras
     * read it.
     */
    private Textbook textbook;

    private TextbookEditionAdapter textbookEditionAdapter;

    /**
     * Name of the edition that holds the clicked textbook. It is stored on the textbook and sent
     * as "extra material".
     */
    private String textbookEditionName;

    /**
     * Starts as the launching intent, whose flags decide whether proceed and onSafeBack return to
     * the caller. Proceed replaces it with the ChaptersActivity intent.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_textbook);
        ButterKnife.bind(this);

        intent = getIntent();

        // A subject passed by the caller wins. Without one, the stored math subject is used.
        Subject subjectSelect = getIntent().getParcelableExtra("extra subject");
        if (subjectSelect != null) {
            subject = subjectSelect;
        } else {
            subject = AppPreferences.getMathSubject(this);
        }

        // The stage is read once and stays fixed for the activity's life. Both the subject
        // selector and every request use it.
        stageId = AppPreferences.getGradeAndBranch(this).getGrade().stageId;

        // The views are set up before the first load, because the task callback writes into the
        // list, loading and error views.
        initViews();

        loadTextbooks();
    }


    private void loadTextbooks() {
        // Each load builds a new task from the current subject, so a switched subject requests its
        // own editions. The field keeps the task for the reload button.
        chooseTextbookTask = new ChooseTextbookTask(this,taskCallback,createTaskParams());
        chooseTextbookTask.execute();
    }

    private ChooseTextbookTask chooseTextbookTask;

    private ChooseTextbookTask.TextbookParams createTaskParams() {
        ChooseTextbookTask.TextbookParams textbookParam = new ChooseTextbookTask.TextbookParams();
        textbookParam.stage_id = stageId;
        textbookParam.subject_id = subject.getId();
        return textbookParam;
    }

    private void initViews() {
        subjectName.setText(subject.getName());
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        mTextbookEditionList.setLayoutManager(new LinearLayoutManager(this));

        initSubjectSelector();
        initSwitch();
    }

    private void initSubjectSelector() {
        subjectSelector.setStage(stageId);
        subjectSelector.highlightSubject(subject);
        subjectSelector.setOnSubjectSelectedListener(new SubjectSelector.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(Subject selectedSubject) {
                // Any pick closes the selector first. Subjects are compared by name, so picking
                // the current subject only collapses the list and does not reload.
                toggleSubjectList();

                if (!selectedSubject.getName().equals(subject.getName())) {
                    switchSubject(selectedSubject);
                    loadTextbooks();
                }
            }
        });
    }

    private void initSwitch() {
        // Collapsed without animation at start, which matches expanded = false.
        expandableLinearLayout.collapse(false);
        mChangeSubjectSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSubjectList();
            }
        });
    }

    /**
     * @category 切换科目
     * @param subject 科目
     */
    private void switchSubject(Subject subject) {
        //保存当前选中的科目
        this.subject = subject;
        subjectSelector.highlightSubject(subject);
        subjectName.setText(subject.getName());
    }

    /**
     * @category 当用户点击某一科目的某一分册的时候
     */
    private void saveSelection(Subject subject) {

        // Uses the activity's current subject field. The per-subject save below is what
        // findDefaultTextbook reads back on a later visit to preselect this book.
        textbook.setSubject(this.subject);
        textbook.setTextbookEditionName(textbookEditionName);
        //保存这本书为最新的教材选择
        AppPreferences.saveLastTextbook(this, textbook);
        //保存这本书为当前科目的最新教材选择
        AppPreferences.saveLastTextbookForSubject(this, textbook, this.subject);
    }

    /**
     * @category 获得本科目的默认教材
     */
    private Textbook findDefaultTextbook(Subject subject) {
        // Returns the book saved for this subject. When it is null, the edition adapter keeps the
        // server order and expands nothing.
        return AppPreferences.getLastTextbookForSubject(ChooseTextBookActivity.this, subject);
    }

    /**
     * @category 声明一个TaskListener对象来侦听我们的网络请求
     */
    private TaskListener<MaterialListResult> taskCallback = new TaskListener<MaterialListResult>() {
        @Override
        public void onTaskComplete(TaskListener task, MaterialListResult result, Exception exception) {
            handleResult(task, result, exception);
        }

        @Override
        public void onTaskStart(TaskListener listener) {
            vHelper.showLoading();
            // The list is emptied when a load starts, so editions from the previous subject are
            // not shown while the new ones load.
            resetAdapter();
        }

        public void handleResult(TaskListener<MaterialListResult> task, MaterialListResult result, Exception exception) {
            vHelper.hideLoading();
            // A successful result with a null or empty material list shows the empty view. Any
            // other success is handed to the adapter.
            if (result != null && result.isSuccess()) {
                vHelper.hideErrorView(errorView);
                editions = result.getMaterials();
                if (editions == null || editions.size() == 0) {
                    vHelper.showEmptyView("数据为空");
                } else {
                    //存储textBookEdition给adapter展示
                    showEditions(editions, subject);
                }
            } else {
                if (ChooseTextBookActivity.this instanceof BaseActivity2) {
                    getViewHelper().showError();
                }
                ((TextView) errorView.findViewById(R.id.reload_btn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseTextbookTask.execute();
                    }
                });
                ToastUtils.showToast(ChooseTextBookActivity.this, getString(R.string.network_error));
                if (errorView != null) {
                    if (errorView.getVisibility() != View.VISIBLE) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        @Override
        public void onCancel() {
            vHelper.hideLoading();
        }
    };

    /**
     * 重置教材Adapter为空
     */
    private void resetAdapter() {
        // A null selection means nothing is moved to the top or highlighted.
        textbookEditionAdapter = new TextbookEditionAdapter(ChooseTextBookActivity.this, new ArrayList<TextbookEdition>(), null);
        mTextbookEditionList.setAdapter(textbookEditionAdapter);
    }

    /**
     * @category 收集数据给Adapter展示并且设置监听，如果用户点击了textbook则直接跳转
     */
    private void showEditions(List<TextbookEdition> editions, Subject subject) {
        Log.d("get defualt textbook", subject.getName());
        // Passing the saved default makes the adapter move that book's edition to index 0, expand
        // it and highlight the book.
        textbookEditionAdapter = new TextbookEditionAdapter(this, editions, findDefaultTextbook(subject));
        textbookEditionAdapter.setOnTextbookClickListener(new TextbookEditionAdapter.OnTextbookClickListener() {
            @Override
            public void onTextbookClick(TextbookEdition edition, Textbook textbook) {
                // Both fields are set before saveSelection and proceed, because both of them read
                // the fields.
                ChooseTextBookActivity.this.textbook = textbook;
                textbookEditionName = edition.getName();
                saveSelection(ChooseTextBookActivity.this.subject);
                proceed();
            }


        });
        mTextbookEditionList.setAdapter(textbookEditionAdapter);
    }

    /**
     * 收起或展开科目选择菜单
     */
    public void toggleSubjectList() {
        // expanded mirrors the layout only because every toggle passes through here and the layout
        // starts collapsed. The icon turns to 180° when open and back to 0° when closed.
        expandableLinearLayout.toggle();

        // 切换toolbar中的图标
        if (!expanded) {
            switchIcon.animate().rotation(180).setDuration(200).start();
            expanded = true;
        } else {
            switchIcon.animate().rotation(0).setDuration(200).start();
            expanded = false;
        }
    }

    private void proceed() {
        // Flags equal to exactly 1 send the choice back as the result on the launching intent. Any
        // other value starts ChaptersActivity with a new intent carrying flags 2005 and the same
        // extras, and this activity finishes.
        if (intent != null && intent.getFlags() == 1) {
            putExtras();
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            intent = new Intent(this, ChaptersActivity.class);
            intent.setFlags(2005);
            putExtras();
            finish();
            startActivity(intent);
        }
    }

    private void putExtras() {
        // The textbook, the edition name and the subject travel under fixed keys. The subject key
        // is the same one onCreate reads.
        intent.putExtra("extra textbook", textbook);
        intent.putExtra("extra material", textbookEditionName);
        intent.putExtra("extra subject", subject);
    }

    @Override
    protected void onSafeBack() {
        // Back follows the same flag test: with flags 1 the activity just closes, otherwise
        // MainActivity is opened before finishing.
        if (intent != null && intent.getFlags() == 1) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
