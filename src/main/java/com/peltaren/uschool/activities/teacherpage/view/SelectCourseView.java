/*
 * Shows a slide-up panel where the user picks a subject and then a grade for that subject, and
 * passes the choice to a SubmitListener. setViewModels fills the subject group from the view
 * models and fills the grade group from the selected model's labels. Choosing another subject
 * marks that model as selected and swaps in its grade labels. The submit button reads the checked
 * label of each group. The close icon and clicks outside the content area slide the panel out.
 * show and hide animate the content area together with the root view.
 */
package com.peltaren.uschool.activities.teacherpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennotor.common.model.GradeAndBranch;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.teacherpage.viewmodel.SelectCourseViewModel;
import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.peltaren.uschool.utils.ViewAnimations;
import com.peltaren.uschool.widget.MultilineRadioGroup;
import com.peltaren.uschool.widget.filter.FilterPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程的View
 */

public class SelectCourseView extends LinearLayout {
    /**
     * Inflating with attachToRoot true returns the root that was passed in, so this holds the view
     * itself, and its click listener covers the whole panel.
     */
    private View rootView;
    /**
     * Models for the subject choices. They are set by setViewModels and read by the subject
     * listener, so they must be set before any subject can be chosen.
     */
    private List<SelectCourseViewModel> viewModels;
    private LinearLayout chooseCourseLayout;
    private MultilineRadioGroup subjectGroup;
    private MultilineRadioGroup gradeGroup;
    private Button submitButton;
    private ImageView closeView;
    private View darkAreaView;

    /**
     * Null until setOnSubmitButtonClickListener is called, and submit clicks are ignored until
     * then.
     */
    private SubmitListener submitListener;
    private Context context;

    public SelectCourseView(Context context) {
        super(context);
        init(context);
    }

    public SelectCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectCourseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_select_course, this, true);
        chooseCourseLayout = ((LinearLayout) rootView.findViewById(R.id.choose_course_layout));
        submitButton = (Button) rootView.findViewById(R.id.submit_course_message_view);
        darkAreaView = rootView.findViewById(R.id.list_dark_area_view);
        subjectGroup = (MultilineRadioGroup) rootView.findViewById(R.id.subject_view);
        gradeGroup = (MultilineRadioGroup) rootView.findViewById(R.id.grade_and_price_view);
        closeView = ((ImageView) rootView.findViewById(R.id.close_view));
        // Listeners are bound right after the lookups because they use the group, button and
        // layout fields found above.
        bindListeners();
    }

    /**
     * Replaces the models and rebuilds both groups at once. This call does not show the panel.
     */
    public void setViewModels(List<SelectCourseViewModel> viewModels) {
        this.viewModels = viewModels;
        populateGroups();
    }

    public void setOnSubmitButtonClickListener(SubmitListener listener){
        submitListener = listener;
    }

    private void bindListeners() {
        //设置选择课程监听
        subjectGroup.setOnCheckChangedListener(new MultilineRadioGroup.OnLabelSelectedListener<GradeAndBranch>() {
            @Override
            public void onLabelSelected(BaseRadioButtonLabel<GradeAndBranch> label) {
                // Updates each model's select flag first, so a later populateGroups call checks
                // this subject again.
                selectById(label.getId());
                // Loads the grade labels of the model whose id matches. If several models match,
                // the last one's labels stay.
                for (final SelectCourseViewModel model : viewModels) {
                    if (model.getId().equals(label.getId()))
                        gradeGroup.refreshLabels(model.getLabels());
                }
            }
        });
        //设置确认预约监听
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitListener!=null){
                    // Grade and stage ids are ints turned into strings by appending an empty
                    // string, e.g. gradeId 7 gives "7". The payload cast relies on the grade group
                    // holding GradeAndBranch labels.
                    submitListener.onSubmit(subjectGroup.getCheckedLabel().getId(), ((GradeAndBranch) gradeGroup.getCheckedLabel().getPayload()).getGrade().gradeId + "", ((GradeAndBranch) gradeGroup.getCheckedLabel().getPayload()).getGrade().stageId + "");
                }
            }
        });
        //设置关闭窗口监听
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // Clicks on the root outside the content area close the panel.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        //拦截弹框内容区域的点击，避免点击内容时关闭弹框
        chooseCourseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public interface SubmitListener {
        public void onSubmit(String subjectId, String gradeId, String stageId);
    }

    /**
     * 选择科目时，如果扫描选项中存在中有满足条件的ViewModel对象，则设置这个选项的Select状态为true
     * 其他选项设置为false
     * @param id
     */
    private void selectById(String id) {
        // TextUtils.equals also matches two null ids. An id that matches no model leaves every
        // model unselected.
        for (SelectCourseViewModel viewModel: viewModels) {
            if (TextUtils.equals(viewModel.getId(), id)) {
                viewModel.setSelect(true);
            } else {
                viewModel.setSelect(false);
            }
        }
    }

    /**
     * Holds a previous choice, checkbox titles and checkbox contents in public fields that only
     * the constructor sets.
     */
    public static class InitDataModel {

        public ArrayList<String> lastChooseResult;
        public String[] checkBoxTitleStrings;
        public ArrayList<String[]> checkBoxContentStrings;

        public InitDataModel(ArrayList<String> lastChooseResult, String[] checkBoxTitleStrings, ArrayList<String[]> checkBoxContentStrings) {
            this.lastChooseResult = lastChooseResult;
            this.checkBoxTitleStrings = checkBoxTitleStrings;
            this.checkBoxContentStrings = checkBoxContentStrings;
        }
    }

    /**
     * 显示选择课程弹框
     */
    public void show() {
        // Both views go to ViewAnimations, so show and hide act on the content area and the root
        // view together.
        ViewAnimations.slideUpIn(chooseCourseLayout, rootView);
    }

    /**
     * 隐藏选择课程弹框
     */
    public void hide() {
        ViewAnimations.slideDownOut(chooseCourseLayout, rootView);
    }

    /**
     * 设置点击阴影区域的监听
     *
     * @param listener BoardItemListener
     */
    public void setListenerAndInitContent(FilterPanel.BoardItemListener listener) {
        // Only the dark-area listener is set here. The groups are filled by setViewModels.
        setDarkAreaListener(listener);
    }

    /**
     * 将选择的课程数据填充到gradegroup和subjectgroup中
     */
    private void populateGroups(){
        //选中科目对应的年级选项
        List<BaseRadioButtonLabel<GradeAndBranch>> result = new ArrayList<BaseRadioButtonLabel<GradeAndBranch>>();

        //科目选择的所有
        final List<BaseRadioButtonLabel<String>> labels=new ArrayList<>();
        // Builds one subject label per model in list order, carrying the model's id, name and
        // selected flag. For example, model A (not selected) and model B (selected) give labels A
        // and B, with B checked and B's grade labels shown.
        for (int i = 0; i <viewModels.size() ; i++) {
            BaseRadioButtonLabel<String> label=new BaseRadioButtonLabel<String>(viewModels.get(i).getId(),viewModels.get(i).getName(),viewModels.get(i).isSelect());
            labels.add(label);
            // 判断是否选中，设置年级和科目的数据
            if (viewModels.get(i).isSelect()) {
                // If several models are selected, the last one's grade labels win. If none is
                // selected, the grade group gets an empty list.
                result = viewModels.get(i).getLabels();
            }
        }
        subjectGroup.setLabels(labels);
        gradeGroup.setLabels(result);

    }
    /**
     * 点击阴影区域时通知监听
     * @param listener BoardItemListener
     */
    private void setDarkAreaListener(final FilterPanel.BoardItemListener listener) {
        darkAreaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each dark-area click calls onReset on the listener given to
                // setListenerAndInitContent.
                listener.onReset();
            }
        });
    }

}
