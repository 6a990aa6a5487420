/*
 * Holds the lesson plan detail reply and converts it into a Lesson with up to three parts: plan
 * pictures, blackboard-writing pictures and key knowledge points. Each part is set only when its
 * list passes the nonEmpty check, so an absent list leaves that part of the Lesson unset. A null
 * data block returns a bare new Lesson. Null entries inside a list are skipped instead of failing
 * the conversion.
 */
package com.peltaren.uschool.task.lesson.plan.detail;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Chapter;
import com.zennotor.common.model.lesson.BlackboardWriting;
import com.zennotor.common.model.lesson.ImportantPoint;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonPlan;
import com.zennotor.common.utils.format.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class HRLessonPlanDetail extends HttpResult {

    /**
     * When this is null, getLessonPlan returns a Lesson with no plan, writing or key points set.
     */
    private HRData data;

    public Lesson getLessonPlan() {
        Lesson lesson = new Lesson();
        if (MessageFormatter.nonNull(data)) {
            if (MessageFormatter.nonEmpty(data.content_urls, true)) {
                List<HRData.HRPlan> urls = data.content_urls;
                List<LessonPlan.SingleLessonPlan> singleLessonPlanList = new ArrayList<>();
                for (HRData.HRPlan plan : urls) {
                    if (MessageFormatter.nonNull(plan)) {
                        LessonPlan.SingleLessonPlan singleLessonPlan = new LessonPlan.SingleLessonPlan();
                        // The picture id and URL both pass through MessageFormatter.text before
                        // they are stored, unlike the key point fields below.
                        singleLessonPlan.setPictureId(MessageFormatter.text(plan.content_pid));
                        singleLessonPlan.setPictureUrl(MessageFormatter.text(plan.content_url));
                        singleLessonPlanList.add(singleLessonPlan);
                    }
                }
                // This is set even when every entry was null; for example, a list of two nulls
                // gives a LessonPlan over an empty list.
                lesson.setLessonPlan(new LessonPlan(singleLessonPlanList));
            }
            if (MessageFormatter.nonEmpty(data.writing_urls, true)) {
                List<HRData.HRWriting> urls = data.writing_urls;
                List<BlackboardWriting.SingleBlackboardWriting> writingList = new ArrayList<>();
                for (HRData.HRWriting writing : urls) {
                    if (MessageFormatter.nonNull(writing)) {
                        BlackboardWriting.SingleBlackboardWriting singleBlackboardWriting = new BlackboardWriting.SingleBlackboardWriting();
                        singleBlackboardWriting.setPictureId(MessageFormatter.text(writing.writing_pid));
                        singleBlackboardWriting.setPictureUrl(MessageFormatter.text(writing.writing_url));
                        writingList.add(singleBlackboardWriting);
                    }
                }
                // Like the plan, this is set once the list passes the check, even when every entry
                // was skipped.
                lesson.setBlackboardWriting(new BlackboardWriting(writingList));
            }
            if (MessageFormatter.nonEmpty(data.key_point, true)) {
                List<HRData.HRKeyPoint> points = data.key_point;
                List<Chapter> chapterList = new ArrayList<>();
                for (HRData.HRKeyPoint point : points) {
                    if (MessageFormatter.nonNull(point)) {
                        Chapter chapter = new Chapter();
                        // Each key point becomes a Chapter whose id and name are copied as they
                        // arrive, so null values pass through unchanged.
                        chapter.setId(point.knowledge_id);
                        chapter.setName(point.knowledge_name);
                        chapterList.add(chapter);
                    }
                }
                // Key points are wrapped as Chapter objects inside ImportantPoint, not as picture
                // entries.
                lesson.setImportantPoint(new ImportantPoint(chapterList));
            }
        }
        return lesson;
    }

    public static class HRData {
        private List<HRWriting> writing_urls;
        private List<HRPlan> content_urls;
        private List<HRKeyPoint> key_point;

        public static class HRWriting {
            private String writing_pid;
            private String writing_url;
        }

        public static class HRPlan {
            private String content_pid;
            private String content_url;
        }

        public static class HRKeyPoint {
            private String knowledge_id;
            private String knowledge_name;
        }
    }
}
