/*
 * Pairs the task class that loads a list with the result class it parses. BaseTabActivity.newTask
 * builds the task by reflection and hands it the result class, so the two must belong to the same
 * list.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

/**
 * Which task loads a list and which result class it parses.
 */
public class TaskConfig {
	private final Class<? extends BaseListTask> taskClass;
	private final Class<? extends BaseListResult> resultClass;

	public TaskConfig(Class<? extends BaseListTask> taskClass, Class<? extends BaseListResult> resultClass) {
		this.taskClass = taskClass;
		this.resultClass = resultClass;
	}

	public Class<? extends BaseListTask> getTaskClass() {
		return taskClass;
	}

	public Class<? extends BaseListResult> getResultClass() {
		return resultClass;
	}
}
