/*
 * Supplies the home RecyclerView with one header row at position 0, followed by one row for each
 * star teacher. The header binds banners, the subject view model, the lesson card info and an
 * empty-state code. Setters store new data and notify the list. Header-only changes refresh
 * position 0, while banner, teacher and empty-state changes rebind everything.
 */
package com.peltaren.uschool.activities.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.activtiy.basemodule.basefragment.BaseCommonFragment;
import com.zennotor.common.model.Image;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.starteacher.StarTeacher;
import com.peltaren.uschool.task.listener.RVClickListener;

import java.util.ArrayList;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BaseCommonFragment fragment;
    private Context context;

    /** 类型 */
    private static final int VIEW_TYPE_HEADER_VIEW = 1000;
    private static final int VIEW_TYPE_STAR_TEACHER = 1001;

    private ReloadListener reloadListener;
    private ArrayList<Image> banners;
    /**
     * The initial value 10003 is restored by updateStarTeachers when teachers arrive.
     * setEmptyState clears the teacher list for any other value.
     */
    private int emptyState = 10003;
    private RVClickListener clickListener;

    /**
     * Starts as an empty model so the header never binds a null one before setSubjectViewModel is
     * called.
     */
    private HomeSubjectViewModel subjectViewModel = new HomeSubjectViewModel();
    private HomeItemInfo homeInfo;

    private ArrayList<StarTeacher> starTeachers;

    public HomeRecyclerAdapter(BaseCommonFragment fragment, ArrayList<StarTeacher> starTeachers) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        // The list is kept by reference. updateStarTeachers and setEmptyState clear and refill
        // this same object, so the caller's list changes too.
        this.starTeachers = starTeachers;

    }

    @Override
    public int getItemCount() {
        // The header is always counted. For example, null gives 1 row and 3 teachers give 4 rows.
        return starTeachers == null ? 1 : starTeachers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        switch (position) {
            case 0:
                type = VIEW_TYPE_HEADER_VIEW;
                break;
            default:
                type = VIEW_TYPE_STAR_TEACHER;
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only the two types handled below, so no other branch is reached.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case VIEW_TYPE_HEADER_VIEW:
                view = LayoutInflater.from(context).inflate(R.layout.header_home_fragment, parent,
                        false);
                holder = new HeaderHolder(view, fragment, reloadListener);
                break;
            case VIEW_TYPE_STAR_TEACHER:
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_teacher, parent,
                        false);
                holder = new StarTeacherHolder(view, context, clickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER_VIEW:
                ((HeaderHolder) holder).bind(banners, subjectViewModel, homeInfo, emptyState);
                break;
            case VIEW_TYPE_STAR_TEACHER:
                // Row positions are offset by one for the header, so position 1 shows
                // starTeachers.get(0).
                StarTeacher teacher = starTeachers.get(position - 1);
                ((StarTeacherHolder) holder).bindTeacher(teacher);
                break;
        }
    }

    public void setBanners(ArrayList<Image> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void setSubjectViewModel(HomeSubjectViewModel subjectViewModel) {
        this.subjectViewModel = subjectViewModel;
        // Only the header uses the subject model and home info, so only row 0 is rebound.
        notifyItemChanged(0);
    }

    public void setHomeInfo(HomeItemInfo homeInfo) {
        this.homeInfo = homeInfo;
        notifyItemChanged(0);
    }

    public void updateStarTeachers(ArrayList<StarTeacher> starTeachers) {
        this.starTeachers.clear();
        this.starTeachers.addAll(starTeachers);
        // This is read after addAll, so a non-empty update sets the state back to the default
        // code.
        if (starTeachers != null && starTeachers.size() > 0) {
            emptyState = 10003;
        }
        notifyDataSetChanged();
    }

    public void setEmptyState(int emptyState) {
        this.emptyState = emptyState;
        if (this.emptyState != 10003) {
            this.starTeachers.clear();
        }
        notifyDataSetChanged();
    }

    public void setClickListener(RVClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface ReloadListener {
        void onReload();
    }
}
