/*
 * Looks up the nine views of the rating summary header in a given root view and stores them in the
 * header holder's fields. unbind sets the same fields back to null and drops the holder, after
 * which a second unbind throws.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.wordwrapview.WordWrapView;
import com.peltaren.uschool.R;

public class StudentCommentAdapter$HeaderHolder_ViewBinding<T extends StudentCommentAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudentCommentAdapter$HeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the header layout or the view has another type,
    // so layout changes must keep these ids and classes.
    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.evaluate_tags_container, "field 'tagsContainer'", WordWrapView.class);
    target.overallScoreTv = Utils.findRequiredViewAsType(source, R.id.overall_score, "field 'overallScoreTv'", TextView.class);
    target.teachAttitudeTv = Utils.findRequiredViewAsType(source, R.id.teach_attitude, "field 'teachAttitudeTv'", TextView.class);
    target.courseQualityTv = Utils.findRequiredViewAsType(source, R.id.course_quality, "field 'courseQualityTv'", TextView.class);
    // The schoolEnvironmentTv field is bound to the view whose id names the teaching-effect score,
    // and the adapter fills it from the summary's teach effect value.
    target.schoolEnvironmentTv = Utils.findRequiredViewAsType(source, R.id.teach_effect_score, "field 'schoolEnvironmentTv'", TextView.class);
    target.overallRateStar = Utils.findRequiredViewAsType(source, R.id.overall_rate_star, "field 'overallRateStar'", StarRatingBar.class);
    target.expandableIcon = Utils.findRequiredViewAsType(source, R.id.expandable_icon, "field 'expandableIcon'", ImageView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", LinearLayout.class);
    target.commentTotal = Utils.findRequiredViewAsType(source, R.id.comment_total, "field 'commentTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagsContainer = null;
    target.overallScoreTv = null;
    target.teachAttitudeTv = null;
    target.courseQualityTv = null;
    target.schoolEnvironmentTv = null;
    target.overallRateStar = null;
    target.expandableIcon = null;
    target.expandableLayout = null;
    target.commentTotal = null;

    // Clearing the target last is what makes the null check above catch a repeated unbind.
    this.target = null;
  }
}
