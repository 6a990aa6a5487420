/*
 * Builds a screen of a tab strip over a pager, with one list page per title; each page is a
 * RecyclerView covered by an ErrorView state layer. Pages load lazily: the first page on creation,
 * and every other page the first time it is selected. refresh clears every page's loaded flag and
 * reloads only the shown page. Each load cancels the page's running task, asks the subclass for
 * fresh parameters and a TaskConfig, and builds the task by reflection. It then routes the result
 * into the adapter and the state layer, and all pages use the activity's one vHelper loading mask.
 */
package com.zennotor.common.activtiy.basemodule.baselist.basetab;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListTask;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.EmptyViewConfig;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.TaskConfig;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Tabs over lists: one list per tab title, its type being the tab's index. A tab's list is loaded
 * by the task of createTaskConfig(type) with the parameters of putRequestParams(type, map) the
 * first time the tab shows; an empty list shows createEmptyState(type), a failed load an error
 * page whose reload button loads again.
 */
public abstract class BaseTabActivity extends BaseActivity {
	private static final String TAG = "BaseTabActivity";

	protected ViewPager viewPager;
	protected Context context;
	private TabPage[] pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the field is already set while the superclass's
		// onCreate runs.
		context = this;
		super.onCreate(savedInstanceState);
		String[] titles = getTabTitles();
		// Pages are built before the pager adapter because instantiateItem hands out their views
		// by index. A page's type is its title index, so three titles give the types 0, 1 and 2.
		pages = new TabPage[titles.length];
		for (int type = 0; type < titles.length; type++) {
			pages[type] = new TabPage(type);
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TabLayout tabLayout = new TabLayout(this);
		// Five or more titles make the tabs scroll; up to four share the width in fixed mode.
		tabLayout.setTabMode(titles.length > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
		root.addView(tabLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewPager = new ViewPager(this);
		// A ViewPager needs an id to save and restore its state, and this one is made in code, so
		// it has no id of its own.
		viewPager.setId(View.generateViewId());
		root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);
		// The limit equals the tab count, so every page stays attached once it has been made, and
		// the prebuilt TabPage views are reused rather than rebuilt.
		viewPager.setOffscreenPageLimit(titles.length);
		viewPager.setAdapter(new TabPagerAdapter(titles));
		tabLayout.setupWithViewPager(viewPager);
		// Selecting a page loads it only once. The initial page gets no selection callback, so it
		// is loaded directly below.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pages[position].loadIfNeeded();
			}
		});
		// Requires at least one tab title, because index 0 is read here.
		pages[0].loadIfNeeded();
	}

	/**
	 * Loads the shown tab's list again; the other tabs load again when next shown.
	 *
	 * @param showLoading whether the loading mask shows meanwhile
	 */
	public void refresh(boolean showLoading) {
		// Only the shown page reloads now; the other pages reload through loadIfNeeded when they
		// are next selected.
		for (TabPage page : pages) {
			page.loaded = false;
		}
		pages[viewPager.getCurrentItem()].load(showLoading);
	}

	protected abstract String[] getTabTitles();

	protected abstract BaseListAdapter createAdapter(int type);

	protected abstract TaskConfig createTaskConfig(int type);

	protected abstract void putRequestParams(int type, Map<String, Object> map);

	public EmptyViewConfig createEmptyState(int type) {
		return new EmptyViewConfig();
	}

	/**
	 * One tab's state: its view, adapter, state layer and the task it last started. loaded is set
	 * when a load starts, not when it succeeds, so selecting a page again does not repeat a failed
	 * load; only retry or refresh does.
	 */
	private class TabPage {
		final int type;
		final FrameLayout view;
		final BaseListAdapter adapter;
		final ErrorView stateView;
		boolean loaded;
		BaseListTask task;

		TabPage(int type) {
			this.type = type;
			view = new FrameLayout(BaseTabActivity.this);
			RecyclerView recyclerView = new RecyclerView(BaseTabActivity.this);
			recyclerView.setLayoutManager(new LinearLayoutManager(BaseTabActivity.this));
			adapter = createAdapter(type);
			recyclerView.setAdapter(adapter);
			view.addView(recyclerView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			stateView = new ErrorView(BaseTabActivity.this);
			EmptyViewConfig emptyState = createEmptyState(type);
			// A null config, or one whose showHint is false, gives the empty page a blank text.
			stateView.setEmptyText(emptyState != null && emptyState.isShowHint() ? emptyState.getHintText() : "");
			stateView.setOnRetryClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The reload button on the error page starts a new load with the loading mask
					// shown.
					load(true);
				}
			});
			view.addView(stateView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		void loadIfNeeded() {
			if (!loaded) {
				load(true);
			}
		}

		void load(final boolean showLoading) {
			// Set before the request starts, so a selection during the load does not start a
			// second one.
			loaded = true;
			// Cancels the page's earlier request before a new one is built.
			if (task != null) {
				task.cancel();
			}
			// A fresh map on every load, so the parameters reflect whatever putRequestParams
			// returns at this moment.
			Map<String, Object> params = new HashMap<>();
			putRequestParams(type, params);
			TaskConfig config = createTaskConfig(type);
			// newTask returns null when no constructor fits or construction throws. In that case
			// nothing executes, and the page keeps its current state.
			task = newTask(config, new TaskListener<BaseListResult>() {
				@Override
				public void onTaskStart(TaskListener<BaseListResult> taskListener) {
					if (showLoading) {
						vHelper.showLoading();
					}
				}

				@Override
				public void onTaskComplete(TaskListener<BaseListResult> taskListener, BaseListResult result, Exception e) {
					vHelper.hideLoading();
					// A null result is treated as a network failure and shows the error page with
					// its reload button.
					if (result == null) {
						stateView.showNetworkError();
						return;
					}
					// For a failed result, its message is shown as a toast. The error page appears
					// only if the list holds nothing, so rows from an earlier load stay visible.
					if (!result.isSuccess()) {
						vHelper.showToast(result.getMessage());
						if (adapter.getData().isEmpty()) {
							stateView.showNetworkError();
						}
						return;
					}
					// setData treats a null list as empty, so a null from convert clears the rows
					// and leads to the empty page.
					adapter.setData(result.convert());
					if (adapter.getData().isEmpty()) {
						stateView.showEmpty();
					} else {
						stateView.showData();
					}
				}

				@Override
				public void onCancel() {
					vHelper.hideLoading();
				}
			}, params);
			if (task != null) {
				task.execute();
			}
		}
	}

	/**
	 * Builds the configured task through its (Context, TaskListener, Class, Map) constructor.
	 */
	private BaseListTask newTask(TaskConfig config, TaskListener listener, Map<String, Object> params) {
		try {
			// Takes the first public constructor that has four parameters, whatever their types.
			// If newInstance rejects the arguments, the exception is caught and logged, and null
			// is returned.
			for (Constructor<?> constructor : config.getTaskClass().getConstructors()) {
				if (constructor.getParameterTypes().length == 4) {
					return (BaseListTask) constructor.newInstance(this, listener, config.getResultClass(), params);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "can't create " + config.getTaskClass().getName(), e);
		}
		return null;
	}

	private class TabPagerAdapter extends PagerAdapter {
		private final String[] titles;

		TabPagerAdapter(String[] titles) {
			this.titles = titles;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page's prebuilt view is itself the key object, which is why isViewFromObject
			// compares identity.
			View view = pages[position].view;
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing only detaches the view; the TabPage keeps it for the next instantiateItem.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
