/*
 * Handles taps in the subject popup grid. It reports an analytics event and closes the popup, then
 * opens the textbook chooser only when the tapped subject differs from the current subjectIndex.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

/**
 * 知识预测的科目被点击事件
 */
final class SubjectItemClickListener implements AdapterView.OnItemClickListener {
  private final KnowledgeForecastActivity activity;

  private SubjectItemClickListener(KnowledgeForecastActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener create(KnowledgeForecastActivity activity) {
    return new SubjectItemClickListener(activity);
  }

  /**
   * 从选择课程切换到选择教材版本的时候
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    //使用友盟计算选择课程情况
    MobclickAgent.onEvent(activity, "16055");
    activity.dismissPopUpWindow();
    // Tapping the subject already selected only closes the popup.
    if (activity.subjectIndex != position) {
      activity.openTextbookChooser(position);
    }
  }
}
