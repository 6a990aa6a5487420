package com.zennotor.common.chat;

import android.content.Context;

import java.util.Map;

/**
 * What a chat session asks of the app: a phone call to the other side, or opening a chat.
 */
public interface SessionCallback {
	void onCall(Context context, String chatType, String fromAccount, String toAccount, Map<String, String> extraInfo);

	void onOpenChat(Context context, String accountId, Map<String, String> extraInfo);
}
