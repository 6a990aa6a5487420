/*
 * Fills a list of recommended practices, one row per Recommend, showing its title, a difficulty
 * label whose text colour and background come from the Recommend, and a second difficulty text.
 * Rows are recycled through a ViewHolder kept in each row's tag, and the divider is hidden for the
 * last position only.
 */
package com.peltaren.uschool.activities.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.homeworkreoprt.Recommend;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {


    private List<Recommend> recommends;
    private Context context;

    public RecommendListAdapter(Context context, List<Recommend> recommends) {
        this.recommends = recommends;
        this.context = context;
    }

    @Override
    public int getCount() {
        return recommends.size();
    }

    @Override
    public Object getItem(int position) {
        return recommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item ids, so an id names the same recommendation only while the list
        // order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row binds its holder once and stores it in the tag; recycled rows reuse that
        // holder, so view lookups happen only on inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_practice_report, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, so a recycled row always shows its current
        // position's data.
        bindRecommend(position, holder);
        return convertView;
    }


    /**
     * ButterKnife.bind in the constructor fills these fields, and the matching binding class
     * assigns them directly, so they cannot be private.
     */
    class ViewHolder {
        @BindView(R.id.tv_knowledge_practices_title)
        TextView title;
        @BindView(R.id.tv_knowledge_practices_icon)
        TextView knowledgeDifficult;
        @BindView(R.id.tv_knowledge_practices_num)
        TextView knowledgeDifficultLeave;
        @BindView(R.id.split_line)
        ImageView splitLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 绑定该推荐知识点数据
     *
     * @param holder 一个知识点推荐视图缓存控件
     */
    private void bindRecommend(int position, ViewHolder holder) {
        final Recommend recommend = recommends.get(position);
        holder.title.setText(recommend.getTitle());
        holder.knowledgeDifficult.setText(recommend.getDifficulty());
        holder.knowledgeDifficultLeave.setText(recommend.getDegreeOfDifficulty());
        // Colour and background come from the Recommend itself, so this adapter keeps no mapping
        // from difficulty to style.
        holder.knowledgeDifficult.setTextColor(recommend.getDifTextColor());
        holder.knowledgeDifficult.setBackgroundResource(recommend.getDifTextBag());
        // A recycled row may come from any position, so non-last rows set the divider visible
        // again; e.g. with 3 items only position 2 hides it.
        if (position == recommends.size() - 1) {
            holder.splitLine.setVisibility(View.GONE);
        } else {
            holder.splitLine.setVisibility(View.VISIBLE);
        }

    }
}
