package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a list screen; the screen hands it the loaded items.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final List<Object> data = new ArrayList<>();

	public List<Object> getData() {
		return data;
	}

	public void setData(List<?> items) {
		data.clear();
		if (items != null) {
			data.addAll(items);
		}
		notifyDataSetChanged();
	}
}
