/*
 * Backs a list-style view with one TextView per comment tag, showing the tag's name with its count
 * in brackets. The list and Activity given to the constructor are kept by reference, so later
 * edits to the list show after a refresh.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennotor.common.model.teacherpagemodel.CommentTag;
import com.peltaren.uschool.R;

import java.util.List;

/**
 * The tags of a teacher's comments, each with how often it was given, for the header's
 * WordWrapView.
 */
public class CommentTagAdapter extends BaseAdapter {

    private List<CommentTag> tags;
    private Activity activity;

    public CommentTagAdapter(List<CommentTag> tags, Activity activity) {
        this.tags = tags;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no view is ever asked for.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public CommentTag getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; otherwise the layout is inflated, and its root must be
        // a TextView for this cast to succeed.
        TextView tagView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_comment_tag, parent, false));
        CommentTag tag = getItem(position);
        // For a tag named Math given 3 times, this reads Math(3).
        tagView.setText(tag.getName() + "(" + tag.getCount() + ")");
        return tagView;
    }
}
