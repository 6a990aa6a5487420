/*
 * Binds the study report screen's views into fields of a StudyReportActivity and later clears
 * them. The constructor looks up each view by resource id under the given root view and assigns
 * it, with its declared type, to the matching field of the target. unbind then nulls those same
 * fields and drops the target. Construction must come first, and unbind may run only once, because
 * the held target is what marks the binding as live.
 */
package com.peltaren.uschool.activities.studyreport.studyreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.studyreport.studyreport.widget.HorizontalProgressBar;
import com.peltaren.uschool.widget.StudyReportLineChart;
import com.peltaren.uschool.widget.StudyReportPieChart;

/**
 * The type parameter lets the binder assign fields of StudyReportActivity or any subclass without
 * casts.
 */
public class StudyReportActivity_ViewBinding<T extends StudyReportActivity> implements Unbinder {
  /**
   * Set at construction and kept until unbind, which reads it to detect a second call.
   */
  protected T target;

  /**
   * All lookups here touch the view hierarchy. Every lookup is required: if an id is absent under
   * source, or its view is not of the requested class, Butter Knife throws, and the quoted field
   * description names the field in the message. A layout change that drops or retypes one of these
   * views therefore fails here at binding time rather than later with a null.
   */
  @UiThread
  public StudyReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.weekRb = Utils.findRequiredViewAsType(source, R.id.week_rb, "field 'weekRb'", RadioButton.class);
    target.monthRb = Utils.findRequiredViewAsType(source, R.id.month_rb, "field 'monthRb'", RadioButton.class);
    target.reportMainContainer = Utils.findRequiredViewAsType(source, R.id.report_main_container, "field 'reportMainContainer'", LinearLayout.class);
    target.knowledgeMasterDegreeHelpIv = Utils.findRequiredViewAsType(source, R.id.knowledge_master_degree_help_iv, "field 'knowledgeMasterDegreeHelpIv'", ImageView.class);
    // Some fields use a different view type than their name suggests. This one is a LinearLayout,
    // so the layout must declare a LinearLayout, or a subclass, or the typed lookup fails.
    target.doPracticeBtn = Utils.findRequiredViewAsType(source, R.id.do_practice_btn, "field 'doPracticeBtn'", LinearLayout.class);
    target.knowledgeMasterDegreeEmptyContainer = Utils.findRequiredViewAsType(source, R.id.knowledge_master_degree_empty_container, "field 'knowledgeMasterDegreeEmptyContainer'", LinearLayout.class);
    target.knowledgeMasterDegreeHaveDataContainer = Utils.findRequiredViewAsType(source, R.id.knowledge_master_degree_have_data_container, "field 'knowledgeMasterDegreeHaveDataContainer'", LinearLayout.class);
    target.knowledgeMasterDegreeContainer = Utils.findRequiredViewAsType(source, R.id.knowledge_master_degree_container, "field 'knowledgeMasterDegreeContainer'", LinearLayout.class);
    target.subjectMasterDegreeHelpIv = Utils.findRequiredViewAsType(source, R.id.subject_master_degree_help_iv, "field 'subjectMasterDegreeHelpIv'", ImageView.class);
    // Field names and ids do not always line up: secondDoPracticeBtn reads from
    // do_practice_btn_second, and returnToTopBtn below reads from up_to_top_btn. Renaming either
    // side means checking the other string.
    target.secondDoPracticeBtn = Utils.findRequiredViewAsType(source, R.id.do_practice_btn_second, "field 'secondDoPracticeBtn'", LinearLayout.class);
    target.subjectMasterDegreeEmptyContainer = Utils.findRequiredViewAsType(source, R.id.subject_master_degree_empty_container, "field 'subjectMasterDegreeEmptyContainer'", LinearLayout.class);
    target.subjectMasterDegreeTitleTv = Utils.findRequiredViewAsType(source, R.id.subject_master_degree_title_tv, "field 'subjectMasterDegreeTitleTv'", TextView.class);
    // App-defined widget types are looked up the same way, so the view with id progress_bar must
    // be a HorizontalProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", HorizontalProgressBar.class);
    target.summarizeTv = Utils.findRequiredViewAsType(source, R.id.summarize_tv, "field 'summarizeTv'", TextView.class);
    target.suggestTv = Utils.findRequiredViewAsType(source, R.id.suggest_tv, "field 'suggestTv'", TextView.class);
    target.studyReportBibiTv = Utils.findRequiredViewAsType(source, R.id.study_report_bibi_tv, "field 'studyReportBibiTv'", TextView.class);
    target.subjectMasterDegreeHaveDataContainer = Utils.findRequiredViewAsType(source, R.id.subject_master_degree_have_data_container, "field 'subjectMasterDegreeHaveDataContainer'", LinearLayout.class);
    target.subjectMasterDegreeContainer = Utils.findRequiredViewAsType(source, R.id.subject_master_degree_container, "field 'subjectMasterDegreeContainer'", LinearLayout.class);
    target.recommendPracticeRv = Utils.findRequiredViewAsType(source, R.id.recommend_practice_rv, "field 'recommendPracticeRv'", RecyclerView.class);
    target.recommendPracticeContainer = Utils.findRequiredViewAsType(source, R.id.recommend_practice_container, "field 'recommendPracticeContainer'", LinearLayout.class);
    target.recommendTeacherRv = Utils.findRequiredViewAsType(source, R.id.recommend_teacher_rv, "field 'recommendTeacherRv'", RecyclerView.class);
    target.recommendTeacherContainer = Utils.findRequiredViewAsType(source, R.id.recommend_teacher_container, "field 'recommendTeacherContainer'", LinearLayout.class);
    target.reportDetailDataContainer = Utils.findRequiredViewAsType(source, R.id.report_detail_data_container, "field 'reportDetailDataContainer'", LinearLayout.class);
    target.networkBrokenImage = Utils.findRequiredViewAsType(source, R.id.network_broken_image, "field 'networkBrokenImage'", ImageView.class);
    target.networkBrokenText = Utils.findRequiredViewAsType(source, R.id.network_broken_text, "field 'networkBrokenText'", TextView.class);
    target.partialNetworkErrorView = Utils.findRequiredViewAsType(source, R.id.partial_network_error_view, "field 'partialNetworkErrorView'", LinearLayout.class);
    target.reportDetailContainer = Utils.findRequiredViewAsType(source, R.id.report_detail_container, "field 'reportDetailContainer'", FrameLayout.class);
    target.returnToTopBtn = Utils.findRequiredViewAsType(source, R.id.up_to_top_btn, "field 'returnToTopBtn'", ImageView.class);
    target.recommendPracticeMoreBtn = Utils.findRequiredViewAsType(source, R.id.recommend_practice_more_btn, "field 'recommendPracticeMoreBtn'", LinearLayout.class);
    target.recommendTeacherMoreBtn = Utils.findRequiredViewAsType(source, R.id.recommend_teacher_more_btn, "field 'recommendTeacherMoreBtn'", LinearLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", NestedScrollView.class);
    target.partialReloadBtn = Utils.findRequiredViewAsType(source, R.id.partial_reload_btn, "field 'partialReloadBtn'", TextView.class);
    // Both chart fields need the app's own chart classes in the layout, not a generic view.
    target.studyReportLineChart = Utils.findRequiredViewAsType(source, R.id.study_report_line_chart, "field 'studyReportLineChart'", StudyReportLineChart.class);
    target.studyReportPieChart = Utils.findRequiredViewAsType(source, R.id.study_report_pie_chart, "field 'studyReportPieChart'", StudyReportPieChart.class);
    target.knowledgeMasterDegreeTipsTopTv = Utils.findRequiredViewAsType(source, R.id.knowledge_master_degree_tips_top_tv, "field 'knowledgeMasterDegreeTipsTopTv'", TextView.class);
    target.knowledgeMasterDegreeTipsBottomTv = Utils.findRequiredViewAsType(source, R.id.knowledge_master_degree_tips_bottom_tv, "field 'knowledgeMasterDegreeTipsBottomTv'", TextView.class);
  }

  /**
   * A subclass that overrides this must call through, as the annotation requires, so these fields
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the check and the nulling below work on one reference.
    T target = this.target;
    // A second unbind finds the target already cleared and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor, in the same order, so the activity stops holding
    // the views once its binding ends. A field added to the constructor must also be nulled here.
    target.weekRb = null;
    target.monthRb = null;
    target.reportMainContainer = null;
    target.knowledgeMasterDegreeHelpIv = null;
    target.doPracticeBtn = null;
    target.knowledgeMasterDegreeEmptyContainer = null;
    target.knowledgeMasterDegreeHaveDataContainer = null;
    target.knowledgeMasterDegreeContainer = null;
    target.subjectMasterDegreeHelpIv = null;
    target.secondDoPracticeBtn = null;
    target.subjectMasterDegreeEmptyContainer = null;
    target.subjectMasterDegreeTitleTv = null;
    target.progressBar = null;
    target.summarizeTv = null;
    target.suggestTv = null;
    target.studyReportBibiTv = null;
    target.subjectMasterDegreeHaveDataContainer = null;
    target.subjectMasterDegreeContainer = null;
    target.recommendPracticeRv = null;
    target.recommendPracticeContainer = null;
    target.recommendTeacherRv = null;
    target.recommendTeacherContainer = null;
    target.reportDetailDataContainer = null;
    target.networkBrokenImage = null;
    target.networkBrokenText = null;
    target.partialNetworkErrorView = null;
    target.reportDetailContainer = null;
    target.returnToTopBtn = null;
    target.recommendPracticeMoreBtn = null;
    target.recommendTeacherMoreBtn = null;
    target.scrollContainer = null;
    target.partialReloadBtn = null;
    target.studyReportLineChart = null;
    target.studyReportPieChart = null;
    target.knowledgeMasterDegreeTipsTopTv = null;
    target.knowledgeMasterDegreeTipsBottomTv = null;

    // Cleared after the fields, so any later call reaches the exception above.
    this.target = null;
  }
}
