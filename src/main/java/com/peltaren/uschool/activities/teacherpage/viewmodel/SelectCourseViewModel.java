package com.peltaren.uschool.activities.teacherpage.viewmodel;

import com.zennotor.common.model.GradeAndBranch;
import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * One subject of a teacher in the select-course panel: the subject's id and name, whether it is
 * the chosen one, and the grade labels of its courses.
 */
public class SelectCourseViewModel {

    private String id;
    private String name;
    private boolean select;
    private List<BaseRadioButtonLabel<GradeAndBranch>> labels = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<BaseRadioButtonLabel<GradeAndBranch>> getLabels() {
        return labels;
    }

    public void setLabels(List<BaseRadioButtonLabel<GradeAndBranch>> labels) {
        this.labels = labels;
    }
}
