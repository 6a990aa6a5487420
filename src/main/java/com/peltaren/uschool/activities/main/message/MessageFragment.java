package com.peltaren.uschool.activities.main.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennotor.im.ImManager;
import com.zennotor.im.model.RecentSession;
import com.zennotor.im.model.UnreadInfo;
import com.zennotor.im.recent.adapter.RecentSessionAdapter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.courseassistant.CourseAssistantActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.myteacherlist.MyTeacherListActivity;
import com.peltaren.uschool.basemodule.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages tab (tab 3 of MainActivity): the course assistant's notices (with a dot while some are
 * new), my teachers, and the recent IM sessions with their unread marks. A session opens its chat.
 */
public class MessageFragment extends BaseFragment implements MessageManager.MessageUnreadListener {

    private View courseAssistantUnread;
    private View emptyView;
    private RecentSessionAdapter sessionAdapter;
    private final List<RecentSession> sessions = new ArrayList<>();
    private boolean paused = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).configCustomStatusBar(view.findViewById(R.id.message_status_bar));
        }
        courseAssistantUnread = view.findViewById(R.id.message_course_assistant_unread);
        emptyView = view.findViewById(R.id.message_session_empty);
        view.findViewById(R.id.message_course_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseAssistantActivity.start(getActivity());
            }
        });
        view.findViewById(R.id.message_my_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTeacherListActivity.start(getActivity());
            }
        });

        RecyclerView sessionList = (RecyclerView) view.findViewById(R.id.message_session_list);
        sessionList.setLayoutManager(new LinearLayoutManager(getContext()));
        sessionAdapter = new RecentSessionAdapter(getContext(), sessions);
        sessionAdapter.setOnItemClickListener(new RecentSessionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecentSession session) {
                MessageRouter.getInstance().route(getActivity(), session);
            }
        });
        sessionList.setAdapter(sessionAdapter);

        MessageManager.getInstance().registerUnreadListener(this);
    }

    /**
     * Each time the tab is shown: the sessions as the IM has them now, and a fresh unread state.
     */
    @Override
    protected void onVisible() {
        showSessions();
        MessageManager.getInstance().refresh(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat or the notices: what was read there is read here too.
        if (paused && sessionAdapter != null && !isHidden()) {
            onVisible();
        }
        paused = false;
    }

    @Override
    public void onDestroyView() {
        MessageManager.getInstance().unregisterUnreadListener(this);
        super.onDestroyView();
    }

    @Override
    public void onUnreadHintChanged(boolean hasUnread, Map<UnreadInfo.Key, UnreadInfo> unreadMap) {
        if (courseAssistantUnread == null) {
            return;
        }
        courseAssistantUnread.setVisibility(
                MessageManager.getInstance().hasNewCourseAssistantNotice() ? View.VISIBLE : View.GONE);
        showSessions();
    }

    private void showSessions() {
        sessions.clear();
        sessions.addAll(ImManager.queryRecentSessions());
        sessionAdapter.notifyDataSetChanged();
        emptyView.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
