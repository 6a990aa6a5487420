/*
 * Binds five views of a ChaptersActivity by id into its annotated fields, and clears them again on
 * unbind.
 */
package com.peltaren.uschool.activities.choosechapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.ExpandableLinearLayout;
import com.peltaren.uschool.widget.subjectselector.SubjectSelector;

public class ChaptersActivity_ViewBinding<T extends ChaptersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChaptersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used
    // only in the error raised when it is missing.
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'listContainer'", RelativeLayout.class);
    target.expandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'expandableLinearLayout'", ExpandableLinearLayout.class);
    target.switchIcon = Utils.findRequiredViewAsType(source, R.id.icon_change_subject, "field 'switchIcon'", ImageView.class);
    target.subjectSelector = Utils.findRequiredViewAsType(source, R.id.subject_selector, "field 'subjectSelector'", SubjectSelector.class);
    target.mChangeSubjectSwitch = Utils.findRequiredViewAsType(source, R.id.change_subject_toggle, "field 'mChangeSubjectSwitch'", LinearLayout.class);
  }

  /**
   * Clears every bound field and the target; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listContainer = null;
    target.expandableLinearLayout = null;
    target.switchIcon = null;
    target.subjectSelector = null;
    target.mChangeSubjectSwitch = null;

    this.target = null;
  }
}
