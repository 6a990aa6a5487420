/*
 * Requests one page of knowledge points for a chapter. The caller fills an HPKnowPointList; the
 * task keeps a reference to it, and addParam reads its eight fields when it runs. The reply parses
 * into HRKnowPointList.
 */
package com.peltaren.uschool.task.knowledgemap.knowledge.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ForecastKnowPointListTask extends LegacyHttpTask<HRKnowPointList> {


    //用于传输请求参数
    public static class HPKnowPointList{
        public String start = "0"; //数据起始位置 默认为0
        public String count = "21"; //加载个数 每次加载几个
        public String syllabus_id; //大纲id
        public String material_id; //教材版本id
        public String textbook_id; //教材id
        public String category_id; //章节id
        public String syllabus_category_id; //章节id

        /**
         * type defaults to "1" and, like start and count, is held and sent as text.
         */
        public String type = "1";

    }
    //用于请求传递参数
    HPKnowPointList param;

    public ForecastKnowPointListTask(@Nullable Context context, @Nullable TaskListener<HRKnowPointList> listener, HPKnowPointList knowParam) {
        super(context, listener, HRKnowPointList.class);

        // The object is stored, not copied, so edits made to it before addParam runs end up in the
        // request.
        param = knowParam;
    }


    @Override
    protected void addParam(List<RequestParam> params) {

        // With the defaults, a request asks for start "0" and count "21".
        params.add(new RequestParam("start", param.start));
        params.add(new RequestParam("count", param.count));
        params.add(new RequestParam("syllabus_id", param.syllabus_id));
        params.add(new RequestParam("material_id", param.material_id));
        params.add(new RequestParam("textbook_id", param.textbook_id));
        params.add(new RequestParam("category_id", param.category_id));
        params.add(new RequestParam("syllabus_category_id", param.syllabus_category_id));

        params.add(new RequestParam("type", param.type));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("knowledgemap/knowledge","v1.6.0","list");
    }
}
