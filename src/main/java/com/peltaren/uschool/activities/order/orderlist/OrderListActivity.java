/*
 * Shows the user's orders as four swipeable tab pages, each an OrderListFragment built with a
 * filter flag from 0 to 3, with tab titles supplied by the inner adapter in the same order. The
 * fragments are built before the tab layout is attached, and the same list is used by the adapter
 * and by the reload loop. The activity is registered on the default EventBus between onCreate and
 * onDestroy. While registered, a "PAY_SUCCESS" string closes it and an "OrderStateChange" string
 * makes every page reload. Back navigation opens MainActivity on a preset tab.
 */
package com.peltaren.uschool.activities.order.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.zennotor.common.widget.HQTabLayout;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.order.orderlist.fragments.OrderListFragment;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseAdaptActivity {


    private HQTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Built once in initFragments and shared with the adapter; its order must match the adapter's
     * titles array and is relied on by the cast in onOrderStateChange.
     */
    private List<Fragment> fragments;
    private OrderFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; both String subscribers below receive every
        // String posted to the default bus.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // Order matters: initTabLayout hands viewPager to the tab layout, so viewPager must
        // already be found and have its adapter set.
        initFragments();
        initTabLayout();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    protected void onSafeBack() {
        // Stores tab index 2 for MainActivity to use, then starts it; this activity is not
        // finished here.
        MainActivity.setPendingTab(2);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(OrderListFragment.newInstance(0));
        fragments.add(OrderListFragment.newInstance(1));//待支付
        fragments.add(OrderListFragment.newInstance(2));//进行中
        fragments.add(OrderListFragment.newInstance(3));//已完成
        adapter = new OrderFragmentAdapter(fragments);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With four pages, the offscreen limit of 3 set below keeps every other page alive beside
        // the current one, so all four fragments stay created while the activity lives.
        viewPager.setAdapter(adapter);

        //保留全部四个页面
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0, false);
    }

    private void initTabLayout() {
        tabLayout = (HQTabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Serves the pre-built fragments instead of creating them on demand. getCount follows the list
     * size, but titles has exactly four entries, so a fifth page would fail in getPageTitle.
     */
    public class OrderFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private String[] titles = {"全部", "待支付", "进行中", "已完成"};

        public OrderFragmentAdapter(List<Fragment> fragments) {
            super(OrderListActivity.this.getSupportFragmentManager());
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String payFlag) {
       // Both subscribers take String, so each receives every flag and ignores any that is not its
       // own.
       if (payFlag.equals("PAY_SUCCESS")) {
           finish();
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStateChange(String changeFlag) {
        if (changeFlag.equals("OrderStateChange")) {
            // The cast holds because initFragments adds only OrderListFragment instances.
            for (Fragment fragment : fragments) {
                ((OrderListFragment) fragment).reloadData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
