/*
 * Binds AnswerBoardActivity's seven annotated view fields by looking up each id in the given root
 * view, and clears them all again in unbind(). It installs no click listeners; the activity sets
 * its own in setupViews.
 */
package com.peltaren.uschool.activities.question.answerboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class AnswerBoardActivity_ViewBinding<T extends AnswerBoardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerBoardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, throws with the
    // quoted field name in the message.
    target.answerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'answerList'", RecyclerView.class);
    target.unfinishedCount = Utils.findRequiredViewAsType(source, R.id.remain_number, "field 'unfinishedCount'", TextView.class);
    target.unfinishedReminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'unfinishedReminder'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_answer, "field 'commitBtn'", TextView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'closeIcon'", FrameLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.timer, "field 'time'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answerList = null;
    target.unfinishedCount = null;
    target.unfinishedReminder = null;
    target.commitBtn = null;
    target.closeIcon = null;
    target.time = null;
    target.toolbar = null;

    // Dropping target releases this binding's hold on the activity even if the binding object
    // itself is still referenced.
    this.target = null;
  }
}
