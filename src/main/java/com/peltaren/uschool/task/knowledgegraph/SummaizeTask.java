/*
 * Requests the knowledge-map summary and parses the reply into SummaizeResult. Callers fill a
 * Param object; the constructor copies its fields, turning the two ints into strings, and addParam
 * later sends all four values.
 */
package com.peltaren.uschool.task.knowledgegraph;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

public class SummaizeTask extends LegacyHttpTask<SummaizeResult> {

    /**
     * Caller-side argument bundle, read only once in the constructor, so changes made to it
     * afterwards don't reach the request.
     */
    public static class Param {
        public int major;
        public int stage;
        public String province;
        public String city;

    }

    private String stage;

    private String major;

    private String province;

    private String city;

    public SummaizeTask(Context context, TaskListener<SummaizeResult> listener, Param param) {
        super(context, listener, SummaizeResult.class);
        // Converted once here so addParam can send them as text; for example stage 3 becomes "3".
        stage = String.valueOf(param.stage);
        major = String.valueOf(param.major);
        this.province = param.province;
        this.city = param.city;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("stage", stage));
        // The major value goes out under the key major_type, not major.
        params.add(new RequestParam("major_type", major));
        params.add(new RequestParam("province", province));
        params.add(new RequestParam("city", city));
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Only delegates to the inherited header setup; no extra headers are added here.
        super.setHeader(header);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("knowledgemap","v1.6.0","summarize");
    }
}
