/*
 * Screen for changing one arranged lesson's time, opened through start with a parameter carrying
 * the duration, the course and classroom ids and an optional conflict message. onCreate binds
 * views, reads the parameter, renders the date and time period, and then creates the presenter.
 * All later work is handed to that presenter: picker and editor results, save, back and layout
 * clicks. The presenter calls back through the view interface to show progress, toasts, new date
 * or period text, or a discard prompt, or to finish with a chosen duration returned to the caller
 * as a result.
 */
package com.peltaren.uschool.activities.changearrangetime;

import com.hq.hqlib.utils.DensityUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

public class ChangeArrangeCourseTimeActivity extends BaseAdaptActivity
        implements ChangeArrangeCourseTimeContract.ChangeArrangeCourseView {
    ChangeArrangeCourseTimeContract.ChangeArrangeCoursePresenter presenter;
    @BindView(R.id.tip_view_text)
    TextView tipViewText;
    @BindView(R.id.close_tip_view)
    ImageView closeTipView;
    @BindView(R.id.tip_view)
    LinearLayout tipView;
    @BindView(R.id.course_date)
    TextView courseDate;
    @BindView(R.id.course_date_layout)
    LinearLayout courseDateLayout;
    @BindView(R.id.course_time_period)
    TextView courseTimePeriod;
    @BindView(R.id.course_time_period_layout)
    LinearLayout courseTimePeriodLayout;
    @BindView(R.id.save)
    TextView save;
    ChangeArrangeCourseTimeParameter parameter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding must come first because refreshViews writes to the bound views, and the
        // parameter must be loaded before both refreshViews and createPresenter, which read it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        loadParameter();
        refreshViews();

        createPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_arrange_course_time;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "修改上课时间";
    }

    private void loadParameter() {
        // The key matches the one start writes; a launch without this extra leaves parameter null,
        // and refreshViews would then throw.
        parameter = getIntent().getParcelableExtra("change_arrange_course_time_parameter");
    }

    private void createPresenter() {
        presenter = new ChangeArrangeCourseTimePresenter(this, parameter);
    }

    private void refreshViews() {
        // The duration's start is turned into text here and reformatted again by showDate through
        // formateDateText.
        String date = TimeUtils.formatTimestamp("" + parameter.getDuration().getStart());
        Duration duration = parameter.getDuration();
        String conflictMessage = parameter.getConflictMessage();
        // A null or empty conflict message hides the tip and keeps the normal text color for both
        // fields; otherwise the message is shown and both fields use the conflict color.
        if (TextUtils.isEmpty(conflictMessage)) {
            hideTip();
        } else {
            showTip(conflictMessage);
        }

        showDate(date, pickTextColor(conflictMessage));

        showTimePeriod(
                duration.convertToWeekFormateDuration(),
                pickTextColor(conflictMessage),
                getResources().getDimensionPixelSize(R.dimen.t2));
    }

    private int pickTextColor(String conflictMessage) {
        return TextUtils.isEmpty(conflictMessage) ? getResources().getColor(R.color.c2_1) : 0xFFF95A5A;
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(this, toast);
    }

    @Override
    public void startPickerForResult(Intent intent) {
        // Results for request codes 2902 and 2903 come back through onActivityResult, which hands
        // every result to the presenter to tell apart.
        startActivityForResult(intent, 2902);
        overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startEditorForResult(Intent intent) {
        startActivityForResult(intent, 2903);
        overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
    }

    public void showTip(String text) {
        tipViewText.setText(text);
        tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        vHelper.showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        vHelper.hideLoadingDialog();
    }

    @Override
    public void showDate(String dateValue, int textColor) {
        String date = formateDateText(dateValue);
        courseDate.setText(date);
        courseDate.setTextColor(textColor);
    }

    @Override
    public void showTimePeriod(String timePeriod, int textColor, int textSize) {
        courseTimePeriod.setText(timePeriod);
        courseTimePeriod.setTextColor(textColor);
        // textSize holds pixels from getDimensionPixelSize. setTextSize(float) takes sp, so the
        // value is converted first.
        courseTimePeriod.setTextSize(DensityUtils.pxToSp(this, textSize));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onSafeBack() {
        presenter.onBackPressed();
    }

    @OnClick({R.id.course_date_layout, R.id.course_time_period_layout, R.id.save, R.id.close_tip_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_date_layout:
                // Picker type 1 is the date and 2 the time period; closing the tip is handled here
                // without the presenter.
                presenter.openPicker(1);
                break;
            case R.id.course_time_period_layout:
                presenter.openPicker(2);
                break;
            case R.id.save:
                presenter.onSaveClicked();
                break;
            case R.id.close_tip_view:
                hideTip();
                break;
        }
    }

    @Override
    public void finishWithDuration(Duration duration) {
        // The launching intent is reused, so its original extras go back to the caller along with
        // EXTRA_DURATION, under the request code 1000 used by start.
        Intent intent = getIntent();
        intent.putExtra("EXTRA_DURATION", duration);
        setResult(RESULT_OK, intent);
        closeScreen();
    }

    @Override
    public void confirmDiscard() {
        // Shows the discard prompt; its confirm action is a listener built from this activity.
        ConfirmDialog.create(this, "是否放弃本次修改", "取消", "确定", null,
                CloseOnConfirmListener.create(this));
    }

    @Override
    public void closeScreen() {
        finish();
    }

    public static void start(Activity activity, ChangeArrangeCourseTimeParameter parameter) {
        Intent starter = new Intent(activity, ChangeArrangeCourseTimeActivity.class);
        starter.putExtra("change_arrange_course_time_parameter", parameter);
        activity.startActivityForResult(starter, 1000);
    }

    /**
     * 格式化日期
     *
     * @param originalDate
     * @return
     */
    private String formateDateText(String originalDate) {
        // Drops the last three characters; if more than three remain they are parsed to
        // milliseconds and reformatted from whole seconds, else returned unchanged. A
        // six-character input leaves three, so those come back as is; inputs under three
        // characters make substring throw.
        originalDate = originalDate.substring(0, originalDate.length() - 3);
        if (originalDate.length() > 3) {
            long time = TimeUtils.parseToMillis(originalDate);
            return TimeUtils.formatSeconds("" + time / 1000L);
        } else {
            return originalDate;
        }
    }
}
