/*
 * Requests a page of knowledge points narrowed to one category, on the same knowledge list
 * endpoint as the other tasks in this package. The constructor takes eight values plus the result
 * class and stores them unchanged. addParam sends them all, turning start and count into text, and
 * the response parses into KnowledgePointResult.
 */
package com.peltaren.uschool.task.knowledgemap.knowledge.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

public class SeeAllKnowledgeListTask extends LegacyHttpTask<KnowledgePointResult> {

    // syllabus_id
    private String syllabus_id;

    // category_id
    private String category_id;

    // syllabus_category_id
    private String syllabus_category_id;

    // material_id
    private String materialId;

    // textbook_id
    private String textbookId;

    // type
    private String type;

    // start
    private int start;

    // count
    private int count;

    /**
     * 知识体系请求
     *
     * @param listener 读取请求后的结果返回
     */
    public SeeAllKnowledgeListTask(@Nullable Context context, @Nullable TaskListener<KnowledgePointResult> listener, Class<KnowledgePointResult> clazz,
                          String syllabus_id, String category_id, String syllabus_category_id, String materialId, String textbookId, String type, int start
            , int count) {
        // The eight values after the listener and class come in as syllabus, category, syllabus
        // category, material, textbook, type, start, count; six are strings, so a wrong order
        // still compiles.
        super(context, listener, clazz);
        this.syllabus_id = syllabus_id;
        this.category_id = category_id;
        this.syllabus_category_id = syllabus_category_id;
        this.materialId = materialId;
        this.textbookId = textbookId;
        this.type = type;
        this.start = start;
        this.count = count;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("syllabus_id", syllabus_id));
        params.add(new RequestParam("category_id", category_id));
        params.add(new RequestParam("syllabus_category_id", syllabus_category_id));
        // The camel-case fields are sent under the snake-case keys material_id and textbook_id,
        // the same keys the other knowledge list tasks use.
        params.add(new RequestParam("material_id", materialId));
        params.add(new RequestParam("textbook_id", textbookId));
        params.add(new RequestParam("type", type));
        // start + "" renders the int in decimal, so start 0 with count 20 goes out as "0" and
        // "20".
        params.add(new RequestParam("start", start + ""));
        params.add(new RequestParam("count", count + ""));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("knowledgemap/knowledge","v1.6.0","list");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Only delegates to the inherited header setup; no headers are added here.
        super.setHeader(header);
    }
}
