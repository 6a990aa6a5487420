/*
 * Server response holding a three-level category tree: top categories contain second categories,
 * which contain knowledge leaves. Each level extends BaseTreeModel, so tree code can walk it
 * through getChildrens and setChildrens. The whole result is passed between Android components as
 * a Parcelable, with the parent's fields written before the category list.
 */
package com.peltaren.uschool.model.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeResult extends HttpResult {

    public List<TopCategory> getTop_category() {
        return top_category;
    }

    public void setTop_category(List<TopCategory> top_category) {
        this.top_category = top_category;
    }

    private List<TopCategory> top_category;

    public KnowledgeResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must stay after super.writeToParcel, because the Parcel constructor below reads the
        // parent fields first and the list second.
        dest.writeList(this.top_category);
    }

    protected KnowledgeResult(Parcel in) {
        super(in);
        // readList appends into an existing list, so an empty one is created first. The class
        // loader lets it rebuild the TopCategory elements.
        this.top_category = new ArrayList<TopCategory>();
        in.readList(this.top_category, TopCategory.class.getClassLoader());
    }

    public static final Parcelable.Creator<KnowledgeResult> CREATOR = new Parcelable.Creator<KnowledgeResult>() {
        public KnowledgeResult createFromParcel(Parcel source) {
            return new KnowledgeResult(source);
        }

        public KnowledgeResult[] newArray(int size) {
            return new KnowledgeResult[size];
        }
    };

    public static class TopCategory extends BaseTreeModel<TopCategory.SecondCategory> {
        private List<SecondCategory> second_category;

        /**
         * Exposes second_category as the generic child list used by tree traversal.
         */
        @Override
        public List getChildrens() {
            return second_category;
        }

        @Override
        public void setChildrens(List second_category) {
            this.second_category = second_category;
        }

        public static class SecondCategory extends BaseTreeModel<SecondCategory.Knowledge> {
            private List<Knowledge> knowledge;

            @Override
            public List<Knowledge> getChildrens() {
                return knowledge;
            }

            @Override
            public void setChildrens(List<Knowledge> knowledge) {
                this.knowledge = knowledge;
            }

            public static class Knowledge extends BaseTreeModel {
                @Override
                public List<BaseTreeModel> getChildrens() {
                    // Knowledge is the leaf level: it reports no children, and the setter below
                    // stores nothing.
                    return null;
                }

                @Override
                public void setChildrens(List childrens) {

                }
            }
        }
    }
}
