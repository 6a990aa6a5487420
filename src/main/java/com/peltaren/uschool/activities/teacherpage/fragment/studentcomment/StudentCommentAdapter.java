/*
 * Feeds a RecyclerView with a header row for the rating summary and its tag cloud, followed by one
 * row per evaluation. Position 0 uses view type 0 and the header holder, and each position n above
 * 0 uses type 1 and shows evaluates[n - 1]. No rows exist while summary is null. The evaluation
 * list is the caller's own object, which replaceEvaluates and appendEvaluates change in place. The
 * header's tags are cut to six, and HeaderClickListener toggles them through expand and collapse.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateLabel;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.model.teacherpagemodel.CommentTag;
import com.zennotor.common.widget.EvaluateInfoView;
import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.wordwrapview.WordWrapView;
import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.List;

public class StudentCommentAdapter extends RecyclerView.Adapter {

    /**
     * Tags the header shows now. They are rebuilt in full from the summary labels, and cut to a
     * six-item view when there are more than six.
     */
    private List<CommentTag> commentTags;
    private ArrayList<Evaluate> evaluates;
    private EvaluateSummary summary;
    private Activity activity;
    /**
     * True while the full tag list is shown. It is reset on every header bind and flipped by
     * HeaderClickListener.
     */
    boolean expanded;

    public StudentCommentAdapter(Activity activity, ArrayList<Evaluate> evaluates, EvaluateSummary summary) {
        this.activity = activity;
        this.evaluates = evaluates;
        this.summary = summary;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.layout_evaluate_overall_info, parent, false);
                holder = new HeaderHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(activity).inflate(R.layout.item_evaluate_info, parent, false);
                holder = new CommentListViewHolder(view);
                break;
            default:
                holder = null;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped when summary is null, which matches getItemCount returning 0 in that
        // case.
        if (summary != null) {
            switch (position) {
                case 0:
                    bindHeader((HeaderHolder) holder);
                    break;
                default:
                    // The cast holds because every position above 0 gets view type 1, and so a
                    // CommentListViewHolder.
                    bindCommentItem((CommentListViewHolder) holder, position);
            }
        }
    }

    private void bindCommentItem(CommentListViewHolder holder, int position) {
        // position 0 is the header, so list items are shifted by one
        Evaluate evaluate = evaluates.get(position - 1);
        holder.evaluateInfo.setView(evaluate);
        holder.evaluateInfo.setBottomSplitLineVisibility(splitLineVisibility(position));
    }

    // only the last item shows its bottom split line
    private int splitLineVisibility(int position) {
        // With 3 evaluations the item rows are positions 1 to 3, so only position 3, equal to the
        // size, shows the line.
        return position == evaluates.size() ? View.VISIBLE : View.GONE;
    }

    private void bindHeader(HeaderHolder holder) {
        holder.overallScoreTv.setText(String.valueOf(summary.getStar()));
        holder.overallRateStar.setCurrentRate(summary.getStar());
        holder.teachAttitudeTv.setText(String.valueOf(summary.getAttitudeStar()));
        holder.courseQualityTv.setText(String.valueOf(summary.getQualityStar()));
        holder.schoolEnvironmentTv.setText(String.valueOf(summary.getTeachEffect()));
        holder.commentTotal.setText(summary.getEvaluateCount() + "条学生评价");
        // Tags are rebuilt from the summary before setupExpandable decides whether to trim them to
        // six.
        buildCommentTags();
        setupExpandable(holder);
        holder.expandableLayout.setOnClickListener(HeaderClickListener.create(this, holder));
    }

    private void buildCommentTags() {
        commentTags = new ArrayList<>();
        for (EvaluateLabel label: summary.getLabels()) {
            commentTags.add(new CommentTag(label.getName(), label.getCount()));
        }
    }

    private void setupExpandable(HeaderHolder holder) {
        // Each header bind starts collapsed, whatever state an earlier bind left.
        expanded = false;
        // With six or fewer tags there is nothing to hide, so the toggle row is hidden. With 8
        // tags, for example, the first 6 are shown along with the row and its down arrow.
        if (commentTags.size() <= 6) {
            holder.expandableLayout.setVisibility(View.GONE);
        } else {
            holder.expandableLayout.setVisibility(View.VISIBLE);
            holder.expandableIcon.setImageResource(R.drawable.ic_gray_down_arrow);
            // subList returns a view backed by the list just built, not a copy.
            commentTags =  commentTags.subList(0,6);
        }
        holder.tagsContainer.setAdapter(new CommentTagAdapter(commentTags, activity));
    }

    final void expand(HeaderHolder holder) {
        holder.expandableIcon.setImageResource(R.drawable.ic_gray_up_arrow);
        // Expanding rebuilds the full list from the summary labels rather than reusing the trimmed
        // view.
        buildCommentTags();
        holder.tagsContainer.setAdapter(new CommentTagAdapter(commentTags, activity));
    }

    final void collapse(HeaderHolder holder) {
        // Cuts the current list back to its first six entries; after an expand this is the full
        // rebuilt list.
        commentTags = commentTags.subList(0, 6);
        holder.expandableIcon.setImageResource(R.drawable.ic_gray_down_arrow);
        holder.tagsContainer.setAdapter(new CommentTagAdapter(commentTags, activity));
    }

    @Override
    public int getItemCount() {
        // For example, a summary with 5 evaluations gives 6 rows, a summary with a null list gives
        // only the header, and no summary gives 0.
        return summary != null ? (evaluates == null ? 1 : evaluates.size() + 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        switch (position) {
            case 0:
                viewType = 0;
                break;
            default:
                viewType = 1;
        }
        return viewType;
    }

    public void replaceEvaluates(ArrayList<Evaluate> evaluates) {
        // Copies the new items into the existing list object, so the list the adapter was built
        // with stays shared. With a null list nothing happens.
        if (this.evaluates != null) {
            this.evaluates.clear();
            this.evaluates.addAll(evaluates);
            notifyDataSetChanged();
        }
    }

    public void appendEvaluates(ArrayList<Evaluate> evaluates) {
        this.evaluates.addAll(evaluates);
        notifyDataSetChanged();
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.evaluate_tags_container)
        WordWrapView tagsContainer;

        @BindView(R.id.overall_score)
        TextView overallScoreTv;

        @BindView(R.id.teach_attitude)
        TextView teachAttitudeTv;

        @BindView(R.id.course_quality)
        TextView courseQualityTv;

        @BindView(R.id.teach_effect_score)
        TextView schoolEnvironmentTv;

        @BindView(R.id.overall_rate_star)
        StarRatingBar overallRateStar;

        @BindView(R.id.expandable_icon)
        ImageView expandableIcon;

        @BindView(R.id.expandable_layout)
        LinearLayout expandableLayout;

        @BindView(R.id.comment_total)
        TextView commentTotal;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class CommentListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.evaluate_info)
        EvaluateInfoView evaluateInfo;

        public CommentListViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
