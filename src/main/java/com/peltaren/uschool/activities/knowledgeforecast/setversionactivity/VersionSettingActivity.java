/*
 * Shows a list of textbook version names passed in by the caller, marks the current one, and
 * returns the index of a newly picked one. onCreate binds the view, reads the two intent extras,
 * then builds the adapter around the current name. Tapping a different name sets RESULT_OK with
 * the tapped position under selectedVersionPosition and closes the screen with a downward exit
 * animation. Tapping the current name does nothing.
 */
package com.peltaren.uschool.activities.knowledgeforecast.setversionactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.List;

/**
 * 设置教材版本
 */
public class VersionSettingActivity extends BaseAdaptActivity {
    @BindView(R.id.version_lv)
    ListView versionListView;
    private VersionSettingAdapter adapter;
    private List<String> materialList;
    private String selectedVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setupListView, which uses versionListView.
        ButterKnife.bind(this);
        vHelper.initLayout();
        // readIntentData has to run before setupListView, because the adapter and the click test
        // both need materialList and selectedVersionName.
        readIntentData();
        setupListView(selectedVersionName);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_version_setting;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "设置教材版本";
    }

    private void readIntentData() {
        selectedVersionName = getIntent().getStringExtra("selectedVersionName");
        materialList = getIntent().getStringArrayListExtra("materialList");
    }

    private void setupListView(final String selectedName) {
        adapter = new VersionSettingAdapter(this, materialList, selectedName);
        versionListView.setAdapter(adapter);
        versionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The result carries only the position, so the caller reads it against its own
                // list, which must be in the same order as the list it passed in.
                if (!selectedName.equals(materialList.get(position))) {
                    Intent data = new Intent();
                    data.putExtra("selectedVersionPosition", position);
                    setResult(RESULT_OK, data);
                    onSafeBack();
                }
            }
        });
    }

    @Override
    protected void onSafeBack() {
        super.onSafeBack();
        // Passing zero as the enter animation shows the screen underneath with no animation while
        // this one slides out downward.
        overridePendingTransition(0, R.anim.push_out_down);
    }
}
