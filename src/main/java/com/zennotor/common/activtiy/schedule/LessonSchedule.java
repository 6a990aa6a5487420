package com.zennotor.common.activtiy.schedule;

import com.zennotor.common.model.lesson.Lesson;

import java.util.ArrayList;
import java.util.List;

/**
 * One week of a teacher's time: the week's first day (seconds) and the lessons (free slots) in it,
 * each with its teachAt and breakAt in seconds.
 */
public class LessonSchedule {
	private long firstDay;
	private List<Lesson> lessons = new ArrayList<>();

	public LessonSchedule() {
	}

	public long getFirstDay() {
		return firstDay;
	}

	public void setFirstDay(long firstDay) {
		this.firstDay = firstDay;
	}

	public List<Lesson> getLessons() {
		return lessons;
	}

	public void setLessons(List<Lesson> lessons) {
		this.lessons = lessons;
	}
}
