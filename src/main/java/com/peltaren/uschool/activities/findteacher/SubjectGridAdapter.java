/*
 * Fills a grid with subject cells, each showing a name and an icon, and marks one cell as
 * selected. getView reuses cells through a holder kept in the tag and sets the selected state from
 * the index given at construction. bindSubject then writes the name and picks the icon: a remote
 * image through ImageLoader when the subject has a URL, otherwise a bundled drawable chosen by
 * subject id.
 */
package com.peltaren.uschool.activities.findteacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.ImageLoader;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.home.HomeSubjectViewModel;

import java.util.ArrayList;
import java.util.List;

public class SubjectGridAdapter extends BaseAdapter {

    private List<Subject> subjects = new ArrayList<Subject>();
    private Context context;
    /**
     * Position of the highlighted cell, set only by the constructor; a value that matches no
     * position leaves every cell unselected.
     */
    private int selectedIndex ;

    public SubjectGridAdapter(List<Subject> list, Context context, int selectedIndex) {
        this.subjects = list;
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubjectViewHolder holder = new SubjectViewHolder();
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_subject_list, null);

            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.subject_item_content);
            holder.nameView = (TextView) convertView.findViewById(R.id.subject_name_tv);
            holder.iconView = (ImageView) convertView.findViewById(R.id.subject_iv);

            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder) convertView.getTag();
        }
        Subject subject = subjects.get(position);

        // Both branches are needed because a recycled cell may still be selected from the position
        // it showed before; with selectedIndex 2, a cell reused from position 2 for position 5 is
        // cleared here.
        if (selectedIndex==position){
            holder.contentLayout.setSelected(true);
        }else{
            holder.contentLayout.setSelected(false);
        }
        bindSubject(holder, subject);
        return convertView;
    }

    private void bindSubject(SubjectViewHolder holder, Subject subject) {

        // A subject with an empty name keeps whatever text the cell already has.
        if (!TextUtils.isEmpty(subject.getName())) {
            holder.nameView.setText(subject.getName());
        }
        loadSubjectImage(holder.iconView, subject.getImage_url(), subject.getId());
    }

    private void loadSubjectImage(ImageView imageView, String imageUrl, int id) {
        // An empty or null URL falls back to the local default image looked up by the subject's
        // id.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(context, imageUrl, imageView);
        } else {
            showDefaultImage(imageView, id);
        }
    }

    private void showDefaultImage(ImageView imageView, int id) {
        int imageSrcId = HomeSubjectViewModel.getLocalDefaultImageSrcIdByTeachSubjectId(id);
        imageView.setImageResource(imageSrcId);
    }


    private class SubjectViewHolder {
        private LinearLayout contentLayout;
        private TextView nameView;
        private ImageView iconView;

    }

}
