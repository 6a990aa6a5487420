/*
 * Feeds a list of image URLs into an AbsListView as one full-width, center-cropped ImageView per
 * URL. Each row's height is the given dp value converted to pixels. Item ids equal positions, and
 * an optional listener receives the clicked position.
 */
package com.zennotor.common.activtiy.basemodule.simpleadapter;

import com.hq.hqlib.utils.DensityUtils;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends BaseAdapter {
	private Context context;
	private List<String> urls=new ArrayList<>();
	private ItemClickListener listener;
	private int imageSize;

	public ImageListAdapter(Context context, List<String> urls, int height, @Nullable ItemClickListener listener) {
		this.context = context;
		// The caller's list is kept by reference, not copied, so later edits to it change what
		// getCount and getView see.
		this.urls=urls;
		this.listener=listener;
		imageSize=height;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call, so each row gets fresh layout params, image and
		// click handler.
		ImageView imageView=new ImageView(context);
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtils.dpToPx(context,imageSize)));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.displayImage(context,urls.get(position),imageView);
		// With a null listener the rows get no click handler at all.
		if(listener!=null){
			imageView.setOnClickListener(new SingleClickListener() {
				@Override
				protected void onViewClick(View v) {
					// position is captured as a final parameter, so each view reports its own row
					// index.
					listener.onClick(position);
				}
			});
		}
		return imageView;
	}

	public interface ItemClickListener{
		void onClick(int position);
	}

}
