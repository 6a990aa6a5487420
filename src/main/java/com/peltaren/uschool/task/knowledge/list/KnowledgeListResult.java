/*
 * Holds the knowledge-list response as a three-level tree for TreeHelper. Top categories are level
 * 1 and can hold second categories and knowledge points. Second categories are level 2 and hold
 * knowledge points. Knowledge points are level 3 leaves. The nested node classes are inner, not
 * static, so each instance is tied to an enclosing KnowledgeListResult.
 */
package com.peltaren.uschool.task.knowledge.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.CollectionUtils;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.tree.TreeHelper;
import com.zennotor.common.utils.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeListResult extends HttpResult implements TreeHelper.RootProvider {
    private String syllabus_id;
    private List<Top_category> top_category;

    /**
     * Gives TreeHelper the top-level list as stored, so this is null if the response had no
     * top_category.
     */
    @Override
    public List<? extends TreeNode> getTopChildren() {
        return top_category;
    }

    public String getSyllabus_id() {
        return syllabus_id;
    }

    public void setSyllabus_id(String syllabus_id) {
        this.syllabus_id = syllabus_id;
    }

    public void setTop_category(List<Top_category> top_category) {
        this.top_category = top_category;
    }

    public List<Top_category> getTop_category() {
        return top_category;
    }

    /**
     * setKnowledge and getKnowledge read and write the knowledge_list field, not a field named
     * knowledge.
     */
    public class Top_category extends TreeNode {

        private List<Second_category> second_category;

        private List<Knowledge> knowledge_list;

        public void setSecond_category(List<Second_category> second_category) {
            this.second_category = second_category;
        }

        public List<Second_category> getSecond_category() {
            return second_category;
        }

        public void setKnowledge(List<Knowledge> knowledge_list) {
            this.knowledge_list = knowledge_list;
        }

        public List<Knowledge> getKnowledge() {
            return knowledge_list;
        }

        @Override
        public int getLevel() {
            return 1;
        }

        @Override
        public List getChildren() {
            // second-level categories first, then the knowledge points directly under this category
            List list = new ArrayList();
            // emptyIfNull lets a node that has only second categories, only knowledge points, or
            // neither return a list, empty in the last case. Example: two second categories plus
            // three points give five children, categories first.
            list.addAll(CollectionUtils.emptyIfNull(second_category));
            list.addAll(CollectionUtils.emptyIfNull(knowledge_list));
            return list;
        }
    }

    public class Second_category extends TreeNode {

        private List<Knowledge> knowledge;

        public void setKnowledge(List<Knowledge> knowledge) {
            this.knowledge = knowledge;
        }

        public List<Knowledge> getKnowledge() {
            return knowledge;
        }

        @Override
        public int getLevel() {
            return 2;
        }

        /**
         * Returns the stored list itself, so it is null when the response had no knowledge under
         * this category.
         */
        @Override
        public List getChildren() {
            return knowledge;
        }
    }


    public class Knowledge extends TreeNode {

        public String type;

        @Override
        public int getLevel() {
            return 3;
        }

        /**
         * Leaf node, so it has no children and returns null.
         */
        @Override
        public List getChildren() {
            return null;
        }

        /**
         * The level type is derived from the type string through LessonUtils, not from the fixed
         * level 3.
         */
        @Override
        public int getLevelType() {
            return LessonUtils.toLevelType(type);
        }
    }
}
