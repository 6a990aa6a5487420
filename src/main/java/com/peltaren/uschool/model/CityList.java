package com.peltaren.uschool.model;

import com.hq.hqlib.types.HttpResult;

import java.util.List;
import java.util.Map;

/** The city list, grouped by initial letter: list is [{"A": [cities]}, {"B": [...]}, ...]. Cached with Gson. */
public class CityList extends HttpResult {
    private List<Map<String, List<CityBean>>> list;

    public List<Map<String, List<CityBean>>> getList() { return list; }

    /** A city; lnglat is "longitude,latitude". */
    public static class CityBean {
        private String city;
        private String province;
        private String lnglat;

        public String getCity() { return city; }
        public String getProvince() { return province; }
        public String getLnglat() { return lnglat; }
    }
}
