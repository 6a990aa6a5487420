/*
 * SwipeRefreshLayout that keeps an adapter and an activity reference and forwards the loaded page
 * number to the adapter.
 */
package com.peltaren.uschool.widget.multiloadlistview;

import android.support.v4.widget.SwipeRefreshLayout;

import com.peltaren.uschool.basemodule.BaseAdaptActivity;

/**
 * @des 多页加载的listview,并不自己请求网络，只是把逻辑处理完毕
 */
public class MultiLoadListView extends SwipeRefreshLayout {

    private BaseAdaptActivity baseActivity;

    private MultiLoadAdapter adapter;

    protected MultiLoadListView() {
        super(null);
    }

    public void setAdapter(MultiLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBaseActivity(BaseAdaptActivity activity) {
        this.baseActivity = activity;
    }

    public void setListHaveMoreData(int currentPage) {
        // Requires setAdapter to have been called first; otherwise adapter is null here.
        adapter.setLoadedPage(currentPage);
    }

}
