/*
 * Holds the district names from a reply.
 */
package com.peltaren.uschool.task.student.city.districtlist;

import com.hq.hqlib.types.HttpResult;

import java.util.List;

/** The districts of a city: list [{name}]. */
public class DistrictModel extends HttpResult {
    private List<ListBean> list;

    /**
     * Returns the parsed list as it is, which is null when the reply has none.
     */
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String name;

        public String getName() { return name; }
    }
}
