/*
 * Holds the state code and message that server answers share. writeToParcel writes both in that
 * order and the protected Parcel constructor reads them back in the same order, so a subclass that
 * writes more fields must write and read them after these two.
 */
package com.hq.hqlib.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The common part of every server answer: the state (200 is success) and the server's message.
 */
public class HttpResult implements Parcelable {

    public static final int STATE_SUCCESS = 200;

    private int state;
    private String message;

    public HttpResult() {
    }

    protected HttpResult(Parcel in) {
        state = in.readInt();
        message = in.readString();
    }

    /**
     * Null-safe: a missing answer counts as a failure rather than throwing.
     */
    public static boolean isSuccess(HttpResult result) {
        return result != null && result.isSuccess();
    }

    public boolean isSuccess() {
        // Only 200 counts, so an answer built with the no-argument constructor has state 0 and is
        // a failure.
        return state == STATE_SUCCESS;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
