package com.peltaren.uschool.activities.main.message;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.im.ImManager;
import com.zennotor.im.model.UnreadInfo;
import com.peltaren.uschool.task.student.message.ishavenew.SystemMsgResult;
import com.peltaren.uschool.task.student.message.ishavenew.SystemMsgTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps what is unread in the messages tab: the unread counts of the IM sessions and whether the
 * course assistant has new notices. Each refresh tells the registered listeners (the tab badge in
 * MainActivity, the messages tab) whether anything is unread.
 */
public class MessageManager {

    public interface MessageUnreadListener {
        /**
         * @param hasUnread true when something is unread
         * @param unreadMap unread counts of the IM sessions by kind
         */
        void onUnreadHintChanged(boolean hasUnread, Map<UnreadInfo.Key, UnreadInfo> unreadMap);
    }

    private static MessageManager instance;

    private final List<MessageUnreadListener> listeners = new ArrayList<>();
    private Map<UnreadInfo.Key, UnreadInfo> unreadMap = new EnumMap<>(UnreadInfo.Key.class);
    private boolean hasNewNotice = false;

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    private MessageManager() {
        // The course-assistant screen posts "MESSAGE_READ" once it has shown the notices.
        EventBus.getDefault().register(this);
    }

    public void registerUnreadListener(MessageUnreadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            listener.onUnreadHintChanged(hasUnread(), unreadMap);
        }
    }

    public void unregisterUnreadListener(MessageUnreadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reads the IM sessions' unread counts at once and asks the server whether the course
     * assistant has new notices; the listeners hear after each.
     */
    public void refresh(Context context) {
        unreadMap = ImManager.queryUnreadInfo();
        notifyListeners();
        new SystemMsgTask(context, new TaskListener<SystemMsgResult>() {
            @Override
            public void onTaskStart(TaskListener<SystemMsgResult> task) {
            }

            @Override
            public void onTaskComplete(TaskListener<SystemMsgResult> task, SystemMsgResult result, Exception e) {
                // A failed request keeps what was known.
                if (e == null && result != null) {
                    hasNewNotice = result.isHaveNew();
                    notifyListeners();
                }
            }

            @Override
            public void onCancel() {
            }
        }, SystemMsgTask.TYPE_COURSE_ASSISTANCE).execute(false); // a check in the background: back never waits for it
    }

    public boolean hasNewCourseAssistantNotice() {
        return hasNewNotice;
    }

    public Map<UnreadInfo.Key, UnreadInfo> getUnreadMap() {
        return unreadMap;
    }

    public boolean hasUnread() {
        return hasNewNotice || !unreadMap.isEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("MESSAGE_READ".equals(event)) {
            hasNewNotice = false;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        boolean unread = hasUnread();
        for (MessageUnreadListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadHintChanged(unread, unreadMap);
        }
    }
}
