/*
 * Shows a knowledge graph summary as a RecyclerView of exactly three rows: a pie-chart summary
 * row, a title row, and a horizontal bar chart with one group per subject. All chart data comes
 * from the shared KnowledgeChartHelper. The constructor runs the helper's filter step, and the bar
 * holder's constructor builds the bar data, which reverses the filtered subjects into the display
 * order later used to resolve taps. Charts are built once, when a holder is created; binding only
 * refreshes the pie row's subtitle, scores and animated counts. The context is cast to Activity
 * for the help button and to BaseActivity for bar taps.
 */
package com.peltaren.uschool.activities.knowledgegragh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.widget.BlingTextView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.TeachingMaterialRouter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Desc: Used as adapter for knowledge graph.
 */

public class KnowledgeGraphAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* Component */
    private Context context;
    /**
     * The helper's subjects must be set before this adapter is built, because the constructor
     * filters them right away.
     */
    private KnowledgeChartHelper chartHelper;

    public KnowledgeGraphAdapter(Context context, KnowledgeChartHelper helper) {
        this.context = context;
        this.chartHelper = helper;
        // This fills filteredSubjects; createBarData, called later by the bar holder, reverses
        // that list into display order.
        chartHelper.filterValidSubjects();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than 0, 1 or 2.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                ViewGroup pieChartGroup = (ViewGroup) inflater.
                        inflate(R.layout.item_knowledge_graph_piechart, parent, false);
                holder = new PieChartHolder(pieChartGroup);
                break;
            case 1:
                ViewGroup barChartGroup = (ViewGroup) inflater.
                        inflate(R.layout.item_knowledge_graph_barchart, parent, false);
                holder = new BarChartHolder(barChartGroup);
                break;
            case 2:
                ViewGroup titleGroup = (ViewGroup) inflater.
                        inflate(R.layout.item_knowledge_graph_title, parent, false);
                holder = new TitleHolder(titleGroup);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;

        // Only the pie row has anything to refresh; the bar and title rows are fully set up in
        // their holder constructors.
        switch (holder.getItemViewType()) {
            case 0:
                PieChartHolder pieChartHolder = (PieChartHolder) holder;
                pieChartHolder.subtitleText.setText(chartHelper.getTitle());
                // Scores are float sums truncated to int, so a total of 87.6 is shown as 87
                // points.
                pieChartHolder.allScoreView.setText("全部考点 "
                        + (int) chartHelper.sumTotalScore() + "分");
                // Each bind gives the count view its end value and a 400 ms duration, then starts
                // its animation again.
                pieChartHolder.allCountView.setEnd(chartHelper.sumAllKnowledgeCount());
                pieChartHolder.allCountView.setDuration(400L);
                pieChartHolder.allCountView.startAnim();

                pieChartHolder.highFreqScoreView.setText("高频考点 "
                        + (int) chartHelper.sumHighFreqScore() + "分");
                pieChartHolder.highFreqCountView.setDuration(400L);
                pieChartHolder.highFreqCountView.setEnd(chartHelper.sumHighKnowledgeCount());
                pieChartHolder.highFreqCountView.startAnim();
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three and does not depend on how many subjects there are.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the pie row (type 0) and position 1 is the title row (type 2). Every other
        // position, which here is only 2, is the bar row (type 1).
        int type = 1;
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 2;
        }

        return type;
    }

    /**
     * 饼图 Holder
     */
    public class PieChartHolder extends RecyclerView.ViewHolder {

        /* Components */
        BlingTextView highFreqCountView;
        TextView highFreqScoreView;
        BlingTextView allCountView;
        TextView allScoreView;
        PieChart pieChart;
        PieChart centerPieChart;
        TextView subtitleText;
        ImageView helpButton;

        public PieChartHolder(final ViewGroup group) {
            super(group);
            subtitleText = (TextView) group.findViewById(R.id.knowledge_graph_subtitle_tv);
            pieChart = (PieChart) group.findViewById(R.id.chart);
            centerPieChart = (PieChart) group.findViewById(R.id.center_chart);
            helpButton = (ImageView) group.findViewById(R.id.knowgraph_help_btn);
            highFreqCountView = (BlingTextView) group.findViewById(R.id.high_freq_knowledge_count);
            highFreqScoreView = (TextView) group.findViewById(R.id.high_freq_total_score);
            allCountView = (BlingTextView) group.findViewById(R.id.all_knowledge_count);
            allScoreView = (TextView) group.findViewById(R.id.all_total_score);

            // Opens the guide screen and then replaces its transition with a slide in from the
            // bottom. This requires the context to be an Activity.
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KnowledgeGraphGuideActivity.start(context);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom,
                            R.anim.hold_static);
                }
            });

            // The centre chart gets the placeholder ring and the outer chart gets the real
            // high-to-total ring. Both are built here, once per holder, and binding does not touch
            // them.
            chartHelper.initPieChartStyle(centerPieChart);
            PieData data = chartHelper.createPieData();
            chartHelper.setupPieChart(pieChart, data);
        }
    }

    /**
     * 柱状图 Holder
     */
    public class BarChartHolder extends RecyclerView.ViewHolder {
        HorizontalBarChart barChart;

        public BarChartHolder(View itemView) {
            super(itemView);
            barChart = (HorizontalBarChart) itemView.findViewById(R.id.subject_chart);
            // Building the bar data here is what fills displaySubjects, which the tap handler's
            // index lookups depend on.
            BarData data = chartHelper.createBarData();
            chartHelper.setupBarChart(barChart, data);

            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    Log.e("ldf", "onValueSelected");
                    // After groupBars, each entry's x sits inside its group, for example about
                    // 1.38 or 1.62 for the second subject. Truncating gives display index 1 for
                    // either bar.
                    int index = (int) e.getX();
                    /* 埋点 */
                    HashMap<String, String> map = new HashMap<>();
                    map.put("subject_name", chartHelper.getSubjectNameAt(index));
                    MobclickAgent.onEvent(context, "16053", map);

                    // Opens the forecast for the tapped subject with its syllabus id, the whole
                    // filtered list, its id and its name. This requires the context to be a
                    // BaseActivity.
                    TeachingMaterialRouter.openKnowledgeForecast((BaseActivity) context,
                            chartHelper.getSyllabusIdAt(index),
                            chartHelper.getFilteredSubjects(),
                            chartHelper.getSubjectIdAt(index),
                            chartHelper.getSubjectNameAt(index));
                }

                @Override
                public void onNothingSelected() {
                    Log.e("ldf", "onNothingSelected");
                }
            });

            // Only the start and end of a gesture are logged; every other gesture callback does
            // nothing.
            barChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    Log.e("ldf", "onChartGestureStart");
                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    Log.e("ldf", "onChartGestureEnd");
                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {

                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {

                }
            });
        }
    }

    /**
     * 标题 Holder
     */
    public class TitleHolder extends RecyclerView.ViewHolder {

        /**
         * The title row's layout is static, so this holder keeps no views and binding skips it.
         */
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }
}
