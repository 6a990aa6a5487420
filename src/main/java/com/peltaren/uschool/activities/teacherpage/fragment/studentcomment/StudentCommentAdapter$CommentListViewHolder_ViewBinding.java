/*
 * Puts the single comment view of a comment list row into its holder, and clears that reference
 * again on unbind.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.EvaluateInfoView;
import com.peltaren.uschool.R;

public class StudentCommentAdapter$CommentListViewHolder_ViewBinding<T extends StudentCommentAdapter.CommentListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudentCommentAdapter$CommentListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or the view is not an EvaluateInfoView, so
    // a mismatched layout fails as soon as the holder is built.
    target.evaluateInfo = Utils.findRequiredViewAsType(source, R.id.evaluate_info, "field 'evaluateInfo'", EvaluateInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evaluateInfo = null;

    this.target = null;
  }
}
