/*
 * Turns the list of schools a teacher teaches in into CommunityModel objects, one per non-null
 * entry, in order. The raw entries also stay available through getData.
 */
package com.peltaren.uschool.task.student.teacher.classroomlist;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.community.CommunityModel;

import java.util.ArrayList;
import java.util.List;

/** The schools a teacher teaches in: data [{id, name, address, province, city, distance (metres), image_urls ("a|b")}]. */
public class ClassroomResult extends HttpResult {
    private ArrayList<DataBean> data;

    /**
     * Raw parsed list, null when the reply had none; getCommunities returns an empty list instead.
     */
    public ArrayList<DataBean> getData() { return data; }

    public List<CommunityModel> getCommunities() {
        List<CommunityModel> communities = new ArrayList<>();
        if (data != null) {
            for (DataBean bean : data) {
                if (bean == null) continue;
                CommunityModel model = new CommunityModel();
                model.setId(bean.id);
                model.setName(bean.name);
                model.setAddress(bean.address);
                model.setProvince(bean.province);
                model.setCity(bean.city);
                // Distance is passed on as the reply's string, unconverted.
                model.setDistance(bean.distance);
                // A missing image list becomes an empty string, so the model always gets a string;
                // the "|"-separated text is passed on without being split.
                model.setIconUrls(bean.image_urls == null ? "" : bean.image_urls);
                communities.add(model);
            }
        }
        return communities;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String address;
        private String province;
        private String city;
        private String distance;
        private String image_urls;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getDistance() { return distance; }
        public String getImage_urls() { return image_urls; }
    }
}
