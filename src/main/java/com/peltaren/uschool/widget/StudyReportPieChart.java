/*
 * Turns the four level counts of a KnowledgeMasteryReport into a ring of arcs with sweeps
 * proportional to the counts, the knowledge count in the centre and a four-column legend along the
 * bottom. setReport fills values and total and keeps the report, whose period and period value
 * onTouchEvent reads to open KnowledgeProficiencyActivity. A tap on the legend strip opens that
 * level's tab, anywhere else tab 0.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.TeachingMaterialRouter;
import com.peltaren.uschool.activities.knowledgeproficiency.KnowledgeProficiencyActivity;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.KnowledgeMasteryReport;
import com.zennotor.common.utils.format.MessageFormatter;

/**
 * Ring chart of knowledge mastery: the weak, known, mastered and proficient knowledge point counts
 * of the report as four arcs, with the covered knowledge count in the middle and a legend below.
 * The activity puts the subject id and the period value in the report: a tap opens the knowledge
 * points of that subject and period by proficiency, on the tab of the tapped legend level, or on
 * the "all" tab.
 */
public class StudyReportPieChart extends View {

    /**
     * Legend names in the same order as COLORS and values: index i is drawn with COLORS[i] and
     * opens tab i + 1.
     */
    private static final String[] NAMES = {"薄弱", "了解", "掌握", "精通"};
    private static final int[] COLORS = {0xFFFF7E7E, 0xFFFFC36B, 0xFF5CC88C, 0xFF1A9FF2};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private final float[] values = new float[4];
    private String total = "";
    private KnowledgeMasteryReport report;

    public StudyReportPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setReport(KnowledgeMasteryReport report) {
        this.report = report;
        values[0] = parse(report.getWeakKnowledgeCount());
        values[1] = parse(report.getKnowKnowledgeCount());
        values[2] = parse(report.getFamiliarKnowledgeCount());
        values[3] = parse(report.getMasterKnowledgeCount());
        // A null knowledge count shows as blank centre text.
        total = report.getKnowledgeCount() == null ? "" : report.getKnowledgeCount();
        invalidate();
    }

    private static float parse(String value) {
        try {
            // Negative counts clamp to 0 and null or unparseable ones become 0, so the sum in
            // onDraw is never negative.
            return Math.max(0f, Float.parseFloat(value.trim()));
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (200 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float legend = 24 * density;
        float ring = 16 * density;
        // The bottom 24 dp are kept for the legend and the stroke is centred on the oval edge,
        // e.g. a 300 x 224 dp view gives radius 200 / 2 - 16 = 84 dp around (150, 100).
        float radius = Math.min(getWidth(), getHeight() - legend) / 2f - ring;
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legend) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        float sum = values[0] + values[1] + values[2] + values[3];
        // With every count 0 a grey full ring is drawn, since each sweep would be 0 / 0.
        if (sum <= 0) {
            paint.setColor(0xFFE5E5E5);
            canvas.drawArc(oval, 0, 360, false, paint);
        } else {
            // Arcs start at the top and run clockwise; e.g. counts 1, 1, 2, 0 sweep 90, 90, 180
            // and 0 degrees.
            float start = -90;
            for (int i = 0; i < values.length; i++) {
                float sweep = 360f * values[i] / sum;
                paint.setColor(COLORS[i]);
                canvas.drawArc(oval, start, sweep, false, paint);
                start += sweep;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setTextSize(22 * density);
        canvas.drawText(total, cx, cy + 8 * density, paint);
        paint.setTextSize(11 * density);
        float step = getWidth() / (float) values.length;
        for (int i = 0; i < values.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawText(NAMES[i] + " " + Math.round(values[i]), step * i + step / 2, getHeight() - 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a period and a period value nothing opens, and returning false lets the touch
        // pass on.
        if (report == null || report.getPeriod() == null || TextUtils.isEmpty(report.getPeriodValue())) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int tab = 0;
            if (event.getY() > getHeight() - 24 * density) {
                // Tab 1 to 4 from the legend column under the finger; e.g. x 230 in a 300-wide
                // view gives 230 * 4 / 300 = 3, so tab 4; the min keeps x equal to the width in
                // the last column.
                tab = 1 + Math.min(values.length - 1, (int) (event.getX() * values.length / getWidth()));
            }
            KnowledgeProficiencyActivity.start(getContext(), tab, MessageFormatter.toInt(report.getPeriod().code),
                    MessageFormatter.toLong(report.getPeriodValue()), report.getSubjectId(), TeachingMaterialRouter.getStage(getContext()));
        }
        return true;
    }
}
