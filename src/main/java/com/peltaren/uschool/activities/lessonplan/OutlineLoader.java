/*
 * Loads a course outline in two chained steps: first the course plan, then the knowledge list for
 * that plan's syllabus. The result is a filtered knowledge tree or one of three other outcomes,
 * reported through OutlineLoadCallback. The plan step's converter decides whether the second step
 * runs and gives it its task. On success, the chain's callback reads both converted results from a
 * map keyed by task class name. It filters the tree to the plan's knowledge ids and checks for
 * emptiness both before and after filtering.
 */
package com.peltaren.uschool.activities.lessonplan;

import android.content.Context;
import android.text.TextUtils;

import com.zennotor.common.model.Outline;
import com.zennotor.common.task.chain.ResultConverter;
import com.zennotor.common.task.chain.TaskChain;
import com.zennotor.common.task.chain.TaskNode;
import com.zennotor.common.utils.CollectionUtils;
import com.zennotor.common.utils.tree.TreeUtils;
import com.peltaren.uschool.task.course.plan.detial.CoursePlanResult;
import com.peltaren.uschool.task.course.plan.detial.CoursePlanTask;
import com.peltaren.uschool.task.knowledge.list.KnowledgeListResult;
import com.peltaren.uschool.task.knowledge.list.KnowledgeListTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OutlineLoader {

    /**
     * The converters inside load capture load's own context parameter, which shadows this field.
     */
    private Context context;

    public OutlineLoader(Context context) {
        this.context = context;
    }

    public interface OutlineLoadCallback {
        void onLoaded(me.texy.treeview.TreeNode rootNode, List<String> knowledgeIds);

        void onFailure();

        void onError(String message);

        void onEmpty();
    }

    public void load(Context context, boolean expand, OutlineLoadCallback callback, String courseId) {

        // Created without a task. The plan converter assigns one once the syllabus id is known.
        final TaskNode knowledgeTask = new TaskNode(new ResultConverter<KnowledgeListResult, me.texy.treeview.TreeNode>() {
            @Override
            public me.texy.treeview.TreeNode convert(KnowledgeListResult result) {
                return TreeUtils.buildTree(result, context);
            }
        },
                null);

        final TaskNode planTask = new TaskNode(new ResultConverter<CoursePlanResult, Outline>() {
            @Override
            public Outline convert(CoursePlanResult result) {
                // Without a syllabus there is no knowledge list to fetch
                if (TextUtils.isEmpty(result.getSyllabusId())) {
                    // With the step skipped, the outline's empty id list later makes onSuccess
                    // report onEmpty.
                    knowledgeTask.setSkipped(true);
                    return new Outline(new ArrayList<String>(), "");
                } else {
                    // The task is assigned while the chain runs, before the knowledge node
                    // executes, which works because planTask is set to run first.
                    knowledgeTask.task = new KnowledgeListTask(context, null, result.getSyllabusId());
                    return new Outline(result.convertToList(), result.getSyllabusId());
                }
            }
        }, new CoursePlanTask(context, null, courseId));

        // Links the plan node to the knowledge node so the knowledge node runs after it.
        planTask.setNext(knowledgeTask);

        new TaskChain(new TaskChain.Callback() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Map<String, Object> modelMap) {
                // Results are keyed by task class name. rootNode can be null, which isTreeEmpty
                // accepts.
                me.texy.treeview.TreeNode rootNode = (me.texy.treeview.TreeNode) modelMap.get(KnowledgeListTask.class.getName());
                Outline outline = (Outline) modelMap.get(CoursePlanTask.class.getName());
                // The check stops at an empty id list before rootNode is examined. For example, a
                // plan with ids but a tree root with no children reports onEmpty.
                if (CollectionUtils.isEmpty(outline.getIds()) || isTreeEmpty(rootNode)) {
                    callback.onEmpty();
                    return;
                }
                List<String> knowledgeIds = new ArrayList<>();
                knowledgeIds.addAll(outline.getIds());
                // Both calls filter the tree to the given ids, but only filterAndExpand also
                // expands it.
                if (expand) {
                    TreeUtils.filterAndExpand(rootNode, knowledgeIds);
                } else {
                    TreeUtils.filter(rootNode, knowledgeIds);
                }

                // Filtering can leave the root without children, so emptiness is checked again.
                if (isTreeEmpty(rootNode)) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(rootNode, knowledgeIds);
                }
            }

            @Override
            public void onError(List<Exception> errors) {
                // Only the first exception's message is forwarded. get(0) needs at least one
                // exception in the list.
                callback.onError(errors.get(0).getMessage());
            }
        }, planTask, knowledgeTask).start();

    }

    /**
     * A null root, null children and zero children all count as empty.
     */
    private boolean isTreeEmpty(me.texy.treeview.TreeNode rootNode) {
        return rootNode == null || rootNode.getChildren() == null || rootNode.getChildren().size() == 0;
    }
}
