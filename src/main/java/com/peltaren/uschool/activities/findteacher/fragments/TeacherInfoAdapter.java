/*
 * RecyclerView adapter that shows a list of teachers followed by one footer row for load-more
 * status. Positions below the teacher count are view type 1 and use ContentViewHolder with
 * item_teacher_info; the position right after the last teacher is type 2 and uses
 * LoadMoreViewHolder. The list given to the constructor is kept and changed in place by
 * insertTeachers and replaceTeachers. loadMoreState is set from outside and decides what the
 * footer shows the next time it is bound, which refreshLoadMoreItem triggers. Taps on a teacher
 * row report that teacher's id to the OnItemClickListener.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.ImageLoader;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.TeacherInfoModel;
import com.peltaren.uschool.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;

    private OnItemClickListener clickListener;

    /**
     * Stored as passed in; insert and replace edit this same list object rather than a new one.
     */
    private List<TeacherInfoModel> teachers;

    /**
     * Footer mode read by bindLoadMore: 0 shows the spinner and loading text, 1 shows the
     * end-of-list text without the spinner, -1 hides the container, and any other value leaves the
     * footer as it was last bound.
     */
    private int loadMoreState = -1;

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView teachAgeTitleView;
        TextView teachHoursTitleView;
        TextView continueClassTitleView;
        TextView highReputationTitleView;
        /**
         * Holds the four stat title views in the same order as teacherInfoLabels, so index i gets
         * label i.
         */
        ArrayList<TextView> statTitleViews;

        @BindView(R.id.item_container)
        LinearLayout containerItem;

        @BindView(R.id.favicon_view)
        ImageView faviconView;

        @BindView(R.id.name_view)
        TextView nameView;

        @BindView(R.id.star_degree_view)
        TextView starDegreeView;

        @BindView(R.id.bottom_price_view)
        TextView bottomPriceView;

        @BindView(R.id.subjects_stages_view)
        TextView subjectsStagesView;

        @BindView(R.id.distance_view)
        TextView distanceView;

        @BindView(R.id.first_certification_view)
        LinearLayout firstCertificationView;

        TextView firstCertificationValueView;

        @BindView(R.id.second_certification_view)
        LinearLayout secondCertificationView;

        TextView secondCertificationValueView;

        @BindView(R.id.third_certification_view)
        LinearLayout thirdCertificationView;

        TextView thirdCertificationValueView;

        @BindView(R.id.fourth_certification_view)
        LinearLayout fourthCertificationView;

        TextView fourthCertificationValueView;

        /**
         * Both certification lists are filled in the order of certificationLabels, so index i of
         * each refers to the same certification block.
         */
        ArrayList<TextView> certificationValueViews;

        ArrayList<LinearLayout> certificationViews;

        @BindView(R.id.teach_age_view)
        LinearLayout teachAgeView;

        @BindView(R.id.teach_hours_view)
        LinearLayout teachHoursView;

        @BindView(R.id.continue_class_view)
        LinearLayout continueClassView;

        @BindView(R.id.high_reputation_view)
        LinearLayout highReputationView;

        TextView teachAgeValueView;

        TextView teachHoursValueView;

        TextView continueClassValueView;

        TextView highReputationValueView;

        public ContentViewHolder(View itemView) {
            super(itemView);

            // Binding must run first, because the lookups below read the container fields that
            // Butter Knife fills.
            ButterKnife.bind(this, itemView);

            // Each stat block is expected to hold its own title_view and value_view children; the
            // lookups are scoped to the block so the shared ids do not clash.
            teachAgeTitleView = (TextView) teachAgeView.findViewById(R.id.title_view);
            teachHoursTitleView = (TextView) teachHoursView.findViewById(R.id.title_view);
            continueClassTitleView = (TextView) continueClassView.findViewById(R.id.title_view);
            highReputationTitleView = (TextView) highReputationView.findViewById(R.id.title_view);

            teachAgeValueView = (TextView) teachAgeView.findViewById(R.id.value_view);
            teachHoursValueView = (TextView) teachHoursView.findViewById(R.id.value_view);
            continueClassValueView = (TextView) continueClassView.findViewById(R.id.value_view);
            highReputationValueView = (TextView) highReputationView.findViewById(R.id.value_view);

            // Only the value text is looked up for certifications; their labels are written into
            // these value views during binding.
            firstCertificationValueView = (TextView) firstCertificationView.findViewById(R.id.value_view);
            secondCertificationValueView = (TextView) secondCertificationView.findViewById(R.id.value_view);
            thirdCertificationValueView = (TextView) thirdCertificationView.findViewById(R.id.value_view);
            fourthCertificationValueView = (TextView) fourthCertificationView.findViewById(R.id.value_view);

            certificationViews = new ArrayList<>();
            certificationValueViews = new ArrayList<>();
            statTitleViews = new ArrayList<>();

            certificationViews.add(firstCertificationView);
            certificationViews.add(secondCertificationView);
            certificationViews.add(thirdCertificationView);
            certificationViews.add(fourthCertificationView);

            certificationValueViews.add(firstCertificationValueView);
            certificationValueViews.add(secondCertificationValueView);
            certificationValueViews.add(thirdCertificationValueView);
            certificationValueViews.add(fourthCertificationValueView);

            statTitleViews.add(teachAgeTitleView);
            statTitleViews.add(teachHoursTitleView);
            statTitleViews.add(continueClassTitleView);
            statTitleViews.add(highReputationTitleView);

            // Titles do not depend on the teacher, so they are set once per holder here rather
            // than on every bind; the loop runs over the four labels and needs statTitleViews to
            // have at least that many entries.
            for (int i = 0; i < teacherInfoLabels.length; i++) {
                statTitleViews.get(i).setText(teacherInfoLabels[i]);
            }
        }
    }


    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ProgressBar progressBar;
        TextView loadingText;

        /**
         * The footer layout is expected to contain bottom_item, bottom_progress_bar and
         * bottom_text.
         */
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.bottom_item);
            progressBar = (ProgressBar) itemView.findViewById(R.id.bottom_progress_bar);
            loadingText = (TextView) itemView.findViewById(R.id.bottom_text);
        }
    }

    public void setLoadMoreState(int loadMoreState) {
        this.loadMoreState = loadMoreState;
    }

    /**
     * Label i is shown in certification block i when the i-th flag built in bindCertifications is
     * true.
     */
    public static final String certificationLabels[] = {"实名", "学历", "资质", "星海"};

    /**
     * Order matches statTitleViews: teach age, teach hours, continue-class rate, good-review rate.
     */
    public static final String[] teacherInfoLabels = {"教龄", "授课时长", "续课率", "好评率"};

    /**
     * Never changed in this class, so it is always 1 and getItemCount is the teacher count plus
     * one footer.
     */
    private int footerCount = 1;

    public TeacherInfoAdapter(BaseActivity activity, List<TeacherInfoModel> teachers) {
        this.activity = activity;
        this.teachers = teachers;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 and 2 are the only view types getItemViewType returns.
        if (viewType == 1) {
            return new ContentViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_teacher_info, parent, false));
        } else if (viewType == 2) {
            return new LoadMoreViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_white_load_more, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMorePosition(position) ? 2 : 1;
    }

    private boolean isLoadMorePosition(int position) {
        // With footerCount 1 the footer sits at position getTeacherCount(); for example 20
        // teachers put the footer at 20 in a list of 21 items.
        return footerCount != 0 && (position == footerCount - 1 + getTeacherCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                bindTeacherItem((ContentViewHolder) holder, position);
                break;
            case 2:
                bindLoadMore((LoadMoreViewHolder) holder);
                break;
            default:
                break;
        }
    }

    private void bindTeacherItem(ContentViewHolder holder, final int position) {
        // The position indexes teachers directly, which works because every teacher row comes
        // before the footer.
        TeacherInfoModel model = teachers.get(position);

        ImageLoader.loadImage(activity, model.getFaviconUrl(), holder.faviconView);

        holder.nameView.setText(model.getName());
        // The star degree is shown with 星级 appended, for example 4 becomes "4星级".
        holder.starDegreeView.setText(model.getStarDegree() + "星级");
        holder.bottomPriceView.setText(model.getBottomPrice() + "");
        holder.subjectsStagesView.setText(joinSubjectsAndStages(model));
        holder.distanceView.setText(CommonUtils.formatDistance(model.getDistance()));
        holder.teachAgeValueView.setText(model.getTeachAge() + "");
        holder.teachHoursValueView.setText(model.getTeachHours());
        // Rates are shown as given with a percent sign added, for example 85 becomes "85%".
        holder.continueClassValueView.setText(model.getContinueClassRate() + "%");
        holder.highReputationValueView.setText(model.getHighReputationRate() + "%");
        bindCertifications(holder, model);

        // A new listener is attached on each bind; it looks up the teacher at the bound position
        // when the tap happens and passes that teacher's id on.
        holder.containerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(teachers.get(position).getId());
            }
        });
    }

    /**
     * 合并科目和学段
     */
    private String joinSubjectsAndStages(TeacherInfoModel model) {
        // Each subject and then each stage is followed by three spaces, so subjects [数学] and
        // stages [初中] give "数学   初中   ".
        String joined = "";
        for (String s : model.getSubjects()) {
            joined += s + "   ";
        }
        for (String s : model.getStages()) {
            joined += s + "   ";
        }
        return joined;
    }

    /**
     * 绑定教师页面的“认证”模块
     */
    private void bindCertifications(ContentViewHolder holder, TeacherInfoModel model) {
        // Flags are added in the order of certificationLabels; if only the real-name flag is true,
        // only the first block is visible and reads 实名.
        ArrayList<Boolean> showCertificationsStatus = new ArrayList<>();
        showCertificationsStatus.add(model.isRealNameCertification());
        showCertificationsStatus.add(model.isEducationCertification());
        showCertificationsStatus.add(model.isQualificationCertification());
        showCertificationsStatus.add(model.isHqyxCertification());

        for (int i = 0; i < certificationLabels.length; i++) {
            if (showCertificationsStatus.get(i)) {
                holder.certificationViews.get(i).setVisibility(View.VISIBLE);
                holder.certificationValueViews.get(i).setText(certificationLabels[i]);
            } else {
                // Hidden blocks also get empty text, so a recycled holder carries no label over
                // from an earlier teacher.
                holder.certificationValueViews.get(i).setText("");
                holder.certificationViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void bindLoadMore(LoadMoreViewHolder holder) {
        if (loadMoreState == 0) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.loadingText.setText("正在加载更多...");
        } else if (loadMoreState == 1) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.loadingText.setText("没有更多老师了～");
        } else if (loadMoreState == -1) {
            // For -1 only the container is hidden; the spinner and text keep their last settings
            // until a later 0 or 1 bind sets them again.
            holder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return teachers.size() + footerCount;
    }

    public int getTeacherCount() {
        return teachers.size();
    }

    /**
     * loadedAmount is passed to notifyItemRangeInserted as the insert position.
     */
    public void insertTeachers(int loadedAmount, List<TeacherInfoModel> teachers) {
        // New teachers go to the end of the list, so loadedAmount matches their real position only
        // when it equals the teacher count before this addAll; for example 20 loaded plus 20 new
        // notifies positions 20 to 39 and moves the footer to 40.
        this.teachers.addAll(teachers);
        this.notifyItemRangeInserted(loadedAmount, teachers.size());
    }

    public void replaceTeachers(List<TeacherInfoModel> teachers) {
        // Clearing and refilling keeps the same list object; notifyDataSetChanged then rebinds
        // every row, the footer included.
        this.teachers.clear();
        this.teachers.addAll(teachers);
        notifyDataSetChanged();
    }

    public void refreshLoadMoreItem() {
        // The footer is the last item, so this rebinds only it and applies the current
        // loadMoreState.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Receives the id of the tapped teacher.
     */
    interface OnItemClickListener {
        void onClick(String id);
    }
}
