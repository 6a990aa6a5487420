/*
 * Holds a list of subject knowledge records and turns it into MPAndroidChart data and styling for
 * half-ring pie charts and a grouped horizontal bar chart. The subject list passes through three
 * stages: setSubjects stores it and empties the derived lists, filterValidSubjects copies the
 * subjects worth charting into filteredSubjects, and createBarData reverses those into
 * displaySubjects. The bar entries, the axis labels and the index getters all share
 * displaySubjects. The pie summary instead sums over the whole unfiltered list. Calls must follow
 * that order, because the index lookups read displaySubjects, which stays empty until
 * createBarData fills it.
 */
package com.peltaren.uschool.activities.knowledgegragh;

import com.hq.hqlib.utils.DensityUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.knowledgegraph.SubjectKnowledge;
import com.peltaren.uschool.task.knowledgegraph.SummaizeTask;

import java.util.ArrayList;

public class KnowledgeChartHelper {
    /* Component */
    private Context context;
    /* Data */
    private ArrayList<SubjectKnowledge> subjects;
    private ArrayList<SubjectKnowledge> filteredSubjects = new ArrayList<>();
    private ArrayList<SubjectKnowledge> displaySubjects = new ArrayList<>();
    /**
     * The spacings are 7/13, 1/13 and 2/13 of an x unit. Two bars of 2/13, plus two bar spaces of
     * 1/13, plus the group space add up to exactly 1, so each subject's pair of bars spans one x
     * unit.
     */
    private float groupSpace = 0.53846157f;
    private float barSpace = 0.07692308f;
    private float barWidth = 0.15384616f;
    public SummaizeTask.Param param;
    private String title;

    public KnowledgeChartHelper(Context context) {
        subjects = new ArrayList<>();
        this.context = context;
        param = new SummaizeTask.Param();
    }

    /**
     * Replaces the source list without copying it and empties both derived lists, so
     * filterValidSubjects and then createBarData must run again before the index getters or the
     * bar chart are used.
     */
    public void setSubjects(ArrayList<SubjectKnowledge> models) {
        this.subjects = models;
        filteredSubjects.clear();
        displaySubjects.clear();
    }

    /**
     * The index is a bar position in displaySubjects, which is in reversed filtered order. An
     * index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public String getSubjectIdAt(int index) {
        return displaySubjects.get(index).getSubjectId();
    }

    public String getSyllabusIdAt(int index) {
        return displaySubjects.get(index).getSyllabusId();
    }

    public String getSubjectNameAt(int index) {
        return displaySubjects.get(index).getSubjectName();
    }

    /**
     * Sums over every stored subject, including the ones filterValidSubjects drops; an empty list
     * gives 0.
     */
    public int sumAllKnowledgeCount() {
        int count = 0;
        for (SubjectKnowledge model : subjects) {
            count += model.getAllKnowledgeCount();
        }

        return count;
    }

    /**
     * Float sum; the adapter casts it to int for display, which truncates any fraction.
     */
    public float sumTotalScore() {
        float count = 0;
        for (SubjectKnowledge model : subjects) {
            count += model.getTotalScore();
        }

        return count;
    }

    public int sumHighKnowledgeCount() {
        int count = 0;
        for (SubjectKnowledge model : subjects) {
            count += model.getHighKnowledgeCount();
        }

        return count;
    }

    public float sumHighFreqScore() {
        float count = 0;
        for (SubjectKnowledge model : subjects) {
            count += model.getHighFreqScore();
        }

        return count;
    }

    /**
     * 创建橙色Pie背景图
     */
    public void initPieChartStyle(PieChart pieChart) {
        // A 180-degree maximum angle combined with a 180-degree start rotation draws the ring as a
        // half circle starting at the left side. Rotation and touch are turned off so the ring
        // stays fixed.
        pieChart.setMaxAngle(180f);
        pieChart.animateY(800);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setHoleRadius(60.9f);
        pieChart.setOuterDecorateRadius(5.7f);
        pieChart.setTransparentCircleRadius(64.3f);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(180f);
        pieChart.setRotationEnabled(false);
        pieChart.setTouchEnabled(false);

        // An empty description text keeps the chart from drawing its default description label.
        Description description = new Description();
        description.setText("");

        pieChart.setDescription(description);

        // This chart shows only a fixed background ring, so it gets constant placeholder data
        // instead of subject data.
        PieData data = createPlaceholderPieData();

        pieChart.setData(data);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
    }

    @NonNull
    private PieData createPlaceholderPieData() {
        ArrayList<String> xVals = new ArrayList<>();
        xVals.add("");
        xVals.add("");

        ArrayList<PieEntry> entries = new ArrayList<>();

        // A 1000-to-1 ratio fills almost the whole half ring with the set's single color and
        // leaves only a sliver for the second slice.
        entries.add(new PieEntry(1000.0f, 0));
        entries.add(new PieEntry(1.0f, 1));

        PieDataSet dataSet = new PieDataSet(entries, "PieChart");
        dataSet.setColor(Color.parseColor("#ccffb300"));
        dataSet.setSliceSpace(0.1f);
        // densityDpi / 160 is the dp-to-px factor, so the shift is 2 dp; for example, 480 dpi
        // gives 3 * 2 = 6 px.
        dataSet.setSelectionShift(context.getResources().
                getDisplayMetrics().densityDpi / 160f * 2f);

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        return data;
    }


    /**
     * 用给定数据设置Pie图
     */
    public void setupPieChart(PieChart pieChart, PieData data) {
        pieChart.setMaxAngle(180f);
        pieChart.animateY(800);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        // This is the same half-ring setup as initPieChartStyle, but the larger hole (78.4%
        // instead of 60.9%) gives a thinner band. The caller's data is used as given.
        pieChart.setHoleRadius(78.4f);
        pieChart.setOuterDecorateRadius(4.0f);
        pieChart.setTransparentCircleRadius(78.4f);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(180f);
        pieChart.setRotationEnabled(false);
        pieChart.setTouchEnabled(false);

        Description description = new Description();
        description.setText("");

        pieChart.setDescription(description);
        pieChart.setData(data);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * The two slices compare the high-frequency knowledge count with the total knowledge count
     * across all subjects. Values are hidden, so only the proportions show.
     */
    public PieData createPieData() {
        ArrayList<PieEntry> entries = buildPieEntries(sumHighKnowledgeCount(), sumAllKnowledgeCount());

        PieDataSet dataSet = new PieDataSet(entries, "PieChart");
        setPieColors(dataSet);
        stylePieDataSet(dataSet);

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        return data;
    }

    /**
     * Gives a wider slice gap than the placeholder ring, with the same 2 dp selection shift.
     */
    private void stylePieDataSet(PieDataSet dataSet) {
        dataSet.setSliceSpace(0.6f);
        dataSet.setSelectionShift(context.getResources().
                getDisplayMetrics().densityDpi / 160f * 2f);
    }

    @NonNull
    private ArrayList<PieEntry> buildPieEntries(float high, float all) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        if (high > all) {
            entries.add(new PieEntry(high, 0));
            entries.add(new PieEntry(0f, 0));
        } else if (high == 0) {
            entries.add(new PieEntry(0, 0));
            entries.add(new PieEntry(all, 0));
        } else {
            entries.add(new PieEntry(high, 0));
            entries.add(new PieEntry(all - high, 1));
        }

        return entries;
    }

    /**
     * Colors follow entry order: the first, high-frequency slice gets #ff8585 and the remainder
     * slice gets #ededed.
     */
    private void setPieColors(PieDataSet dataSet) {
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(0, Color.parseColor("#ff8585"));
        colors.add(1, Color.parseColor("#ededed"));
        dataSet.setColors(colors);
    }

    public void filterValidSubjects() {
        // Keeps a subject only if its id is not the empty string and at least one of its two
        // counts is nonzero. It appends to filteredSubjects without clearing it; only setSubjects
        // clears that list.
        for (SubjectKnowledge model : subjects) {
            if (!model.getSubjectId().equals("")
                    && (model.getAllKnowledgeCount() != 0 || model.getHighKnowledgeCount() != 0)) {
                filteredSubjects.add(model);
            }
        }
    }

    public void reverseSubjects() {
        // Inserting each subject at position 0 reverses the order: filtered [A, B, C] becomes [C,
        // B, A], so bar index 0 is the last filtered subject. It appends without clearing
        // displaySubjects.
        for (SubjectKnowledge model : filteredSubjects) {
            displaySubjects.add(0, model);
        }
    }

    /**
     * Returns the live list, so any change the caller makes alters this helper's state.
     */
    public ArrayList<SubjectKnowledge> getFilteredSubjects() {
        return filteredSubjects;
    }

    public BarData createBarData() {
        // Reversing first means both entry lists, the axis names and the later index lookups all
        // use the same displaySubjects order.
        reverseSubjects();
        ArrayList<BarEntry> yValsAll = buildAllCountEntries();
        ArrayList<BarEntry> yValsHigh = buildHighCountEntries();

        // Both sets use the display index as x, so the BarData holds two entries per subject.
        // setupBarChart relies on that ratio of entry count to data set count.
        BarDataSet allSet = new BarDataSet(yValsAll, "all");
        allSet.setValueTextColor(context.getResources().getColor(R.color.c2_3));
        allSet.setValueTextSize(13f);
        allSet.setColor(Color.parseColor("#ccffb300"));
        allSet.setHighLightColor(Color.parseColor("#ccffb300"));
        // The formatters draw each bar's count as a whole number beside it.
        allSet.setValueFormatter(AllCountFormatter.getInstance());

        BarDataSet highSet = new BarDataSet(yValsHigh, "high");
        highSet.setValueTextColor(context.getResources().getColor(R.color.c2_3));
        highSet.setValueTextSize(13f);
        highSet.setColor(Color.parseColor("#ccff8585"));
        highSet.setHighLightColor(Color.parseColor("#ccff8585"));
        highSet.setValueFormatter(HighCountFormatter.getInstance());

        BarData data = new BarData(allSet, highSet);
        data.setDrawValues(true);
        // Highlighting must stay enabled so that a tapped bar reaches the chart's value-selected
        // listener.
        data.setHighlightEnabled(true);
        return data;
    }

    /**
     * The names come out in the same order as the bar indices, so each axis label lines up with
     * its group.
     */
    private ArrayList<String> getSubjectNames() {
        ArrayList<String> subjectNames = new ArrayList<>();
        for (SubjectKnowledge model : displaySubjects) {
            subjectNames.add(model.getSubjectName());
        }

        return subjectNames;
    }

    /**
     * The x value is the display index; groupBars later moves each entry inside its group.
     */
    private ArrayList<BarEntry> buildAllCountEntries() {
        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < displaySubjects.size(); i++) {
            float val = displaySubjects.get(i).getAllKnowledgeCount();
            entries.add(new BarEntry(i, val));
        }

        return entries;
    }

    private ArrayList<BarEntry> buildHighCountEntries() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < displaySubjects.size(); i++) {
            float val = displaySubjects.get(i).getHighKnowledgeCount();
            entries.add(new BarEntry(i, val));
        }

        return entries;
    }

    public void setupBarChart(HorizontalBarChart chart, BarData data) {
        ViewGroup.LayoutParams params = chart.getLayoutParams();
        // Height grows by 65 dp per subject. Entry count divided by data set count is the subject
        // count, so 8 entries in 2 sets give 4 * 65 dp. The multiplication happens before the
        // integer division.
        params.height = DensityUtils.dpToPx(context, 65.0) * data.getEntryCount() / data.getDataSetCount();
        chart.setLayoutParams(params);

        Description description = new Description();
        description.setText("");

        // 设置描述
        chart.setDescription(description);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.parseColor("#e8e8e8"));
        xAxis.setGridLineWidth(0.67f);
        xAxis.setDrawLabels(true);
        // Labels are centered between the grid lines at a step of 1, and the index formatter maps
        // each position to a subject name in display order.
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(context.getResources().getColor(R.color.c1_3));
        xAxis.setTextSize(13f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(getSubjectNames()));
        // A minimum of 0 matches groupBars, which lays the groups out starting at x 0.
        xAxis.setAxisMinimum(0f);

        //设置左边Y轴
        YAxis leftYAxis = chart.getAxisLeft();
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setAxisLineColor(Color.parseColor("#e8e8e8"));
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setAxisMinimum(0f);
        // Both y axes get the same range, with 20% headroom over the largest count; for example, a
        // largest count of 50 gives a maximum of 60. Labels and grid lines are off, so only the
        // bars and their values show.
        leftYAxis.setAxisMaximum(data.getYMax() * 1.2f);

        //设置右边Y轴
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setAxisLineColor(Color.parseColor("#e8e8e8"));
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinValue(0f);
        rightYAxis.setAxisMaxValue(data.getYMax() * 1.2f);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        chart.setScaleEnabled(false);
        // The cast requires icon_next to resolve to a bitmap drawable; any other drawable type
        // throws ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_next);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setItemArrow(bitmapDrawable.getBitmap());
        chart.setMinOffset(0f);
        chart.setMinLeftOffset(18f);
        chart.setMinRightOffset(0f);
        chart.setExtraBottomOffset(0f);
        // getBarData only returns data after setData, so the bar width and the grouping must come
        // after this line.
        chart.setData(data);
        chart.getBarData().setBarWidth(barWidth);
        // groupBars moves each entry's x inside its group: subject i's two bars land at about i +
        // 0.38 and i + 0.62.
        chart.groupBars(0, groupSpace, barSpace);
        // Each group is exactly 1 unit wide, so the axis maximum equals the subject count; for
        // example, 4 subjects end the axis at 4.
        float groupSize = chart.getBarData().getGroupWidth(groupSpace, barSpace) * data.getEntryCount() / data.getDataSetCount();
        xAxis.setAxisMaximum(groupSize);
    }

    /**
     * The stored title is shown as the subtitle of the adapter's pie row.
     */
    public void setTitle(String subtitle) {
        this.title = subtitle;
    }

    public String getTitle() {
        return title;
    }
}
