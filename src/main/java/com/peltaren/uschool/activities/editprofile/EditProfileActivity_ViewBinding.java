/*
 * Connects EditProfileActivity to its layout. The constructor looks up each required view by id in
 * source, stores it in the activity's package-private fields, and attaches click listeners that
 * call the activity's handler methods. The five clickable views are also kept here so that unbind
 * can detach their listeners. unbind clears every field the constructor set and drops the target,
 * so it can run only once per binding.
 */
package com.peltaren.uschool.activities.editprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener; the activity's editIcon field points at the same
   * view but is cleared separately.
   */
  private View viewEditIcon;

  private View viewBirthday;

  /**
   * The reload, region and grade rows have no activity field, so these references are the only way
   * to reach them at unbind.
   */
  private View viewReload;

  private View viewSettingAddress;

  private View viewSettingGrade;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every one of these ids must exist in the layout.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.edit_head_icon_click_area_ll, "field 'editIcon' and method 'onClick'");
    target.editIcon = view;
    viewEditIcon = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double tap
    // does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameView'", EditText.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderView'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayView' and method 'birthdayPicker'");
    // The birthday view is looked up as a plain View for its click listener and cast to TextView
    // for the field.
    target.birthdayView = Utils.castView(view, R.id.birthday_tv, "field 'birthdayView'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthdayPicker();
      }
    });
    target.profileAddress = Utils.findRequiredViewAsType(source, R.id.profile_address, "field 'profileAddress'", TextView.class);
    target.profileSchoolEt = Utils.findRequiredViewAsType(source, R.id.profile_school_et, "field 'profileSchoolEt'", EditText.class);
    target.profileGrade = Utils.findRequiredViewAsType(source, R.id.profile_grade, "field 'profileGrade'", TextView.class);
    target.parentNameEt = Utils.findRequiredViewAsType(source, R.id.parent_name_et, "field 'parentNameEt'", EditText.class);
    target.parentPhoneEt = Utils.findRequiredViewAsType(source, R.id.parent_phone_et, "field 'parentPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reloadUserInfo'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_address_ll, "method 'settingAddress'");
    viewSettingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_grade_ll, "method 'settingGrade'");
    viewSettingGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingGrade();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentView = null;
    target.errorView = null;
    target.editIcon = null;
    target.headIcon = null;
    target.nameView = null;
    target.genderView = null;
    target.birthdayView = null;
    target.profileAddress = null;
    target.profileSchoolEt = null;
    target.profileGrade = null;
    target.parentNameEt = null;
    target.parentPhoneEt = null;

    viewEditIcon.setOnClickListener(null);
    viewEditIcon = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewSettingAddress.setOnClickListener(null);
    viewSettingAddress = null;
    viewSettingGrade.setOnClickListener(null);
    viewSettingGrade = null;

    this.target = null;
  }
}
