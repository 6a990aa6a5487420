/*
 * Fetches analysis data for either a practice or a lesson homework, chosen by the type string
 * given at construction. getPath and addParam switch on that same string, so the endpoint and the
 * name of the id parameter stay matched. The type, start and count values from the param object
 * are sent the same way in both cases.
 */
package com.peltaren.uschool.task.student;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.practiceanalyze.PracticeAnalyzeResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetPracticeAnalyzeDataTask extends LegacyHttpTask<PracticeAnalyzeResult> {
    /**
     * Entry kind; only the two literal strings used in the switches are recognised.
     */
    private String type;
    GetPracticeAnalyzeDataParam param;

    public GetPracticeAnalyzeDataTask(Context context, TaskListener<PracticeAnalyzeResult> listener, GetPracticeAnalyzeDataParam param, String type) {
        super(context, listener, PracticeAnalyzeResult.class);
        this.param = param;
        this.type = type;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        switch (type) {
            case "entry type practice":
                params.add(new RequestParam("practice_id", param.id));
                break;
            case "entry type lesson homework":
                params.add(new RequestParam("homework_id", param.id));
                break;
        }
        // These three are added for every entry type, including an unrecognised one.
        params.add(new RequestParam("type", String.valueOf(param.type)));
        params.add(new RequestParam("start", String.valueOf(param.start)));
        params.add(new RequestParam("count", String.valueOf(param.count)));
    }

    @Override
    protected String getPath() {
        // An unrecognised type leaves the path empty, just as addParam then adds no id parameter.
        String path = "";
        switch (type) {
            case "entry type practice":
                path = PathBuilder.build("student/practice", "v1.0.0", "analyze");
                break;
            case "entry type lesson homework":
                path = PathBuilder.build("student/lesson/homework", "v1.5.0", "check");
                break;
        }
        return path;
    }

    public static class GetPracticeAnalyzeDataParam {
        public String id;
        public int type;
        public int start;
        public int count;

        public GetPracticeAnalyzeDataParam(String id, int type, int start, int count) {
            this.id = id;
            this.type = type;
            this.start = start;
            this.count = count;
        }
    }
}
