/*
 * Parses a lesson's operation-time record reply into an ordered list of LessonNodeTime entries.
 * getLessonNodeTimes converts every non-null record in data.list in the order received, then
 * appends one entry built from data.next when present, so that entry is always last. Null data, a
 * missing list or a missing next add nothing, and the method returns an empty list instead of
 * null.
 */
package com.peltaren.uschool.task.lesson.recordlist;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.LessonNodeTime;
import com.zennotor.common.utils.format.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class OperateTimeListResult extends HttpResult {
    private Data data;

    public List<LessonNodeTime> getLessonNodeTimes() {
        List<LessonNodeTime> lessonNodeTimes = new ArrayList<>();
        if (MessageFormatter.nonNull(data, true)) {
            if (MessageFormatter.nonEmpty(data.list, true)) {
                for (Current current : data.list) {
                    if (MessageFormatter.nonNull(current)) {
                        LessonNodeTime lessonNodeTime = new LessonNodeTime();
                        lessonNodeTime.setTitle(MessageFormatter.text(current.title));
                        // operate_type arrives as a string and is turned into the node type by
                        // MessageFormatter.parseType.
                        lessonNodeTime.setType(MessageFormatter.parseType(current.operate_type));
                        lessonNodeTime.setCreatedTime(MessageFormatter.text(current.time, true));
                        if (MessageFormatter.nonEmpty(current.tag, true)) {
                            // Only the first tag is read; a record with tags [A, B] takes its tag
                            // name, reason tag and reason from A and ignores B.
                            final OperateTimeListResult.Tag tag = current.tag.get(0);
                            lessonNodeTime.setTagName(MessageFormatter.text(tag.name));
                            lessonNodeTime.setReasonTag(MessageFormatter.text(tag.type, true));
                            lessonNodeTime.setReason(MessageFormatter.text(tag.detail, true));
                        }
                        lessonNodeTimes.add(lessonNodeTime);
                    }
                }
            }
            // This entry gets a title, a description and at most a tag name, with no type, created
            // time or reason.
            if (MessageFormatter.nonNull(data.next, true)) {
                final Next next = data.next;
                LessonNodeTime lessonNodeTime = new LessonNodeTime();
                lessonNodeTime.setTitle(MessageFormatter.text(next.title));
                lessonNodeTime.setDescription(MessageFormatter.text(next.description, true));
                if (MessageFormatter.nonEmpty(next.tag, true)) {
                    // As with records, only the first tag is consulted, and only its name.
                    lessonNodeTime.setTagName(MessageFormatter.text(next.tag.get(0).name));
                }
                lessonNodeTimes.add(lessonNodeTime);
            }
        }
        return lessonNodeTimes;
    }

    /**
     * Both fields may be absent; each is checked before use.
     */
    public static class Data {
        private List<Current> list;
        private Next next;
    }

    public static class Next {
        private String title;
        private String description;
        private List<Tag> tag;
    }

    public static class Current {
        private String operate_type;
        private String title;
        private String time;
        private List<Tag> tag;
    }

    public static class Tag {
        private String detail;
        private String name;
        private String type;
    }
}
