/*
 * Supplies a list view with one row per search-history string, inflating item_search_history for
 * new rows and reusing recycled rows through a holder kept in the view's tag. The adapter reads
 * the list given to its constructor directly, not a copy of it.
 */
package com.peltaren.uschool.activities.findteacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaren.uschool.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {

    private ArrayList<String> historyList = new ArrayList<String>();
    private Context context;

    /**
     * The caller's list replaces the empty default, so it must not be null, and later edits to it
     * show once the adapter is told its data changed.
     */
    public SearchHistoryAdapter(ArrayList<String> list, Context context) {
        this.historyList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = new HistoryViewHolder();
        // A new row looks up its text view once and saves it in the tag; a recycled row takes that
        // saved holder back instead of searching again.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);

            holder.textView = (TextView) convertView.findViewById(R.id.search_history_tv);

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        String text = historyList.get(position);
        bindHistoryText(holder, text);
        return convertView;
    }

    private void bindHistoryText(HistoryViewHolder holder, String text) {
        // An empty or null entry leaves whatever text the row already shows.
        if (!TextUtils.isEmpty(text)){
            holder.textView.setText(text);
        }
    }

    private class HistoryViewHolder {
        private TextView textView;
    }


}
