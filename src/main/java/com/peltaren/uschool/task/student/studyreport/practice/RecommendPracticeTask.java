package com.peltaren.uschool.task.student.studyreport.practice;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 获取推荐的知识点的异步请求
 */
public class RecommendPracticeTask extends LegacyHttpTask<HRRecommendPractice> {

    /** 封装请求参数信息的实例对象 */
    private Param param;



    /**
     * 构造方法
     * 
     * @param context 安卓的Context上下文对象
     * @param listener 异步请求的控制器
     * @param param 封装请求参数信息的实例对象
     */
    public RecommendPracticeTask(Context context, TaskListener<HRRecommendPractice> listener, Param param) {
        // The result type given here must match the generic type used by the listener.
        super(context, listener, HRRecommendPractice.class);

        this.param = param;
    }



    @Override
    protected void addParam(List<RequestParam> params) {

        // The int subject id is sent as its decimal text, so 7 becomes "7".
        params.add(new RequestParam("subject_id", param.getCurrentSubjectId() + ""));
        params.add(new RequestParam("period_type", param.periodType));
        // The period value is asked of the subclass when the parameters are built, so it reflects
        // the selection at that moment.
        params.add(new RequestParam("period_value", param.getCurrentPeriodValue()));
    }



    @Override
    protected String getPath() {
        return PathBuilder.build("student/studyreport", "v1.7.0", "knowledgeRecommend");
    }

    /**
     * 封装请求参数信息的内部类
     */
    public static abstract class Param {

        /**
         * periodType is set once in the constructor; the subject and period value come from the
         * abstract getters on every request.
         */
        public String periodType;



        /**
         * Instantiates a new param.
         * 构造方法
         *
         * @param periodType the period type
         */
        public Param(String periodType) {
            this.periodType = periodType;
        }



        /**
         * Gets the current period value.
         * 获取当前选中时间段
         *
         * @return the current period value
         */
        public abstract String getCurrentPeriodValue();



        /**
         * Gets the current subject id.
         * 获取当前选中学科
         *
         * @return the current subject id
         */
        public abstract int getCurrentSubjectId();

    }
}
