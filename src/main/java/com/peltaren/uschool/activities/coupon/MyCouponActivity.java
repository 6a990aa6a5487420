/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more. On creation it
 * first requests the invalid-coupon list only to learn whether any exist, which decides whether a
 * link to them appears in the list footer and in the empty view; the valid-coupon request follows,
 * and the refresh and load-more listeners are attached after that. Both requests report back
 * through TaskListener callbacks, which update the shared coupons list, offset, totalCount and the
 * mode flags loadingMore, refreshing and scrollToTopOnLoad. Each result then switches the screen
 * to the list, the empty view or the error view.
 */
package com.peltaren.uschool.activities.coupon;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coupon.myinvalid.MyUnvalidActivity;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.invalidlist.InvalidListResult;
import com.peltaren.uschool.task.student.coupon.invalidlist.InvalidListTask;
import com.peltaren.uschool.task.student.coupon.validlist.CouponResult;
import com.peltaren.uschool.task.student.coupon.validlist.GetMyCouponTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表页面.
 */
public class MyCouponActivity extends BaseAdaptActivity implements View.OnClickListener {
    private FrameLayout backButton;
    private LoadMoreRecyclerView couponList;
    private CouponAdapter couponAdapter;
    /**
     * Set from the invalid-list result, and also set to true when that request fails, so the link
     * to invalid coupons still appears when the check could not be made.
     */
    boolean hasInvalidCoupons;
    HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    /**
     * Backing list read directly by CouponAdapter; each successful result replaces it with the
     * list built by convertToCouponList, rather than appending to it here.
     */
    private List<Coupon> coupons = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView errorView;
    private NestedScrollView emptyView;
    private ImageView useRulesButton;
    /**
     * Only assigned when a page comes back empty or the list holds fewer than pageSize items;
     * finishRefresh and finishLoadMore compare the list size against it to decide whether more
     * pages may exist.
     */
    private int totalCount;

    /**
     * Used as the request count for both tasks and as the threshold below which a result counts as
     * the last page.
     */
    private int pageSize = 20;
    /**
     * Start index for the next coupon request: reset to 0 on refresh, on reload and on return from
     * the invalid-coupon screen, and set to coupons.size() after each result.
     */
    private int offset = 0;
    /**
     * True for first loads and refreshes, false for load-more; it is passed to convertToCouponList
     * and decides whether the list scrolls back to the top.
     */
    boolean scrollToTopOnLoad = true;
    /**
     * Only the very first invalid-list request shows the loading mask; every later user-started
     * load clears this flag, so the mask is not shown again.
     */
    private boolean showLoadingMask = true;
    /**
     * Together with refreshing, selects how a failed coupon request is handled: a kept list for
     * load-more and refresh, or the error view for a first load.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_content_view);
        initViews();
        // The invalid list must load first because its result sets hasInvalidCoupons, which the
        // footer and empty views need; its callback then starts the coupon request.
        loadInvalidList();
    }

    private void loadInvalidList() {
        InvalidListTask.Parameter param = new InvalidListTask.Parameter();
        // Only the size of the returned data is used, so a single first page is enough to tell
        // whether any invalid coupons exist.
        param.start = 0;
        param.count = pageSize;
        new InvalidListTask(this, invalidListCallback, param).execute();
    }

    /**
     * Called from handleInvalidResult, so the listeners are attached only once the first
     * invalid-list result has arrived and are attached again after each later one.
     */
    private void setListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                if (showLoadingMask) {
                    showLoadingMask = false;
                }
                // A refresh restarts at offset 0 and goes through the invalid list again, so
                // hasInvalidCoupons is rechecked before the coupons reload.
                loadingMore = false;
                refreshing = true;
                scrollToTopOnLoad = true;
                offset = 0;
                loadInvalidList();
            }
        });

        couponList.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                if (showLoadingMask) {
                    showLoadingMask = false;
                }
                // Load-more requests from the current offset without rechecking the invalid list.
                loadingMore = true;
                refreshing = false;
                scrollToTopOnLoad = false;
                couponList.setLoadMoreStateLoading();
                loadCoupons();
            }
        });
    }

    private void initViews() {
        errorView = (NestedScrollView) findViewById(R.id.error_view);
        emptyView = (NestedScrollView) findViewById(R.id.coupon_empty_ll);
        useRulesButton = (ImageView) findViewById(R.id.coupon_use_rules);
        backButton = (FrameLayout) findViewById(R.id.image_back);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.coupon_content_swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.c1_1);

        useRulesButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        couponList = (LoadMoreRecyclerView) findViewById(R.id.coupon_list);
        // Puts 30 pixels above every item, the first one included.
        couponList.addItemDecoration(new SpaceItemDecoration(30));
        couponAdapter = new CouponAdapter();
        couponList.setShowEmptyViewWhenFewData(true);
        couponList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is wrapped so that a footer can be shown; both adapters are notified
        // whenever the coupons change.
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(couponAdapter);
        couponList.setAdapter(headerFooterAdapter);
    }

    private View createFooterView() {
        // A new footer is inflated each time an invalid-list result arrives, so its link
        // visibility matches the latest hasInvalidCoupons.
        View v = LayoutInflater.from(this).inflate(R.layout.coupon_foot_view, null, false);
        TextView tip = (TextView) v.findViewById(R.id.see_invalid_coupon);
        LinearLayout midLine = (LinearLayout) v.findViewById(R.id.see_invalid_coupon_mid_line);
        if (hasInvalidCoupons) {
            tip.setVisibility(View.VISIBLE);
            midLine.setVisibility(View.VISIBLE);
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInvalidCoupons();
                }
            });
        } else {
            tip.setVisibility(View.GONE);
            midLine.setVisibility(View.GONE);
        }
        return v;
    }

    private void openInvalidCoupons() {
        // Logs an analytics event before opening the invalid-coupon screen.
        MobclickAgent.onEvent(this, "16092");
        Intent invalidCouponIntent = new Intent(this, MyUnvalidActivity.class);
        // Request code 100 is matched in onActivityResult to reload the list when the user comes
        // back.
        startActivityForResult(invalidCouponIntent, 100);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.coupon_use_rules:
                openUseRules();
                break;
            default:
                break;
        }
    }

    private void loadCoupons() {
        requestCoupons(offset, pageSize);
    }

    /**
     * Runs only when a refresh request fails, and keeps the coupons already held on screen. With
     * 20 coupons, pageSize 20 and totalCount 0, the check 20 >= 20 && 20 != 0 holds, so load-more
     * stays available; otherwise the footer shows no more data and the list scrolls to the top.
     * With an empty list, only the spinner is stopped.
     */
    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
        if (coupons.size() > 0) {
            hideAllViews();
            couponList.setVisibility(View.VISIBLE);
            couponAdapter.notifyDataSetChanged();
            headerFooterAdapter.notifyDataSetChanged();
            if (coupons.size() >= pageSize && coupons.size() != totalCount) {
                couponList.setLoadMoreResultCompleted();
            } else {
                couponList.setLoadMoreResultNoMoreData();
                couponList.scrollToPosition(0);
            }
        }
    }

    /**
     * Runs only when a load-more request fails. When more pages may exist (same test as
     * finishRefresh), the footer is put into its network-error state so the user can retry;
     * otherwise it shows no more data.
     */
    private void finishLoadMore() {
        refreshLayout.setRefreshing(false);
        if (coupons.size() > 0) {
            hideAllViews();
            couponList.setVisibility(View.VISIBLE);
            couponAdapter.notifyDataSetChanged();
            headerFooterAdapter.notifyDataSetChanged();
            if (coupons.size() >= pageSize && coupons.size() != totalCount) {
                couponList.setLoadMoreResultNetworkError(null);
            } else {
                couponList.setLoadMoreResultNoMoreData();
            }
        }
    }

    private void requestCoupons(int start, int count) {
        new GetMyCouponTask(this, couponListCallback, start, count).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the invalid-coupon screen triggers a reload from offset 0. Unlike a
        // swipe refresh, this calls loadCoupons directly, so hasInvalidCoupons is not rechecked.
        if (requestCode == 100) {
            refreshLayout.setRefreshing(true);
            if (showLoadingMask){
                showLoadingMask = false;
            }
            loadingMore = false;
            refreshing = true;
            scrollToTopOnLoad = true;
            offset = 0;
            loadCoupons();
        }
    }

    /**
     * Handles the invalid-list request; its completion always continues into the coupon request,
     * whatever the outcome.
     */
    private TaskListener invalidListCallback = new TaskListener() {
        @Override
        public void onTaskStart(TaskListener listener) {
            // The mask shows only on the first load, while showLoadingMask is still true.
            if (showLoadingMask) {
                showWithMask();
            }
        }

        @Override
        public void onTaskComplete(TaskListener listener, Object result, Exception e) {

            handleInvalidResult(listener, (InvalidListResult) result, e);
        }

        @Override
        public void onCancel() {

        }

        public void handleInvalidResult(TaskListener listener, InvalidListResult result, Exception e) {
            // A failed request is treated as having invalid coupons, so the link stays reachable.
            if (InvalidListResult.isSuccess(result)) {
                if (result.getData().size() == 0) {
                    hasInvalidCoupons = false;
                } else {
                    hasInvalidCoupons = true;
                }
            } else {
                hasInvalidCoupons = true;
            }
            View v = createFooterView();
            // The footer view built from hasInvalidCoupons is set as the list's empty view.
            couponList.setEmptyView(v);
            loadCoupons();
            setListeners();
        }
    };

    /**
     * Handles the coupon request for first loads, refreshes, load-more and returns from the
     * invalid-coupon screen.
     */
    private TaskListener couponListCallback = new TaskListener() {
        @Override
        public void onTaskStart(TaskListener listener) {

        }

        @Override
        public void onTaskComplete(TaskListener listener, Object result, Exception e) {
            handleCouponResult(listener, (CouponResult) result, e);
        }

        @Override
        public void onCancel() {
            dismissWindow();
        }

        public void handleCouponResult(TaskListener listener, CouponResult result, Exception e) {
            // Runs first on every outcome, before success or failure is checked; onCancel runs it
            // too.
            dismissWindow();
            dealTaskError(e);
            if (CouponResult.isSuccess(result)) {
                // The whole converted list replaces coupons, and offset becomes its size, so the
                // next page starts after the items held. For example, a first page of 20 gives
                // offset 20, and the next request starts at 20.
                coupons = result.convertToCouponList(scrollToTopOnLoad);
                // An empty page fixes totalCount at the current list size and marks the footer as
                // having no more data.
                if (result.data.size() == 0) {
                    totalCount = coupons.size();
                    showCouponList();
                    couponList.setLoadMoreResultNoMoreData();
                } else {
                    offset = coupons.size();
                    showCouponList();
                }
            } else {
                // On failure, a load-more or refresh keeps the current list and advances offset to
                // its size; only a failed first load or reload switches to the error view.
                if (loadingMore) {
                    offset = coupons.size();
                    finishLoadMore();
                } else if (refreshing) {
                    offset = coupons.size();
                    finishRefresh();
                }else {
                    hideAllViews();
                    errorView.setVisibility(View.VISIBLE);
                    // The reload button is re-bound on each failure. It retries only when a
                    // network is available, and restarts from offset 0 through the invalid list.
                    TextView reloadView = (TextView) findViewById(R.id.reload_btn);
                    reloadView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isNetworkAvailable(MyCouponActivity.this)) {
                                scrollToTopOnLoad = true;
                                if (showLoadingMask) {
                                    showLoadingMask = false;
                                }
                                offset = 0;
                                loadInvalidList();
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Stops the refresh spinner, then shows either the list or the empty view. If the list holds
     * fewer than pageSize items it is treated as the last page: 12 coupons with pageSize 20 sets
     * totalCount to 12 and shows no more data.
     */
    private void showCouponList() {
        refreshLayout.setRefreshing(false);
        if (coupons.size() > 0) {
            hideAllViews();
            couponList.setVisibility(View.VISIBLE);
            couponAdapter.notifyDataSetChanged();
            headerFooterAdapter.notifyDataSetChanged();
            if (coupons.size() < pageSize) {
                totalCount = coupons.size();
                couponList.setLoadMoreResultNoMoreData();
            } else {
                couponList.setLoadMoreResultCompleted();
            }
            if (scrollToTopOnLoad) {
                couponList.scrollToPosition(0);
            }
        } else {
            // With no coupons, the empty view is shown, with its own invalid-coupon link set from
            // hasInvalidCoupons.
            hideAllViews();
            emptyView.setVisibility(View.VISIBLE);
            updateInvalidCouponLink();
        }
    }

    /**
     * Shows the empty view's link and binds it to the invalid-coupon screen when hasInvalidCoupons
     * is true, and hides the link otherwise.
     */
    private void updateInvalidCouponLink() {
        TextView invalidCoupon = (TextView) findViewById(R.id.see_invalid_coupons);
        if (hasInvalidCoupons) {
            invalidCoupon.setVisibility(View.VISIBLE);
            invalidCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openInvalidCoupons();
                }
            });
        } else {
            invalidCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a fixed top gap above each item and leaves the other sides at zero.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;
        }
    }

    /**
     * Reads the activity's coupons field on every call, so replacing that list and calling
     * notifyDataSetChanged is enough to rebind.
     */
    private class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(MyCouponActivity.this, R.layout.coupon_item_content_view, null);
            return new CouponViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CouponViewHolder viewHolder = (CouponViewHolder) holder;
            Coupon coupon = coupons.get(position);
            String type = coupon.getType();
            String startDate = coupon.getStartDate();
            String endDate = coupon.getEndDate();
            String regionText = coupon.getRegionText();
            String typeText = coupon.getTypeText();
            String restrictText = coupon.getRestrictText();
            String value = coupon.getValue();
            String discount = coupon.getDiscount();
            String restrictType = coupon.getRestrictType();
            int money;
            // Types "1" and "3" show an amount with different backgrounds, and type "2" shows the
            // discount text.
            switch (type) {
                case "1":
                    viewHolder.fullCutLayout.setVisibility(View.VISIBLE);
                    viewHolder.discountLayout.setVisibility(View.GONE);
                    // value is parsed as an integer and divided by 100 using integer division, so
                    // "1550" shows 15. A non-numeric value throws NumberFormatException.
                    money = Integer.parseInt(value) / 100;
                    viewHolder.fullCutMoney.setText("" + money);
                    viewHolder.contentLayout.setBackgroundResource(R.drawable
                            .coupon_full_reduct);
                    // A restrictType of "1" leaves the limit line blank; any other value shows
                    // restrictText.
                    if (restrictType.equals("1")) {
                        viewHolder.limit.setText("");
                    } else {
                        viewHolder.limit.setText(restrictText);
                    }
                    break;
                case "2":
                    viewHolder.fullCutLayout.setVisibility(View.GONE);
                    viewHolder.discountLayout.setVisibility(View.VISIBLE);
                    viewHolder.discount.setText(discount );
                    viewHolder.contentLayout.setBackgroundResource(R.drawable
                            .coupon_discount);
                    viewHolder.limit.setText(restrictText);
                    break;
                case "3":
                    viewHolder.fullCutLayout.setVisibility(View.VISIBLE);
                    viewHolder.discountLayout.setVisibility(View.GONE);
                    money = Integer.parseInt(value) / 100;
                    viewHolder.fullCutMoney.setText(""+money);
                    viewHolder.contentLayout.setBackgroundResource(R.drawable
                            .coupon_straight_reduce);
                    viewHolder.limit.setText("");
                    break;
            }
            // Both dates go through TimeUtils.formatDate and are joined with a hyphen, then shown
            // after the validity label.
            String period = formatValidPeriod(startDate, endDate);
            viewHolder.expiryDate.setText("有效期："+period);
            viewHolder.illustration.setText(regionText);
            viewHolder.couponType.setText(typeText);
            // These two fields are always cleared whatever the coupon holds.
            viewHolder.explain.setText("");
            viewHolder.introduction.setText("");

        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }

    private String formatValidPeriod(String startDate, String endDate) {
        return TimeUtils.formatDate(startDate) + "-" + TimeUtils.formatDate(endDate);
    }

    /**
     * Finds each child view once when the holder is created, so binding does not repeat the
     * lookups.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView couponType;
        TextView expiryDate;
        TextView explain;
        TextView introduction;
        TextView limit;
        TextView illustration;
        TextView discount;
        TextView fullCutMoney;
        LinearLayout discountLayout;
        LinearLayout fullCutLayout;
        RelativeLayout contentLayout;

        public CouponViewHolder(View itemView) {
            super(itemView);
            couponType = (TextView) itemView.findViewById(R.id.coupon_type);
            expiryDate = (TextView) itemView.findViewById(R.id.coupon_expiry_date);
            explain = (TextView) itemView.findViewById(R.id.coupon_explain);
            introduction = (TextView) itemView.findViewById(R.id.coupon_introduction);
            limit = (TextView) itemView.findViewById(R.id.coupon_limit);
            illustration = (TextView) itemView.findViewById(R.id.illustration);
            discount = (TextView) itemView.findViewById(R.id.discount);
            fullCutMoney = (TextView) itemView.findViewById(R.id.coupon_full_cut_money);
            discountLayout = (LinearLayout) itemView.findViewById(R.id.coupon_type_discount);
            fullCutLayout = (LinearLayout) itemView.findViewById(R.id.coupon_type_full_cut);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.coupon_item_content_layout);
        }
    }

    /**
     * Hides the list, empty and error views; each caller then makes exactly one of them visible
     * again.
     */
    public void hideAllViews() {
        couponList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private void openUseRules() {
        // Logs an analytics event, then opens the coupon instructions page through
        // WebViewActivity.
        MobclickAgent.onEvent(this, "16093");
        WebViewActivity.startCouponInstructions(this);
    }
}
