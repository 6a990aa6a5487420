/*
 * Renders knowledge points as title rows and reports row taps to an RVClickListener. The item list
 * is held by reference, not copied. setItems swaps in the caller's list, and addItems appends to
 * the list currently held; both then trigger a full refresh.
 */
package com.peltaren.uschool.activities.knowledgeforecast.allknowledgepoint;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.peltaren.uschool.task.listener.RVClickListener;

import java.util.List;

public class KnowledgePointAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<KnowledgePoint> items;
    private RVClickListener itemClickListener;

    public KnowledgePointAdapter(Context context, List<KnowledgePoint> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_knowledge_point, parent, false);
        // The click listener is handed over when a holder is created, so setItemClickListener must
        // be called before the first rows are laid out. Holders made earlier keep a null listener.
        return new AllKnowledgePointViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllKnowledgePointViewHolder allKnowledgePointViewHolder = (AllKnowledgePointViewHolder)holder;
        allKnowledgePointViewHolder.knowledgePointTitle.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Swaps only when a list is already held, so an adapter built with a null list keeps showing
     * nothing. The list passed in becomes the one addItems later appends to.
     */
    public void setItems(List<KnowledgePoint> list) {
        if (items != null) {
            items = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Changes the held list in place, so that list must be modifiable, and anyone sharing the same
     * object sees the new items.
     */
    public void addItems(List<KnowledgePoint> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(RVClickListener listener){
        this.itemClickListener = listener;
    }

    public class AllKnowledgePointViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.knowledge_point_title)
        TextView knowledgePointTitle;

        private RVClickListener clickListener;

        public AllKnowledgePointViewHolder( View view, RVClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.clickListener = clickListener;
            view.setOnClickListener(this);
        }

        /**
         * Reports the holder's current position; with no listener, taps are ignored.
         */
        @Override
        public void onClick(View v) {
            if(clickListener != null){
                clickListener.onItemClick(v,getPosition());
            }
        }
    }
}
