/*
 * Holds a teacher's flat course list and reshapes it for a course-picker screen. Each `DataBean`
 * row is one course with its subject, stage, grade and fee. `getSubjects` groups the rows by
 * subject id into `SubjectModel`s. `changeModelToViewModels` builds one selectable entry per
 * subject from a `TeacherCourseModel`, with one radio label per course. It preselects the subject
 * and grade that match the ids passed in, and otherwise falls back to the first subject and the
 * first label. Those ids are stored in fields first and read by the helper methods during the
 * build, so the calls have to stay in that order. Only `data` and the base class state go through
 * the Parcel.
 */
package com.peltaren.uschool.task.student.teachercourse.list;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.teacherpagemodel.CourseModel;
import com.zennotor.common.model.teacherpagemodel.SubjectModel;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.activities.teacherpage.viewmodel.SelectCourseViewModel;
import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.peltaren.uschool.model.teacherpage.TeacherCourseModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseListResult extends HttpResult {

    /**
     * The raw course rows. They must be set before `getSubjects` or `getCourses`, which iterate
     * over them directly.
     */
    private List<DataBean> data;

    /**
     * Defaults to "-1" until `changeModelToViewModels` overwrites it. It is compared as a string
     * against each course's grade id.
     */
    private String gradeId = "-1";

    /**
     * The subject id to preselect, compared as text against each subject id in
     * `isLastPageSelectedSubject`.
     */
    private String subjectId = "-1";

    /**
     * The stage id to preselect, compared as text against `CourseModel.getStageId()`.
     */
    private String stageId = "-1";

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Walks the rows in order. The first row seen for a subject id supplies that subject's name,
     * and `getCourses` then collects every row with that id. Rows (math g1), (english g1), (math
     * g2) give [math with 2 courses, english with 1], in order of first appearance.
     */
    public List<SubjectModel> getSubjects() {
        List<SubjectModel> subjects = new ArrayList<>();
        for (DataBean dataBean : data) {
            SubjectModel subjectModel = new SubjectModel();
            subjectModel.setSubjectId(dataBean.teach_subject_id);
            subjectModel.setSubjectName(dataBean.teach_subject_name);
            if (!listContainsSubjectModel(subjects, subjectModel)) {
                subjectModel.setCourses(getCourses(dataBean.teach_subject_id));
                subjects.add(subjectModel);
            }
        }

        return subjects;
    }

    /**
     * Compares with `TextUtils.equals`, so two null subject ids count as the same subject.
     */
    private boolean listContainsSubjectModel(List<SubjectModel> subjects, SubjectModel subjectModel) {
        if (subjects.size() > 0) {
            for (SubjectModel subject : subjects) {
                if (TextUtils.equals(subject.getSubjectId(), subjectModel.getSubjectId())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * A row matches only when its subject id is non-null and equal to the argument, so passing
     * null returns an empty list. Grade and stage are parsed to ints for `GradeAndBranch`, while
     * the fee and stage id stay as strings.
     */
    public List<CourseModel> getCourses(String subjectId) {
        List<CourseModel> courseModels = new ArrayList<>();
        for (DataBean dataBean : data) {
            if (dataBean.teach_subject_id != null && dataBean.teach_subject_id.equals(subjectId)) {
                CourseModel courseModel = new CourseModel();
                courseModel.setGrade(new GradeAndBranch(MessageFormatter.toInt(dataBean.grade), MessageFormatter.toInt(dataBean.stage)));
                courseModel.setPrice(dataBean.fee);
                courseModel.setStageId(dataBean.stage);
                courseModel.setTeacherCourseId(dataBean.teacher_course_id);
                courseModels.add(courseModel);
            }
        }
        return courseModels;
    }


    /**
     * One course row. `writeToParcel` and the `Parcel` constructor must handle the six strings in
     * the same order, or the fields get swapped on restore.
     */
    public static class DataBean implements Parcelable {
        private String teacher_course_id;
        private String teach_subject_id;
        private String teach_subject_name;
        private String stage;
        private String grade;
        private String fee;

        public String getTeacher_course_id() {
            return teacher_course_id;
        }

        public void setTeacher_course_id(String teacher_course_id) {
            this.teacher_course_id = teacher_course_id;
        }

        public String getTeach_subject_id() {
            return teach_subject_id;
        }

        public void setTeach_subject_id(String teach_subject_id) {
            this.teach_subject_id = teach_subject_id;
        }

        public String getTeach_subject_name() {
            return teach_subject_name;
        }

        public void setTeach_subject_name(String teach_subject_name) {
            this.teach_subject_name = teach_subject_name;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.teacher_course_id);
            dest.writeString(this.teach_subject_id);
            dest.writeString(this.teach_subject_name);
            dest.writeString(this.stage);
            dest.writeString(this.grade);
            dest.writeString(this.fee);
        }

        public DataBean() {
        }

        /**
         * Reads fields in exactly the order `writeToParcel` writes them.
         */
        protected DataBean(Parcel in) {
            this.teacher_course_id = in.readString();
            this.teach_subject_id = in.readString();
            this.teach_subject_name = in.readString();
            this.stage = in.readString();
            this.grade = in.readString();
            this.fee = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base class first and then the list; the `Parcel` constructor reads them back in
     * that order. A null `data` survives the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public TeacherCourseListResult() {
    }

    /**
     * Mirrors `writeToParcel`: base state first, then the typed list, read through
     * `DataBean.CREATOR`.
     */
    protected TeacherCourseListResult(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<TeacherCourseListResult> CREATOR = new Creator<TeacherCourseListResult>() {
        @Override
        public TeacherCourseListResult createFromParcel(Parcel source) {
            return new TeacherCourseListResult(source);
        }

        @Override
        public TeacherCourseListResult[] newArray(int size) {
            return new TeacherCourseListResult[size];
        }
    };


    /**
     * Stores the three preselection ids before building, because the label and subject helpers
     * read them from the fields. The subjects come from `model`, not from `data`.
     */
    public List<SelectCourseViewModel> changeModelToViewModels(TeacherCourseModel model, String stageId, String gradeId, String subjectId) {
        this.stageId = stageId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;


        List<SelectCourseViewModel> models = changeModelToViewModel(model);

        return getViewModels(models);

    }

    /**
     * Returns an empty list when the model has no subjects. Otherwise it adds one view model per
     * subject, in order.
     */
    @NonNull
    private List<SelectCourseViewModel> changeModelToViewModel(TeacherCourseModel model) {
        ArrayList<SelectCourseViewModel> models = new ArrayList<>();

        List<SubjectModel> subjectModels = model.getSubjects();

        if (subjectModels == null || subjectModels.size() == 0) {
            return models;
        }

        //一个学科的view
        for (SubjectModel subjectModel : subjectModels) {
            changeSubjectToViewModel(models, subjectModel);
        }

        return models;
    }

    /**
     * The subject entry is marked selected when its id equals the stored `subjectId`. Its labels
     * are built from all of its courses.
     */
    private void changeSubjectToViewModel(List<SelectCourseViewModel> models, SubjectModel subject) {
        SelectCourseViewModel subjectViewModel = new SelectCourseViewModel();
        subjectViewModel.setSelect(isLastPageSelectedSubject(subject));
        subjectViewModel.setId(subject.getSubjectId());
        subjectViewModel.setName(subject.getSubjectName());
        //将所有的课程变为view装进去
        ArrayList<BaseRadioButtonLabel<GradeAndBranch>> labels = getBaseRadioButtonLabels(subject);
        subjectViewModel.setLabels(labels);
        models.add(subjectViewModel);

    }

    private boolean isLastPageSelectedSubject(SubjectModel subject) {
        return TextUtils.equals("" + subjectId, subject.getSubjectId());
    }

    /**
     * Builds one label per course, in the course order, so a label's index matches the course's
     * position.
     */
    @NonNull
    private ArrayList<BaseRadioButtonLabel<GradeAndBranch>> getBaseRadioButtonLabels(SubjectModel subject) {
        ArrayList<BaseRadioButtonLabel<GradeAndBranch>> courseLabels = new ArrayList<>();

        for (int i = 0; i < subject.getCourses().size(); i++) {
            changeCourseModelToLabel(subject, courseLabels, i);
        }

        return courseLabels;
    }

    /**
     * The label id is the course index as text, e.g. "0" or "1". The payload carries the course's
     * `GradeAndBranch`, so the chosen grade can be read back from the label.
     */
    private void changeCourseModelToLabel(SubjectModel subject, ArrayList<BaseRadioButtonLabel<GradeAndBranch>> courseLabels, int i) {
        BaseRadioButtonLabel<GradeAndBranch> label =
                new BaseRadioButtonLabel<>(
                        "" + i,
                        getLabelString(subject.getCourses().get(i)),
                        isLastPageSelectGrade(subject, subject.getCourses().get(i))
                );

        label.setPayload(subject.getCourses().get(i).getGrade());


        courseLabels.add(label);
    }

    /**
     * Counts the unselected labels. If every label is unselected, the first one is selected, so
     * each subject shows a default choice.
     */
    private void initGradeAndPriceCheckedType(SelectCourseViewModel subjects) {
        int nullSelect = 0;
        for (int i = 0; i < subjects.getLabels().size(); i++) {
            if (!subjects.getLabels().get(i).isSelect()) {
                nullSelect++;
            }
        }

        if (nullSelect == subjects.getLabels().size()) {
            subjects.getLabels().get(0).setSelect(true);
        }
    }


    /**
     * Puts the grade name on one line and the price on the next. A grade name G and a formatted
     * price P give "G\n¥P/时".
     */
    public String getLabelString(CourseModel courseModel) {
        String price = LessonUtils.formatPrice(courseModel.getPrice());
        String gradeString = courseModel.getGrade().getGrade().getRealGradeName();

        String priceString = "\n¥" + price;
        String unitString = "/时";
        return gradeString + priceString + unitString;
    }


    /**
     * A label starts selected only when the stage id, the subject and the grade id all match the
     * stored values. Several courses with the same stage and grade would all start selected.
     */
    private boolean isLastPageSelectGrade(SubjectModel subject, CourseModel courseModel) {
        return TextUtils.equals(stageId, courseModel.getStageId()) &&
                isLastPageSelectedSubject(subject) &&
                TextUtils.equals("" + courseModel.getGrade().getGrade().gradeId, gradeId);
    }

    /**
     * An empty list is returned unchanged. Otherwise each subject gets a default label, and if no
     * subject was preselected the first subject is selected.
     */
    private List<SelectCourseViewModel> getViewModels(List<SelectCourseViewModel> subjects) {
        if (subjects.size() == 0) {
            return subjects;
        }


        // Counts subjects that were not preselected; if it equals the list size, none was.
        int Counts = 0;
        for (SelectCourseViewModel subject : subjects) {
            if (!subject.isSelect()) {
                Counts++;
            }
            initGradeAndPriceCheckedType(subject);
        }

        //如果没有科目被选中，则选中第一个科目
        if (Counts == subjects.size()) {
            subjects.get(0).setSelect(true);
        }

        return subjects;
    }
}
