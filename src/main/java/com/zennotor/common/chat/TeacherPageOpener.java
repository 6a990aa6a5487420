package com.zennotor.common.chat;

import android.content.Context;

/**
 * Opens a teacher's page from a chat.
 */
public interface TeacherPageOpener {
	void open(Context context, String teacherId);
}
