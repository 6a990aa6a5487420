/*
 * Shows a list of Homework in a RecyclerView, one row per element. Each row is inflated from
 * item_homework into a HomeworkAdapterItemViewHolder. Binding hands the element at that position
 * to the holder, which fills the row's views and sets its click behaviour.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.model.Homework;
import com.peltaren.uschool.R;

import java.util.ArrayList;

public class HomeworkAdapter extends RecyclerView.Adapter {

    /**
     * 作业列表
     */
    ArrayList<Homework> homeworks;
    /**
     * activity快捷操作
     */
    BaseActivity2 host;
    /**
     * context快捷操作
     */
    Context context;

    /**
     * 构造器
     *
     * @param host
     */
    public HomeworkAdapter(BaseActivity2 host, ArrayList<Homework> homeworks) {
        // The host's activity serves as the context for inflating rows.
        this.context = host.getViewHelper().getActivity();
        this.host = host;
        // Kept by reference, so the item count and binding read the list as it stands at each
        // call.
        this.homeworks = homeworks;
    }

    /**
     * Defers to the default, so all rows share one view type and one holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return homeworks.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItemViewHolder((HomeworkAdapterItemViewHolder) holder, position);
    }

    /**
     * 生成item
     *
     * @param viewGroup
     * @param viewType
     * @return
     */
    public HomeworkAdapterItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row gets its layout params. attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework, viewGroup, false);
        return new HomeworkAdapterItemViewHolder(host, view);
    }


    /**
     * 填充item数据
     *
     * @param holder
     * @param position
     */
    public void bindItemViewHolder(HomeworkAdapterItemViewHolder holder, int position) {
        holder.bind(homeworks.get(position));
    }


}
