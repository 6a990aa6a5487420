/*
 * Shows the teaching-material versions for one stage and subject, and when one is tapped it loads
 * that version's textbooks and opens the textbook picker with them. onCreate reads the launch
 * extras and then builds a presenter. The presenter fetches the versions and calls back into
 * showMaterials, showError, showLoading or hideLoading. The picker is started under request code
 * 10001, and its OK or 2000 result is passed straight back to this screen's caller, after which
 * this screen closes.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltaren.uschool.utils.CommonUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgegragh.choosetextbook.ChooseTextbookActivity;
import com.peltaren.uschool.activities.knowledgegragh.choosetextbook.ChooseTextbookContract;
import com.peltaren.uschool.activities.knowledgegragh.choosetextbook.ChooseTextbookModel;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.knowledgegraph.SubjectKnowledge;
import com.peltaren.uschool.model.knowledgegraph.Textbook;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择教材版本.
 */
public class ChooseTeachingMaterialActivity extends BaseActivity implements ChooseTeachingMaterialContract.ChooseTeachingMaterialView{
    private ListView listView;
    //阶段ID
    private String stage;
    //科目ID
    private String subjectId;
    //课程体系id
    private String syllabusId;
    /**
     * Name of the version chosen earlier. It is compared by equality against each version name,
     * both to highlight that row and to decide whether defaultTextbook is forwarded.
     */
    private String defaultMaterial;
    /**
     * Textbook name forwarded to the picker only when the tapped version's name equals
     * defaultMaterial.
     */
    private String defaultTextbook;
    /**
     * Forwarded to the textbook picker under the key "isneedjump". It is true when the extra is
     * absent.
     */
    private boolean needJump;
    private String subjectName;
    private View errorView;
    private View reloadButton;
    /**
     * Received as "book_list" and passed on unchanged as "allBookList". It is null when the caller
     * supplied none, as in the router's result-based paths.
     */
    private ArrayList<SubjectKnowledge> bookList;

    @Override
    protected CharSequence getTitleText() {
        return getDefaultTitle();
    }

    protected String getDefaultTitle() {
        return "选择教材版本";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_choose_teaching_material;
    }

    /**
     * The views must be looked up before loadMaterials, because the presenter's callbacks touch
     * listView, errorView and the loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = (ListView) findViewById(R.id.choose_teaching_book_lv);
        errorView = findViewById(R.id.error_view);
        reloadButton = findViewById(R.id.reload_btn);
        readIntentExtras();
        loadMaterials();
    }

    /**
     * These extra keys must match the ones the router writes, such as "subjectID" and
     * "syllabusID". finish() is requested when the stage, subject or syllabus id is missing.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        stage = intent.getStringExtra("stage");
        subjectId = intent.getStringExtra("subjectID");
        subjectName = intent.getStringExtra("subjectName");
        syllabusId = intent.getStringExtra("syllabusID");
        defaultMaterial = intent.getStringExtra("defaultMaterial");
        defaultTextbook =  intent.getStringExtra("defaultTextbook");
        needJump = intent.getBooleanExtra("is_need_jump", true);
        bookList = intent.getParcelableArrayListExtra("book_list");
        if (stage == null || subjectId == null || syllabusId == null) {
            finish();
        }
    }

    /**
     * Each call builds a fresh presenter, so every retry from the reload button gets a new
     * presenter instead of reusing one.
     */
    private void loadMaterials() {
        ChooseTeachingMaterialPresenter presenter = new ChooseTeachingMaterialPresenter(this, this);
        presenter.loadMaterials(stage, subjectId);
    }

    /**
     * 展示教材版本
     *
     * @param materials
     */
    @Override
    public void showMaterials(final List<MaterialVersionBean> materials) {
        // Restores the list after an earlier showError and replaces any previous adapter. The
        // click listener captures this same materials list, so the row position indexes it
        // directly.
        listView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        MaterialVersionAdapter adapter = new MaterialVersionAdapter(materials, defaultMaterial);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps in quick succession are ignored, so one textbook request and one picker
                // launch happen per tap burst.
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                Log.e("dev", "enter choose book");
                MaterialVersionBean bean = materials.get(position);
                openTextbookSelection(bean);
            }
        });
    }

    /**
     * 跳转到选择课本页面
     */
    private void openTextbookSelection(final MaterialVersionBean bean) {
        // The loading dialog stays up until one of the three callbacks below runs, and each of
        // them hides it first.
        getViewHelper().showLoadingDialog();
        ChooseTextbookModel model = new ChooseTextbookModel();
        model.loadTextbook(this, new ChooseTextbookContract.Callback() {
            @Override
            public void onLoadSuccess(List<Textbook> textbookInfoList) {
                getViewHelper().hideLoadingDialog();
                // A null or empty textbook list keeps the user on this screen with a toast instead
                // of opening an empty picker.
                if (textbookInfoList == null || textbookInfoList.size() == 0) {
                    vHelper.showToast("没有可选择的课本，试试其它教材版本～");
                    return;
                }
                Intent intent = new Intent(ChooseTeachingMaterialActivity.this, ChooseTextbookActivity.class);
                intent.putExtra("material_id", bean.getId());
                intent.putExtra("syllabus_id", syllabusId);
                intent.putExtra("materialName", bean.getName());
                intent.putExtra("subjectID", subjectId);
                intent.putExtra("subjectName", subjectName);
                intent.putExtra("isneedjump", needJump);
                intent.putExtra("allBookList",bookList);
                intent.putParcelableArrayListExtra("textbookInfoList", (ArrayList)textbookInfoList);
                // Only a tap on the previously chosen version sends the old textbook for
                // preselection. For example, with defaultMaterial "X", tapping "X" forwards
                // defaultTextbook, while tapping any other version forwards an empty string.
                if (bean.getName().equals(defaultMaterial)) {
                    intent.putExtra("defaultTextbook", defaultTextbook);
                } else {
                    intent.putExtra("defaultTextbook", "");
                }
                // onActivityResult matches on 10001 to relay the picker's outcome.
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onCancel() {
                getViewHelper().hideLoadingDialog();
            }

            @Override
            public void onLoadFailed() {
                getViewHelper().hideLoadingDialog();
                getViewHelper().showNetworkError();
            }
        }, bean.getId(), syllabusId);
    }

    @Override
    public void showError() {
        // The retry listener is reassigned on every call. A tap does nothing while the network is
        // unavailable, and otherwise it runs a full reload through a new presenter.
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(ChooseTeachingMaterialActivity.this)) {
                    loadMaterials();
                }
            }
        });
    }

    /**
     * 展示加载框
     */
    @Override
    public void showLoading() {
        vHelper.showLoadingDialog();
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        vHelper.hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK carries the picker's data intent up to this screen's caller, and code 2000 is
        // relayed without data. Any other result, such as backing out of the picker, leaves this
        // screen open so the user can pick again.
        if (requestCode == 10001) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    setResult(resultCode, data);
                    finish();
                    break;
                case 2000:
                    setResult(resultCode);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
