/*
 * Keeps the one selected view and tells the listener which view lost and which gained the
 * selection.
 */
package com.zennotor.common.utils;

import android.view.View;

/**
 * Radio-like choice among views: selecting one unselects the one selected before.
 */
public class StateGroup<V extends View> {

    public interface StateListener<V extends View> {
        void onSelected(V view);

        void onUnselected(V view);
    }

    private final StateListener<V> listener;
    private V selected;

    public StateGroup(StateListener<V> listener) {
        this.listener = listener;
    }

    public void select(V view) {
        // Selecting the current view again skips onUnselected but still calls onSelected.
        if (selected != null && selected != view) listener.onUnselected(selected);
        selected = view;
        listener.onSelected(view);
    }
}
