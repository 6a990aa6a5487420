/*
 * Base RecyclerView adapter that stores the page number passed in by
 * MultiLoadListView.setListHaveMoreData.
 */
package com.peltaren.uschool.widget.multiloadlistview;

import android.support.v7.widget.RecyclerView;

public abstract class MultiLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int loadedPage;

    public void setLoadedPage(int currentPage) {
        this.loadedPage = currentPage;
    }

}
