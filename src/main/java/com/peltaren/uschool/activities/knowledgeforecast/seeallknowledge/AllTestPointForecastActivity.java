/*
 * Shows forecast points for one textbook on two pages, built by AllForecastPointFragment and
 * HighForecastPointFragment, and reuses the see-all-knowledge layout. start puts the syllabus,
 * material and subject ids, the textbook and a display name into the intent. onCreate reads them
 * back, titles the screen with that name, and binds both fragments to the pager.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.zennotor.common.widget.SimpleViewFragment;
import com.zennotor.common.widget.ViewpagerContainIndicator;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.AllForecastPointFragment;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.HighForecastPointFragment;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.knowledgegraph.Textbook;

import java.util.ArrayList;
import java.util.List;

public class AllTestPointForecastActivity extends BaseActivity {
    public String syllabusId;
    public String materialId;
    public String subjectId;
    public Textbook textbook;
    private String materialTextbookName;
    public  String title = "";

    @Override
    protected CharSequence getTitleText() {
        return getDefaultTitle();
    }

    public static void start(Context context, String syllabusId, String subjectId, String materialId, Textbook textbook,String materialTextbookName) {
        Intent intent = new Intent(context, AllTestPointForecastActivity.class);
        // These keys use snake_case, unlike most keys of AllKnowledgeActivity, and must match the
        // ones read in loadIntentData.
        intent.putExtra("syllabus_id", syllabusId);
        intent.putExtra("material_id", materialId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("textbook", textbook);
        intent.putExtra("materialTextbookName", materialTextbookName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that the title and the fragments, which receive this activity, see the
        // launch values.
        loadIntentData();
        vHelper.setTitle(materialTextbookName);
        ViewpagerContainIndicator vp = (ViewpagerContainIndicator) findViewById(R.id.vp);
        vp.setPagers(createFragments());
        vp.bindViewpagerAndIndicator(getSupportFragmentManager());
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        syllabusId = intent.getStringExtra("syllabus_id");
        materialId = intent.getStringExtra("material_id");
        subjectId = intent.getStringExtra("subject_id");
        // A launch without these extras leaves the matching fields null; none of them is
        // dereferenced in this class.
        textbook = intent.getParcelableExtra("textbook");
        materialTextbookName = intent.getStringExtra("materialTextbookName");
    }

    private List<SimpleViewFragment> createFragments() {
        List<SimpleViewFragment> fragments = new ArrayList<>();
        fragments.add(new AllForecastPointFragment(this));
        fragments.add(new HighForecastPointFragment(this));
        return fragments;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_see_all_konwledge;
    }

    protected String getDefaultTitle() {
        return "";
    }

    @Override
    public ViewHelper getViewHelper() {
        return vHelper;
    }
}
