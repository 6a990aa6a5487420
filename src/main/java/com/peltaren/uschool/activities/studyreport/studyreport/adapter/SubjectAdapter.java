/*
 * Lists the subjects a report can cover, each with a name and an icon loaded from its URL. The row
 * whose id matches selectedSubjectId is drawn as selected. A tap stores the tapped subject's id,
 * redraws the list so the selection moves, and passes the id to the listener. selectedSubjectId is
 * shared by getView and the click handler.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.ImageLoader;
import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 报告科目列表
 */
public class SubjectAdapter extends BaseAdapter {

    private Context context;
    private int selectedSubjectId;
    /**
     * The empty list is replaced by the constructor's argument.
     */
    private List<Subject> subjects = new ArrayList<Subject>();

    /**
     * Called on every tap, including a tap on the subject that is already selected.
     */
    private OnSubjectSelectedListener listener;

    public SubjectAdapter(Context context, List<Subject> subjects, int selectedSubjectId, OnSubjectSelectedListener listener) {
        this.context = context;
        this.subjects = subjects;
        this.selectedSubjectId = selectedSubjectId;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects == null ? 0 : subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is built on each call, so rows that don't match never keep an earlier
        // selected state and need no reset.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_all_subject_list, parent, false);

        ImageView subjectIconImage = (ImageView) itemView.findViewById(R.id.subject_iv);
        TextView subjectName = (TextView) itemView.findViewById(R.id.subject_name_tv);
        View clickView = itemView.findViewById(R.id.subject_item_content);

        final Subject subject = subjects.get(position);
        String imageUrl = subject.getImage_url();
        final int subjectId = subject.getId();

        // 渲染文字描述
        subjectName.setText(subject.getName());

        // 加载科目图标
        loadIcon(subjectIconImage, imageUrl, subjectId);

        bindItemClick(position, itemView);

        // 当前选中的科目标记为选中状态
        if (subjectId == selectedSubjectId) {
            // Selection is shown through the selected state of the inner content view, not of the
            // whole row.
            clickView.setSelected(true);
        }

        return itemView;
    }

     // 加载科目图标, 地址为空时不加载
     private void loadIcon(ImageView container, String url, int id) {

        // TextUtils.isEmpty is true for null as well as "", so neither starts a load, and the
        // image view keeps its layout default.
        if (!TextUtils.isEmpty(url)) {
            // 网络加载
            ImageLoader.load(this.context, url, container);
        }
    }

    private void bindItemClick(final int position, View container) {

        container.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                // The id is stored before notifyDataSetChanged, so the redraw already marks the
                // new subject when the listener runs.
                SubjectAdapter.this.selectedSubjectId = SubjectAdapter.this.subjects.get(position).getId();
                SubjectAdapter.this.notifyDataSetChanged();
                SubjectAdapter.this.listener.onSubjectSelected(SubjectAdapter.this.selectedSubjectId);
            }
        });
    }

    public interface OnSubjectSelectedListener {

        public void onSubjectSelected(int subjectId);
    }
}
