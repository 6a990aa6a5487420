/*
 * Shows a list of TeachLog entries in a RecyclerView, one item_teach_log row per entry.
 * onCreateViewHolder inflates a row and binds its views through ViewHolder. onBindViewHolder
 * copies one entry's grade, student, log text, date and comment into the row and decides which
 * parts are shown. The constructor keeps the list reference it is given and reads it by position
 * on every bind, so that list's size and order decide the rows.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teachlog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.teacherpagemodel.TeachLog;
import com.peltaren.uschool.R;

import java.util.List;

/**
 * 教学日志adapter
 */
public class TeachLogAdapter extends RecyclerView.Adapter<TeachLogAdapter.ViewHolder> {

    private Context    context;
    private List<TeachLog> teachLogs;

    public TeachLogAdapter(Context context, List<TeachLog> teachLogs) {
        this.context = context;
        this.teachLogs = teachLogs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teach_log, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to size-1, where size is the value returned by
        // getItemCount.
        TeachLog teachLog = teachLogs.get(position);
        holder.gradeName.setText(teachLog.getGrade().gradeName);
        holder.studentName.setText(teachLog.getStudentName());
        holder.teachLog.setText(teachLog.getTeachLog());
        // Empty or null log text sets the log view to GONE, so it takes no space; the comment view
        // below follows the same rule.
        holder.teachLog.setVisibility(teachLogVisibility(position));
        holder.createLogTime.setText(teachLog.getCreateLogTime());
        holder.teachPoint.setText(teachLog.getTeachPoint());
        holder.teachPoint.setVisibility(teachPointVisibility(position));
        holder.splitLineBottomView.setVisibility(splitLineVisibility(position));
        // Only the first row shows the tip: with three logs, row 0 shows it and rows 1 and 2 hide
        // it.
        holder.teachLogTip.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the bottom split line only on the last row: with 3 logs, position 2 equals size-1 and
     * gets VISIBLE, while positions 0 and 1 get GONE.
     */
    private int splitLineVisibility(int position) {
        if (position == teachLogs.size() -1 ) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Override
    public int getItemCount() {
        return teachLogs.size();
    }

    /**
     * 是否显示日志
     */
    public int teachLogVisibility(int position) {
        return !TextUtils.isEmpty(teachLogs.get(position).getTeachLog()) ? View.VISIBLE : View.GONE;
    }

    /**
     * 是否显示点评
     */
    public int teachPointVisibility(int position) {
        return !TextUtils.isEmpty(teachLogs.get(position).getTeachPoint()) ? View.VISIBLE : View.GONE;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.split_line_bottom_view)
        View     splitLineBottomView;
        @BindView(R.id.grade_name)
        TextView gradeName;
        @BindView(R.id.student_name)
        TextView studentName;
        @BindView(R.id.create_log_time)
        TextView teachLog;
        @BindView(R.id.teach_point)
        TextView teachPoint;
        @BindView(R.id.log_date)
        TextView createLogTime;
        @BindView(R.id.teach_log_tip)
        View     teachLogTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
