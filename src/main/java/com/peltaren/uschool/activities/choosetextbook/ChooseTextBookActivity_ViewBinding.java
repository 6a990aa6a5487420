/*
 * Connects each @BindView field of ChooseTextBookActivity to its view and clears those fields
 * again. The constructor looks up every id in the given source view and casts it to the field's
 * type. unbind sets the same fields to null, and the binding then refuses to be unbound a second
 * time.
 */
package com.peltaren.uschool.activities.choosetextbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.ExpandableLinearLayout;
import com.peltaren.uschool.widget.subjectselector.SubjectSelector;

public class ChooseTextBookActivity_ViewBinding<T extends ChooseTextBookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseTextBookActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same object later.
    this.target = target;
    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong type.
    // The text names the field, so that failure points at the declaration to check.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'backIcon'", FrameLayout.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subjectName'", TextView.class);
    target.switchIcon = Utils.findRequiredViewAsType(source, R.id.icon_change_subject, "field 'switchIcon'", ImageView.class);
    target.mChangeSubjectSwitch = Utils.findRequiredViewAsType(source, R.id.change_subject_toggle, "field 'mChangeSubjectSwitch'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.mTextbookEditionList = Utils.findRequiredViewAsType(source, R.id.textbook_edition_list, "field 'mTextbookEditionList'", RecyclerView.class);
    target.expandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'expandableLinearLayout'", ExpandableLinearLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.subjectSelector = Utils.findRequiredViewAsType(source, R.id.subject_selector, "field 'subjectSelector'", SubjectSelector.class);
    target.textbookEditionContainer = Utils.findRequiredViewAsType(source, R.id.textbook_edition_container, "field 'textbookEditionContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing. Callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity no longer holds views
    // after unbinding.
    target.backIcon = null;
    target.subjectName = null;
    target.switchIcon = null;
    target.mChangeSubjectSwitch = null;
    target.toolbar = null;
    target.mTextbookEditionList = null;
    target.expandableLinearLayout = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.subjectSelector = null;
    target.textbookEditionContainer = null;

    // Clearing target is what makes the next unbind call fail.
    this.target = null;
  }
}
