/*
 * Wraps the server's chapter response: a list of chapter beans, each a tree node whose children
 * are beans of the same type.
 */
package com.peltaren.uschool.model.practice;

import com.hq.hqlib.types.HttpResult;

import java.util.List;

/** The chapters of a textbook: chapters [{id, name, level, proficiency, children [sections]}]. */
public class ChaptersResult extends HttpResult {
    private List<ChaptersBean> chapters;

    public List<ChaptersBean> getChapters() { return chapters; }

    public static class ChaptersBean extends BaseTreeModel<ChaptersBean> {
        /**
         * The field is named children to match the response key, while the base class's accessors
         * say childrens; these overrides join the two.
         */
        private List<ChaptersBean> children;

        @Override
        public List<ChaptersBean> getChildrens() { return children; }

        @Override
        public void setChildrens(List<ChaptersBean> childrens) { this.children = childrens; }
    }
}
