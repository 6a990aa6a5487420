package com.peltaren.uschool.task.student.studyreport.knowledge;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.List;

/**
 * 获取知识点简单信息的异步请求
 */
public class KnowledgeTask extends LegacyHttpTask<HRKnowledgeMasterDegree> {

    /** 封装请求参数信息的实例对象 */
    private Param param;

    private Context context;



    /**
     * Instantiates a new knowledge master degree task.
     *
     * @param context the context
     * @param listener the listener
     * @param param the param
     */
    public KnowledgeTask(Context context, TaskListener<HRKnowledgeMasterDegree> listener, Param param) {
        super(context, listener, HRKnowledgeMasterDegree.class);

        this.param = param;
        // The context is kept because addParam uses it to read the stored grade from
        // AppPreferences.
        this.context = context;
    }



    @Override
    protected void addParam(List<RequestParam> params) {

        // Appending "" turns the int id into its decimal text, so 12 is sent as "12".
        params.add(new RequestParam("subject_id", param.getCurrentSubjectId() + ""));
        params.add(new RequestParam("period_type", param.periodType));
        params.add(new RequestParam("period_value", param.getCurrentPeriodValue()));
        // The stage comes from the grade saved in preferences when the parameters are built, not
        // from Param.
        params.add(new RequestParam("stage", AppPreferences.getGradeAndBranch(context).getGrade().stageId + ""));
    }



    @Override
    protected String getPath() {
        return PathBuilder.build("student/studyreport", "v1.7.0", "knowledge");
    }

    /**
     * 封装请求参数信息的内部类
     */
    public static abstract class Param {

        /**
         * periodType is fixed when Param is built, but the subject and period value are asked of
         * the subclass each time addParam runs. A selection made before the request is built is
         * therefore still picked up.
         */
        public String periodType;



        /**
         * Instantiates a new param.
         *
         * @param periodType the period type
         */
        public Param(String periodType) {
            this.periodType = periodType;
        }



        /**
         * Gets the current period value.
         * 获取当前选中的时间
         *
         * @return the current period value
         */
        public abstract String getCurrentPeriodValue();



        /**
         * Gets the current subject id.
         * 获取当前选中的学科
         *
         * @return the current subject id
         */
        public abstract int getCurrentSubjectId();

    }
}
