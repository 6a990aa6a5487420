/*
 * Carries a page of course-assistant messages from the server and turns each raw entry into an
 * AssistantMessageModel for the app. The DataBean fields use snake_case names and are private, so
 * convertToResult is the only way they are exposed.
 */
package com.peltaren.uschool.task.student.message.course;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.courseassistant.AssistantMessageModel;

import java.util.ArrayList;
import java.util.List;

public class CourseAssistantResult extends HttpResult {

    private List<DataBean> data;
    private String total;

    /**
     * 接口上传结果转换为结果数据.
     * @return 结果数据
     */
    public List<AssistantMessageModel> convertToResult() {
        // A new list is built on every call; an empty data list gives an empty result, while a
        // null data list throws NullPointerException in the loop.
        List<AssistantMessageModel> result = new ArrayList<>();
        for (DataBean bean : data) {
            AssistantMessageModel model = new AssistantMessageModel();
            model.setMessageType(bean.type);
            model.setMessageContent(bean.content);
            // created_at becomes the message date as the same string, with no parsing.
            model.setMessageDate(bean.created_at);
            model.setCourseId(bean.course_id);
            model.setCourseLessonId(bean.course_lesson_id);
            model.setOrderId(bean.order_id);
            model.setMessageTitle(bean.title);
            model.setCourseAppointmentId(bean.course_appointment_id);
            model.setLessonHomeworkId(bean.lesson_homework_id);
            model.setLessonAdjustmentId(bean.lesson_adjustment_id);
            result.add(model);
        }
        return result;
    }

    public static class DataBean {

        private String course_id;
        private String type;
        private String created_at;
        private String content;
        private String order_id;
        private String course_lesson_id;
        private String title;
        private String course_appointment_id;
        private String lesson_homework_id;
        private String lesson_adjustment_id;
    }
}
