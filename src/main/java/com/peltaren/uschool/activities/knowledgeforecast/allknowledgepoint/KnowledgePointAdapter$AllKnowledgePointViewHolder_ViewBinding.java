/*
 * Binds the single title TextView of a knowledge point row to its holder field and clears it on
 * unbind. The lookup is required, so a row layout without knowledge_point_title fails when the
 * holder is created.
 */
package com.peltaren.uschool.activities.knowledgeforecast.allknowledgepoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

/**
 * KnowledgePointAdapter的AllKnowledgePointViewHolder的ViewBinding类
 * 
 * @param <T> KnowledgePointAdapter.AllKnowledgePointViewHolder
 */
public class KnowledgePointAdapter$AllKnowledgePointViewHolder_ViewBinding<T extends KnowledgePointAdapter.AllKnowledgePointViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public KnowledgePointAdapter$AllKnowledgePointViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.knowledgePointTitle = Utils.findRequiredViewAsType(source, R.id.knowledge_point_title,
                "field 'knowledgePointTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, since the first sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.knowledgePointTitle = null;
        
        this.target = null;
    }
}
