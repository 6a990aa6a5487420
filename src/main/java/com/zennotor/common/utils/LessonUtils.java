package com.zennotor.common.utils;

import android.text.TextUtils;

import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.price.PriceFormatter;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions and display texts of lessons, courses, teachers and coupons. The plain conversions
 * are those of {@link ConvertUtils}; asString, asText, toText, safeString, toSafeString and
 * objectToString all give a value as text with null as "".
 */
public class LessonUtils {

    public static String asString(Object value) {
        return ConvertUtils.valueOf(value);
    }

    public static String asText(Object value) {
        return ConvertUtils.valueOf(value);
    }

    public static String toText(Object value) {
        return ConvertUtils.valueOf(value);
    }

    public static String safeString(Object value) {
        return ConvertUtils.valueOf(value);
    }

    public static String toSafeString(Object value) {
        return ConvertUtils.valueOf(value);
    }

    public static String objectToString(Object value) {
        return ConvertUtils.valueOf(value);
    }

    public static int toInt(String value) {
        return ConvertUtils.toInt(value);
    }

    public static int parseInt(String value) {
        return ConvertUtils.toInt(value);
    }

    public static int parseId(String value) {
        return ConvertUtils.toInt(value);
    }

    public static int toCount(String value) {
        return ConvertUtils.toInt(value);
    }

    /** The lesson count of a course time text: "10" gives 10. */
    public static int getCourseHours(String courseTime) {
        return ConvertUtils.toInt(courseTime);
    }

    /** The tree level type sent as text in a knowledge point's type. */
    public static int toLevelType(String type) {
        return ConvertUtils.toInt(type);
    }

    public static long parseLong(String value) {
        return ConvertUtils.toLong(value);
    }

    public static double toDouble(String value) {
        return ConvertUtils.toDouble(value);
    }

    public static double parseCoordinate(String value) {
        return ConvertUtils.toDouble(value);
    }

    /** A score of 0 to 5 as the star level: "4.5" gives 4.5. */
    public static float toStar(String score) {
        return ConvertUtils.toFloat(score);
    }

    /** The door password status code ("1") as the name of its DoorPasswordStatus constant. */
    public static String toEnumName(String status) {
        return Lesson.DoorPasswordStatus.valueOf(ConvertUtils.toInt(status)).name();
    }

    public static List<String> splitToList(String text, String separator) {
        return ConvertUtils.splitToList(text, separator);
    }

    public static String join(List<String> values) {
        return ConvertUtils.join(values, ",");
    }

    public static String join(List<String> values, String separator) {
        return ConvertUtils.join(values, separator);
    }

    /** The values as a JSON list, as the lesson time requests send them. */
    public static JSONArray toJson(List<String> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) array.put(value);
        }
        return array;
    }

    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    /** A discount as "8.5" (zhe) without trailing zeros: "8.50" gives "8.5". */
    public static String formatDiscount(String discount) {
        return ConvertUtils.trimNumber(ConvertUtils.toDouble(discount));
    }

    public static String formatStar(String star) {
        return ConvertUtils.trimNumber(ConvertUtils.toDouble(star));
    }

    /** An amount in cents as yuan with two decimals: "1999" gives "19.99". */
    public static String formatMoney(String cents) {
        return PriceFormatter.format(ConvertUtils.toDouble(cents));
    }

    /** A price in cents as yuan without trailing zeros: "12950" gives "129.5". */
    public static String formatPrice(String cents) {
        return ConvertUtils.trimNumber(ConvertUtils.toDouble(cents) / 100d);
    }

    /** A teacher's name as shown: "张三" gives "张三老师". */
    public static String formatName(String name) {
        return formatName("老师", name);
    }

    /** A contact's name followed by its label (none when the label is empty). */
    public static String formatName(String label, String name) {
        return ConvertUtils.toSafeString(name) + ConvertUtils.toSafeString(label);
    }

    /** At most maxLength characters of the text; null gives "". */
    public static String truncate(String text, int maxLength) {
        String value = ConvertUtils.toSafeString(text);
        return value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    /** The name of the grade with this id ("7" gives the grade 7 name); the first grade of that id wins. */
    public static String getGradeName(String gradeId) {
        for (Grade grade : Grade.values()) {
            if (gradeId.equals(String.valueOf(grade.gradeId))) return grade.gradeName;
        }
        return "";
    }

    /** The lessons that can still be changed: those not taught yet (status "3"). */
    public static List<Lesson> filterLessons(List<Lesson> lessons) {
        List<Lesson> result = new ArrayList<>();
        if (lessons == null) return result;
        for (Lesson lesson : lessons) {
            if (TextUtils.equals(lesson.getStatus(), "3")) result.add(lesson);
        }
        return result;
    }
}
