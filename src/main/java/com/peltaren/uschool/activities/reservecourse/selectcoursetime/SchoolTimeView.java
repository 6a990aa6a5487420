/*
 * Callbacks through which SchoolTimePresenter delivers the community check and time-detail
 * results.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursetime;

import com.peltaren.uschool.model.reversecourse.JudgeResult;
import com.peltaren.uschool.model.reversecourse.SelectSchoolTimeResult;

public interface SchoolTimeView {

    void onJudgeResult(JudgeResult result);

    void onSelectTimeResult(SelectSchoolTimeResult result);
}
