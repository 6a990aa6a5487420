/*
 * Binds course assistant messages to item rows. When a row's detail area is tapped, it opens the
 * detail screen chosen by the message type and passes the related id. The list reference starts as
 * the one given to the constructor; setData replaces it, addData appends to whichever list is
 * held, and both redraw every row.
 */
package com.peltaren.uschool.activities.courseassistant;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.order.orderdetail.OrderDetailActivity;
import com.peltaren.uschool.activities.personalwallet.walletbalance.MyWalletActivity;
import com.peltaren.uschool.model.courseassistant.AssistantMessageModel;

import java.util.List;

/**
 * 课程助手列表 Adapter
 */
public class CourseAssistantAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Replaced by setData, so it can be the same list object the presenter keeps as its cache.
     */
    private List<AssistantMessageModel> messages;

    public CourseAssistantAdapter(Activity activity, List<AssistantMessageModel> data) {
        this.activity = activity;
        this.messages = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(activity).inflate(R.layout.item_activity_course_assistant, parent, false);
        // All rows share one layout, so the view type is not checked.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        setBottomVisible(itemViewHolder, position);
        bindItem(itemViewHolder, position);
        bindClick(itemViewHolder, position);
    }

    private void setBottomVisible(ItemViewHolder holder, int position) {
        // The bottom view shows only on the last row. With 3 messages, position 2 shows it and
        // positions 0 and 1 hide it.
        if (position == (messages.size() - 1)) {
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }
    }

    private void bindItem(ItemViewHolder holder, int position) {
        AssistantMessageModel messageModel = messages.get(position);
        holder.contentView.setText(messageModel.getMessageContent());
        holder.dateView.setText(messageModel.getFormatMessageDate());
        holder.titleView.setText(messageModel.getMessageTitle());
        holder.morePromptView.setText(getTypeLabel(messageModel.getMessageType()));
    }

    private String getTypeLabel(String messageType) {
        String typeLabel;
        // An empty type gets the label "空值" and any other value gets "查看详情". Switching on a null
        // String throws NullPointerException.
        switch (messageType) {
            case "":
                typeLabel = "空值";
                break;
            default:
                typeLabel = "查看详情";
                break;
        }
        return typeLabel;
    }

    private void bindClick(ItemViewHolder itemViewHolder, int position) {
        // The listener is replaced on every bind, so it uses the position from the latest bind;
        // notifyDataSetChanged rebinds all rows.
        itemViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(messages.get(position));
            }
        });
    }

    private void openDetail(AssistantMessageModel messageModel) {
        String id = "";
        String type = messageModel.getMessageType();
        Intent intent = null;
        // The type picks both the target screen and the id field to send. For example, type "9"
        // with lesson adjustment id "0" counts as empty, so it falls back to CourseDetailActivity
        // with the course id. A nonzero adjustment id opens ChangeLessonDetailActivity with that
        // id.
        switch (type) {
            case "1":
            case "3":
            case "19":
                intent = new Intent(activity, OrderDetailActivity.class);
                id = messageModel.getOrderId();
                break;
            case "9":
            case "10":
            case "11":
            case "12":
            case "25":
                id = messageModel.getLessonAdjustmentId();
                if (isIdEmpty(id)) {
                    intent = new Intent(activity, CourseDetailActivity.class);
                    id = messageModel.getCourseId();
                } else {
                    intent = new Intent(activity, ChangeLessonDetailActivity.class);
                }
                break;
            case "2":
            case "4":
            case "5":
            case "17":
                intent = new Intent(activity, CourseDetailActivity.class);
                id = messageModel.getCourseId();
                break;
            case "13":
            case "14":
            case "15":
            case "16":
                intent = new Intent(activity, LessonDetailActivity.class);
                id = messageModel.getCourseLessonId();
                break;
            case "6":
            case "8":
            case "24":
                id = messageModel.getCourseAppointmentId();
                if (isIdEmpty(id)) {
                    intent = new Intent(activity, CourseDetailActivity.class);
                    id = messageModel.getCourseId();
                } else {
                    intent = new Intent(activity, ArrangeCourseDetailActivity.class);
                }
                break;
            case "18":
            case "22":
                // Wallet types send no id, because id stays "" and the extra is skipped below.
                intent = new Intent(activity, MyWalletActivity.class);
                break;
            // Unlisted types leave intent null, so tapping does nothing.
            default:
                break;
        }
        if (intent != null) {
            // The "id" extra is omitted when the id is null, empty or "0", and the screen still
            // opens.
            if (!isIdEmpty(id)) {
                intent.putExtra("id", id);
            }
            activity.startActivity(intent);
        }
    }

    private boolean isIdEmpty(String id) {
        // "0" counts as no id, like null or an empty string.
        return TextUtils.isEmpty(id) || TextUtils.equals(id, "0");
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * 设置新的数据
     */
    public void setData(List<AssistantMessageModel> list) {
        // Only swaps when a list is already held. The new list is kept by reference, not copied.
        if (messages != null) {
            messages = list;
            notifyDataSetChanged();
        }
    }

    /**
     * 在原有基础上添加数据
     */
    public void addData(List<AssistantMessageModel> list) {
        // Mutates the held list in place; after setData this is the caller's list object.
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView morePromptView;
        TextView dateView;
        LinearLayout moreView;
        TextView bottomView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            dateView = (TextView) itemView.findViewById(R.id.message_date);
            titleView = (TextView) itemView.findViewById(R.id.message_title_view);
            contentView = (TextView) itemView.findViewById(R.id.message_content_view);
            morePromptView = (TextView) itemView.findViewById(R.id.show_more_prompt_view);
            moreView = (LinearLayout) itemView.findViewById(R.id.show_more_view);
            bottomView = (TextView) itemView.findViewById(R.id.bottom_view);
        }
    }
}
