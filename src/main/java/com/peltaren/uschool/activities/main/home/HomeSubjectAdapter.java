/*
 * Backs the home subject grid with at most eight cells: up to seven subjects from
 * HomeSubjectViewModel, plus a final "more" cell built from the model's button name and icon. The
 * list is filled once in the constructor, so a new subject list needs a new adapter. Each cell
 * loads a remote icon or a local default, and a tap opens either the subject search or the
 * all-subjects screen.
 */
package com.peltaren.uschool.activities.main.home;

import android.content.Context;
import android.content.Intent;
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
import com.peltaren.uschool.activities.findteacher.SubjectSearchActivity;
import com.peltaren.uschool.activities.main.home.allteachsubject.AllTeachSubjectActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSubjectAdapter extends BaseAdapter {
    private Context context;

    /**
     * Holds the truncated copy shown in the grid. The full list stays in viewModel and is passed
     * on when a subject is tapped.
     */
    private ArrayList<Subject> subjects = new ArrayList<>();
    private HomeSubjectViewModel viewModel;

    public HomeSubjectAdapter(Context context, HomeSubjectViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        loadSubjects(viewModel);
    }

    private void loadSubjects(HomeSubjectViewModel viewModel) {
        ArrayList<Subject> subjects = viewModel.getSubjectData();
        // With no subjects, the grid stays empty and no "more" cell is added either.
        if (subjects.size() == 0) {
            return;
        }
        // For example, 10 subjects give 7 cells plus "more", 8 in all, while 3 subjects give 3
        // plus "more", 4 in all.
        int iterableCount = Math.min(7, subjects.size());
        for (int i = 0; i < iterableCount; i++) {
            this.subjects.add(subjects.get(i));
        }
        Subject moreSubject = new Subject();
        // Id -1 marks the "more" cell; the click handler checks for this value to choose the
        // screen to open.
        moreSubject.setId(-1);
        moreSubject.setName(viewModel.getMoreBtnName());
        moreSubject.setImage_url(viewModel.getMoreBtnUrl());
        this.subjects.add(moreSubject);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_home_subject_list, parent, false);
        ImageView iconImg = (ImageView) view.findViewById(R.id.subject_iv);
        TextView nameTv = (TextView) view.findViewById(R.id.subject_name_tv);

        Subject subject = subjects.get(position);
        String imgUrl = subject.getImage_url();
        final int id = subject.getId();
        final String name = subject.getName();

        nameTv.setText(name);
        loadSubjectImage(iconImg, imgUrl, id);
        bindClickListener(position, view, id, name);
        return view;
    }

    private void loadSubjectImage(ImageView view, String imgUrl, int id) {
        // An empty or null URL falls back to a bundled image chosen by subject id, which also
        // covers the "more" cell's id of -1.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.load(context, imgUrl, view);
        } else {
            setDefaultSubjectImage(view, id);
        }
    }

    private void setDefaultSubjectImage(ImageView iconImg, int id) {
        iconImg.setImageResource(
                HomeSubjectViewModel.getLocalDefaultImageSrcIdByTeachSubjectId(id));
    }

    private void bindClickListener(final int position, View view, final int id, final
    String subjectName) {
        view.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Real subjects log an analytics event and open the search screen. The cell
                // position equals the subject's index in the full list, because the first seven
                // were copied in order from index 0.
                if (id != -1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("teach_subject", subjectName);
                    MobclickAgent.onEvent(context, "16008", map);
                    Intent intent = new Intent(context, SubjectSearchActivity.class);
                    intent.putExtra("FLAG_HOME_SUBJECT_POSITION", position);
                    intent.putExtra("FLAG_HOME_SUBJECT_LIST", viewModel.getSubjectData());
                    context.startActivity(intent);
                } else {
                    AllTeachSubjectActivity
                            .start(context, AllTeachSubjectActivity.class, viewModel);
                }
            }
        });
    }

}
