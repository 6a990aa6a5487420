/*
 * Shows the confirmation screen after a purchase: it reads a PayInfo handed in as a parameter,
 * fills the screen with its name, grade, subject and formatted total price, and offers two ways
 * out. The confirm button and the back action both set a pending tab on the main screen, start it,
 * and open the course's detail page; confirm also opens the arrange screen for the same course on
 * top. On creation, if the cached user has no name, a dialog asks for one and saves it with a
 * SaveNameTask, writing the name back into SettingsManager once the task reports success.
 */
package com.peltaren.uschool.activities.paymanager.paysuccess;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.utils.price.PriceFormatter;
import com.zennotor.common.widget.HQConfirmDialog;
import com.zennotor.common.widget.HQEditText;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrange.ArrangeActivity;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.login.watcher.EditableTextWatcher;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.task.student.info.savename.SaveNameTask;
import com.umeng.analytics.MobclickAgent;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.name_grade_subject_view)
    TextView nameGradeSubjectView;

    @BindView(R.id.total_price_view)
    TextView totalPriceView;

    @BindView(R.id.confirm_button)
    View confirmBtn;

    @BindView(R.id.view_course_process_tv)
    View courseProcessTv;

    /**
     * Starts as an empty PayInfo so initViews always has an object to read even when no PayInfo
     * parameter arrives; takeOutYourParam replaces it.
     */
    private PayInfo payInfo = new PayInfo();

    /**
     * Holds the latest name-saving task; a new one is created and assigned on every click of the
     * dialog's save button.
     */
    private LegacyHttpTask saveTask;

    @Override
    protected CharSequence getTitleText() {
        return successTitle();
    }

    @Override
    protected void takeOutYourParam(@NonNull Parcelable parcelable) throws Exception {
        // Any other parcelable type is ignored, leaving the current payInfo in place.
        if (parcelable instanceof PayInfo) {
            payInfo = (PayInfo) parcelable;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_success;
    }

    /**
     * Protected so a subclass can supply a different title; getTitleText returns whatever this
     * method gives.
     */
    protected String successTitle() {
        return "支付成功";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first: initViews dereferences the bound view fields, which are still
        // null before this call.
        ButterKnife.bind(this);
        initViews();
        // Runs after the views are filled, so the name dialog appears over a complete screen.
        promptNameIfEmpty();
    }

    private void initViews() {
        vHelper.showContent();
        // The three parts are joined with single spaces in name, grade, subject order.
        nameGradeSubjectView.setText(payInfo.getName() + " " + payInfo.getGrade() + " " + payInfo.getSubject());
        totalPriceView.setText(PriceFormatter.format(payInfo.getTotalPrice()));

        // Clicking logs an analytics event, then runs goHome and openArrange in that order, so the
        // arrange screen is launched last and ends up on top of the main and detail screens.
        confirmBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                MobclickAgent.onEvent(activity, "10048");
                goHome();
                openArrange();
            }
        });

        courseProcessTv.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                MobclickAgent.onEvent(activity, "10047");
                WebViewActivity.startClassProcess(activity);
            }
        });

    }

    /**
     * Back runs the same navigation as confirm but without the arrange screen, so the user lands
     * on the course detail page.
     */
    @Override
    protected void onSafeBack() {
        goHome();
    }

    private void goHome() {
        // Set before MainActivity starts so the main screen can switch to that tab when it opens.
        MainActivity.setPendingTab(4);
        startActivity(new Intent(this, MainActivity.class));
        // Started after MainActivity so the detail page is launched above it.
        CourseDetailActivity.start(this, payInfo.getCourseId());
    }

    private void openArrange() {
        ArrangeActivity.start(activity, payInfo.getCourseId(), 3);
    }

    private void promptNameIfEmpty() {
        // Prompts only when the stored name is null or empty; after a successful save, later
        // checks find a name and skip the dialog.
        if (isNameEmpty()) {
            showNameDialog();
        }
    }

    private void showNameDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.child_view_dialog_input_user_name_edittext, null, false);
        final Dialog dialog = new HQConfirmDialog(this).showBaseDialog(dialogView, false, 0.8f);
        final HQEditText editText = (HQEditText) dialogView.findViewById(R.id.edittext);
        // Clicking it closes the dialog and saves the trimmed name.
        final View saveButton = dialogView.findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                // The dialog closes before the task is built, so the request runs without the
                // dialog on screen.
                dialog.dismiss();
                // Trimmed so surrounding spaces are not saved; the text watcher below keeps this
                // button disabled unless at least one non-space character is present.
                final String name = editText.getText().toString().trim();
                saveTask = new SaveNameTask(PaySuccessActivity.this, name, new SaveNameTask.SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        // The cached user is updated only in the success callback, so the local
                        // name changes only when the task succeeds.
                        User user = SettingsManager.getInstance().getUser();
                        user.name = name;
                        SettingsManager.getInstance().setUser(user);
                    }
                });
                saveTask.execute();
            }
        });
        // Starts disabled because the field is empty when the dialog opens; the watcher re-enables
        // it from the trimmed text, e.g. "  " keeps it disabled while " ab " enables it.
        saveButton.setEnabled(false);
        editText.addTextChangedListener(new EditableTextWatcher() {
            @Override
            public void onTextEdited(Editable editable) {
                saveButton.setEnabled(editable.toString().trim().length() > 0);
            }
        });
        // Opens the soft keyboard on the field straight away so the user can type at once.
        vHelper.showSoftInput(editText);
    }

    private boolean isNameEmpty() {
        // TextUtils.isEmpty treats both null and "" as empty.
        return TextUtils.isEmpty(SettingsManager.getInstance().getUser().name);
    }

}
