/*
 * Shows knowledge points in a RecyclerView, one row per point with its title, count, accuracy and
 * a high-frequency mark. Each bound row gets a DetailClickListener, which reads this adapter's
 * package-private items, context, activity and syllabusId to start practice for that point.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.KnowledgePointBean;

import java.util.List;

/**
 * Adapter for knowledge point list.
 */
public class KnowledgePointAdapter extends RecyclerView.Adapter {

    List<KnowledgePointBean> items;
    Context context;
    BaseActivity2 activity;
    String syllabusId;

    /**
     * Only swaps the list. Callers must notify the adapter themselves, and must call this before
     * the adapter is counted, since getItemCount reads items directly.
     */
    public void setItems(List<KnowledgePointBean> list) {
        items = list;
    }

    public KnowledgePointAdapter(Context context, BaseActivity2 activity, String syllabusId) {
        this.context = context;
        this.activity = activity;
        this.syllabusId = syllabusId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout parameters come from
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge_divine, parent, false);
        return new KnowledgePointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KnowledgePointViewHolder viewHolder = (KnowledgePointViewHolder)holder;
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.countView.setText(items.get(position).getRealCount());
        // Accuracy is shown with a percent sign appended: 85 becomes "85%".
        viewHolder.accuracyView.setText(items.get(position).getAccuracy()+"%");
        // Only a flag of exactly "1" shows the mark; any other value hides it, which also resets
        // recycled rows.
        if(items.get(position).getHighFrequencyFlag().equals("1")){
            viewHolder.highPointMarkView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.highPointMarkView.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so the recycled container points at this row's
        // position.
        viewHolder.detailContainer.setOnClickListener(DetailClickListener.create(this, position));



    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    static class KnowledgePointViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView countView;
        TextView accuracyView;
        TextView highPointMarkView;

        View detailContainer;


        public KnowledgePointViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.knowledge_point_title);
            countView = (TextView)itemView.findViewById(R.id.count_really);
            accuracyView = (TextView)itemView.findViewById(R.id.accuracy_number);
            highPointMarkView = (TextView)itemView.findViewById(R.id.high_point_mark);
            detailContainer = itemView.findViewById(R.id.detail_view_container);
        }

    }


}
