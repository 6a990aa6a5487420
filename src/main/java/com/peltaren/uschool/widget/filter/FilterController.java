/*
 * Couples one filter button with its panel and tracks whether the pair is selected, meaning
 * expanded or highlighted. FilterGroupController passes every button click to each controller
 * through onItemToggled, and each one picks its next state from its own. Results chosen in the
 * panel update the button text, go to the listener and collapse the pair.
 */
package com.peltaren.uschool.widget.filter;

import java.util.ArrayList;

/***
 * 筛选事件控制，同时监听FilterView和FilterPanel元素
 */
public class FilterController {
    private FilterView view;
    private FilterPanel panel;

    private ArrayList<String> chosen;
    private OnResultChosenListener listener;
    /**
     * True after expand or highlight, false after collapse or unhighlight; FilterGroupController
     * reads it to find any selected filter.
     */
    private Boolean selected = false;

    private String filterText;

    public FilterController(FilterView view, FilterPanel panel) {
        this.view = view;
        this.panel = panel;

        chosen = panel.getLastChooseResult();
        filterText = view.getDefaultFilterText();
        applyFilterText();

        panel.setListenerAndInitContent(new FilterPanel.BoardItemListener() {
            @Override
            public void onResultChosen(ArrayList<String> result, String text) {
                applyResult(result, text);
            }

            @Override
            public void onReset() {
                unhighlight();
            }
        });
    }

    private void applyResult(ArrayList<String> result, String text) {
        chosen = result;
        filterText = text;
        // The listener must already be set through setListener when the panel reports a result,
        // because it is not null-checked.
        listener.onResultChosen(chosen);
        applyFilterText();

        collapse();
    }

    public boolean isSelected() {
        return selected;
    }
    
    /** 暴露给外层FilterGroupController调用 */
    public void onItemToggled(FilterView clickedView, Boolean anyViewSelected) {
        // Trace: with A expanded and B clicked, anyViewSelected is true, so A collapses and B
        // expands; clicking B again then takes the unhighlight branch.
        if (clickedView.equals(view)) { // 点击的是当前View
            if (selected) { // 当前已选中，取消高亮
                unhighlight();
            } else if (anyViewSelected) { // 有其他View已选中
                expand();
            }else { // 所有View都未选中
                highlight();
            }
        }else { // 点击的是其他View，收起当前View
            collapse();
        }
    }

    private void expand() {
        view.expand();
        panel.expand();
        selected = true;
    }

    public void collapse() {
        view.collapse();
        panel.collapse();
        selected = false;
    }

    private void highlight() {
        view.highlight();
        panel.highlight();
        selected = true;
    }

    public void unhighlight() {
        view.unhighlight();
        panel.unhighlight();
        selected = false;
    }

    public void setListener(OnResultChosenListener listener) {
        this.listener = listener;
    }

    private void applyFilterText() {
        view.setFilterText(filterText);
    }

    public interface OnResultChosenListener {
        void onResultChosen(ArrayList<String> result);
    }
}
