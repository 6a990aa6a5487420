/*
 * Binds the four views of a recommendation row to the fields of RecommendListAdapter.ViewHolder by
 * id and class, and sets them back to null on unbind; a second unbind throws because target has
 * already been cleared.
 */
package com.peltaren.uschool.activities.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class RecommendListAdapter$ViewHolder_ViewBinding<T extends RecommendListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a row layout missing any of these ids fails at bind time,
        // naming the field in quotes.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_practices_title, "field 'title'", TextView.class);
        target.knowledgeDifficult = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_practices_icon, "field 'knowledgeDifficult'", TextView.class);
        target.knowledgeDifficultLeave = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_practices_num, "field 'knowledgeDifficultLeave'", TextView.class);
        target.splitLine = Utils.findRequiredViewAsType(source, R.id.split_line, "field 'splitLine'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.knowledgeDifficult = null;
        target.knowledgeDifficultLeave = null;
        target.splitLine = null;

        // Clearing target here makes any later unbind hit the guard above.
        this.target = null;
    }
}
