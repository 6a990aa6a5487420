/*
 * Builds its children from a list of texts and routes their taps through one listener field.
 * setTags rebuilds the TagViews and setOnTagClickListener replaces the listener; both rewire every
 * tag, so they work in either order. A null list leaves the layout empty.
 */
package com.zennotor.common.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;

import com.zennotor.common.widget.wordwrapview.WordWrapView;

import java.util.List;

/** Tag cloud: one TagView per text, wrapping over lines; taps go to the OnTagClickListener. */
public class TagContainerLayout extends WordWrapView {

    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        if (tags != null) {
            for (String tag : tags) {
                addView(new TagView(getContext(), tag));
            }
        }
        setOnTagsClickListener();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
        setOnTagsClickListener();
    }

    /** Wires every current tag to report its taps (position and text) to the listener. */
    public void setOnTagsClickListener() {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            final TagView tag = (TagView) getChildAt(i);
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(position, tag.getText());
                }
            });
            tag.setOnLongClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagLongClick(position, tag.getText());
                }
                // Long taps are consumed only while a listener is set.
                return onTagClickListener != null;
            });
            // Set after the listeners, because setting a click listener makes a view clickable;
            // without a listener the tags take no taps.
            tag.setClickable(onTagClickListener != null);
            tag.setLongClickable(onTagClickListener != null);
        }
    }
}
