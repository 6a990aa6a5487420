/*
 * Requests the textbook list for one syllabus and material, sending both ids as parameters; the
 * caller supplies the result class, which the constructor hands to LegacyHttpTask together with
 * the listener.
 */
package com.peltaren.uschool.task.knowledgegraph.book.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ChooseTextbookTask extends LegacyHttpTask<HRTextbookInfo> {

    private String syllabus_id;
    private String material_id;


    public ChooseTextbookTask(@Nullable Context context, @Nullable TaskListener<HRTextbookInfo> listener,
                              Class<HRTextbookInfo> clazz,String syllabus_id,String material_id) {
        // The class argument goes straight to the base task, and the generic bound lets callers
        // pass only HRTextbookInfo.class.
        super(context, listener,clazz);
        this.syllabus_id=syllabus_id;
        this.material_id=material_id;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("syllabus_id", syllabus_id));
        params.add(new RequestParam("material_id", material_id));

    }


    @Override
    protected String getPath() {
        // The first path segment itself holds a slash, putting book under knowledgemap.
        return PathBuilder.build("knowledgemap/book","v1.6.0","list");
    }
}
