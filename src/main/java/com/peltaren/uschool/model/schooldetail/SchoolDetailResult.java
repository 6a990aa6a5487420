package com.peltaren.uschool.model.schooldetail;

import com.hq.hqlib.types.HttpResult;

/** The detail of a school: data is the SchoolDetailModel. */
public class SchoolDetailResult extends HttpResult {
    private SchoolDetailModel data;

    public SchoolDetailModel getSchoolDetail() { return data; }
}
