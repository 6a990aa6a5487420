/*
 * Grade-choice screen with two modes, set by the RESULT_GRADE string extra. Opened from settings,
 * it preloads grade and branch from the grade_message parcel, shows a back button and returns the
 * choice as an activity result. Otherwise it saves the choice to preferences and opens
 * MainActivity, and Back needs a second press to exit the app. Thirteen grade buttons map by
 * position onto Grade constants; each grade click goes through updateSelection, which checks the
 * button, shows the branch choice for stage-3 grades and recolours the grade-6 labels.
 */
package com.peltaren.uschool.activities.gradesetting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.enums.Branch;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  设置年级界面
 */

public class GradeSettingActivity extends BaseAdaptActivity implements View.OnClickListener {

    /**
     * Root of the form; its layout changes drive the scroll in onGradeLayoutChanged.
     */
    @BindView(R.id.grade_setting_layout)
    View gradeLayout;

    @BindView(R.id.image_back)
    FrameLayout imageBack;

    @BindView(R.id.rb_grade_1)
    RadioButton mRbGrade1; // 1 - 9

    @BindView(R.id.rb_grade_2)
    RadioButton mRbGrade2;

    @BindView(R.id.rb_grade_3)
    RadioButton mRbGrade3;

    @BindView(R.id.rb_grade_4)
    RadioButton mRbGrade4;

    @BindView(R.id.rb_grade_5)
    RadioButton mRbGrade5;

    @BindView(R.id.rb_grade_6_xiao)
    RadioButton mRbGrade6Primary; // 小学

    @BindView(R.id.rb_grade_6)
    RadioButton mRbGrade6;

    @BindView(R.id.rb_grade_7)
    RadioButton mRbGrade7;

    @BindView(R.id.rb_grade_8)
    RadioButton mRbGrade8;

    @BindView(R.id.rb_grade_9)
    RadioButton mRbGrade9;

    @BindView(R.id.rb_high_grade_1)
    RadioButton mRbGradeHigh1;

    @BindView(R.id.rb_high_grade_2)
    RadioButton mRbGradeHigh2;

    @BindView(R.id.rb_high_grade_3)
    RadioButton mRbGradeHigh3;

    @BindView(R.id.tv_grade_6)
    TextView mTvGrade;

    @BindView(R.id.tv_grade_6_declare)
    TextView mTvGradeDeclare;

    @BindView(R.id.submit_view)
    Button submitView;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.ll_bg)
    RelativeLayout llBg;

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.branch_radiogroup)
    RadioGroup branchView;

    @BindView(R.id.branch_textview)
    TextView branchLabel;

    @BindView(R.id.rb_grade_liberal)
    RadioButton rbGradeLiberal;

    @BindView(R.id.rb_grade_science)
    RadioButton rbGradeScience;

    @BindView(R.id.rb_grade_no)
    RadioButton rbGradeNo;

    /**
     * Time of the last Back press that showed the exit warning, used for the two-second
     * double-press exit.
     */
    long lastBackPressTime;

    /**
     * Kept in the same order as Grade.values(): position i stands for Grade.values()[i].
     */
    private List<RadioButton> gradeButtons;

    /**
     * Stays UNKNOWN until a grade is picked or preloaded; validateSelection rejects UNKNOWN.
     */
    private Grade selectedGrade = Grade.UNKNOWN;
    Branch selectedBranch = Branch.UNKNOWN;

    /**
     * Any message re-shows the background; only scheduleBackgroundShow posts to this handler.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            llBg.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets content draw beneath it; adjustStatusBarHeight makes room
        // for it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_setting_grade);

        // Looks up the statusBar view itself with findViewById, so it does not depend on the
        // ButterKnife binding below.
        adjustStatusBarHeight();
        ButterKnife.bind(this);
        initCommonLeftButton();
        updateBackButton();
        setupGradeButtons();
        // Applies the initial or preloaded grade to the buttons before the listeners are attached.
        updateSelection(selectedGrade);
        bindListeners();
        scheduleBackgroundShow();
    }

    private void scheduleBackgroundShow() {
        // Before KitKat and outside settings mode, hides the background and shows it again 50 ms
        // later through the handler.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT && !isFromSetting()) {
            llBg.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(1,50);
        }
    }

    private void adjustStatusBarHeight() {
        View statusView = findViewById(R.id.statusBar);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)statusView.getLayoutParams();
            // The spacer view takes the status bar's height so the content starts below it.
            layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        }
    }

    private void updateBackButton() {
        if(isFromSetting()) {
            imageBack.setVisibility(View.VISIBLE);
        } else {
            imageBack.setVisibility(View.GONE);
        }
    }

    /**
     * True only when RESULT_GRADE holds exactly "from_setting"; buildResultIntent later overwrites
     * that key in the same intent.
     */
    private boolean isFromSetting() {
        return TextUtils.equals("from_setting", getIntent().getStringExtra("RESULT_GRADE"));
    }

    private void setupGradeButtons() {
        collectGradeButtons();
        for (int i = 0; i < gradeButtons.size(); i++) {
            // Relies on Grade.values() listing at least thirteen constants in the buttons' order;
            // fewer would throw ArrayIndexOutOfBoundsException.
            gradeButtons.get(i).setTag(Grade.values()[i]);
        }
        if(isFromSetting()) {
            loadGradeFromIntent();
        }
    }

    private void loadGradeFromIntent() {
        // Expects the grade_message extra whenever the screen is in settings mode; an UNKNOWN
        // grade leaves both selections at UNKNOWN.
        GradeAndBranch gradeAndBranch = getIntent().getParcelableExtra("grade_message");
        if(!gradeAndBranch.getGrade().equals(Grade.UNKNOWN)) {
            // Picks the enum constant equal to the stored grade.
            for(Grade grade : Grade.values()) {
                if(grade.equals(gradeAndBranch.getGrade())) {
                    selectedGrade = grade;
                }
            }
            // The branch is carried over only for stage-3 grades.
            if (gradeAndBranch.getGrade().stageId == 3) {
                selectedBranch = gradeAndBranch.getBranch();
            }
        }
    }

    private void collectGradeButtons() {
        gradeButtons = new ArrayList<>();
        gradeButtons.add(mRbGrade1);
        gradeButtons.add(mRbGrade2);
        gradeButtons.add(mRbGrade3);
        gradeButtons.add(mRbGrade4);
        gradeButtons.add(mRbGrade5);
        gradeButtons.add(mRbGrade6Primary);
        gradeButtons.add(mRbGrade6);
        gradeButtons.add(mRbGrade7);
        gradeButtons.add(mRbGrade8);
        gradeButtons.add(mRbGrade9);
        gradeButtons.add(mRbGradeHigh1);
        gradeButtons.add(mRbGradeHigh2);
        gradeButtons.add(mRbGradeHigh3);
    }

    private void bindListeners() {
        for(RadioButton radioButton : gradeButtons) {
            radioButton.setOnClickListener(gradeClickListener);
        }
        submitView.setOnClickListener(this);
        branchView.setOnCheckedChangeListener(branchCheckedListener);
        gradeLayout.getViewTreeObserver().addOnGlobalLayoutListener(GradeSettingLayoutListener.create(this));
    }

    // Scrolls to the bottom once the layout is much shorter than the root view (e.g. the keyboard is shown)
    static void onGradeLayoutChanged(GradeSettingActivity activity) {
        if (activity.gradeLayout.getRootView().getHeight() - activity.gradeLayout.getHeight() > 100) {
            activity.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    private View.OnClickListener gradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Matches the clicked view's id against the list, then takes the grade from the tag
            // set in setupGradeButtons.
            for(int i = 0; i < gradeButtons.size(); ++i) {
                if (gradeButtons.get(i).getId() == view.getId()) {
                    selectedGrade = (Grade)view.getTag();

                    updateSelection(selectedGrade);
                }
            }
        }
    };

    RadioGroup.OnCheckedChangeListener branchCheckedListener = GradeSettingCheckedListener.create(this);

    private void showBranchOptions(boolean show) {
        branchLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        branchView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateSelection(Grade grade) {
        updateBranchVisibility(grade);
        checkGradeButton(grade);
        updateGradeTextColor(grade);
    }

    private void checkGradeButton(Grade grade) {
        for (int i = 0; i < gradeButtons.size(); i ++) {
            // Checks only the button whose position matches the grade and unchecks the rest; a
            // grade outside the first thirteen constants unchecks every button.
            if(Grade.values()[i].equals(grade)) {
                gradeButtons.get(i).setChecked(true);
            } else {
                gradeButtons.get(i).setChecked(false);
            }
        }
    }

    private void updateBranchVisibility(Grade grade) {
        // Stage-3 grades show the branch group and check the button for the remembered branch;
        // UNKNOWN matches no case and leaves the group as it was.
        if (grade.stageId == 3) {
            showBranchOptions(true);
            switch (selectedBranch) {
                case HUMANITIES:
                    rbGradeLiberal.setChecked(true);
                    break;
                case NONE:
                    rbGradeNo.setChecked(true);
                    break;
                case SCIENCE:
                    rbGradeScience.setChecked(true);
                    break;

            }
        } else {
            showBranchOptions(false);
        }
    }

    private void updateGradeTextColor(Grade grade) {
        // GRADE_6_54 gets the highlight colour on both grade-6 labels; every other grade restores
        // the normal colours.
        if (grade.equals(Grade.GRADE_6_54)) {
            mTvGrade.setTextColor(getResources().getColor(R.color.prange_c4_7));
            mTvGradeDeclare.setTextColor(getResources().getColor(R.color.prange_c4_7));
        } else {
            mTvGrade.setTextColor(getResources().getColor(R.color.dark_primary_text_color_c1_3));
            mTvGradeDeclare.setTextColor(getResources().getColor(R.color.primary_text_color_c1_3));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_view:
                // A failed check does nothing beyond the toast that validateSelection shows.
                if (validateSelection()) {
                    if (!isFromSetting()) {
                        saveGradeSelection();
                        goToMain();
                    } else {
                        setResult(RESULT_OK, buildResultIntent());
                        finish();
                    }
                 }
                break;
        }
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_static);
        startActivity(intent);
        finish();
    }

    /**
     * Stores grade id, stage id and branch id; the branch is whatever is selected, which is
     * UNKNOWN if none was chosen.
     */
    private void saveGradeSelection() {
        AppPreferences.saveGradeAndBranch(this,new GradeAndBranch(selectedGrade.gradeId, selectedGrade.stageId, selectedBranch.branchId));
    }

    private boolean validateSelection() {
        if(selectedGrade.equals(Grade.UNKNOWN)) {
            ToastUtils.showToast(this, "请选择对应的年级");
            return false;
        }
        // Grade ids up to 9 need no branch; above 9, a branch must be chosen.
        if(selectedGrade.gradeId <= 9) {
            return true;
        } else if (selectedBranch.equals(Branch.UNKNOWN)){
            ToastUtils.showToast(this, "请选择文理科");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside settings mode, Back first cancels this activity's pending HTTP requests. With
        // none pending, a press within 2000 ms of the warned one exits the app; otherwise it warns
        // and records the time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!isFromSetting()) {
                boolean hasRequesting = LegacyHttpTask.isActivityHasRequesting(GradeSettingActivity.this);
                if (hasRequesting) {
                    LegacyHttpTask.cancelActivityAllRequests(GradeSettingActivity.this);
                    return true;
                } else if (System.currentTimeMillis() - lastBackPressTime < 2000L) {
                    HQApplication.exitApp();
                } else {
                    ToastUtils.showToast(this, this.getString(R.string.warn_exit_app));
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                }
            }else {
                finish();
            }
            // Returns false after finish or exitApp, so the key is not reported as consumed.
            return false;
        }
        return false;
    }

    /**
     * Maps the checked branch button to a Branch; any other id, including -1 when the group is
     * cleared, keeps the current branch.
     */
    static void onBranchCheckedChanged(GradeSettingActivity activity, RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_grade_liberal:
                activity.selectedBranch = Branch.HUMANITIES;
                break;
            case R.id.rb_grade_science:
                activity.selectedBranch = Branch.SCIENCE;
                break;
            case R.id.rb_grade_no:
                activity.selectedBranch = Branch.NONE;
                break;
            default:
                break;
        }
    }

    public Intent buildResultIntent() {
        GradeAndBranch selectedAll = new GradeAndBranch(selectedGrade.gradeId, selectedGrade.stageId, selectedBranch.branchId);
        // Stores the result under RESULT_GRADE in the activity's own launching intent, replacing
        // the "from_setting" string, so isFromSetting is false afterwards; onClick finishes
        // straight after this call.
        getIntent().putExtra("RESULT_GRADE", selectedAll);
        return getIntent();
    }
}
