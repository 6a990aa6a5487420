/*
 * Shows a list of textbooks passed in through the launching intent and handles the user's pick.
 * onCreate finds the views, reads every extra into fields, then hands the list to showTextbooks,
 * which builds the adapter and its click listener. Picking a textbook with no high-frequency test
 * points only shows a toast. Any other pick is saved to preferences, then either opens the
 * forecast screen or returns the choice to the caller, and the activity finishes.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetextbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity.KnowledgeForecastActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.knowledgegraph.Textbook;
import com.peltaren.uschool.model.knowledgegraph.TextbookCache;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.List;

public class ChooseTextbookActivity extends BaseActivity {
    private RecyclerView recyclerView;

    private String materialId;
    private String syllabusId;
    private String subjectId;
    private String subjectName;
    private String materialName;
    /**
     * Name of the textbook to highlight; the adapter compares it with each textbook's name.
     */
    private String defaultTextbook;
    /**
     * Chooses between opening the forecast screen and returning a result to the caller; it is true
     * when the extra is absent.
     */
    private boolean needJump;
    private List<Textbook> textbookList;

    private View errorView;
    private View reloadButton;

    @Override
    protected CharSequence getTitleText() {
        return getTitleString();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_text_book;
    }

    protected String getTitleString() {
        return "选择课本";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.textbook_rcv);
        errorView = findViewById(R.id.error_view);
        reloadButton = findViewById(R.id.reload_btn);

        // Must run before showTextbooks, which reads defaultTextbook, the ids and the list filled
        // here.
        readIntentExtras();

        showTextbooks(textbookList);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The extra keys mix spellings (snake case, camel case, all lower case), so the launching
        // side must use exactly these strings.
        materialId = intent.getStringExtra("material_id");
        syllabusId = intent.getStringExtra("syllabus_id");
        materialName = intent.getStringExtra("materialName");
        subjectId = intent.getStringExtra("subjectID");
        subjectName = intent.getStringExtra("subjectName");
        defaultTextbook = intent.getStringExtra("defaultTextbook");
        needJump = intent.getBooleanExtra("isneedjump", true);
        textbookList = intent.getParcelableArrayListExtra("textbookInfoList");
    }

    /**
     * 加载课本完成
     */
    public void showTextbooks(final List<Textbook> textbooks) {
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.addItemDecoration(new SpacingItemDecoration(30));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ChooseTextbookAdapter adapter = new ChooseTextbookAdapter(textbooks, defaultTextbook);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Textbook textbook = textbooks.get(position);
                // Zero high-frequency test points leaves nothing to forecast, so the pick is
                // refused and the screen stays open.
                if (textbook.getHighFrequencyTestPointCount() == 0) {
                    ToastUtils.show(ChooseTextbookActivity.this, "该课本没有考点预测信息");
                } else {
                    TextbookCache textbookCache = new TextbookCache(syllabusId, subjectId, subjectName, materialId,
                            materialName, textbook);
                    // Saved before either branch, so the choice is stored whether or not the
                    // forecast screen opens.
                    saveTextbookCache(textbookCache);
                    if (needJump) {
                        // The whole-book list is forwarded from this activity's own intent under
                        // "allBookList", and result code 2000 is set for the caller.
                        KnowledgeForecastActivity.start(ChooseTextbookActivity.this,syllabusId
                                ,getIntent().getParcelableArrayListExtra("allBookList"),
                                subjectId, materialId,materialName, textbook);
                        setResult(2000);
                    } else {
                        // Returns the chosen cache and the subject id to the caller with
                        // RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("textbookResult", textbookCache);
                        intent.putExtra("SELECTED_SUBJECT_ID", subjectId);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }
        });
    }

    private void saveTextbookCache(TextbookCache textbookCache) {
        AppPreferences.saveTextbookCache(this, textbookCache, syllabusId, subjectId);
    }
}
