/*
 * Holds a teacher-detail response and turns its payload, a DataBean, into a TeacherDetailInfo view
 * model. The payload is either filled from a network reply or rebuilt from a Parcel.
 * changeResultToTeacherInfoModel reads DataBean's fields directly and uses the three private
 * convert helpers to map nested bean lists onto the common model types. Each bean writes and reads
 * its fields in one fixed order. The outer result parcels the base HttpResult state first and the
 * DataBean second, so every Parcel constructor must read exactly what its writeToParcel wrote.
 */
package com.peltaren.uschool.task.student.teacher.detail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.peltaren.uschool.model.teacherpage.TeacherDetailInfo;
import com.zennotor.common.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailResult extends HttpResult {


    /**
     * The payload; changeResultToTeacherInfoModel dereferences it directly, so it must be non-null
     * before that method is called.
     */
    private DataBean data;

    /**
     * Maps the payload onto TeacherDetailInfo by constructor position, so the argument order must
     * follow that constructor. Null nested lists become empty lists. Multi-value string fields are
     * split into lists by ConvertUtils.splitToList.
     */
    public TeacherDetailInfo changeResultToTeacherInfoModel() {
        // Certifications reach the model only as their type strings, and the purchase state only
        // as the boolean from isBuyCourse; the raw is_buy_course string is not passed on.
        TeacherDetailInfo teacherInfo = new TeacherDetailInfo(data.surname,
                            data.name,
                            data.avatar_url,
                            data.gender,
                            data.city,
                            data.star,
                            data.introduction,
                            ConvertUtils.splitToList(data.show_urls),
                            data.price,
                            data.price,
                            data.duration,
                            data.teach_years,
                            data.rebuy_ratio,
                            data.praise_ratio,
                            data.getStringCertification(),
                            data.grades,
                            data.teach_subjects,
                            data.teach_feature,
                            convertToSuccessList(data.success_case),
                            convertToExperience(data.experiences),
                            convertToHonors(data.honors),
                            data.isBuyCourse(),
                            data.accid,
                            ConvertUtils.splitToList(data.examination_pids),
                            ConvertUtils.splitToList(data.examination_urls),
                            data.stages);
        // These four values are set after construction instead of positionally; reading
        // assistant.mobile requires the assistant object itself to be present, not just its
        // number.
        teacherInfo.setPhoneNum(data.mobile);
        teacherInfo.setAssistantPhone(data.assistant.mobile);
        teacherInfo.setProvince(data.province);
        teacherInfo.setDistrict(data.district);
        return teacherInfo;
    }

    /**
     * Returns the raw payload as held, which is null if it was never set.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Flat payload of the detail reply: numeric-looking values such as star, price, teach_years
     * and the ratios are kept as strings, multi-value fields are single strings split later, and
     * nested records sit in lists of the inner bean types.
     */
    public static class DataBean implements Parcelable {

        private String name;

        private String surname;

        /**
         * This field and show_pids are parceled along with the rest but are not read by
         * changeResultToTeacherInfoModel.
         */
        private String has_show_url;

        private String show_pids;

        private String show_urls;

        private String star;

        private String gender;

        private String introduction;

        private String teach_feature;

        private String teach_years;

        private String price;

        private String duration;

        private String rebuy_ratio;

        private String praise_ratio;

        private String city;

        /**
         * Only its mobile is read, in changeResultToTeacherInfoModel.
         */
        private AssistantBean assistant;

        private String stages;
        private String grades;
        private String teach_subjects;
        private List<SuccessCaseBean> success_case;
        private List<ExperiencesBean> experiences;
        private List<HonorsBean> honors;
        /**
         * Raw purchase flag; it is interpreted only through isBuyCourse.
         */
        private String is_buy_course;
        private String accid;

        private String avatar_url;
        private String examination_pids;
        private String examination_urls;
        private String mobile;
        private String province;
        private String district;
        /**
         * Unlike the other nested lists, this one holds Serializable beans, so it is parceled with
         * writeList/readList instead of as a typed list.
         */
        private List<CertificationBean> certification;

        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
         * reordering a read on one side without the other shifts every later value into the wrong
         * field. This order differs from the field declaration order; only the pairing with
         * writeToParcel matters.
         */
        protected DataBean(Parcel in) {
            surname = in.readString();
            name = in.readString();
            mobile = in.readString();
            avatar_url=in.readString();
            has_show_url = in.readString();
            show_pids = in.readString();
            show_urls = in.readString();
            star = in.readString();
            province = in.readString();
            city = in.readString();
            district = in.readString();
            gender = in.readString();
            introduction = in.readString();
            teach_feature = in.readString();
            price = in.readString();
            teach_years = in.readString();
            duration = in.readString();
            rebuy_ratio = in.readString();
            praise_ratio = in.readString();


            stages = in.readString();
            grades = in.readString();


            teach_subjects = in.readString();
            examination_pids = in.readString();
            examination_urls = in.readString();

            is_buy_course = in.readString();
            accid = in.readString();

            // readParcelable needs a class loader that can find AssistantBean; an assistant
            // written as null comes back as null.
            assistant = in.readParcelable(AssistantBean.class.getClassLoader());

            // The list is created first because readList appends into an existing list rather than
            // returning a new one.
            certification=new ArrayList<CertificationBean>();
            in.readList(certification,CertificationBean.class.getClassLoader());
            // createTypedArrayList returns null when a null list was written, so these lists can
            // be null after unparceling; the convert helpers treat null as empty.
            success_case = in.createTypedArrayList(SuccessCaseBean.CREATOR);
            experiences = in.createTypedArrayList(ExperiencesBean.CREATOR);
            honors = in.createTypedArrayList(HonorsBean.CREATOR);
            // Read last, matching its position at the end of writeToParcel.
            courses_list = in.createTypedArrayList(CoursesListBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getMobile() {
            return mobile;
        }

        /**
         * Collects each certification's type in list order. A null list gives an empty result, and
         * a bean without a type contributes a null entry.
         */
        public ArrayList<String> getStringCertification(){
            ArrayList<String> types=new ArrayList<String>();
            if(certification!=null) {
                for (CertificationBean bean : certification) {
                    types.add(bean.type);
                }
            }
            return types;
        }

        // Any value other than "0" (including a missing one) counts as bought.
        public boolean isBuyCourse(){

            return !TextUtils.equals("0",is_buy_course);

        }

        /**
         * Parceled with the rest of DataBean but not read by changeResultToTeacherInfoModel.
         */
        private List<CoursesListBean> courses_list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(surname);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(avatar_url);

            dest.writeString(has_show_url);
            dest.writeString(show_pids);
            dest.writeString(show_urls);
            dest.writeString(star);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeString(gender);
            dest.writeString(introduction);
            dest.writeString(teach_feature);
            dest.writeString(price);
            dest.writeString(teach_years);
            dest.writeString(duration);
            dest.writeString(rebuy_ratio);
            dest.writeString(praise_ratio);
            dest.writeString(stages);
            dest.writeString(grades);
            dest.writeString(teach_subjects);
            dest.writeString(examination_pids);
            dest.writeString(examination_urls);
            dest.writeString(is_buy_course);
            dest.writeString(accid);
            dest.writeParcelable(assistant, flags);
            // writeList stores each CertificationBean through Java serialization, which is why the
            // read side supplies its class loader.
            dest.writeList(certification);
            dest.writeTypedList(success_case);
            dest.writeTypedList(experiences);
            dest.writeTypedList(honors);
            dest.writeTypedList(courses_list);

        }

        /**
         * Groups courses under one teaching subject; within this class it only takes part in
         * parceling.
         */
        public static class CoursesListBean implements Parcelable {

            private String teach_subject_id;
            private String name;
            private List<CoursesBean> courses;

            public CoursesListBean() {
            }

            protected CoursesListBean(Parcel in) {
                teach_subject_id = in.readString();
                name = in.readString();
                courses = in.createTypedArrayList(CoursesBean.CREATOR);
            }

            public static final Creator<CoursesListBean> CREATOR = new Creator<CoursesListBean>() {
                @Override
                public CoursesListBean createFromParcel(Parcel in) {
                    return new CoursesListBean(in);
                }

                @Override
                public CoursesListBean[] newArray(int size) {
                    return new CoursesListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(teach_subject_id);
                dest.writeString(name);
                dest.writeTypedList(courses);
            }

            /**
             * One stage/grade/price entry; its three strings are read back in the order they are
             * written.
             */
            public static class CoursesBean implements Parcelable {

                private String stage;
                private String grade;
                private String price;

                public CoursesBean() {
                }

                protected CoursesBean(Parcel in) {
                    stage = in.readString();
                    grade = in.readString();
                    price = in.readString();
                }

                public static final Creator<CoursesBean> CREATOR = new Creator<CoursesBean>() {
                    @Override
                    public CoursesBean createFromParcel(Parcel in) {
                        return new CoursesBean(in);
                    }

                    @Override
                    public CoursesBean[] newArray(int size) {
                        return new CoursesBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(stage);
                    dest.writeString(grade);
                    dest.writeString(price);
                }
            }
        }

        /**
         * image_id is parceled, but convertToHonors passes only image_url on to TeachHonor.
         */
        public static class HonorsBean implements Parcelable {

            private String honor_id;
            private String honor_name;
            private String honor_description;
            private String image_id;
            private String image_url;

            public HonorsBean() {
            }

            protected HonorsBean(Parcel in) {
                honor_id = in.readString();
                honor_name = in.readString();
                honor_description = in.readString();
                image_id = in.readString();
                image_url = in.readString();
            }

            public static final Creator<HonorsBean> CREATOR = new Creator<HonorsBean>() {
                @Override
                public HonorsBean createFromParcel(Parcel in) {
                    return new HonorsBean(in);
                }

                @Override
                public HonorsBean[] newArray(int size) {
                    return new HonorsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(honor_id);
                dest.writeString(honor_name);
                dest.writeString(honor_description);
                dest.writeString(image_id);
                dest.writeString(image_url);
            }
        }

        /**
         * The parcel order is id, name, description, start, end, which differs from the
         * declaration order; the constructor and writeToParcel must stay matched.
         */
        public static class ExperiencesBean implements Parcelable {

            private String exp_id;
            private String start_at;
            private String end_at;
            private String exp_name;
            private String exp_description;

            public ExperiencesBean() {
            }

            protected ExperiencesBean(Parcel in) {
                exp_id = in.readString();
                exp_name = in.readString();
                exp_description = in.readString();
                start_at = in.readString();
                end_at = in.readString();
            }

            public static final Creator<ExperiencesBean> CREATOR = new Creator<ExperiencesBean>() {
                @Override
                public ExperiencesBean createFromParcel(Parcel in) {
                    return new ExperiencesBean(in);
                }

                @Override
                public ExperiencesBean[] newArray(int size) {
                    return new ExperiencesBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(exp_id);
                dest.writeString(exp_name);
                dest.writeString(exp_description);
                dest.writeString(start_at);
                dest.writeString(end_at);
            }
        }

        /**
         * Its three strings are parceled in declaration order and copied into SuccessSample by
         * convertToSuccessList.
         */
        public static class SuccessCaseBean implements Parcelable {

            private String case_id;
            private String case_name;
            private String case_description;

            public SuccessCaseBean() {
            }

            protected SuccessCaseBean(Parcel in) {
                case_id = in.readString();
                case_name = in.readString();
                case_description = in.readString();
            }

            public static final Creator<SuccessCaseBean> CREATOR = new Creator<SuccessCaseBean>() {
                @Override
                public SuccessCaseBean createFromParcel(Parcel in) {
                    return new SuccessCaseBean(in);
                }

                @Override
                public SuccessCaseBean[] newArray(int size) {
                    return new SuccessCaseBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(case_id);
                dest.writeString(case_name);
                dest.writeString(case_description);
            }
        }

        /**
         * Plain Serializable holder; its type is read only by getStringCertification.
         */
        public static class CertificationBean implements java.io.Serializable {


            private String type;

        }

        /**
         * Parcelable so DataBean can pass it through writeParcelable/readParcelable; it holds only
         * the assistant's phone number.
         */
        public static class AssistantBean implements Parcelable {

            private String mobile;

            public AssistantBean() {
            }

            protected AssistantBean(Parcel in) {
                mobile = in.readString();
            }

            public static final Creator<AssistantBean> CREATOR = new Creator<AssistantBean>() {
                @Override
                public AssistantBean createFromParcel(Parcel in) {
                    return new AssistantBean(in);
                }

                @Override
                public AssistantBean[] newArray(int size) {
                    return new AssistantBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mobile);
            }
        }
    }

    /**
     * Copies each honor into a TeachHonor with id, name, description and image URL, keeping list
     * order. A null input yields an empty list, so the result is never null.
     */
    private List<TeachHonor> convertToHonors(List<DataBean.HonorsBean> honor_list) {
        List<TeachHonor> returnList = new ArrayList<>();
        if (honor_list != null) {
            for (DataBean.HonorsBean honor : honor_list) {
                returnList.add(new TeachHonor(honor.honor_id, honor.honor_name, honor.honor_description, honor.image_url));
            }
        }
        return returnList;
    }

    /**
     * Arguments go in as id, start, end, name, description to fit TeachExperience's constructor,
     * which is not the bean's parcel order.
     */
    private List<TeachExperience> convertToExperience(List<DataBean.ExperiencesBean> teach_experiences) {
        List<TeachExperience> returnList = new ArrayList<>();
        if(teach_experiences != null) {
            for (DataBean.ExperiencesBean experience : teach_experiences) {
                returnList.add(new TeachExperience(experience.exp_id, experience.start_at, experience.end_at,
                        experience.exp_name, experience.exp_description));
            }
        }
        return returnList;
    }

    /**
     * Keeps list order and returns an empty list instead of null when no cases were sent.
     */
    private List<SuccessSample> convertToSuccessList(List<DataBean.SuccessCaseBean> success_case) {
        List<SuccessSample> returnSuccessCase = new ArrayList<>();
        if(success_case != null) {
            for (DataBean.SuccessCaseBean sample : success_case) {
                returnSuccessCase.add(new SuccessSample(sample.case_id, sample.case_name, sample.case_description));
            }
        }
        return returnSuccessCase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base HttpResult state before the payload, and the Parcel constructor reads in the
     * same order, so super must come first on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public TeacherDetailResult() {
    }

    protected TeacherDetailResult(Parcel in) {
        super(in);
        // A payload written as null is read back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild the result from a Parcel, for example when it travels
     * in an Intent or Bundle.
     */
    public static final Parcelable.Creator<TeacherDetailResult> CREATOR = new Parcelable.Creator<TeacherDetailResult>() {
        @Override
        public TeacherDetailResult createFromParcel(Parcel source) {
            return new TeacherDetailResult(source);
        }

        @Override
        public TeacherDetailResult[] newArray(int size) {
            return new TeacherDetailResult[size];
        }
    };
}
