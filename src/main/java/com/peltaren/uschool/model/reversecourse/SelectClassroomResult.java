/*
 * Parses the classroom list response and converts it into the models the classroom picker uses.
 * getCommunityModel builds a new list on every call, one model per bean, in server order.
 */
package com.peltaren.uschool.model.reversecourse;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The classrooms a course can be reserved in: classrooms [{id, name, address, distance,
 * image_urls ("a|b"), longitude, latitude, is_valid ("1" when it can be chosen)}].
 */
public class SelectClassroomResult extends HttpResult {
    private List<ClassroomBean> classrooms;

    public List<ClassroomBean> getClassrooms() { return classrooms; }

    public List<SelectCommunityModel> getCommunityModel() {
        List<SelectCommunityModel> models = new ArrayList<>();
        // With no classrooms in the response the method returns an empty list rather than null, so
        // callers can iterate without a check.
        if (classrooms != null) {
            for (ClassroomBean bean : classrooms) {
                SelectCommunityModel model = new SelectCommunityModel();
                model.setId(bean.id);
                model.setName(bean.name);
                model.setAddress(bean.address);
                model.setDistance(bean.distance);
                // A missing image_urls becomes an empty string so the model never holds null here;
                // the other fields pass through as they are, null included.
                model.setIconUrls(bean.image_urls == null ? "" : bean.image_urls);
                model.setLongitude(bean.longitude);
                model.setLatitude(bean.latitude);
                // Only the exact string "1" counts as valid, so null, "0" or " 1" all give false;
                // calling equals on the literal avoids a null pointer.
                model.setValid("1".equals(bean.is_valid));
                models.add(model);
            }
        }
        return models;
    }

    public static class ClassroomBean {
        public String id;
        public String name;
        public String address;
        public String distance;
        public String image_urls;
        public String longitude;
        public String latitude;
        public String is_valid;
    }
}
