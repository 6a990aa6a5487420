/*
 * Connects ChapterListFragment's view fields to views in its inflated layout and detaches them
 * again. The constructor looks up each of the five views by id and type, and ButterKnife's
 * required lookup throws when a view is absent or of another type. unbind nulls the same fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.peltaren.uschool.activities.choosechapter.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ChapterListFragment_ViewBinding<T extends ChapterListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChapterListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.textbookEditionName = Utils.findRequiredViewAsType(source, R.id.textbook_edition_name, "field 'textbookEditionName'", TextView.class);
        target.textbookGradeName = Utils.findRequiredViewAsType(source, R.id.textbook_grade_name, "field 'textbookGradeName'", TextView.class);
        target.chapterListView = Utils.findRequiredViewAsType(source, R.id.chapter_list_view, "field 'chapterListView'", ExpandableListView.class);
        target.chooseTextbookView = Utils.findRequiredViewAsType(source, R.id.choose_textbook_view, "field 'chooseTextbookView'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target once lets a repeated unbind be detected before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.textbookEditionName = null;
        target.textbookGradeName = null;
        target.chapterListView = null;
        target.chooseTextbookView = null;
        target.errorView = null;

        this.target = null;
    }
}
