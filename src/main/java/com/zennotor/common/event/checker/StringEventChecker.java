package com.zennotor.common.event.checker;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells whether an EventBus string event means that lesson or course data changed, so a screen
 * showing it should reload.
 */
public class StringEventChecker {
	private static final Set<String> REFRESH_EVENTS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
			"ADJUST_LESSON_SUCCESS",
			"ADJUST_COURSE_SUCCESS",
			"CONFIRM_FINISH_CLASS_SUCCESS_OR_LESSON_STATUS_CHANGE",
			"EVALUATE_SUCCESS",
			"CONFIRM_LESSON_ADJUST",
			"CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE",
			"REFUSE_LESSON_STATUS_CHANGE",
			"RESERVE_CONFIRM_ACTIVITY_ADJUST_LESSON_SUCCESS",
			"RESERVE_CONFIRM_ACTIVITY_DATE_LESSON_SUCCESS",
			"RESERVE_CONFIRM_ACTIVITY_LESSON_STATUS_CHANGE",
			"REFRESH_NOW")));

	public static boolean isRefreshEvent(String event) {
		return event != null && REFRESH_EVENTS.contains(event);
	}
}
