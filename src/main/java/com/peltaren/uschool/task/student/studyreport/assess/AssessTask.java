/*
 * Requests a study assessment for one subject and period and types the reply as HRAssess. The
 * caller supplies a Param subclass. addParam asks it for the subject id and period value only when
 * the parameters are built, so both reflect its state at that moment. periodType is a plain public
 * field read at the same time.
 */
package com.peltaren.uschool.task.student.studyreport.assess;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class AssessTask extends LegacyHttpTask<HRAssess> {

    private Param param;

    /**
     * Abstract, so every caller must subclass it to provide the current subject id and period
     * value.
     */
    public abstract static class Param {
        public String periodType;

        public Param(String periodType) {
            this.periodType = periodType;
        }

        abstract public int getCurrentSubjectId();

        abstract public String getCurrentPeriodValue();
    }


    public AssessTask(Context context, TaskListener<HRAssess> listener, Param param) {
        super(context, listener, HRAssess.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // The int subject id is sent as decimal text, so 3 becomes "3".
        list.add(new RequestParam("subject_id", "" + param.getCurrentSubjectId()));
        list.add(new RequestParam("period_type", param.periodType));
        list.add(new RequestParam("period_value", param.getCurrentPeriodValue()));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/studyreport", "v1.7.0", "assess");
    }
}
