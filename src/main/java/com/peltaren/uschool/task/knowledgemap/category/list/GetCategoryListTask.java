/*
 * Requests the knowledge category list for a syllabus, textbook edition and textbook, sending the
 * three ids as a GET, and parses the reply into HRCategoryList.
 */
package com.peltaren.uschool.task.knowledgemap.category.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetCategoryListTask extends LegacyHttpTask<HRCategoryList> {

    // 教材版本id
    private String bookEditionId;

    // 教材id
    private String bookId;

    // 教学大纲id
    private String syllabusId;


    /**
     * 知识体系请求
     *
     * @param listener 读取请求后的结果返回
     */
    public GetCategoryListTask(@Nullable Context context, @Nullable TaskListener<HRCategoryList> listener,
                               String syllabusId,String bookEditionId, String bookId) {
        super(context, listener, HRCategoryList.class);
        // Arguments arrive as syllabus, edition, then book id; swapping two of these strings still
        // compiles but sends the wrong ids.
        this.syllabusId = syllabusId;
        this.bookEditionId = bookEditionId;
        this.bookId = bookId;
    }

    @Override
    protected boolean isGetMethod() {
        // Returning true marks this request as GET; the other tasks here leave this method to
        // LegacyHttpTask.
        return true;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("syllabus_id", syllabusId));
        // The edition id travels under the key material_id and the book id under textbook_id, the
        // same keys the other knowledge-map tasks use.
        params.add(new RequestParam("material_id", bookEditionId));
        params.add(new RequestParam("textbook_id", bookId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("knowledgemap/category","v1.6.0","list");
    }
}
