/*
 * Exercises the base screen classes on a plain Application: BaseActivity's ViewHelper with its
 * TitleBar and ErrorView, and BaseCommonFragment's load on first show. StateScreen and
 * CountingFragment are minimal subclasses that count calls to reloadData and loadData. Each test
 * drives the base class and then reads the count.
 */
package com.zennotor.common.activtiy.basemodule;

import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.peltaren.uschool.activities.aboutus.AboutUsActivity;
import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.activtiy.basemodule.basefragment.BaseCommonFragment;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.basewidget.TitleBar;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The base screen framework: the standard tool bar, the loading / error / empty states with the
 * reload button, and the lazily loading fragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreenFrameworkTest {

	/**
	 * A minimal BaseActivity with a title and a plain TextView as its content; each reloadData
	 * call adds one to reloads.
	 */
	public static class StateScreen extends BaseActivity {
		int reloads;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(new TextView(this));
		}

		@Override
		protected CharSequence getTitleText() {
			return "状态";
		}

		@Override
		protected void reloadData() {
			reloads++;
		}
	}

	/**
	 * Uses the common library's empty-view layout; each loadData call adds one to loads.
	 */
	public static class CountingFragment extends BaseCommonFragment {
		int loads;

		@Override
		protected int getLayoutId() {
			return R.layout.base_empty_view;
		}

		@Override
		protected void loadData() {
			loads++;
		}
	}

	@Test
	public void aboutUsOpensUnderTheStandardToolBarAndBackFinishesIt() {
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		TitleBar titleBar = activity.getViewHelper().getTitleBar();
		assertEquals(View.VISIBLE, titleBar.getVisibility());
		// The about screen's own content sits under the base title bar.
		assertNotNull(activity.findViewById(com.peltaren.uschool.R.id.version_text_view));

		// The title bar's back button finishes the activity.
		titleBar.getBackBt().performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void statesShowOverTheContentAndReloadRunsTheLoadAgain() {
		StateScreen screen = Robolectric.buildActivity(StateScreen.class).setup().get();
		ViewHelper helper = screen.getViewHelper();

		// One ErrorView carries every state, switching its status and visibility.
		helper.showLoadingView();
		assertEquals(ErrorView.Status.LOADING, helper.getErrorView().getStatus());
		helper.showErrorView();
		assertEquals(ErrorView.Status.NETWORK_ERROR, helper.getErrorView().getStatus());
		assertEquals(View.VISIBLE, helper.getErrorView().getVisibility());

		// The error state's reload button calls the screen's reloadData.
		helper.getErrorView().findViewById(R.id.reload_btn).performClick();
		assertEquals(1, screen.reloads);

		helper.showEmptyView("空");
		assertEquals(ErrorView.Status.NO_DATA, helper.getErrorView().getStatus());
		// showContent marks the view HAVE_DATA and hides it.
		helper.showContent();
		assertEquals(ErrorView.Status.HAVE_DATA, helper.getErrorView().getStatus());
		assertEquals(View.GONE, helper.getErrorView().getVisibility());
	}

	@Test
	public void fragmentLoadsOnItsFirstShowOnly() {
		AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		CountingFragment fragment = new CountingFragment();
		// The fragment is hidden before it is added, so it must not load when it is created.
		fragment.setUserVisibleHint(false);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		assertEquals(0, fragment.loads);

		// It loads once the first time it becomes visible; hiding it and showing it again does not
		// load a second time.
		fragment.setUserVisibleHint(true);
		assertEquals(1, fragment.loads);
		fragment.setUserVisibleHint(false);
		fragment.setUserVisibleHint(true);
		assertEquals(1, fragment.loads);
	}
}
