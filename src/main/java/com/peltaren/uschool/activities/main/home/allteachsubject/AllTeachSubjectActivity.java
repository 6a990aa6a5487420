package com.peltaren.uschool.activities.main.home.allteachsubject;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zennotor.common.model.Subject;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.findteacher.SubjectGridAdapter;
import com.peltaren.uschool.activities.findteacher.SubjectSearchActivity;
import com.peltaren.uschool.activities.main.home.HomeSubjectViewModel;
import com.peltaren.uschool.basemodule.BaseActivity;

import java.util.ArrayList;

/**
 * All the subjects taught, from the home page's "more" cell (started with the home page's
 * HomeSubjectViewModel). A subject opens the teacher search for it, as a home subject cell does.
 */
public class AllTeachSubjectActivity extends BaseActivity {

    private ArrayList<Subject> subjects = new ArrayList<>();

    @Override
    protected void takeOutYourParam(@NonNull Parcelable param) throws Exception {
        ArrayList<Subject> data = ((HomeSubjectViewModel) param).getSubjectData();
        if (data != null) {
            subjects = data;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_all_teach_subject;
    }

    @Override
    protected CharSequence getTitleText() {
        return "全部科目";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView subjectGrid = (GridView) findViewById(R.id.all_teach_subject_grid);
        // No cell is marked as selected.
        subjectGrid.setAdapter(new SubjectGridAdapter(subjects, this, -1));
        subjectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubjectSearchActivity.launch(AllTeachSubjectActivity.this, subjects.get(position).getId(), subjects);
            }
        });
    }
}
