/*
 * Shows a list of image URLs as grid cells, loading each URL into its cell with Glide and making
 * each cell open the preview at its own position.
 */
package com.peltaren.uschool.activities.picturehomeworkdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;

import java.util.List;

/**
 * 适配器
 */

public class ImageGridAdapter extends BaseAdapter {
  /**
   * Package-private so ImageClickListener can read the context and the list when it builds the
   * preview.
   */
  Context context;
  List<String> items;
  public ImageGridAdapter(Context context, List<String> items){
    this.context = context;
    this.items = items;
  }
  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @NonNull
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    String item = items.get(position);
    if (convertView == null){
      convertView = LayoutInflater.from(context).inflate(R.layout.item_question_homework_img,parent,false);
    }
    ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
    // A recycled convertView still carries the listener for its old position, so the listener is
    // replaced on every bind.
    imageView.setOnClickListener(ImageClickListener.create(this, position));
    Glide.with(context).load(item).crossFade().into(imageView);
    return convertView;
  }
}
