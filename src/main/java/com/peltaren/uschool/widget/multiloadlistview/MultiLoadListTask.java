/*
 * HTTP task for a paged list; its path is built from the three segments in pathParam and its
 * request parameters are copied from requestParam.
 */
package com.peltaren.uschool.widget.multiloadlistview;

import com.hq.hqlib.util.PathBuilder;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiLoadListTask extends LegacyHttpTask<ListTaskResult> {
    private PathParam pathParam;
    private RequestParam requestParam;

    @Override
    protected void addParam(List<com.hq.hqlib.net.RequestParam> valuePairs) {
        // A null requestParam adds nothing; entries come out in HashMap order, which is
        // unspecified.
        if (requestParam != null) {
            for (Map.Entry<String, String> entry : requestParam.params.entrySet()) {
                valuePairs.add(new com.hq.hqlib.net.RequestParam(entry.getKey(), entry.getValue()));
            }
        }
    }

    protected MultiLoadListTask() {
        super(null, null, null);
    }

    @Override
    protected String getPath() {
        // All three segments are read, so pathParam must be set before getPath runs.
        return PathBuilder.build(pathParam.pathSegment1, pathParam.pathSegment2, pathParam.pathSegment3);
    }

    public static class PathParam {
        public String pathSegment1;
        public String pathSegment2;
        public String pathSegment3;
    }

    public static class RequestParam {
        public HashMap<String, String> params;
    }
}
