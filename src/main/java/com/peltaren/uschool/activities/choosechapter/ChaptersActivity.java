/*
 * Shows a subject's chapter list in one of two modes inside one container: mode 0 shows a textbook
 * chapter fragment and mode 1 shows a city-based knowledge fragment, and showMode shows one while
 * hiding the other. onCreate picks the starting mode from the launch flag: 101, set by
 * startFromCity, starts in mode 1, and any other flag reads textbook extras and starts in mode 0.
 * Changing the subject or the tab calls loadSyncedTextbook or loadCityChapters. These create the
 * matching fragment on first use, otherwise update it, and save the choice through AppPreferences.
 * If no textbook was saved for the subject, the chooser activity is opened and its result returns
 * through onActivityResult under request code 0.
 */
package com.peltaren.uschool.activities.choosechapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.Subject;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.choosechapter.fragments.ChapterListFragment;
import com.peltaren.uschool.activities.choosechapter.fragments.KnowledgeListFragment;
import com.peltaren.uschool.activities.choosetextbook.ChooseTextBookActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.practice.BaseTreeModel;
import com.peltaren.uschool.model.practice.ChaptersModel;
import com.peltaren.uschool.model.practice.Textbook;
import com.peltaren.uschool.model.tree.Node;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.widget.ExpandableLinearLayout;
import com.peltaren.uschool.widget.subjectselector.SubjectSelector;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 章节列表页。
 */

public class ChaptersActivity extends BaseAdaptActivity {

    @BindView(R.id.list_container)
    RelativeLayout listContainer;
    @BindView(R.id.content_container)
    ExpandableLinearLayout expandableLinearLayout;
    @BindView(R.id.icon_change_subject)
    ImageView switchIcon;
    @BindView(R.id.subject_selector)
    SubjectSelector subjectSelector;
    @BindView(R.id.change_subject_toggle)
    LinearLayout mChangeSubjectSwitch;
    private View backButton;
    private RadioButton curriculumRadio;
    private RadioButton syllabusRadio;
    /**
     * Branch from saved preferences; stays 0 when none are stored, and is passed on to the
     * knowledge fragment.
     */
    private int branchId;
    private Textbook textbook;
    /**
     * Stays -1 until a textbook extra arrives in loadIntentExtras.
     */
    private int textbookId = -1;
    private String material;
    /**
     * Kept when a textbook launch carries no subject extra; a city launch replaces it with its
     * extra unconditionally.
     */
    private Subject subject = new Subject("数学", 2, 1);
    private String city;
    private ChapterListFragment chapterListFragment;
    private KnowledgeListFragment knowledgeListFragment;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    /**
     * 0 means the chapter list is the visible fragment, 1 means the knowledge list; isChapterMode
     * and the subject filter both read it.
     */
    private int mode = 0;
    private TextView subjectNameView;
    /**
     * Mirrors the expanded state of expandableLinearLayout; starts false to match the
     * collapse(false) done in initViews.
     */
    private boolean subjectPanelOpen = false;
    /**
     * Default stage, overwritten from preferences in onCreate; also selects the syllabus tab label
     * in initViews.
     */
    private int stage = 2;

    /**
     * Holds the live activity from onCreate until onDestroy clears it.
     */
    private static Activity instance;
    private boolean autoSelectEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);
        instance = this;
        ButterKnife.bind(this);

        GradeAndBranch gradeAndBranch = AppPreferences.getGradeAndBranch(this);
        if (gradeAndBranch != null) {
            // A stageId of 0 is treated as stage 3, so initViews then labels the syllabus tab
            // "高考".
            stage = gradeAndBranch.getGrade().stageId == 0 ? 3 : gradeAndBranch.getGrade().stageId;
            branchId = gradeAndBranch.getBranch().branchId;
        }

        fragmentManager = getSupportFragmentManager();
        // One transaction covers whichever fragment the branch below adds; it is committed only
        // after the views are initialised.
        transaction = fragmentManager.beginTransaction();

        if (getIntent().getFlags() == 101) {
            //选择城市进入这个页面
            city = getIntent().getStringExtra("extra city");
            subject = getIntent().getParcelableExtra("extra subject");
            // mode must be set before initViews, which uses it to decide which tab starts checked.
            mode = 1;
            knowledgeListFragment = KnowledgeListFragment.newInstance(subject, stage, city, branchId);
            transaction.add(R.id.list_container, knowledgeListFragment);
        } else {
            //选择教材进入这个界面
            loadIntentExtras();

            // Built from the defaults or the extras applied by loadIntentExtras; textbook may
            // still be null here.
            chapterListFragment = ChapterListFragment.newInstance(subject, String.valueOf(stage), material, textbook);
            transaction.add(R.id.list_container, chapterListFragment);
        }

        initViews();
        bindListeners();

        transaction.commit();

        // Runs after stage and subject are final so the selector highlights the right subject for
        // the right stage.
        setupSubjectSelector();

        subjectSelector.setSubjectFilter(mode);

    }

    /**
     * Each extra overrides its field only when present, so the default subject and a textbookId of
     * -1 survive missing extras.
     */
    private void loadIntentExtras() {
        Textbook textbook = getIntent().getParcelableExtra("extra textbook");
        String material = getIntent().getStringExtra("extra material");
        Subject subject = getIntent().getParcelableExtra("extra subject");
        if (subject != null) this.subject = subject;
        if (textbook != null) {
            this.textbook = textbook;
            this.textbookId = textbook.getId();
        }

        if (material != null) {
            this.material = material;
        }
    }

    /**
     * Only toggles visibility; fragments that were never created are skipped, so showing a missing
     * fragment leaves the container as it is.
     */
    private void showMode(int syllabusMode) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (syllabusMode == 0) {
            //显示课本目录
            if (chapterListFragment != null)
                transaction.show(chapterListFragment);
            if (knowledgeListFragment != null)
                transaction.hide(knowledgeListFragment);

            mode = 0;
        } else {
            if (chapterListFragment != null)
                transaction.hide(chapterListFragment);
            if (knowledgeListFragment != null)
                transaction.show(knowledgeListFragment);

            mode = 1;
        }

        // The selector's subject filter always follows the current mode.
        subjectSelector.setSubjectFilter(mode);

        transaction.commit();

    }

    /**
     * The listener changes the subject and then reloads whichever list the current mode shows.
     */
    private void setupSubjectSelector() {
        subjectSelector.setStage(stage);
        subjectSelector.highlightSubject(subject);

        subjectSelector.setOnSubjectSelectedListener(new SubjectSelector.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(Subject subject) {
                /**
                 * 科目更改统计
                 * 16044 - 以 flag 100 进入
                 * 16049 - 其他入口进入
                 */
                HashMap<String, String> maps = new HashMap<>();
                maps.put("subject_name", subject.getName());
                if (ChaptersActivity.this.getIntent().getFlags() == 100)
                    MobclickAgent.onEvent(ChaptersActivity.this, "16044", maps);
                else
                    MobclickAgent.onEvent(ChaptersActivity.this, "16049", maps);
                // Closes the panel that was opened to make the choice.
                toggleSubjectPanel();
                // Stored before reloading because loadSyncedTextbook and loadCityChapters both
                // read this field.
                ChaptersActivity.this.subject = subject;
                showSubject(subject);
                if (isChapterMode()) {
                    //带教材章节目录的模式
                    loadSyncedTextbook();
                } else {
                    //改成城市的模式
                    loadCityChapters();
                }
            }
        });
    }

    /**
     * Request code 0 brings the chosen textbook back into onActivityResult case 0.
     */
    private void openTextbookChooser(Subject subject) {
        //进入选择教材界面
        MobclickAgent.onEvent(this, "16045");
        Intent intent = new Intent(this, ChooseTextBookActivity.class);
        intent.putExtra("extra subject", subject);
        intent.putExtra("stage_id", stage);
        intent.setFlags(1);
        startActivityForResult(intent, 0);
    }

    private boolean isChapterMode() {
        return mode == 0;
    }

    private void showSubject(Subject subject) {
        subjectNameView.setText(subject.getName());
        subjectSelector.highlightSubject(subject);
    }

    /**
     * Needs mode and stage already set by onCreate; it runs before the transaction commits.
     */
    private void initViews() {
        backButton = findViewById(R.id.image_back);
        curriculumRadio = (RadioButton) findViewById(R.id.rb_curriculum_selection_curriculum);
        syllabusRadio = (RadioButton) findViewById(R.id.rb_curriculum_selection_syllabus);

        subjectNameView = (TextView) findViewById(R.id.subject_name);
        subjectNameView.setText(subject.getName());
        //默认折叠
        expandableLinearLayout.collapse(false);

        if (mode == 0) {
            selectCurriculumTab();
        } else {
            selectSyllabusTab();
        }

        // Stages 1, 2 and 3 get a label; any other stage leaves the tab text empty.
        String syllabusTabText = "";
        switch (stage) {
            case 1:
                syllabusTabText = "小升初";
                break;
            case 2:
                syllabusTabText = "中考";
                break;
            case 3:
                syllabusTabText = "高考";
                break;
        }
        syllabusRadio.setText(syllabusTabText);
    }

    private void selectSyllabusTab() {
        syllabusRadio.setChecked(true);
        curriculumRadio.setChecked(false);
    }

    private void selectCurriculumTab() {
        curriculumRadio.setChecked(true);
        syllabusRadio.setChecked(false);
    }

    /**
     * Expects initViews to have run first, because backButton and both radios are looked up there.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity when it has no live instance, so finishing this screen still
                // leaves a main screen behind it.
                if (MainActivity.getInstance() == null) {
                    Intent intent = new Intent(ChaptersActivity.this, MainActivity.class);
                    startActivity(intent);
                }

                ChaptersActivity.this.finish();
            }
        });

        mChangeSubjectSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSubjectPanel();
                /**
                 * 统计科目切换
                 * 16043 - 以 flag 100 进入
                 * 16048 - 其他入口进入
                 */
                if (ChaptersActivity.this.getIntent().getFlags() == 100)
                    MobclickAgent.onEvent(ChaptersActivity.this, "16043");
                else
                    MobclickAgent.onEvent(ChaptersActivity.this, "16048");

            }
        });

        // The click has already checked this radio; loadSyncedTextbook may switch it back to the
        // syllabus tab.
        curriculumRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //tab 切换
                MobclickAgent.onEvent(ChaptersActivity.this, "16041");
                loadSyncedTextbook();
            }
        });

        syllabusRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ChaptersActivity.this, "16042");
                loadCityChapters();
            }
        });
    }

    /**
     * When no target city is saved, nothing changes: the mode, the fragment and the tab all stay
     * as they were.
     */
    private void loadCityChapters() {
        String targetCity = AppPreferences.getTargetCity(this).getCity();
        if (!TextUtils.isEmpty(targetCity)) {
            showKnowledgeList(targetCity);
            showMode(1);
            selectSyllabusTab();
        }
    }

    private void loadSyncedTextbook() {

        // A subject with sync practice disabled shows a hint and never reaches the textbook
        // lookup.
        if (subject.getEnable_sync_practice() == 0) {
            //不支持同步练习的科目
            String subjectHintStr = "同步练习暂不支持" + this.subject.getName() + "哦";
            ToastUtils.showToast(this, subjectHintStr);
            selectSyllabusTab();
        } else {
            // A textbook previously saved for this subject is shown straight away; otherwise the
            // user must choose one.
            Textbook textbook = AppPreferences.getLastTextbookForSubject(this, subject);
            if (textbook != null) {
                this.textbook = textbook;
                this.material = textbook.getTextbookEditionName();
                showTextbook(textbook);
                /**
                 * 切换到教材目录
                 */
                showMode(0);
                selectCurriculumTab();
            } else {

                /**
                 * 该科目还没有选过教材
                 */
                if (mode != 0) {
                    selectSyllabusTab();
                }
                openTextbookChooser(subject);
            }
        }
    }

    /**
     * Creates the knowledge fragment on first use; later calls pass the new city and current
     * subject to the existing one.
     */
    private void showKnowledgeList(String city) {
        if (knowledgeListFragment == null) {
            knowledgeListFragment = KnowledgeListFragment.newInstance(subject, stage, city, branchId);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.list_container, knowledgeListFragment);
            transaction.commit();
        } else {
            knowledgeListFragment.updateCity(city, subject);
        }

        saveSubject(city, subject);
    }

    /**
     * Only the subject is written to preferences.
     */
    private void saveSubject(String city, Subject subject) {
        AppPreferences.saveCurrentSubject(this, subject);
    }

    /**
     * Requires textbook to be non-null; it stamps the current subject and material onto it, then
     * saves it as both the last textbook and the last one for that subject.
     */
    private void saveTextbook() {
        textbook.setSubject(subject);
        textbook.setTextbookEditionName(material);
        AppPreferences.saveLastTextbook(this, textbook);
        AppPreferences.saveLastTextbookForSubject(this, textbook, subject);
    }

    /**
     * 显示用户选择的教材
     *
     * @param textbook 课本信息
     */
    private void showTextbook(Textbook textbook) {
        // Creates the chapter fragment on first use; otherwise the existing one takes the
        // textbook's own edition name and subject.
        if (chapterListFragment == null) {
            initChapterList(textbook);
        } else {
            chapterListFragment.updateTextbook(textbook, textbook.getTextbookEditionName(), textbook.getSubject());
        }

        saveTextbook();
    }

    /**
     * 初始化用户选择的教材
     *
     * @param textbook 教材信息
     */
    private void initChapterList(Textbook textbook) {
        // Overwrites subject and material from the textbook, so the new fragment and the later
        // saveTextbook use the textbook's values.
        subject = textbook.getSubject();
        this.textbook = textbook;
        material = textbook.getTextbookEditionName();
        chapterListFragment = ChapterListFragment.newInstance(subject, String.valueOf(stage), material, this.textbook);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.list_container, chapterListFragment);
        transaction.commit();
    }

    /**
     * Each call flips the panel and rotates the icon to 180 or back to 0 degrees over 200 ms,
     * keeping subjectPanelOpen in step.
     */
    public void toggleSubjectPanel() {

        expandableLinearLayout.toggle();

        if (!subjectPanelOpen) {
            switchIcon.animate().rotation(180).setDuration(200).start();
            subjectPanelOpen = true;
        } else {
            switchIcon.animate().rotation(0).setDuration(200).start();
            subjectPanelOpen = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    //选中教材后回退过来
                    material = data.getStringExtra("extra material");
                    subject = data.getParcelableExtra("extra subject");
                    Textbook textbook = data.getParcelableExtra("extra textbook");

                    // Keeps the existing instance when the returned textbook has the same id.
                    if (this.textbook == null || textbook.getId() != this.textbook.getId()) {
                        this.textbook = textbook;
                    }
                    showSubject(subject);
                    // Saving before loadSyncedTextbook lets its per-subject lookup find this
                    // textbook, so it is shown and the screen switches to mode 0.
                    saveTextbook();
                    //加载同步切块
                    loadSyncedTextbook();
                    break;
                case 1:
                    // Request code 1 reloads the city list from the saved target city.
                    loadCityChapters();
                    break;
            }
        } else {
            // On cancel, the subject is taken back from the visible fragment so the header and
            // selector match the list that is actually shown.
            Subject selectSubject = null;
            if (mode == 0) selectSubject = chapterListFragment.getSubject();
            else selectSubject = knowledgeListFragment.getSubject();

            if (selectSubject != null) {
                subject = selectSubject;
                showSubject(subject);
            }
        }
    }

    /**
     * 构建树
     */
    public static List<Node<ChaptersModel>> buildChapterTree(List<BaseTreeModel> modelList, String parentId) {
        // Flattens the model tree in pre-order: each node is followed by all of its descendants,
        // and top-level nodes take the given parentId.
        List<Node<ChaptersModel>> list = new ArrayList<>();
        Node node = null;

        // For example, A with children B and C, where B has child D, gives A(parentId), B(A),
        // D(B), C(A); an empty modelList gives an empty list.
        for (BaseTreeModel model : modelList) {
            String id = model.getId();
            ChaptersModel bean = new ChaptersModel();
            bean.setId(id);
            bean.setTitle(model.getName());
            bean.setLevel(model.getLevel());
            node = new Node(id, parentId, bean);
            list.add(node);
            if (model.getChildrens() != null && model.getChildrens().size() > 0) {
                appendChapterNodes(list, model.getChildrens(), id);
            }
        }

        return list;
    }

    /**
     * 插入结点
     */
    public static void appendChapterNodes(List<Node<ChaptersModel>> list, List<BaseTreeModel> models, String parentId) {
        // Same per-model conversion as buildChapterTree; it recurses with each model's id as the
        // parent of its children.
        Node node = null;
        for (BaseTreeModel model : models) {
            String id = model.getId();
            ChaptersModel bean = new ChaptersModel();
            bean.setId(id);
            bean.setTitle(model.getName());
            bean.setLevel(model.getLevel());
            node = new Node(id, parentId, bean);
            list.add(node);
            if (model.getChildrens() != null && model.getChildrens().size() > 0) {
                appendChapterNodes(list, model.getChildrens(), id);
            }
        }
    }

    /**
     * Safe to call repeatedly: it only toggles when the panel is open.
     */
    public void collapseSubjectPanel() {
        if (subjectPanelOpen) {
            toggleSubjectPanel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public static void startFromTextbook(Activity activity, Textbook textbook, String material, Subject subject) {
        Intent intent = new Intent(activity, ChaptersActivity.class);
        intent.putExtra("extra textbook", textbook);
        intent.putExtra("extra material", material);
        intent.putExtra("extra subject", subject);
        // Flag 100 takes the textbook path in onCreate, and the analytics handlers check this flag
        // to pick their event ids.
        intent.setFlags(100);
        activity.startActivity(intent);
    }

    public static void startFromCity(Activity activity, String city, Subject subject) {
        Intent intent = new Intent(activity, ChaptersActivity.class);
        intent.putExtra("extra city", city);
        intent.putExtra("extra subject", subject);
        intent.setFlags(101);
        activity.startActivity(intent);
    }

    /**
     * Uses the saved target city, or the student address city when that is empty, and then starts
     * the city entry.
     */
    public static void startFromSubject(Activity activity, Subject currentSubject) {
        String targetCity = AppPreferences.getTargetCity(activity).getCity();
        if (TextUtils.isEmpty(targetCity)) {
            targetCity = AppPreferences.getStudentAddress(activity).getCity();
        }

        startFromCity(activity, targetCity, currentSubject);
    }
}
