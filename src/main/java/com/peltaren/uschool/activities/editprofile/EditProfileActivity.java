/*
 * Shows and edits the signed-in student's basic profile: avatar, name, gender, birthday, region,
 * school, grade and parent contact. On first creation it fetches the profile from the server,
 * stores the converted User in SettingsManager and the grade in AppPreferences, then fills the
 * form. After recreation it skips the fetch and refills the form from the saved bundle. Picker
 * screens for image, crop, birthday, region and grade return through onActivityResult, which
 * writes into the working copy held in user and gradeBranch. Saving validates the form, compares
 * it with the stored user and grade to detect edits, and sends an optional image upload plus a
 * profile update; it persists locally and posts a change event only on success. Whether the stored
 * user's base profile is complete decides both the back arrow's visibility and what a back press
 * does.
 */
package com.peltaren.uschool.activities.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.StringUtils;
import com.zennotor.common.activtiy.selectpicture.SelectPictureActivity;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.Logger;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.net.LegacyHttpRequest;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.activities.gradesetting.GradeSettingActivity;
import com.peltaren.uschool.activities.location.LocationActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.task.common.image.upload.UploadImageResult;
import com.peltaren.uschool.task.common.image.upload.UploadImageTask;
import com.peltaren.uschool.task.student.info.profile.GetUserInfoTask;
import com.peltaren.uschool.task.student.info.profile.HRUserInfo;
import com.peltaren.uschool.task.student.info.updateprofile.UploadProfileTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.CommonUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.peltaren.uschool.utils.UriPathUtils;
import com.umeng.analytics.MobclickAgent;
import com.unit.cropimage.CropImageActivity;

import org.greenrobot.eventbus.EventBus;

public class EditProfileActivity extends BaseActivity {

    /**
     * View fields are package-private rather than private because EditProfileActivity_ViewBinding
     * assigns them directly by name; they are null before ButterKnife.bind runs and after unbind.
     */
    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.edit_head_icon_click_area_ll)
    View editIcon;

    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.name_et)
    EditText nameView;
    @BindView(R.id.gender_rg)
    RadioGroup genderView;
    @BindView(R.id.birthday_tv)
    TextView birthdayView;
    @BindView(R.id.profile_address)
    TextView profileAddress;
    @BindView(R.id.profile_school_et)
    EditText profileSchoolEt;
    @BindView(R.id.profile_grade)
    TextView profileGrade;
    @BindView(R.id.parent_name_et)
    EditText parentNameEt;
    @BindView(R.id.parent_phone_et)
    EditText parentPhoneEt;

    /**
     * Request codes for the picker screens. They must stay compile-time constants because
     * onActivityResult uses them as switch case labels.
     */
    private final int pickImageCode = 1001;
    private final int cropImageCode = 1003;
    private final int birthdayCode = 1004;
    private final int addressCode = 1005;
    private final int gradeCode = 1006;

    /**
     * Working copy being edited, compared against the stored user in SettingsManager as the saved
     * baseline. It is null until the server fetch succeeds or state is restored, and hasChanges
     * treats null as no edits.
     */
    User user;
    /**
     * Grade and branch being edited. It is compared in hasChanges against the value stored in
     * AppPreferences and is sent with the profile update.
     */
    GradeAndBranch gradeBranch;
    private static final String SAVED_INSTANCE_STATE_USER = "savedInstanceStateUser";
    private static final String SAVED_INSTANCE_STATE_GRADE_BRANCH = "savedInstanceStateGradeBranch";
    private static final String STATE_HAS_LOAD = "hasLoaded";

    /**
     * True once the server fetch has succeeded. It is saved in the bundle so that a recreated
     * activity shows the form without fetching again.
     */
    boolean hasLoaded;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditProfileActivity.class));
    }

    /**
     * Intended for callers that need to know whether the profile became complete, since finish
     * sets RESULT_OK only in that case.
     */
    public static void startForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, EditProfileActivity.class), requestCode);
    }

    @Override
    protected CharSequence getTitleText() {
        return getProfileTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        updateBackButton();
        // On recreation loadData only shows the form; the fields are refilled later by
        // onRestoreInstanceState, which Android calls after onStart.
        loadData(savedInstanceState);
        setupSaveButton();
        bindClickEvents();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_profile;
    }

    protected String getProfileTitle() {
        return "基本资料";
    }

    private void setupSaveButton() {
        vHelper.setRightButton("保存", view -> {
            MobclickAgent.onEvent(this, "16079");
            try {
                // validateInput and the save path report problems by throwing an Exception whose
                // message is the text to show, so the catch below turns any of them into a toast.
                validateInput();
                // An unchanged form is not sent; the user gets a toast instead.
                if (!hasChanges()) {
                    ToastUtils.showToast(this, getString(R.string.error_no_edit_changed));
                } else {
                    saveProfile();
                    MobclickAgent.onEvent(this, "10017");
                }
            } catch (Exception e) {
                ToastUtils.showToast(this, e.getMessage());
            }
        });
    }

    private void bindClickEvents() {
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(EditProfileActivity.this, "16071");
            }
        });
        genderView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MobclickAgent.onEvent(EditProfileActivity.this, "16072");
            }
        });
        profileSchoolEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(EditProfileActivity.this, "16075");
            }
        });
        parentNameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(EditProfileActivity.this, "16077");
            }
        });
        parentPhoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(EditProfileActivity.this, "16078");
            }
        });
    }

    private void updateBackButton() {
        User storedUser = SettingsManager.getInstance().getUser();
        ImageView imageView = vHelper.getTitleBar().getBackBt();
        // The back arrow is hidden while the stored profile lacks its required base fields,
        // matching onSafeBack, which blocks a plain exit in that state.
        if (storedUser.isBaseProfileComplete(this)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void loadData(Bundle savedInstanceState) {
        // hasLoaded keeps its default false on a fresh start, so only a recreated activity whose
        // earlier fetch succeeded can skip the network call.
        if (savedInstanceState != null) {
            hasLoaded = savedInstanceState.getBoolean(STATE_HAS_LOAD);
        }
        if (hasLoaded) {
            showContent();
        } else {
            // Until the fetch finishes, both the form and the error view stay hidden and the save
            // button is not offered, so nothing can be saved from an empty form.
            vHelper.getTitleBar().hideRightButton();
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            vHelper.getTitleBar().hideRightButton();
            loadUserInfo();
        }
    }

    private void showContent() {
        updateBackButton();
        vHelper.getTitleBar().showRightButton();
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        vHelper.getTitleBar().showRightButton();
    }

    private void loadUserInfo() {
        TaskListener<HRUserInfo> listener = new TaskListener<HRUserInfo>() {
            @Override
            public void onTaskStart(TaskListener task) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener task, HRUserInfo result, Exception e) {
                handleUserInfo(task, result, e);
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }

            public void handleUserInfo(TaskListener<HRUserInfo> task, HRUserInfo result, Exception e) {
                vHelper.hideLoading();
                // On success convertToUser merges the server data into the currently stored user,
                // and that result becomes both the stored user and the working copy.
                if (HRUserInfo.isSuccess(result)) {
                    hasLoaded = true;
                    showContent();
                    User newUser = result.convertToUser(SettingsManager.getInstance().getUser());
                    SettingsManager.getInstance().setUser(newUser);
                    user = newUser;
                    GradeAndBranch gradeAndBranch = result.convertToGradeAndBranch();
                    // A missing or UNKNOWN grade is not written, so the grade already kept in
                    // AppPreferences survives. Reading it back on the next line leaves gradeBranch
                    // holding either the fresh grade or that older one.
                    if (gradeAndBranch != null && gradeAndBranch.getGrade() != Grade.UNKNOWN) {
                        AppPreferences.saveGradeAndBranch(EditProfileActivity.this, gradeAndBranch);
                    }
                    gradeBranch = AppPreferences.getGradeAndBranch(EditProfileActivity.this);
                    // Errors while filling the views are only printed, so the form is still shown
                    // even if some fields stay blank.
                    try {
                        fillViews();
                    } catch (Exception fillError) {
                        fillError.printStackTrace();
                    }
                } else {
                    // On failure the error view with its reload button replaces the form;
                    // reloadUserInfo starts the same fetch again.
                    contentView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        };
        new GetUserInfoTask(this, listener).execute();
    }

    private void fillViews() throws Exception {
        updateBackButton();
        // Nothing is filled when the user is not logged in or before the working copy is set.
        if (SettingsManager.getInstance().isLogin()
                && user != null) {
            // 头像
            if (!TextUtils.isEmpty(user.imageUrl)) {
                ImageLoader.loadAvatar(this, user.imageUrl, headIcon);
            }
            // 昵称
            nameView.setText(user.name);
            // 性别
            switch (user.gender) {
                case MALE:
                    ((RadioButton) genderView.getChildAt(0)).setChecked(true);
                    break;
                case FEMALE:
                    ((RadioButton) genderView.getChildAt(1)).setChecked(true);
                    break;
            }
            // 生日
            if (!TextUtils.isEmpty(user.birthday) && !user.birthday.equals("0000-00-00")) {
                birthdayView.setText(user.birthday);
            } else {
                birthdayView.setText("");
            }
            // 地区
            BaseAddress address = user.getAddress();
            // Region text is set only when both city and district are present; otherwise the view
            // keeps its previous text.
            if (address != null && !TextUtils.isEmpty(address.getCity()) && !TextUtils.isEmpty(address.getDistrict())) {
                profileAddress.setText(address.toString());
            }
            // 学校
            profileSchoolEt.setText(user.getSchool());
            // 年级
            if (gradeBranch != null) {
                profileGrade.setText(gradeBranch.toString());
            } else {
                profileGrade.setText("");
            }
            // 家长
            parentNameEt.setText(user.parentName);
            // 家长电话
            parentPhoneEt.setText(user.parentPhone);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the fetch never finished, the stored user and saved grade are used instead, so there
        // is always something to put in the bundle.
        if (user == null) {
            user = SettingsManager.getInstance().getUser();
        }
        if (gradeBranch == null) {
            gradeBranch = AppPreferences.getGradeAndBranch(this);
        }
        // Only the free-text fields and gender are copied here, because image, birthday and region
        // are written into user as soon as their pickers return.
        user.name = nameView.getText().toString();
        user.gender = getSelectedGender();
        user.setSchool(profileSchoolEt.getText().toString());
        user.parentName = parentNameEt.getText().toString();
        user.parentPhone = parentPhoneEt.getText().toString();
        outState.putParcelable(SAVED_INSTANCE_STATE_USER, user);
        outState.putParcelable(SAVED_INSTANCE_STATE_GRADE_BRANCH, gradeBranch);
        outState.putBoolean(STATE_HAS_LOAD, hasLoaded);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the working copy saved above, falling back to the stored values, and then
        // refills the form. This runs after onCreate, so it overrides anything loadData set.
        user = savedInstanceState.getParcelable(SAVED_INSTANCE_STATE_USER);
        gradeBranch = savedInstanceState.getParcelable(SAVED_INSTANCE_STATE_GRADE_BRANCH);
        if (user == null) {
            user = SettingsManager.getInstance().getUser();
        }
        if (gradeBranch == null) {
            gradeBranch = AppPreferences.getGradeAndBranch(this);
        }
        try {
            fillViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case pickImageCode:
                    // A picked image is not used directly; its path is sent on to the cropper
                    // under the crop request code.
                    String path = UriPathUtils.getPathFromUri(this, data.getData());
                    cropImage(path);
                    break;
                case cropImageCode:
                    String filePath = data.getStringExtra("crop_image_path");
                    // The avatar field now holds a local file path. Because that path does not
                    // contain "http", saveProfile will upload the file before the profile.
                    user.imageUrl = filePath;
                    loadHeadIcon(filePath);
                    break;
                case birthdayCode:
                    String birthdayDay = data.getStringExtra("birthdayDay");
                    user.birthday = birthdayDay;
                    birthdayView.setText(birthdayDay);
                    break;
                case addressCode:
                    // The region is stored on the working user only; fillUser copies it onto the
                    // stored user when saving.
                    BaseAddress baseAddress = data.getParcelableExtra("address_message");
                    user.setAddress(baseAddress);
                    profileAddress.setText(baseAddress.toString());
                    break;
                case gradeCode:
                    // The grade screen answers under the same RESULT_GRADE key that settingGrade
                    // uses to tag its request.
                    gradeBranch = data.getParcelableExtra("RESULT_GRADE");
                    profileGrade.setText(gradeBranch.toString());
                    break;
            }
        }
    }

    /**
     * 修改头像
     */
    @OnClick(R.id.edit_head_icon_click_area_ll)
    public void onClick(View v) {
        startActivityForResult(new Intent(this, SelectPictureActivity.class), pickImageCode);
        vHelper.hideKeyboard();
        MobclickAgent.onEvent(this, "16070");
    }

    /**
     * 生日
     */
    @OnClick(R.id.birthday_tv)
    public void birthdayPicker() {
        Intent intent = new Intent(this, BirthdayPickerActivity.class);
        String birthdayDay = birthdayView.getText().toString();
        // The birthday picker opens on the current value, or on 2000-01-01 when none is set.
        // fillUser saves the same default for an empty birthday.
        intent.putExtra("birthdayDay", TextUtils.isEmpty(birthdayDay) ? "2000-01-01" : birthdayDay);
        startActivityForResult(intent, birthdayCode);
        MobclickAgent.onEvent(this, "16073");
    }

    @Override
    protected void onSafeBack() {
        // While the base profile is incomplete the user cannot simply leave. A second back press
        // caught by CommonUtils.isRapidClick logs out and exits the app, and a single press only warns.
        if (!SettingsManager.getInstance().getUser().isBaseProfileComplete(this)) {
            if (CommonUtils.isRapidClick()) {
                SettingsManager.getInstance().logout();
                HQApplication.exitApp();
            } else {
                vHelper.showToast(getString(R.string.warn_exit_app));
            }
        } else if (hasChanges()) {
            ConfirmDialog.createSimple(this, "是否放弃本次编辑", EditProfileExitListener.create(this));
        } else {
            finish();
        }
    }

    /**
     * 重新尝试获取数据
     */
    @OnClick(R.id.reload_btn)
    public void reloadUserInfo() {
        loadUserInfo();
    }

    /**
     * 选择地区
     */
    @OnClick(R.id.setting_address_ll)
    public void settingAddress() {
        MobclickAgent.onEvent(this, "16074");
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra("where_from", "from_edit_profile");
        startActivityForResult(intent, addressCode);
    }

    /**
     * 选择年级
     */
    @OnClick(R.id.setting_grade_ll)
    public void settingGrade() {
        MobclickAgent.onEvent(this, "16076");
        Intent intent = new Intent(this, GradeSettingActivity.class);
        intent.putExtra("RESULT_GRADE", "from_setting");
        // The grade screen receives the current grade under grade_message so it can preselect it.
        intent.putExtra("grade_message", gradeBranch);
        startActivityForResult(intent, gradeCode);
    }

    /**
     * Requires a name, a region with both city and district, and a legal grade. The parent phone
     * is optional, but when present it must be 11 characters whose first two are 1 followed by a
     * digit from 3 to 9.
     */
    public void validateInput() throws Exception {
        if (TextUtils.isEmpty(nameView.getText().toString())) {
            throw new Exception("请输入姓名");
        }
        if (user.getAddress() == null || TextUtils.isEmpty(user.getAddress().getCity())
                || TextUtils.isEmpty(user.getAddress().getDistrict())) {
            throw new Exception("请设置地区");
        }
        if (gradeBranch == null || !gradeBranch.isLegal()) {
            throw new Exception("请设置年级");
        }
        String phoneNum = parentPhoneEt.getText().toString();
        if (!TextUtils.isEmpty(phoneNum)) {
            // For example, 13812345678 passes both checks, 12812345678 fails the prefix check, and
            // 1381234567 fails the length check.
            if (phoneNum.length() != 11) {
                throw new Exception("请输入正确的手机号");
            }
            if(!phoneNum.substring(0, 2).matches("1[3-9]")){
                throw new Exception("请输入正确的手机号");
            }
        }
    }

    // 比较是否变更
    public boolean hasChanges() {
        // Nothing has been loaded or restored yet, so there is nothing to compare and it reports
        // no edits.
        if (this.user == null) return false;
        // The stored user is the baseline. Image and region are compared with the working copy,
        // text fields with what the views show, and the grade with AppPreferences.
        User user = SettingsManager.getInstance().getUser();
        // 头像
        if (!StringUtils.isEqual(user.imageUrl, this.user.imageUrl)) {
            return true;
        }
        // 昵称
        if (!StringUtils.isEqual(user.name, nameView.getText())) {
            return true;
        }
        // 性别
        if (user.gender != getSelectedGender()) {
            return true;
        }
        // 生日
        if (StringUtils.isEqual(user.birthday, "0000-00-00")) {
            user.birthday = "";
        }
        if (!StringUtils.isEqual(user.birthday, birthdayView.getText())) {
            return true;
        }
        // 地址
        if (user.getAddress() == null) {
            if (this.user.getAddress() != null) return true;
        } else if (!user.getAddress().equals(this.user.getAddress())) return true;
        //学校
        if (!StringUtils.isEqual(user.getSchool(), profileSchoolEt.getText())) {
            return true;
        }
        //年级
        if (AppPreferences.getGradeAndBranch(this) == null) {
            if (gradeBranch != null) {
                return true;
            }
        } else {
            if (!AppPreferences.getGradeAndBranch(this).equals(gradeBranch))
                return true;
        }
        // 家长姓名
        if (!StringUtils.isEqual(user.parentName, parentNameEt.getText())) {
            return true;
        }
        // 家长号码
        if (!StringUtils.isEqual(user.parentPhone, parentPhoneEt.getText())) {
            return true;
        }
        return false;
    }

    private void loadHeadIcon(String path) {
        ImageLoader.loadAvatar(this, path, headIcon);
    }

    final void saveProfile() {
        // The edits are written onto the user obtained from SettingsManager. That same object is
        // what the image listener updates and what saveLocally stores on success.
        final User user = SettingsManager.getInstance().getUser();
        fillUser(user);
        TaskListener<HttpResult> listener = new TaskListener<HttpResult>() {
            @Override
            public void onTaskStart(TaskListener task) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener task, HttpResult result, Exception e) {
                handleSaveResult(task, result, e);
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }

            public void handleSaveResult(TaskListener task, HttpResult result, Exception e) {
                vHelper.hideLoading();
                vHelper.showException(e);
                // showException is handed e before the success test. Only a successful result
                // saves locally, posts profileChanged on the default EventBus and closes the
                // screen; on failure the form stays open with its edits.
                if (HttpResult.isSuccess(result)) {
                    ToastUtils.showToast(EditProfileActivity.this, "保存成功");
                    saveLocally(user, gradeBranch);
                    EventBus.getDefault().post("profileChanged");
                    finish();
                }
            }
        };
        // An empty avatar, or one containing http, is already on the server, so only the profile
        // task is queued. Otherwise the avatar is a local path from the cropper, and the image
        // upload is queued ahead of the profile task.
        if (TextUtils.isEmpty(this.user.imageUrl) || this.user.imageUrl.contains("http")) {
            LegacyHttpRequest request = new LegacyHttpRequest(this, listener);
            request.addTasks(createUploadProfileTask(user));
            request.execute();
        } else {
            LegacyHttpRequest request = new LegacyHttpRequest(this, listener);
            // Both tasks share user: the upload listener writes the new image id and URL into it,
            // and the profile task carries them if the upload has finished before that task sends.
            request.addTasks(createUploadImageTask(this.user.imageUrl, user), createUploadProfileTask(user));
            request.execute();
        }
    }

    @Override
    public void finish() {
        // Callers that used startForResult get RESULT_OK only when the stored profile is complete;
        // otherwise the result stays at the platform default.
        if (SettingsManager.getInstance().getUser().isBaseProfileComplete(this)) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    private LegacyHttpTask createUploadImageTask(final String imageFilePath, final User user) {
        TaskListener<UploadImageResult> listener = new TaskListener<UploadImageResult>() {
            @Override
            public void onTaskStart(TaskListener task) {
            }

            @Override
            public void onTaskComplete(TaskListener task, UploadImageResult result, Exception e) {
                handleUploadResult(task, result, e);
            }

            @Override
            public void onCancel() {
            }

            public void handleUploadResult(TaskListener<UploadImageResult> task, UploadImageResult result, Exception e) {
                // A failed upload leaves the user's image fields as fillUser set them.
                if (UploadImageResult.isSuccess(result)) {
                    user.imageId = result.image_id;
                    user.imageUrl = result.image_url;
                }
            }
        };
        return new UploadImageTask(this, imageFilePath, listener);
    }

    private LegacyHttpTask createUploadProfileTask(User user) {
        // The profile task is built with whatever gradeBranch holds when saveProfile runs.
        return new UploadProfileTask(this, null, user, gradeBranch);
    }

    private void fillUser(User user) {
        user.name = nameView.getText().toString();
        user.gender = getSelectedGender();
        String birthday = birthdayView.getText().toString();
        // An empty birthday is saved as 2000-01-01.
        user.birthday = TextUtils.isEmpty(birthday) ? "2000-01-01" : birthday;
        // An empty image id or URL falls back to the stored user's value.
        user.imageId = TextUtils.isEmpty(user.imageId) ?
                SettingsManager.getInstance().getUser().imageId : user.imageId;
        user.imageUrl = TextUtils.isEmpty(user.imageUrl) ?
                SettingsManager.getInstance().getUser().imageUrl : user.imageUrl;
        user.parentName = parentNameEt.getText().toString();
        user.parentPhone = parentPhoneEt.getText().toString();
        user.setSchool(profileSchoolEt.getText().toString());
        // The region comes from the working copy, where the address picker put it.
        user.setAddress(this.user.getAddress());
    }

    private void saveLocally(User user, GradeAndBranch gradeAndBranch) {
        SettingsManager.getInstance().setUser(user);
        // Persisting the grade that was sent makes the next hasChanges compare against it.
        AppPreferences.saveGradeAndBranch(this, gradeAndBranch);
    }

    private void cropImage(String path) {
        // An empty path from the picker is logged and no crop starts, so the avatar stays as it
        // was.
        if (!TextUtils.isEmpty(path)) {
            CropImageActivity.start(this, path, cropImageCode);
        } else {
            Logger.error("裁剪图片", "选择图片获取到了空值", new Throwable("选择图片获取到了空值"));
        }
    }

    private Gender getSelectedGender() {
        // The first two children of the radio group are read as male and female. With neither
        // checked the result is UNKNOWN, which hasChanges then compares against the stored gender.
        if (((RadioButton) genderView.getChildAt(0)).isChecked()) {
            return Gender.MALE;
        } else if (((RadioButton) genderView.getChildAt(1)).isChecked()) {
            return Gender.FEMALE;
        }
        return Gender.UNKNOWN;
    }
}
