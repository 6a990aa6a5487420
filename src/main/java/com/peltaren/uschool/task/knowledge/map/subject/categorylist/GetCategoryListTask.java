/*
 * Requests the category list of a subject knowledge map for one stage, major type, place, subject,
 * material and textbook, parsed into HRCategoryList. The constructor stores seven values, and
 * addParam sends them all with the request.
 */
package com.peltaren.uschool.task.knowledge.map.subject.categorylist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 学科知识点录分类列表
 */
public class GetCategoryListTask extends LegacyHttpTask<HRCategoryList> {

    /**
     * The fields are declared in a different order from the constructor arguments, which is an
     * easy place to swap strings.
     */
    private String  material_id;
    private String  textbook_id;
    private int     stage;
    private int     majorType;
    private String  province;
    private String  city;
    private String  subject_id;

    /**
     * Argument order is stage, majorType, province, city, subject_id, material_id, textbook_id.
     * Every one of the last five is a String, so the compiler cannot catch a mix-up.
     */
    public GetCategoryListTask(Context context, TaskListener<HRCategoryList> listener, int stage, int majorType, String province, String city, String subject_id, String material_id, String textbook_id) {
        super(context, listener, HRCategoryList.class);
        this.material_id = material_id;
        this.textbook_id = textbook_id;
        this.stage = stage;
        this.majorType = majorType;
        this.province = province;
        this.city = city;
        this.subject_id = subject_id;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // The int fields are turned into text, so stage 3 is sent as "3". majorType goes out under
        // the key "major_type".
        list.add(new RequestParam("stage",String.valueOf(stage)));
        list.add(new RequestParam("major_type",String.valueOf(majorType)));
        list.add(new RequestParam("material_id",material_id));
        list.add(new RequestParam("textbook_id",textbook_id));
        list.add(new RequestParam("province",province));
        list.add(new RequestParam("city",city));
        list.add(new RequestParam("subject_id",subject_id));
    }

    @Override
    protected String getPath() {
        // Same module and version as ForecastKnowPointTask, but with the action "categoryList".
        return PathBuilder.build("knowledge/map/subject", "v1.3.0", "categoryList");
    }
}
