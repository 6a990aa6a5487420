/*
 * Screen where the user picks a coupon from the list loaded for an order and returns it to the
 * calling activity. The caller passes the order parameter and any coupon already chosen through
 * start. onCreate reads them, builds a CouponListLoader and starts the first load, whose result
 * comes back through onCouponsLoaded. showCoupons then switches between the normal, empty and
 * error states, fills the two lists and pre-marks the earlier choice. The selection lives in each
 * Coupon's selected flag, mirrored in selectedCoupon, and submit returns the flagged coupon as the
 * activity result.
 */
package com.peltaren.uschool.activities.order.selectcoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.utils.NetworkUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.RecommendListTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseActivity implements CouponListCallback {

    @BindView(R.id.available_coupons) RecyclerView availableCoupons;
    @BindView(R.id.un_available_coupons) RecyclerView unAvailableCoupons;
    @BindView(R.id.normal_content) RelativeLayout normalContent;
    @BindView(R.id.reload_btn) TextView reloadBtn;
    @BindView(R.id.error_view) NestedScrollView errorView;
    @BindView(R.id.empty_view) NestedScrollView emptyView;
    @BindView(R.id.un_available_coupon_title) TextView unAvailableCouponTitle;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.submit_btn) TextView submitBtn;

    /**
     * Starts as the coupon passed in by the caller and changes with each tap in the available
     * list.
     */
    private Coupon selectedCoupon;
    private RecommendListTask.RecommendListParameter parameter;
    private CouponListLoader couponLoader;

    private CouponAvailableAdapter availableAdapter;
    private CouponUnAvailableAdapter unAvailableAdapter;
    /**
     * Both lists start empty, so submit sees zero coupons if it runs before any load completes;
     * showCoupons replaces them with the loaded lists.
     */
    private List<Coupon> availableCouponList = new ArrayList<>();
    private List<Coupon> unAvailableCouponList = new ArrayList<>();

    @Override protected CharSequence getTitleText() {
        return getPageTitle();
    }

    /**
     * Order matters: binding must come first because createLoader hands the bound swipe layout to
     * the loader, and the intent extras must be read before loadCoupons uses the parameter.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        readIntentExtras();
        createLoader();
        loadCoupons();
        setupListeners();
    }

    @Override protected int getContentView() {
        return R.layout.activity_select_coupon;
    }

    protected String getPageTitle() {
        return "选择优惠券";
    }

    private void loadCoupons() {
        couponLoader.loadCoupons(parameter);
    }

    public void createLoader() {
        couponLoader = new CouponListLoader(this, this, swipeContainer);
    }

    public void readIntentExtras() {
        Intent intent = getIntent();

        // If no coupon was passed, this is null and markSelectedCoupon pre-marks nothing.
        selectedCoupon = intent.getParcelableExtra("select_coupon");
        parameter = intent.getParcelableExtra("parameter");
    }

    /**
     * Launches the screen for a result with request code 10008. When parameter is null nothing is
     * started, so the caller gets no result; the coupon may be null.
     */
    public static void start(Activity from, Coupon coupon, RecommendListTask.RecommendListParameter parameter) {
        if (parameter != null) {
            Intent intent = new Intent(from, SelectCouponActivity.class);
            intent.putExtra("parameter", parameter);
            intent.putExtra("select_coupon", coupon);
            from.startActivityForResult(intent, 10008);
        }
    }

    private void setupListeners() {
        vHelper.setRightIcon(R.drawable.icon_question, new SingleClickListener() {
            @Override protected void onViewClick(View v) {
                MobclickAgent.onEvent(SelectCouponActivity.this, "16093");
                WebViewActivity.startCouponInstructions(SelectCouponActivity.this);
            }
        });

        swipeContainer.setColorSchemeResources(R.color.c1_1);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Pull-to-refresh reuses the same order parameter but takes the lighter refresh
                // path, which keeps the current lists when the request fails.
                couponLoader.refreshCoupons(parameter);
            }
        });
    }

    /**
     * Retries the full load only when the network is reachable; otherwise the tap does nothing and
     * the error view stays.
     */
    @Override @OnClick(R.id.reload_btn)
    public void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadCoupons();
        }
    }

    /**
     * Normal content is shown first and is swapped for the empty view only when both lists are
     * empty. If either list is null, the method stops after storing them, leaving the recycler
     * views and the submit button as they were.
     */
    private void showCoupons(List<Coupon> availableCouponList, List<Coupon> unAvailableCouponList) {
        showNormalContent();

        this.availableCouponList = availableCouponList;
        this.unAvailableCouponList = unAvailableCouponList;
        if (this.availableCouponList == null || this.unAvailableCouponList == null) {
            return;
        }

        // Each section is hidden on its own: with 2 available and 0 unavailable coupons, the
        // unavailable list and its title are hidden while the available list shows.
        if (this.availableCouponList.size() <= 0) {
            this.availableCoupons.setVisibility(View.GONE);
        } else {
            this.availableCoupons.setVisibility(View.VISIBLE);
            setupAvailableList();
        }

        if (this.unAvailableCouponList.size() <= 0) {
            this.unAvailableCoupons.setVisibility(View.GONE);
            this.unAvailableCouponTitle.setVisibility(View.GONE);
        } else {
            this.unAvailableCoupons.setVisibility(View.VISIBLE);
            this.unAvailableCouponTitle.setVisibility(View.VISIBLE);
            setupUnAvailableList();
        }

        if (this.availableCouponList.size() <= 0 && this.unAvailableCouponList.size() <= 0) {
            showEmptyView();
        }

        updateSubmitButton();
    }

    private void showNormalContent() {
        errorView.setVisibility(View.GONE);
        normalContent.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        errorView.setVisibility(View.GONE);
        normalContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        normalContent.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Matches by id rather than by reference, so the coupon read from the intent finds its
     * counterpart among the loaded ones; every loaded coupon with that id is flagged.
     */
    private void markSelectedCoupon() {
        if (this.selectedCoupon != null && this.selectedCoupon.getId() != null) {
            for (Coupon coupon : this.availableCouponList) {
                if (coupon.getId().equals(selectedCoupon.getId())) {
                    coupon.setSelected(true);
                }
            }
        }
    }

    private void setupAvailableList() {
        markSelectedCoupon();

        availableAdapter = new CouponAvailableAdapter(this, this.availableCouponList);
        availableAdapter.setOnItemClickListener(new CouponAvailableAdapter.OnItemClickListener() {
            @Override public void onCouponClick(View view, int position, int state) {
                Coupon coupon = availableCouponList.get(position);
                // state 0: coupon deselected, state 1: coupon selected
                if (state == 0) {
                    coupon.setSelected(false);
                    selectedCoupon = null;

                    // Only the tapped row changed, so refreshing that single item is enough.
                    availableAdapter.notifyItemChanged(position);
                } else if (state == 1) {
                    // Clearing every flag first removes the earlier choice; a full refresh is
                    // needed because the previously selected row changed as well.
                    clearSelection();

                    coupon.setSelected(true);
                    selectedCoupon = availableCouponList.get(position);

                    availableAdapter.notifyDataSetChanged();
                }
            }
        });

        setupRecyclerView(availableCoupons);
        this.availableCoupons.setAdapter(availableAdapter);
    }

    private void clearSelection() {
        for (Coupon coupon : availableCouponList) {
            coupon.setSelected(false);
        }
    }

    private void setupUnAvailableList() {
        unAvailableAdapter = new CouponUnAvailableAdapter(this, this.unAvailableCouponList);

        setupRecyclerView(unAvailableCoupons);
        this.unAvailableCoupons.setAdapter(this.unAvailableAdapter);
    }

    private void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Reads the choice from the coupons' flags rather than from selectedCoupon and returns the
     * first flagged coupon, or null when none is flagged.
     */
    private Coupon getSelectedCoupon() {
        for (Coupon coupon : availableCouponList) {
            if (coupon.isSelected()) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * Always finishes with RESULT_OK, even when no coupon is flagged; in that case the
     * select_coupon extra is null and only the available count tells the caller anything.
     */
    @OnClick(R.id.submit_btn)
    public void submit() {
        Coupon coupon = getSelectedCoupon();

        Intent intent = new Intent();
        intent.putExtra("select_coupon", coupon);
        intent.putExtra("available_coupon_count", availableCouponList.size());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Depends only on how many coupons are available, not on whether one is selected, and runs
     * only from showCoupons.
     */
    private void updateSubmitButton() {
        if (availableCouponList.size() > 0) {
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.clickable_orange_rectangle_3dp_corner));
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rectangle_gray_infocused));
        }
    }

    /**
     * Called by the loader after a successful load or refresh; both paths redraw the whole screen.
     */
    @Override public void onCouponsLoaded(List<Coupon> availableCoupons, List<Coupon> unAvailableCoupons) {
        showCoupons(availableCoupons, unAvailableCoupons);
    }
}
