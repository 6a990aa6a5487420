/*
 * Requests the district list of one city with a GET request; the city is the only parameter and
 * the reply is declared as DistrictModel.
 */
package com.peltaren.uschool.task.student.city.districtlist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

public class DistrictTask extends LegacyHttpTask<DistrictModel> {

    private String city;

    public DistrictTask(Context context, TaskListener listener, String city) {
        super(context, listener, DistrictModel.class);
        this.city = city;
    }

    @Override
    protected boolean isGetMethod() {
        return true;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("common/city", "v1.4.0", "districtList");
    }

    @Override
    protected void addParam(List params) {
        // Concatenating with "" turns a null city into the text "null" rather than passing null
        // on.
        params.add(new RequestParam("city", "" + city));
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Adds nothing beyond what the base task puts in the headers.
        super.setHeader(header);
    }
}
