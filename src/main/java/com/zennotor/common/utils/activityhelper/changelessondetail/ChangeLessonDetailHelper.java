package com.zennotor.common.utils.activityhelper.changelessondetail;

import com.zennotor.common.model.enums.Identity;

/**
 * Turns a lesson change request's server status ("1" waiting for an answer, "2" agreed, "3"
 * refused, anything else closed) into its state as the viewer sees it.
 */
public class ChangeLessonDetailHelper {
	public static final int CLOSED = 0;
	/**
	 * The other side asked; the viewer is to agree or refuse.
	 */
	public static final int WAIT_MY_REPLY = 1;
	/**
	 * The viewer asked; the other side has not answered yet.
	 */
	public static final int WAIT_OTHER_REPLY = 2;
	public static final int AGREED = 3;
	public static final int REFUSED = 4;

	public static int getAdjustStatus(Identity viewer, Identity promoter, String status) {
		if ("1".equals(status)) {
			return viewer == promoter ? WAIT_OTHER_REPLY : WAIT_MY_REPLY;
		} else if ("2".equals(status)) {
			return AGREED;
		} else if ("3".equals(status)) {
			return REFUSED;
		}
		return CLOSED;
	}
}
