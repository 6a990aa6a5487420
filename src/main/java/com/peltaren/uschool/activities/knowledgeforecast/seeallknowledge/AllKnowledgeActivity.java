/*
 * Shows the knowledge points of one category on two swipeable pages, one built by
 * AllKnowledgePointFragment and one by HighKnowledgePointFragment. start packs the syllabus,
 * subject, material and textbook ids and the category into the launching intent. onCreate unpacks
 * them into public fields, titles the screen with the category name, and hands this activity to
 * both fragments.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zennotor.common.widget.SimpleViewFragment;
import com.zennotor.common.widget.ViewpagerContainIndicator;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.AllKnowledgePointFragment;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.HighKnowledgePointFragment;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.knowledgegraph.KnowledgeCategory;

import java.util.ArrayList;
import java.util.List;

public class AllKnowledgeActivity extends BaseActivity {
    /**
     * Public so that code holding this activity, such as the two page fragments it constructs, can
     * read the launch values.
     */
    public String syllabusId;
    public String materialId;
    public String subjectId;
    public String textbookId;
    public KnowledgeCategory category;


    public String categoryId, syllabusCategoryId, categoryName;
    /**
     * The counts are stored as text: a total of 12 becomes "12".
     */
    public String totalKnowledgeCount, highFrequencyKnowledgeCount;

    @Override
    protected CharSequence getTitleText() {
        return getDefaultTitle();
    }

    public static void start(Context context, String syllabusId, String subjectId, String materialId, String textbookId, KnowledgeCategory knowledgeCategory) {
        Intent intent = new Intent(context, AllKnowledgeActivity.class);
        // These keys must match the ones read in loadIntentData, and they differ in case and
        // style, such as syllabus_id beside subjectID.
        intent.putExtra("syllabus_id", syllabusId);
        intent.putExtra("materialId", materialId);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("textbookId", textbookId);
        intent.putExtra("knowledgeCategory", knowledgeCategory);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the title is set and before the fragments are built, since both use the
        // fields it fills.
        loadIntentData();
        // Replaces the empty default title from getTitleText with the category name.
        vHelper.setTitle(categoryName);
        ViewpagerContainIndicator vp = (ViewpagerContainIndicator) findViewById(R.id.vp);
        vp.setPagers(createFragments());
        vp.bindViewpagerAndIndicator(getSupportFragmentManager());
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        syllabusId = intent.getStringExtra("syllabus_id");
        subjectId = intent.getStringExtra("subjectID");
        materialId = intent.getStringExtra("materialId");
        textbookId = intent.getStringExtra("textbookId");
        // The category is dereferenced right after this line, so the activity must be launched
        // with a non-null category.
        category = intent.getParcelableExtra("knowledgeCategory");
        Log.d("BottomViewHolder", "BottomViewHolder: " + category.toString());
        categoryId = category.getCategoryId();
        syllabusCategoryId = category.getSyllabusCategoryId();
        categoryName = category.getCategoryName();
        totalKnowledgeCount = category.getTotalKnowledgeCount() + "";
        highFrequencyKnowledgeCount = category.getHighFrequencyKnowledgeCount() + "";
    }

    private List<SimpleViewFragment> createFragments() {
        List<SimpleViewFragment> fragments = new ArrayList<>();
        fragments.add(new AllKnowledgePointFragment(this));
        fragments.add(new HighKnowledgePointFragment(this));
        return fragments;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_see_all_konwledge;
    }

    protected String getDefaultTitle() {
        return "";
    }

}
