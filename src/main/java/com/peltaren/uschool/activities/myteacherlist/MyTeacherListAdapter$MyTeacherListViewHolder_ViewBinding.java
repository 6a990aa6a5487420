/*
 * Wires the six view fields of a MyTeacherListViewHolder to child views of its row layout by
 * resource id, and clears them again on unbind. The constructor must run before the holder's
 * fields are read. Unbind may run only once, because a second call finds target null and throws.
 */
package com.peltaren.uschool.activities.myteacherlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;

public class MyTeacherListAdapter$MyTeacherListViewHolder_ViewBinding<T extends MyTeacherListAdapter.MyTeacherListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeacherListAdapter$MyTeacherListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the field label when the id is missing from
    // source, so a layout without any of these ids stops binding at once. splitView is fetched as
    // a plain View, with no cast.
    target.layout = Utils.findRequiredViewAsType(source, R.id.out_layout, "field 'layout'", LinearLayout.class);
    target.roundCornerImageView = Utils.findRequiredViewAsType(source, R.id.roundCornerImageView, "field 'roundCornerImageView'", RoundCornerImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.starCountView = Utils.findRequiredViewAsType(source, R.id.star_count_view, "field 'starCountView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", TextView.class);
    target.splitView = Utils.findRequiredView(source, R.id.split_line_bottom_view, "field 'splitView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.roundCornerImageView = null;
    target.nameView = null;
    target.starCountView = null;
    target.messageView = null;
    target.splitView = null;

    this.target = null;
  }
}
