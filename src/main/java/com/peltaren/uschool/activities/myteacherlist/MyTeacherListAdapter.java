/*
 * Feeds a list of Teacher records into a RecyclerView, one row per teacher. onCreateViewHolder
 * inflates a row and lets the holder bind its views. onBindViewHolder then fills the row from the
 * teacher at that position and attaches a click handler. The activity serves as the context for
 * inflation and image loading, and as the host passed to the phone-call helper. The adapter holds
 * the caller's list itself rather than a copy of it.
 */
package com.peltaren.uschool.activities.myteacherlist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.utils.PhoneCallHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeacherListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<Teacher> teachers;

    public MyTeacherListAdapter(Activity activity, List<Teacher> teachers) {
        this.activity = activity;
        this.teachers = teachers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_activity_my_teacher_list, parent, false);
        return new MyTeacherListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyTeacherListViewHolder viewHolder = (MyTeacherListViewHolder) holder;
        bindTeacherData(viewHolder, position);
        bindClickListener(viewHolder, position);
    }

    private void bindTeacherData(final MyTeacherListViewHolder holder, final int position) {
        // Only the last row hides its bottom divider. The else branch is needed because a recycled
        // holder may still carry GONE from an earlier last position.
        if (position == teachers.size() - 1) {
            holder.splitView.setVisibility(View.GONE);
        } else {
            holder.splitView.setVisibility(View.VISIBLE);
        }
        Teacher teacher = teachers.get(position);
        // The placeholder and the error image are the same contact icon, so a row whose image URL
        // is missing or fails still shows an avatar.
        Glide.with(activity)
                .load(teacher.getImgUrl())
                .placeholder(R.drawable.ic_contact_list_icon)
                .error(R.drawable.ic_contact_list_icon)
                .crossFade().into(holder.roundCornerImageView);

        holder.nameView.setText(buildDisplayName(teacher.getName(),
                        teacher.getPhoneNumber()));
        holder.starCountView.setText(teacher.getStar());
        holder.messageView.setText(teacher.getCourseName());
    }

    private void bindClickListener(MyTeacherListViewHolder holder, final int position) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("EXTRA_INFO_TEACHER_NUMBER", teachers.get(position).getPhoneNumber());
                infoMap.put("EXTRA_INFO_USER_NICK", teachers.get(position).getName());
                String phoneNumber = teachers.get(position).getPhoneNumber();
                // Tapping anywhere in the row passes the phone number and id of the teacher at the
                // position captured during binding to PhoneCallHelper.callTeacher.
                PhoneCallHelper.callTeacher(activity, phoneNumber, teachers.get(position).getId());
            }
        });

    }

    /**
     * A non-empty name gets the suffix 老师 appended unless it already contains it. An empty or null
     * name falls back to the phone number from index 8 onward, so 13800001234 shows 234. A null
     * phone number, or one shorter than 8 characters, throws inside the try, and the method
     * returns the empty string.
     */
    private String buildDisplayName(String teacherName, String phoneNumber) {
        String name = "";
        try {
            if (!TextUtils.isEmpty(teacherName)) {
                if (teacherName != null) {
                    if (!teacherName.contains("老师")) {
                        name = teacherName + "老师";
                    } else {
                        name = teacherName;
                    }
                }
            } else {
                // no name: show the tail of the phone number
                name = phoneNumber.substring(8, phoneNumber.length());
            }
        } catch (Exception x) {
        }
        return name;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return teachers == null ? 0 : teachers.size();
    }

    public void setTeachers(List<Teacher> teachers) {
        if(this.teachers != null) {
            this.teachers = teachers;
            notifyDataSetChanged();
        }
    }


    public class MyTeacherListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.out_layout)
        LinearLayout layout;
        @BindView(R.id.roundCornerImageView)
        RoundCornerImageView roundCornerImageView;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.star_count_view)
        TextView starCountView;
        @BindView(R.id.message_view)
        TextView messageView;
        @BindView(R.id.split_line_bottom_view)
        View splitView;

        public MyTeacherListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
