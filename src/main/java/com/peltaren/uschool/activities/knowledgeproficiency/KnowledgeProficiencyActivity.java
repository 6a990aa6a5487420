/*
 * Shows a tabbed list of knowledge points with the student's accuracy for a subject, stage and
 * period that are given to start. Each tab loads through KnowledgeProficiencyTask with the
 * parameters from putRequestParams and is shown with the adapter from createAdapter. The screen is
 * subscribed to EventBus from onCreate until onDestroy, and a "submit success" event reloads the
 * list one second later.
 */
package com.peltaren.uschool.activities.knowledgeproficiency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.EmptyViewConfig;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.TaskConfig;
import com.zennotor.common.activtiy.basemodule.baselist.basetab.BaseTabActivity;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.KnowledgePointBean;
import com.peltaren.uschool.task.student.studyreport.knowledgelist.KnowledgeProficiencyResult;
import com.peltaren.uschool.task.student.studyreport.knowledgelist.KnowledgeProficiencyTask;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KnowledgeProficiencyActivity extends BaseTabActivity {
    /**
     * These defaults are replaced in onCreate, where a missing extra gives 4 and 86400 instead.
     */
    private String periodType = "4";
    private String periodValue = "1";
    /**
     * The keys contain spaces and must match onCreate exactly. periodType is stored as an int and
     * millis as a long, the same types onCreate reads back.
     */
    public static void start(Context context, int index, int periodType, long millis, @NonNull String subjectId, @NonNull String stageId) {
        Intent intent = new Intent(context, KnowledgeProficiencyActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("subject id", subjectId);
        intent.putExtra("stage id", stageId);
        intent.putExtra("period type", periodType);
        intent.putExtra("period value", millis);
        context.startActivity(intent);
    }
    String subjectId;
    private String stageId = "-1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are set before super.onCreate, so any override below that the base class
        // calls during creation already sees the intent values.
        subjectId = getIntent().getStringExtra("subject id");
        stageId = getIntent().getStringExtra("stage id");
        periodType = "" + getIntent().getIntExtra("period type", 4);
        periodValue = "" + getIntent().getLongExtra("period value", 86400L);
        super.onCreate(savedInstanceState);
        // Opens the tab chosen by the index extra without a smooth scroll; viewPager is used only
        // after super.onCreate.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if(event.equals("submit success")) {
            // The subscription runs on the main thread, so this Handler posts to the main looper.
            // RefreshRunnable checks whether the screen is destroyed before the delayed refresh
            // runs.
            new Handler().postDelayed(RefreshRunnable.create(this), 1000L);
        }
    }

    @Override
    protected String[] getTabTitles() {
        // Five tabs; the type value each override receives is sent to the server as the "type"
        // parameter, and that parameter is what tells the tabs apart in the request.
        return new String[]{"全部", "薄弱", "了解", "掌握", "精通"};
    }

    @Override
    protected BaseListAdapter createAdapter(int type) {
        return new BaseListAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // 1000: header row, 1001: knowledge point row
                if(viewType == 1000) {
                    return new HeaderViewHolder(LayoutInflater.from(KnowledgeProficiencyActivity.this.context).inflate(R.layout.header_knowledge_proficiency_list, parent, false));
                }
                return new ItemViewHolder(LayoutInflater.from(KnowledgeProficiencyActivity.this.context).inflate(R.layout.item_knowledge_proficiency, parent, false));
            }

            @Override
            public int getItemViewType(int position) {
                // Only position 0 is the header, so data item i sits at row i + 1.
                return position == 0 ? 1000 : 1001;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
                if(position == 0) {
                    HeaderViewHolder holder = (HeaderViewHolder) holderBase;
                    // Shows the number of loaded points, not rows: with 3 points there are 4 rows
                    // and the header reads 3.
                    holder.totalCountView.setText(getData().size() + "");
                } else {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holderBase;
                    // Shifts past the header, so row 2 binds data index 1.
                    KnowledgePointBean bean = (KnowledgePointBean) getData().get(position - 1);
                    itemViewHolder.titleView.setText(bean.getName());
                    itemViewHolder.countView.setText(bean.getRealCount());
                    itemViewHolder.accuracyView.setText(bean.getAccuracy() + "%");
                    // The high-frequency mark shows only when the flag is "1"; any other value
                    // hides it, which also clears the mark on a recycled row.
                    if(bean.getHighPointFlag().equals("1")) {
                        itemViewHolder.highPointMark.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.highPointMark.setVisibility(View.GONE);
                    }
                    itemViewHolder.detailContainer.setOnClickListener(DetailClickListener.create(KnowledgeProficiencyActivity.this, bean));
                }
            }

            @Override
            public int getItemCount() {
                // An empty list yields no rows at all rather than a lone header.
                if(getData().size() == 0)
                    return 0;
                return getData().size() + 1;
            }

            class ItemViewHolder extends RecyclerView.ViewHolder {
                TextView titleView;
                TextView countView;
                TextView accuracyView;
                TextView highPointMark;
                View detailContainer;

                public ItemViewHolder(View itemView) {
                    super(itemView);
                    titleView = (TextView) itemView.findViewById(R.id.knowledge_point_title);
                    countView = (TextView) itemView.findViewById(R.id.count_really);
                    accuracyView = (TextView) itemView.findViewById(R.id.accuracy_number);
                    highPointMark = (TextView) itemView.findViewById(R.id.high_point_mark);
                    detailContainer = itemView.findViewById(R.id.detail_view_container);
                }
            }

            class HeaderViewHolder extends RecyclerView.ViewHolder {

                TextView totalCountView;

                public HeaderViewHolder(View itemView) {
                    super(itemView);
                    totalCountView = (TextView) itemView.findViewById(R.id.total_count_text);
                }
            }
        };
    }

    @Override
    protected TaskConfig createTaskConfig(int type) {
        // Every tab uses the same task and result classes; only the request parameters differ
        // between tabs.
        return new TaskConfig(KnowledgeProficiencyTask.class, KnowledgeProficiencyResult.class);
    }

    @Override
    protected void putRequestParams(int type, Map<String, Object> map) {
        // The period values were already turned into strings in onCreate, and type is likewise
        // sent as a string.
        map.put("period_type", periodType);
        map.put("period_value", periodValue);
        map.put("subject_id", subjectId);
        map.put("type", type + "");
        map.put("stage", stageId);
    }

    @Override
    protected CharSequence getTitleText() {
        return "知识点掌握程度";
    }

    @Override
    public EmptyViewConfig createEmptyState(int type) {
        // The same hint is used for every tab.
        EmptyViewConfig emptyHint = new EmptyViewConfig();
        emptyHint.setHintText("没有对应知识点");
        emptyHint.setShowHint(true);
        return emptyHint;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call, onEvent no longer reaches the destroyed instance.
        EventBus.getDefault().unregister(this);
    }
}
