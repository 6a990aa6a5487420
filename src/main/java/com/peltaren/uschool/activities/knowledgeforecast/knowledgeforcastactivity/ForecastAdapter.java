/*
 * Builds a knowledge-forecast list with a title row, a chart row, one row per knowledge point of
 * the selected category, and a closing "see all" row. The activity supplies a textbook and
 * categories. Choosing a category, either the first by default or a tapped chart bar, clears the
 * points and tells the CategoryListener. Points then arrive through setKnowledgePoints. The title
 * and bottom rows open further screens with the public ids and the selected category.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.AllKnowledgeActivity;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.AllTestPointForecastActivity;
import com.peltaren.uschool.model.knowledgegraph.KnowledgeCategory;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.peltaren.uschool.model.knowledgegraph.Textbook;
import com.peltaren.uschool.widget.KnowledgeForcastChart;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast list: the textbook title, a bar chart of the knowledge categories, the knowledge
 * points of the selected category, and a "see all" row for that category.
 */
public class ForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of the four row kinds; getItemViewType picks them by position alone.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_GRAPH = 1;
    private static final int TYPE_POINT = 2;
    private static final int TYPE_BOTTOM = 3;

    /**
     * Set directly from outside and read only when the title or bottom row opens another screen;
     * bookEditionName also prefixes the textbook name.
     */
    public String syllabusId;
    public String bookEditionId;
    public String bookEditionName;

    private final KnowledgeForecastActivity activity;
    private String subjectId;
    private Textbook textbook;
    private final ArrayList<KnowledgeCategory> categories = new ArrayList<>();
    private final ArrayList<KnowledgePoint> knowledgePoints = new ArrayList<>();
    /**
     * -1 means no category is selected, which hides the bottom row's link.
     */
    private int selectedIndex = -1;
    private CategoryListener categoryListener;

    public ForecastAdapter(KnowledgeForecastActivity activity) {
        this.activity = activity;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTextbook(Textbook textbook) {
        this.textbook = textbook;
    }

    /**
     * Set this before setCategories, or the selection of the first category is not reported.
     */
    public void setOnCategoryClickListener(CategoryListener listener) {
        this.categoryListener = listener;
    }

    /**
     * Shows the categories and selects the first one, whose points are then asked for.
     */
    public void setCategories(ArrayList<KnowledgeCategory> categories) {
        // Neither this method nor setKnowledgePoints notifies the list; the caller refreshes it
        // afterwards.
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        // Old points are cleared so they don't sit under the newly selected category; an empty or
        // null input selects nothing.
        knowledgePoints.clear();
        selectCategory(this.categories.isEmpty() ? -1 : 0);
    }

    /**
     * Copies the given points; null leaves the list empty.
     */
    public void setKnowledgePoints(ArrayList<KnowledgePoint> knowledgePoints) {
        this.knowledgePoints.clear();
        if (knowledgePoints != null) {
            this.knowledgePoints.addAll(knowledgePoints);
        }
    }

    /**
     * Null for -1 or any index outside the current categories.
     */
    public KnowledgeCategory getSelectedCategory() {
        return selectedIndex >= 0 && selectedIndex < categories.size() ? categories.get(selectedIndex) : null;
    }

    /**
     * The listener hears only about a real category; selecting -1 stays silent.
     */
    private void selectCategory(int index) {
        selectedIndex = index;
        KnowledgeCategory category = getSelectedCategory();
        if (category != null && categoryListener != null) {
            categoryListener.onCategorySelected(category);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TITLE;
        }
        if (position == 1) {
            return TYPE_GRAPH;
        }
        // This check comes after position 1, so with no points the third row (position 2) is the
        // bottom row. Example: 4 points give 7 rows, with points at 2 to 5 and the bottom at 6.
        return position == getItemCount() - 1 ? TYPE_BOTTOM : TYPE_POINT;
    }

    @Override
    public int getItemCount() {
        // Title, chart and bottom are always present, so the count is never below 3.
        return 3 + knowledgePoints.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(inflater.inflate(R.layout.item_forecast_title, parent, false));
            case TYPE_GRAPH:
                return new GraphViewHolder(inflater.inflate(R.layout.item_forecast_graph, parent, false));
            case TYPE_BOTTOM:
                return new BottomViewHolder(inflater.inflate(R.layout.item_forecast_bottom, parent, false));
            default:
                return new KnowledgePointViewHolder(inflater.inflate(R.layout.item_forecast_knowledge_point, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Point rows map to knowledgePoints at position minus 2, skipping the title and the chart.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind();
        } else if (holder instanceof GraphViewHolder) {
            ((GraphViewHolder) holder).bind();
        } else if (holder instanceof KnowledgePointViewHolder) {
            ((KnowledgePointViewHolder) holder).bind(knowledgePoints.get(position - 2));
        } else if (holder instanceof BottomViewHolder) {
            ((BottomViewHolder) holder).bind();
        }
    }

    public interface CategoryListener {
        void onCategorySelected(KnowledgeCategory category);
    }

    /**
     * 知识预测中顶部的标题部分
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_book_full_name_tv)
        TextView textBookFullNameTv;
        @BindView(R.id.test_point_count_tv)
        TextView testPointCountTv;
        @BindView(R.id.test_point_high_frequency_count_tv)
        TextView testPointHighFrequencyCountTv;
        @BindView(R.id.test_point_high_frequency_score_tv)
        TextView testPointHighFrequencyScoreTv;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * textbook is read without a null check, so setTextbook must come before the list is
         * shown.
         */
        void bind() {
            textBookFullNameTv.setText(fullTextbookName());
            testPointCountTv.setText(String.valueOf(textbook.getTotalTestPointCount()));
            testPointHighFrequencyCountTv.setText(String.valueOf(textbook.getHighFrequencyTestPointCount()));
            testPointHighFrequencyScoreTv.setText(String.valueOf(textbook.getHighFrequencyTestPointScore()));
        }

        @OnClick(R.id.see_all_test_point)
        void seeAllTestPoint() {
            AllTestPointForecastActivity.start(activity, syllabusId, subjectId, bookEditionId, textbook, fullTextbookName());
        }
    }

    private String fullTextbookName() {
        // Edition name followed by textbook name, with a null part counting as empty text.
        return (bookEditionName == null ? "" : bookEditionName) + (textbook.getName() == null ? "" : textbook.getName());
    }

    class GraphViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.forcast_chart)
        KnowledgeForcastChart chart;

        GraphViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Labels and values follow the category order, so a bar's index is its category's index,
         * which onBarClick passes to selectCategory.
         */
        void bind() {
            List<String> labels = new ArrayList<>();
            List<Float> values = new ArrayList<>();
            for (KnowledgeCategory category : categories) {
                labels.add(category.getCategoryName());
                // Each bar's height is the category's total knowledge count.
                values.add((float) category.getTotalKnowledgeCount());
            }
            chart.setData(labels, values);
            chart.setOnBarClickListener(new KnowledgeForcastChart.OnBarClickListener() {
                @Override
                public void onBarClick(int index) {
                    // Tapping the bar that is already selected does nothing, so its points are not
                    // reloaded.
                    if (index != selectedIndex) {
                        // The old points are dropped and the list shrinks to title, chart and
                        // bottom before the new selection is reported, so the previous category's
                        // points are not shown under the new one.
                        knowledgePoints.clear();
                        notifyDataSetChanged();
                        selectCategory(index);
                    }
                }
            });
        }
    }

    class KnowledgePointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.knowledge_point_title)
        TextView knowledgePointTitle;
        @BindView(R.id.knowledge_answer_count_tv)
        TextView knowledgeAnswerCountTv;
        @BindView(R.id.knowledge_accuracy_tv)
        TextView knowledgeAccuracyTv;
        @BindView(R.id.high_frequency_flag_tv)
        TextView highFrequencyFlagTv;

        KnowledgePointViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(KnowledgePoint point) {
            knowledgePointTitle.setText(point.getName());
            knowledgeAnswerCountTv.setText(String.valueOf(point.getAnswerCount()));
            // Accuracy is shown as given, with a percent sign appended.
            knowledgeAccuracyTv.setText(point.getAccuracy() + "%");
            // The high-frequency mark shows only for points that isFrequency flags.
            highFrequencyFlagTv.setVisibility(point.isFrequency() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 知识预测"查看所有"item
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.show_all_knowledge)
        View showAllKnowledge;

        BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind() {
            // The "see all" link is hidden while no category is selected.
            showAllKnowledge.setVisibility(getSelectedCategory() == null ? View.GONE : View.VISIBLE);
        }

        @OnClick(R.id.show_all_knowledge)
        void showAllKnowledge() {
            KnowledgeCategory category = getSelectedCategory();
            // The selection is checked again on click, since it is read at that moment rather than
            // when the row was bound.
            if (category != null) {
                AllKnowledgeActivity.start(activity, syllabusId, subjectId, bookEditionId, textbook.getId(), category);
            }
        }
    }
}
