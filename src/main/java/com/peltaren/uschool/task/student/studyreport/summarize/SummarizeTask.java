package com.peltaren.uschool.task.student.studyreport.summarize;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 获取智能测评汇总信息的异步请求任务
 */
public class SummarizeTask extends LegacyHttpTask<HRSummarize> {

    /** 封装请求参数信息的实例对象 */
    private Param param;



    /**
     * 构造方法
     * 
     * @param context 安卓的Context上下文对象
     * @param listener 异步请求的控制器
     * @param param 封装请求参数信息的实例对象
     */
    public SummarizeTask(Context context, TaskListener<HRSummarize> listener, Param param) {
        // HRSummarize.class must agree with the listener's type parameter.
        super(context, listener, HRSummarize.class);

        this.param = param;
    }



    @Override
    protected void addParam(List<RequestParam> params) {

        // The subject id is read from the subclass at request-build time and sent as decimal text,
        // so 3 becomes "3".
        params.add(new RequestParam("subject_id", param.getCurrentSubjectId() + ""));
        // Only the subject and period type are sent; this request carries no period value or
        // stage.
        params.add(new RequestParam("period_type", param.periodType));
    }



    @Override
    protected String getPath() {
        return PathBuilder.build("student/studyreport", "v1.7.0", "summarize");
    }

    /**
     * 封装请求参数信息的内部类
     */
    public static abstract class Param {

        public String periodType;



        /**
         * Instantiates a new param.
         *
         * @param periodType the period type
         */
        public Param(String periodType) {
            // periodType cannot change after construction, unlike the subject id, which is read on
            // demand.
            this.periodType = periodType;
        }



        /**
         * Gets the current subject id.
         * 获取当前选中的学科
         *
         * @return the current subject id
         */
        public abstract int getCurrentSubjectId();

    }
}
