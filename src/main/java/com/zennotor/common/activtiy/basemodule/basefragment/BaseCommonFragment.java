package com.zennotor.common.activtiy.basemodule.basefragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;

/**
 * Base of the app's fragments. It inflates getLayoutId() into a page with its own loading, error
 * and empty states (viewHelper, also reached as pageHelper and animHelper), hands the view to
 * initView/initViews, and loads lazily: onVisible() (by default lazyLoad(), by default loadData()
 * on the first show) runs each time the fragment becomes visible once its views exist.
 */
public abstract class BaseCommonFragment extends Fragment implements BaseActivity2 {
	/**
	 * The argument under which FragmentHelper.create(fragment, dataId) puts the id handed to
	 * setDataId.
	 */
	public static final String ARG_DATA_ID = "BASE_FRAGMENT_DATA_ID";

	protected Context context;
	protected Activity activity;
	protected ViewHelper viewHelper;
	protected ViewHelper pageHelper;
	protected ViewHelper animHelper;
	private boolean viewReady;
	private boolean loaded;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		this.activity = getActivity();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewHelper = new ViewHelper(this);
		pageHelper = viewHelper;
		animHelper = viewHelper;
		viewHelper.setErrorViewType(ErrorView.PageType.FRAGMENT);
		viewHelper.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		Bundle arguments = getArguments();
		if (arguments != null && !TextUtils.isEmpty(arguments.getString(ARG_DATA_ID))) {
			setDataId(arguments.getString(ARG_DATA_ID));
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View content = inflater.inflate(getLayoutId(), container, false);
		View page = viewHelper.wrapContent(content);
		initView(content, savedInstanceState);
		initViews(content, savedInstanceState);
		viewReady = true;
		return page;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getUserVisibleHint() && !isHidden()) {
			dispatchVisible();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			onPageShow();
			if (viewReady) {
				dispatchVisible();
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			onPageShow();
			if (viewReady) {
				dispatchVisible();
			}
		}
	}

	@Override
	public void onDestroyView() {
		viewReady = false;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		viewHelper.release();
		super.onDestroy();
	}

	private void dispatchVisible() {
		onVisible();
	}

	@Override
	public ViewHelper getViewHelper() {
		return viewHelper;
	}

	protected abstract int getLayoutId();

	protected void initView(View contentView, Bundle savedInstanceState) {
	}

	protected void initViews(View contentView, Bundle savedInstanceState) {
	}

	/**
	 * Runs each time the fragment becomes visible with its views in place.
	 */
	protected void onVisible() {
		lazyLoad();
	}

	/**
	 * Loads the data the first time the fragment is shown.
	 */
	protected void lazyLoad() {
		if (!loaded) {
			loaded = true;
			loadData();
		}
	}

	protected void loadData() {
	}

	/**
	 * Runs each time the page is brought to the user, before or after its views exist.
	 */
	protected void onPageShow() {
	}

	protected void setDataId(@NonNull String dataId) {
	}
}
