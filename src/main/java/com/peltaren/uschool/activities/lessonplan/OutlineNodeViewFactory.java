/*
 * Tree view factory that picks a node holder from the layout value it is given. Values 1, 2 and 3
 * map to the first-, second- and third-level holders.
 */
package com.peltaren.uschool.activities.lessonplan;

import android.view.View;

import com.zennotor.common.utils.tree.BaseNodeHolder;
import com.peltaren.uschool.activities.lessonplan.outline.FirstLevelNodeHolder;
import com.peltaren.uschool.activities.lessonplan.outline.SecondLevelNodeHolder;
import com.peltaren.uschool.activities.lessonplan.outline.ThirdLevelNodeHolder;

public class OutlineNodeViewFactory extends me.texy.treeview.base.BaseNodeViewFactory {

    @Override
    public me.texy.treeview.base.BaseNodeViewBinder getNodeViewBinder(View view, int layout) {
        BaseNodeHolder holder = null;
        switch (layout) {
            case 1:
                holder = new FirstLevelNodeHolder(view);
                break;
            case 2:
                holder = new SecondLevelNodeHolder(view);
                break;
            case 3:
                holder = new ThirdLevelNodeHolder(view);
                break;
            // Any other layout value leaves holder null, and that null is returned.
            default:
                break;
        }
        return holder;
    }
}
