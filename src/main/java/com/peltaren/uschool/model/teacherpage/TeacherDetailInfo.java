/*
 * Gathers everything the teacher page needs about one teacher. Twenty-six values arrive through a
 * single constructor and have only getters, while phone number, assistant phone, province and
 * district are the only fields with setters and stay null until set after construction. Lists
 * passed in are kept by reference, so later changes by the caller show up here. Nearly all figures
 * are strings, shown as given and converted by the reader where needed.
 */
package com.peltaren.uschool.model.teacherpage;

import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;

import java.util.ArrayList;
import java.util.List;

/** Everything the teacher page shows about a teacher. Prices in cents, duration in minutes. */
public class TeacherDetailInfo {
    private String surname;
    private String name;
    private String avatarUrl;
    private String gender;
    private String city;
    private String star;
    private String introduction;
    private List<String> showImgUrls;
    /**
     * The price and the original price are separate strings; nothing here compares them or
     * computes a discount.
     */
    private String price;
    private String originalPrice;
    private String duration;
    private String teachYears;
    /**
     * Both ratios are text, so whether they hold a fraction or a percentage depends on the sender.
     */
    private String rebuyRatio;
    private String praiseRatio;
    /**
     * Certification alone is typed as ArrayList rather than List, so callers must pass that
     * concrete type.
     */
    private ArrayList<String> certification;
    private String grades;
    private String teachSubjects;
    private String teachFeature;
    private List<SuccessSample> successSamples;
    private List<TeachExperience> teachExperiences;
    private List<TeachHonor> honors;
    private boolean buyCourse;
    private String accid;
    /**
     * The exam ids and exam urls are separate lists; nothing here ties an id to the url at the
     * same index or checks that their sizes match.
     */
    private List<String> examinationPids;
    private List<String> examinationUrls;
    private String stages;
    private String phoneNum;
    private String assistantPhone;
    private String province;
    private String district;

    /**
     * All parameters are positional and most are Strings, so swapping two neighbouring string
     * arguments, such as price and originalPrice, still compiles and stores the values in the
     * wrong fields.
     */
    public TeacherDetailInfo(String surname, String name, String avatarUrl, String gender, String city, String star, String introduction, List<String> showImgUrls, String price, String originalPrice, String duration, String teachYears, String rebuyRatio, String praiseRatio, ArrayList<String> certification, String grades, String teachSubjects, String teachFeature, List<SuccessSample> successSamples, List<TeachExperience> teachExperiences, List<TeachHonor> honors, boolean buyCourse, String accid, List<String> examinationPids, List<String> examinationUrls, String stages) {
        this.surname = surname;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        this.city = city;
        this.star = star;
        this.introduction = introduction;
        this.showImgUrls = showImgUrls;
        this.price = price;
        this.originalPrice = originalPrice;
        this.duration = duration;
        this.teachYears = teachYears;
        this.rebuyRatio = rebuyRatio;
        this.praiseRatio = praiseRatio;
        this.certification = certification;
        this.grades = grades;
        this.teachSubjects = teachSubjects;
        this.teachFeature = teachFeature;
        this.successSamples = successSamples;
        this.teachExperiences = teachExperiences;
        this.honors = honors;
        this.buyCourse = buyCourse;
        this.accid = accid;
        this.examinationPids = examinationPids;
        this.examinationUrls = examinationUrls;
        this.stages = stages;
    }

    public String getSurname() { return surname; }
    public String getName() { return name; }
    public String getAvatarUrl() { return avatarUrl; }
    public String getGender() { return gender; }
    public String getCity() { return city; }
    public String getStar() { return star; }
    public String getIntroduction() { return introduction; }
    public List<String> getShowImgUrls() { return showImgUrls; }
    public String getPrice() { return price; }
    public String getOriginalPrice() { return originalPrice; }
    public String getDuration() { return duration; }
    public String getTeachYears() { return teachYears; }
    public String getRebuyRatio() { return rebuyRatio; }
    public String getPraiseRatio() { return praiseRatio; }
    public ArrayList<String> getCertification() { return certification; }
    public String getGrades() { return grades; }
    public String getTeachSubjects() { return teachSubjects; }
    public String getTeachFeature() { return teachFeature; }
    public List<SuccessSample> getSuccessSamples() { return successSamples; }
    public List<TeachExperience> getTeachExperiences() { return teachExperiences; }
    public List<TeachHonor> getHonors() { return honors; }
    public boolean isBuyCourse() { return buyCourse; }
    public String getAccid() { return accid; }
    public List<String> getExaminationPids() { return examinationPids; }
    public List<String> getExaminationUrls() { return examinationUrls; }
    public String getStages() { return stages; }
    /**
     * These four fields are filled after construction, so readers must allow for null until their
     * setters have run.
     */
    public String getPhoneNum() { return phoneNum; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
    public String getAssistantPhone() { return assistantPhone; }
    public void setAssistantPhone(String assistantPhone) { this.assistantPhone = assistantPhone; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
}
