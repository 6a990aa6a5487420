/*
 * Shows recent chat sessions in a RecyclerView from a list the adapter holds by reference. Each
 * row shows the contact's formatted name, the last message text, its formatted time, an unread dot
 * and the avatar. A tap on a row is passed to an optional listener. setSessions only swaps the
 * reference and does not notify, so refreshing the view is left to the caller.
 */
package com.zennotor.im.recent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.im.R;
import com.zennotor.im.model.RecentSession;

import java.util.ArrayList;
import java.util.List;

public class RecentSessionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor overwrites this initial list. The field can become null through the
     * constructor or setSessions, and getItemCount handles that.
     */
    private List<RecentSession> sessions = new ArrayList<>();

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public RecentSessionAdapter(Context context, List<RecentSession> sessions) {
        this.context = context;
        // The caller's list is stored directly, so later changes to that list show up after the
        // next refresh.
        this.sessions = sessions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_session, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindViewHolder(sessions.get(position), ((ViewHolder) holder));
    }

    private void bindViewHolder(final RecentSession session, ViewHolder holder) {
        // Each session is expected to have a contact and a last message, since both are
        // dereferenced without checks.
        holder.name.setText(LessonUtils.formatName(session.getContact().getLabel(), session.getContact().getName()));
        holder.lastMessage.setText(session.getLastMessage().getContent());
        // The numeric time is turned into a string before formatting.
        holder.date.setText(TimeUtils.formatTime(session.getLastMessage().getTime() + ""));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still applies to
                // rows already shown.
                if (listener != null) {
                    listener.onItemClick(session);
                }
            }
        });
        // Both branches set visibility because holders are recycled. Without the else branch, a
        // reused row could keep a previous session's dot.
        if(session.getUnreadCount() > 0) holder.unreadTip.setVisibility(View.VISIBLE);
        else holder.unreadTip.setVisibility(View.GONE);
        ImageLoader.loadAvatar(context, session.getContact().getAvatarUrl(), holder.avatar);
        Log.d("NIM",session.getContact().getName()+"头像url:"+session.getContact().getAvatarUrl());
    }

    @Override
    public int getItemCount() {
        return sessions == null ? 0 : sessions.size();
    }

    public void setSessions(List<RecentSession> sessions) {
        this.sessions = sessions;
    }

    /**
     * The row views are looked up once per holder and reused on every rebind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView lastMessage;
        View item;
        TextView date;
        View unreadTip;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.contact_avatar);
            name = itemView.findViewById(R.id.contact_name);
            lastMessage = itemView.findViewById(R.id.last_message_text);
            item = itemView.findViewById(R.id.recent_session_item);
            date = itemView.findViewById(R.id.message_date);
            unreadTip = itemView.findViewById(R.id.unread_tip_point);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecentSession session);
    }
}
