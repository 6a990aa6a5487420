/*
 * Holds a teacher's certification detail reply: a name, a star rating kept as a string, a list of
 * certifications and a list of other supporting materials. getDataJson turns the whole DataBean
 * back into a JSON string with Gson, and every level also implements Parcelable so the reply can
 * travel in a Parcel. Read and write orders must agree at each level. The outer result parcels the
 * base fields and then data, and DataBean parcels name, star and then its two typed lists.
 */
package com.peltaren.uschool.task.teacher.certification.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.hq.hqlib.types.HttpResult;

import java.util.List;

public class TeacherCertificationResult extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns an empty string, rather than null or the JSON text "null", when data is missing.
     * Otherwise Gson serializes the DataBean using its field names, such as other_prove, as keys.
     */
    public String getDataJson() {
        Gson gson = new Gson();
        String json = "";
        if (data != null) {
            json = gson.toJson(data);
        }
        return json;
    }

    public TeacherCertificationResult() {
    }

    protected TeacherCertificationResult(Parcel in) {
        super(in);
        // readParcelable uses the DataBean class loader to find its CREATOR. A null written by
        // writeToParcel comes back as null here.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The same flags are passed down to the nested DataBean.
        dest.writeParcelable(this.data, flags);
    }

    public static final Creator<TeacherCertificationResult> CREATOR
        = new Creator<TeacherCertificationResult>() {
        @Override
        public TeacherCertificationResult createFromParcel(
            Parcel source) {
            return new TeacherCertificationResult(source);
        }

        @Override
        public TeacherCertificationResult[] newArray(int size) {
            return new TeacherCertificationResult[size];
        }
    };

    /**
     * The certification payload. The nested lists use typed parcelling, so each element class
     * carries its own CREATOR.
     */
    public static class DataBean implements Parcelable {
        /**
         * 姓名
         */
        private String name;
        /**
         * 星级
         */
        private String star;
        /**
         * 认证信息
         */
        private List<CertificationBean> certification;
        /**
         * 其他资料
         */
        private List<OtherProveBean> other_prove;

        public DataBean() {
        }

        /**
         * Reads in the order writeToParcel writes: name, star, certification, then other_prove.
         */
        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.star = in.readString();
            // createTypedArrayList needs each element type's CREATOR. These two reads must stay in
            // the same order as the two writeTypedList calls below.
            this.certification = in.createTypedArrayList(CertificationBean.CREATOR);
            this.other_prove = in.createTypedArrayList(OtherProveBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.star);
            dest.writeTypedList(this.certification);
            dest.writeTypedList(this.other_prove);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One certification entry, holding its type and its update time as strings. They are
         * parcelled in that order.
         */
        public static class CertificationBean implements Parcelable {
            /**
             * 认证类型
             */
            private String type;
            /**
             * 时间
             */
            private String updated_at;

            public CertificationBean() {
            }

            protected CertificationBean(Parcel in) {
                this.type = in.readString();
                this.updated_at = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                dest.writeString(this.updated_at);
            }

            public static final Creator<CertificationBean> CREATOR
                = new Creator<CertificationBean>() {
                @Override
                public CertificationBean createFromParcel(Parcel source) {
                    return new CertificationBean(source);
                }

                @Override
                public CertificationBean[] newArray(int size) {
                    return new CertificationBean[size];
                }
            };
        }

        /**
         * One extra supporting item with a name and an image_url. The name is parcelled first.
         */
        public static class OtherProveBean implements Parcelable {
            /**
             * 其他资料名字
             */
            private String name;
            private String image_url;

            public OtherProveBean() {
            }

            protected OtherProveBean(Parcel in) {
                this.name = in.readString();
                this.image_url = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.image_url);
            }

            public static final Creator<OtherProveBean> CREATOR
                = new Creator<OtherProveBean>() {
                @Override
                public OtherProveBean createFromParcel(Parcel source) {
                    return new OtherProveBean(source);
                }

                @Override
                public OtherProveBean[] newArray(int size) {
                    return new OtherProveBean[size];
                }
            };
        }
    }
}
