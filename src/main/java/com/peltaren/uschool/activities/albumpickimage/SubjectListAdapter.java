/*
 * Backs a list of photo albums, where each row shows a gallery's first image as its cover, its
 * folder name and its image count in parentheses. Rows reuse recycled views through a holder kept
 * in the view's tag, so the layout lookups happen once per inflated row. The gallery list starts
 * empty and is replaced as a whole by setGalleries, which also tells the list to redraw.
 */
package com.peltaren.uschool.activities.albumpickimage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.albumpickimage.GalleryModel;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Starts empty, so getCount is 0 until setGalleries is called.
     */
    private List<GalleryModel> galleries = new ArrayList<>();

    public SubjectListAdapter(Context context) {
        this.context = context;
    }

    public void setGalleries(List<GalleryModel> galleries) {
        // Stores the given reference rather than a copy; notifyDataSetChanged makes the list ask
        // again for the count and rows.
        this.galleries = galleries;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return galleries.size();
    }

    @Override
    public Object getItem(int position) {
        return galleries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than gallery identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder viewHolder;
        // A null convertView means no row to recycle, so one is inflated and its holder is stored
        // with setTag; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_of_album, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GalleryViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so every field is overwritten and nothing carries
        // over from a previous row.
        bindViewHolder(position, viewHolder);
        return convertView;
    }

    @NonNull
    private GalleryViewHolder createViewHolder(View convertView) {
        GalleryViewHolder viewHolder = new SubjectListAdapter.GalleryViewHolder();
        viewHolder.photoView = (ImageView) convertView.findViewById(R.id.photo);
        viewHolder.albumNameView = (TextView) convertView.findViewById(R.id.album_name);
        viewHolder.albumCountView = (TextView) convertView.findViewById(R.id.album_num);
        return viewHolder;
    }

    private void bindViewHolder(int position, GalleryViewHolder holder) {
        GalleryModel model = galleries.get(position);
        holder.albumNameView.setText(model.folderName);
        // The count is wrapped in parentheses, e.g. 12 images give "(12)".
        holder.albumCountView.setText(String.format("(%d)", model.getImageCount()));
        // The placeholder replaces a recycled row's old cover while loading, and crossFade fades
        // the new one in.
        Glide.with(context).load(model.getFirstImage()).placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .crossFade()
                .into(holder.photoView);

    }

    /**
     * Caches the three row views found once in createViewHolder.
     */
    private class GalleryViewHolder {
        private ImageView photoView;
        private TextView albumNameView;
        private TextView albumCountView;
    }
}
