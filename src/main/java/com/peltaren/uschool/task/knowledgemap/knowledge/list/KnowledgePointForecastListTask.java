/*
 * Requests a page of knowledge points for a whole textbook, using the same endpoint as the other
 * knowledge list tasks but without category ids. The constructor stores six values, and addParam
 * sends them, converting start and count to text. The reply parses into KnowledgePointResult,
 * whose class the caller supplies.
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

public class KnowledgePointForecastListTask extends LegacyHttpTask<KnowledgePointResult> {

    // 教材版本id
    private String material_id;

    // 教学大纲id
    private String syllabus_id;

    // 教材id
    private String textbook_id;

    // 类型
    private String type;

    // 起始位置
    private int start;

    // 加载个数
    private int count;

    /**
     * 知识体系请求
     *
     * @param listener 读取请求后的结果返回
     */
    public KnowledgePointForecastListTask(@Nullable Context context, @Nullable TaskListener<KnowledgePointResult> listener, Class<KnowledgePointResult> cls,
                                          String syllabus_id, String material_id, String textbook_id, String type, int start ,int count) {
        // Arguments arrive as syllabus, material, textbook, type, start, count; the four strings
        // share a type, so swapping them compiles.
        super(context, listener, cls);
        this.syllabus_id = syllabus_id;
        this.material_id = material_id;
        this.textbook_id = textbook_id;
        this.type = type;
        this.start = start;
        this.count = count;
    }


    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("syllabus_id", syllabus_id));
        params.add(new RequestParam("material_id", material_id));
        params.add(new RequestParam("textbook_id", textbook_id));
        params.add(new RequestParam("type", type));
        // Appending an empty string turns the ints into text, so start 21 with count 21 is sent as
        // "21" and "21".
        params.add(new RequestParam("start", start + ""));
        params.add(new RequestParam("count", count + ""));

    }



    @Override
    protected String getPath() {
        // Same path as ForecastKnowPointListTask and SeeAllKnowledgeListTask; only the parameters
        // sent differ.
        return PathBuilder.build("knowledgemap/knowledge","v1.6.0","list");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Only delegates to the inherited header setup; nothing is added here.
        super.setHeader(header);
    }
}
