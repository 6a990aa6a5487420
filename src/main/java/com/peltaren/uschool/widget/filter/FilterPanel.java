/*
 * Contract for the panel behind one filter button: FilterController drives expand, collapse,
 * highlight and unhighlight, reads the saved result, and receives choices and resets through
 * BoardItemListener.
 */
package com.peltaren.uschool.widget.filter;

import java.util.ArrayList;

/***
 * 筛选面板
 */
public interface FilterPanel {

    /***
     * 筛选面板展开
     */
    void expand();

    /***
     * 筛选面板收起
     */
    void collapse();

    /**
     * 筛选面板高亮
     */
    void highlight();

    /**
     * 取消筛选面板高亮
     */
    void unhighlight();

    /***
     * @return 上次保存的筛选结果
     */
    ArrayList<String> getLastChooseResult();

    void setListenerAndInitContent(BoardItemListener listener);

    interface BoardItemListener {
        void onResultChosen(ArrayList<String> result, String nameText);

        void onReset();
    }
}
