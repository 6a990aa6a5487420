package com.zennotor.common.activtiy.basemodule.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.activtiy.basemodule.basewidget.TitleBar;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.zennotor.common.activtiy.basemodule.statusbar.StatusBarHelper;
import com.zennotor.common.network.BaseHttpTask;

import org.greenrobot.eventbus.EventBus;


/**
 * Root of the app's screens. It puts the layout of getContentView() (or of any setContentView
 * call) under the standard tool bar, which shows getTitleText() and a back button, and gives the
 * screen its ViewHelper (vHelper) for loading, error and empty states. The error page's reload
 * button calls reloadData(). Back first cancels the screen's running requests, then goes to
 * onSafeBack().
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseActivity2 {
	/**
	 * The intent extra under which the start(...) helpers put the parameter handed to
	 * takeOutYourParam.
	 */
	public static final String EXTRA_PARAM = "BASE_ACTIVITY_PARAM";
	private static final String TAG = "BaseActivity";

	protected Activity activity;
	protected ViewHelper vHelper;
	private FrameLayout topLayerContainer;

	public static void start(Context context, Class<? extends Activity> activityClass) {
		startWith(context, new Intent(context, activityClass));
	}

	public static void start(Context context, Class<?> activityClass, String param) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra(EXTRA_PARAM, param);
		startWith(context, intent);
	}

	public static void start(Context context, Class<?> activityClass, String param, int intentFlags) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra(EXTRA_PARAM, param);
		intent.addFlags(intentFlags);
		startWith(context, intent);
	}

	public static void start(Context context, Class<?> activityClass, Parcelable param) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra(EXTRA_PARAM, param);
		startWith(context, intent);
	}

	private static void startWith(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		vHelper = new ViewHelper(this);
		vHelper.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadData();
			}
		});
		onViewHelperCreate();
		deliverParam();
		if (isEnableEventBus()) {
			EventBus.getDefault().register(this);
		}
		if (getContentView() != 0) {
			setContentView(getContentView());
		}
		if (isConfigStudentStyleStatusBar()) {
			StatusBarHelper.setStatusBarColor(R.color.colorPrimaryDark, this);
		}
	}

	private void deliverParam() {
		Bundle extras = getIntent() == null ? null : getIntent().getExtras();
		if (extras == null || !extras.containsKey(EXTRA_PARAM)) {
			return;
		}
		Object param = extras.get(EXTRA_PARAM);
		if (param instanceof String) {
			takeOutYourParam((String) param);
		} else if (param instanceof Parcelable) {
			try {
				takeOutYourParam((Parcelable) param);
			} catch (Exception e) {
				Log.e(TAG, "can't take the parameter of " + getClass().getSimpleName(), e);
			}
		}
	}

	/**
	 * Screens often read what their title comes from (intent extras) after super.onCreate, when
	 * the tool bar is already built: an empty title is filled in once creation is done.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		TitleBar titleBar = vHelper.getTitleBar();
		if (titleBar != null && TextUtils.isEmpty(titleBar.getTitle())) {
			titleBar.setTitle(getTitleText());
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false));
	}

	@Override
	public void setContentView(View view) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TitleBar titleBar = new TitleBar(this);
		if (!isConfigStudentStyleToolBar()) {
			titleBar.setBackgroundColor(Color.WHITE);
			titleBar.setForegroundColor(Color.DKGRAY);
		}
		titleBar.setTitle(getTitleText());
		titleBar.getBackBt().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBack();
			}
		});
		titleBar.setVisibility(showStandardToolBar() ? View.VISIBLE : View.GONE);
		vHelper.setTitleBar(titleBar);
		root.addView(titleBar);
		FrameLayout body = new FrameLayout(this);
		body.addView(vHelper.wrapContent(view));
		topLayerContainer = new FrameLayout(this);
		topLayerContainer.setVisibility(View.GONE);
		body.addView(topLayerContainer);
		View topLayer = getTopLayerLayout();
		if (topLayer != null) {
			topLayerContainer.addView(topLayer);
		}
		root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		super.setContentView(root);
	}

	/**
	 * Sets up the view that stands in for a translucent status bar at the top of a custom title
	 * bar: shown from KitKat on, where the window draws beneath the bar (which is made
	 * transparent, so the view's colour shows through), and hidden below.
	 */
	public void configCustomStatusBar(View statusBarView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarView.setVisibility(View.VISIBLE);
			vHelper.setupStatusBar();
		} else {
			statusBarView.setVisibility(View.GONE);
		}
	}

	@Override
	public ViewHelper getViewHelper() {
		return vHelper;
	}

	/**
	 * @return true when running requests were cancelled
	 */
	protected boolean cancelAllRequests() {
		if (!BaseHttpTask.isActivityHasRequesting(this)) {
			return false;
		}
		BaseHttpTask.cancelActivityAllRequests(this);
		return true;
	}

	@Override
	public void onBackPressed() {
		onBack();
	}

	/**
	 * Back from the tool bar or the device: a press while requests run only cancels them.
	 */
	protected void onBack() {
		if (cancelAllRequests()) {
			vHelper.hideLoading();
			return;
		}
		onSafeBack();
	}

	protected void onSafeBack() {
		finish();
	}

	@Override
	protected void onDestroy() {
		cancelAllRequests();
		if (isEnableEventBus()) {
			EventBus.getDefault().unregister(this);
		}
		vHelper.release();
		super.onDestroy();
	}

	/** A view laid over the content (e.g. a pull-down board), or null for none. */
	protected View getTopLayerLayout() {
		return null;
	}

	protected void setTopLayerContainerVisible(int visibility) {
		topLayerContainer.setVisibility(visibility);
	}

	/**
	 * The layout put under the tool bar in onCreate; 0 for none.
	 */
	protected int getContentView() {
		return 0;
	}

	protected CharSequence getTitleText() {
		return null;
	}

	protected boolean showStandardToolBar() {
		return true;
	}

	protected boolean isConfigStudentStyleToolBar() {
		return true;
	}

	protected boolean isConfigStudentStyleStatusBar() {
		return true;
	}

	protected boolean isEnableEventBus() {
		return false;
	}

	protected void onViewHelperCreate() {
	}

	/**
	 * Run again what the screen loads; the error page's reload button calls it.
	 */
	protected void reloadData() {
	}

	protected void takeOutYourParam(@NonNull String param) {
	}

	protected void takeOutYourParam(@NonNull Parcelable param) throws Exception {
	}
}
