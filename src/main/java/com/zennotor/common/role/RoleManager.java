package com.zennotor.common.role;

/**
 * The role of the user this build of the app serves.
 */
public class RoleManager {

	public enum Role {
		Student, Teacher
	}

	/**
	 * This is the student app.
	 */
	public static Role getRole() {
		return Role.Student;
	}
}
