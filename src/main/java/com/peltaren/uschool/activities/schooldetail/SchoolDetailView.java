/*
 * The presenter reports each loaded school-detail result to the screen through this callback.
 */
package com.peltaren.uschool.activities.schooldetail;

import com.peltaren.uschool.model.schooldetail.SchoolDetailResult;

public interface SchoolDetailView {

    void onSchoolDetailResult(SchoolDetailResult result);
}
