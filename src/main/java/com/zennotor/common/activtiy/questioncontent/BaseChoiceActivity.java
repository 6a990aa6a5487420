/*
 * Base screen that pages through questions of type M in a ViewPager, with one fragment per
 * question created by the subclass through createRender. onCreate runs a fixed sequence: the
 * subclass content and data hooks, the error views, adapter creation, presenter creation with the
 * page listener, and then the first load. The optional QuestionLoader reports back through a
 * LoadListener, which switches between the content, network-error and no-data views and moves the
 * pager. The adapter shares the activity's questions list, so entries added to it appear after
 * showPosition calls notifyDataSetChanged.
 */
package com.zennotor.common.activtiy.questioncontent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.viewpagerhelper.HQOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * <ul>
 * 提供题目数据加载(分页或者一次性加载)
 * </ul>
 */
public abstract class BaseChoiceActivity<M> extends BaseActivity {
	/**
	 * 内容区域
	 */
	protected ViewPager viewPager;
	/**
	 * 数据源
	 */
	protected List<M> questions = new ArrayList<>();
	/**
	 * 题型界面提供者
	 */
	protected QuestionContentAdapter pagerAdapter;

	/**
	 * 当前题目的索引
	 */
	protected int currentPosition = 0;
	/**
	 * 首次定位的题目位置
	 */
	protected int initialPosition = 0;
	/**
	 * Null when createPresenter returns null; every use checks for this, and without a presenter
	 * the first load just shows the list as it is.
	 */
	protected QuestionLoader<M> presenter;
	private LinearLayout networkBrokenView;
	private LinearLayout noDataView;
	private FrameLayout customContainer;
	//是否为首次进行定位
	private boolean firstLoad = true;
	/**
	 * Read only once, by initViewPager, so it must be set before then, for example in setupContent
	 * or onInitData.
	 */
	protected boolean forceRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setupContent();
		// onInitData runs before initViewPager so a subclass can set forceRefresh or fill
		// questions first. initPresenter must follow initViewPager because it attaches the
		// listener and the adapter to viewPager.
		onInitData();
		initNetworkView();
		initCustomContainer();
		initViewPager();
		initPresenter();
		loadInitialData();
		onSetupComplete();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_normal_questions_container;
	}

	protected void onInitData() {

	}
	protected void onSetupComplete() {

	}

	private void loadInitialData() {
		if (presenter != null) {
			// The presenter chooses the landing question and reports it through onLoaded.
			presenter.firstLoadData(currentPosition);
		} else {
			showPosition(currentPosition);
		}
	}

	@Override
	protected void onBack() {
		if (presenter != null) {
			presenter.cancelTask();
		}
		finish();
	}

	protected int getMoreIconRes() {
		return R.drawable.selector_button_more;
	}

	protected int getAnswerBoardIconRes() {
		return R.drawable.selector_button_answer_board;
	}

	protected void startDetailActivity(Class<?> activityClass, String key, String value) {
		// Does nothing when the list is null or empty, so no detail screen opens without
		// questions.
		if (hasQuestions()) {
			Intent detailIntent = new Intent(this, activityClass);
			detailIntent.putExtra(key, value);
			startActivity(detailIntent);
		}
	}

	protected boolean hasQuestions() {
		return questions != null && !questions.isEmpty();
	}

	private void initNetworkView() {
		networkBrokenView = findViewById(R.id.network_broken_view);
		networkBrokenView.findViewById(R.id.reload_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The retry button reruns the same first load at the current position.
				BaseChoiceActivity.this.loadInitialData();
			}
		});
		noDataView = findViewById(R.id.no_data_view);
	}

	private void initCustomContainer() {
		customContainer = findViewById(R.id.content_custom_container);
		onCustomContainerReady(customContainer);
	}

	protected void onCustomContainerReady(FrameLayout contentCustomContainer) {

	}

	private void initViewPager() {
		viewPager = findViewById(R.id.viewpager);
		if (forceRefresh) {
			pagerAdapter = new ForceRefreshQuestionContentAdapter(getSupportFragmentManager(), questions);
		} else {
			pagerAdapter = new QuestionContentAdapter(getSupportFragmentManager(), questions);
		}
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
	}

	private void initPresenter() {
		presenter = createPresenter(new QuestionLoader.LoadListener<M>() {

			@Override
			public void onLoaded(int firstIndex, int newPosition, int initialPosition) {
				showContent();
				// Only the first load sets the initial position; later loads leave it unchanged.
				BaseChoiceActivity.this.setInitialPosition(initialPosition);
				onQuestionChanged(firstIndex, newPosition);
				vHelper.showContent();
				// showPosition both refreshes the adapter and clamps newPosition to the list
				// bounds.
				showPosition(newPosition);
			}

			@Override
			public void onLoadStart() {
				vHelper.showLoading();
			}

			@Override
			public void onLoadFinish() {
				vHelper.hideLoading();
			}

			@Override
			public void onNetworkBroken() {
				showNetworkError();
			}

			@Override
			public void onDataEmpty() {
				showNoData();
			}

			@Override
			public void onLoadFailed() {
				ToastUtils.show(BaseChoiceActivity.this, getString(R.string.question_detail_network_error));
			}

		});
		// initPageListener also sets the adapter on viewPager, so the pager shows no pages until
		// this point.
		initPageListener();
	}

	private void showNetworkError() {
		networkBrokenView.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		onNetworkError();
	}

	protected void onNetworkError() {

	}

	private void showNoData() {
		networkBrokenView.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		onNoData();
	}

	protected void onNoData() {

	}

	private void showContent() {
		networkBrokenView.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
	}

	protected void setInitialPosition(int initialPosition) {
		if (firstLoad) {
			firstLoad = false;
			// -1 maps to the current question count; for example, with 20 questions loaded, the
			// initial position becomes 20, one past the last index.
			if (initialPosition == -1) {
				this.initialPosition = questions.size();
			} else {
				this.initialPosition = initialPosition;
			}
		}
	}

	protected void onQuestionChanged(int firstIndex, int newPosition) {

	}

	protected void showPosition(int newPosition) {
		// The adapter is notified before clamping so the pager knows the new count. With 5
		// questions, 7 becomes 4 and -2 becomes 0. With an empty list, 3 becomes -1 and then 0.
		pagerAdapter.notifyDataSetChanged();
		if (newPosition > questions.size() - 1) {
			newPosition = questions.size() - 1;
		}
		if (newPosition < 0) {
			newPosition = 0;
		}
		// false jumps to the page without a scroll animation.
		viewPager.setCurrentItem(newPosition, false);
	}

	private void initPageListener() {
		viewPager.addOnPageChangeListener(new HQOnPageChangeListener() {

			@Override
			protected void onNearlyScrollToNewPage(int position) {
				// The presenter reacts to the new position first, then the subclass hook runs.
				BaseChoiceActivity.this.onPageSelected(position);
				BaseChoiceActivity.this.onNearlyScrolled(position);
			}
		});
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * final, so a subclass cannot skip the presenter's page-switch load.
	 */
	protected final void onPageSelected(int position) {
		if (presenter != null) {
			presenter.loadDataOnPageSwitch(position);
		}
	}

	protected void onNearlyScrolled(int position) {

	}

	protected abstract BaseChoiceRender createRender(int position, int initialPosition, M question);

	protected abstract QuestionLoader<M> createPresenter(QuestionLoader.LoadListener<M> loadListener);

	protected abstract void setupContent();

	protected class QuestionContentAdapter extends FragmentStatePagerAdapter {
		private List<M> questions;

		public QuestionContentAdapter(FragmentManager fm, List<M> questions) {
			super(fm);
			this.questions = questions;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page receives the initialPosition in effect when it is created, so pages built
			// before setInitialPosition see the default 0.
			return createRender(position, initialPosition, questions.get(position));
		}

		@Override
		public int getCount() {
			return questions.size();
		}
	}

	protected class ForceRefreshQuestionContentAdapter extends QuestionContentAdapter {

		public ForceRefreshQuestionContentAdapter(FragmentManager fm, List<M> questions) {
			super(fm, questions);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and recreate every page on each
			// notifyDataSetChanged, so showPosition rebuilds the visible renders.
			return POSITION_NONE;
		}
	}
}
