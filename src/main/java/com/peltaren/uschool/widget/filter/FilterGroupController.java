/*
 * Builds one FilterController per button and panel pair, matched by list index. A click on any
 * button is sent to every controller, together with whether any of them was selected before the
 * click. Each controller's chosen result is relayed to changeListener with its index. The
 * constructor runs init before bindClicks and bindListeners, since both read the lists init fills.
 */
package com.peltaren.uschool.widget.filter;

import android.view.View;

import java.util.ArrayList;

import com.peltaren.uschool.utils.CommonUtils;
import junit.framework.Assert;

/***
 * 控制FilterView和FilterPanel
 */
public class FilterGroupController {
    private ArrayList<FilterController> controllers = new ArrayList<>();
    private ArrayList<FilterView> views = new ArrayList<>();
    private FilterChangeListener changeListener;

    private FilterGroupController() {
    }

    /**
     * @param views        筛选按钮
     * @param panels       每个筛选按钮对应的展开区域
     * @param changeListener 筛选内容发生改变时的监听
     */
    public FilterGroupController(ArrayList<FilterView> views, ArrayList<FilterPanel> panels,
                                 FilterChangeListener changeListener) {
        // junit Assert throws AssertionFailedError when the counts differ, because views and
        // panels are paired by index.
        Assert.assertEquals(views.size(), panels.size());

        init(views, panels, changeListener);
        bindClicks();
        bindListeners();
    }

    /***
     * 初始化筛选
     */
    private void init(ArrayList<FilterView> views, ArrayList<FilterPanel> panels,
                      FilterChangeListener changeListener) {
        for (int i = 0; i < views.size(); i++) {
            FilterController filterController = new FilterController(views.get(i), panels.get(i));
            controllers.add(filterController);
        }

        // The caller's list itself is stored, and bindClicks reads it after init.
        this.views = views;
        this.changeListener = changeListener;
    }

    /***
     * 注册筛选按钮点击事件，回调到具体的View
     */
    private void bindClicks() {
        for (int i = 0; i < views.size(); i++) {
            // Each FilterView is cast to an Android View, so every element must be one; index is
            // captured for use inside the click handler.
            final int index = i;
            ((View) views.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(views.get(index));
                }
            });
        }
    }

    private void selectItem(FilterView targetView) {
        if (!CommonUtils.isRapidClick()) {
            // Computed once before the loop, so every controller sees the state from before this
            // click, even as earlier controllers in the loop change theirs.
            boolean result = anySelected();
            for (FilterController controller : controllers) {
                controller.onItemToggled(targetView, result);
            }
        }
    }

    /***
     * @return 是否有筛选被选中
     */
    private boolean anySelected() {
        for (FilterController controller : controllers) {
            if (controller.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /***
     * 通知列表刷新筛选结果
     */
    private void bindListeners() {
        for (int i = 0; i < controllers.size(); i++) {
            final int index = i;
            controllers.get(i).setListener(new FilterController.OnResultChosenListener() {
                @Override
                public void onResultChosen(ArrayList<String> result) {
                    // index is the position in the constructor's lists; changeListener is not
                    // null-checked.
                    changeListener.onChosen(result, index);
                }
            });
        }
    }

    /***
     * @return 是否有筛选被收起
     */
    public boolean clearSelected() {
        // Collapses every selected controller, including ones that are only highlighted, and
        // returns true if at least one was selected.
        boolean result = false;
        for (FilterController controller : controllers) {
            if (controller.isSelected()) {
                result = true;
                controller.collapse();
            }
        }
        return result;
    }

    public interface FilterChangeListener {
        void onChosen(ArrayList<String> result, int selectedIndex);
    }
}
