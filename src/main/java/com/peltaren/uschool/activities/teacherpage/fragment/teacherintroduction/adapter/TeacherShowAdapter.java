/*
 * Feeds a RecyclerView with one image row per picture URL. It inflates item_teacher_show for each
 * holder and loads the URL at each position into the row's ImageView through ImageLoader.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennotor.common.utils.ImageLoader;
import com.peltaren.uschool.R;

import java.util.List;

/**
 * 老师风采: a horizontal strip of the teacher's pictures.
 */
public class TeacherShowAdapter extends RecyclerView.Adapter<TeacherShowAdapter.ViewHolder> {

    /**
     * Kept by reference; the caller owns the list and must notify the adapter when it changes.
     */
    private List<String> imageUrls;
    private Context context;

    public TeacherShowAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Takes a Context rather than an Activity, unlike the other adapters here, so it can be
        // built from any Context.
        ImageLoader.loadImage(context, imageUrls.get(position), holder.imageView);
    }

    @Override
    public int getItemCount() {
        // Zero items for a null list.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }
}
