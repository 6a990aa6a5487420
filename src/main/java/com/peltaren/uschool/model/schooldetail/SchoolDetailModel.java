package com.peltaren.uschool.model.schooldetail;

import java.util.ArrayList;
import java.util.List;

/** A school (classroom) as its detail page shows it: description is HTML, image_urls its pictures. */
public class SchoolDetailModel {
    private String name;
    private String address;
    private String description;
    private String latitude;
    private String longitude;
    private List<String> image_urls;

    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getDescription() { return description; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public List<String> getImageUrls() { return image_urls == null ? new ArrayList<String>() : image_urls; }
}
