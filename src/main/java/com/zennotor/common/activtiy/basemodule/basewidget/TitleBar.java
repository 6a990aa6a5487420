/*
 * Builds a 48 dp tool bar in code, with a back icon at the start and a centred single-line title.
 * A container replaces the title when a custom view is set, and a right-hand row holds a text
 * button followed by icons added later. setForegroundColor tints the title, the text button and
 * the back icon, but not icons added through addIcon. rightViews records only the added icons, so
 * getMenuView index 0 is the first icon and never the text button.
 */
package com.zennotor.common.activtiy.basemodule.basewidget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard tool bar of a screen: a back button, the title (or a custom view in its place), a
 * text button and icons on the right.
 */
public class TitleBar extends FrameLayout {
	private final ImageView backBt;
	private final TextView titleView;
	private final FrameLayout customContainer;
	private final LinearLayout rightContainer;
	private final TextView rightButton;
	private final List<View> rightViews = new ArrayList<>();
	/**
	 * White by default; the constructor applies it once all views exist.
	 */
	private int foregroundColor = Color.WHITE;

	public TitleBar(Context context) {
		super(context);
		// dp rounds to the nearest pixel, so 48 dp is 144 px at density 3.0 and 72 px at 1.5.
		int barHeight = dp(48);
		// These params suit a vertical LinearLayout parent, where the bar spans the width at a
		// fixed height.
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		setBackgroundColorRes(R.color.colorPrimary);

		backBt = new ImageView(context);
		backBt.setImageResource(R.drawable.abc_ic_ab_back_material);
		backBt.setScaleType(ImageView.ScaleType.CENTER);
		// The back button is a square as tall as the bar, centred vertically at the start.
		addView(backBt, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setSingleLine();
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setGravity(Gravity.CENTER);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		// The 96 dp side margins keep a long title clear of the back button and right-hand items,
		// and the title is cut off with an ellipsis instead. On a 360 dp wide screen, for example,
		// the title gets at most 168 dp.
		titleParams.leftMargin = titleParams.rightMargin = dp(96);
		addView(titleView, titleParams);

		customContainer = new FrameLayout(context);
		customContainer.setVisibility(GONE);
		LayoutParams customParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The custom view area starts after the back button, which is one bar height wide, and
		// runs to the end.
		customParams.leftMargin = barHeight;
		addView(customContainer, customParams);

		rightContainer = new LinearLayout(context);
		rightContainer.setOrientation(LinearLayout.HORIZONTAL);
		rightContainer.setGravity(Gravity.CENTER_VERTICAL);
		// The right row is added last, so it draws above the title and the custom view where they
		// overlap.
		addView(rightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

		rightButton = new TextView(context);
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		rightButton.setGravity(Gravity.CENTER);
		rightButton.setPadding(dp(12), 0, dp(12), 0);
		rightButton.setVisibility(GONE);
		// The text button is the row's first child, so icons appended later appear to its right.
		rightContainer.addView(rightButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		setForegroundColor(foregroundColor);
	}

	public ImageView getBackBt() {
		return backBt;
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public CharSequence getTitle() {
		return titleView.getText();
	}

	public void setBackgroundColorRes(int colorRes) {
		setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
	}

	/**
	 * Text and icons in white on a coloured bar, or dark on a white one.
	 */
	public void setForegroundColor(int color) {
		foregroundColor = color;
		titleView.setTextColor(color);
		rightButton.setTextColor(color);
		// setColorFilter tints the back icon; icons from addIcon keep their own colours.
		backBt.setColorFilter(color);
	}

	/**
	 * Puts the view in place of the title.
	 */
	public void setToolBarCustomView(View view) {
		customContainer.removeAllViews();
		if (view != null) {
			// Any earlier custom view is removed first. A null view brings the title back.
			customContainer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
			customContainer.setVisibility(VISIBLE);
			titleView.setVisibility(GONE);
		} else {
			customContainer.setVisibility(GONE);
			titleView.setVisibility(VISIBLE);
		}
	}

	public void setRightButton(String text, OnClickListener listener) {
		rightButton.setText(text);
		rightButton.setOnClickListener(listener);
		// Setting the button also makes it visible.
		rightButton.setVisibility(VISIBLE);
	}

	public void showRightButton() {
		rightButton.setVisibility(VISIBLE);
	}

	public void hideRightButton() {
		rightButton.setVisibility(GONE);
	}

	/**
	 * Adds an icon at the right end; icons are counted from the first added.
	 */
	public View addIcon(int iconRes, OnClickListener listener) {
		ImageView icon = new ImageView(getContext());
		icon.setImageResource(iconRes);
		icon.setScaleType(ImageView.ScaleType.CENTER);
		icon.setOnClickListener(listener);
		// Each icon is 44 dp wide and is appended after the button and any earlier icons. Nothing
		// removes icons, so repeated calls add more icons.
		rightContainer.addView(icon, new LinearLayout.LayoutParams(dp(44), LayoutParams.MATCH_PARENT));
		rightViews.add(icon);
		return icon;
	}

	public void showRightIcons() {
		for (View view : rightViews) {
			view.setVisibility(VISIBLE);
		}
	}

	/**
	 * The icon at the index, or null when there is none.
	 */
	public View getMenuView(int index) {
		// With two icons, indices 0 and 1 return views, while 2 and -1 return null.
		return index >= 0 && index < rightViews.size() ? rightViews.get(index) : null;
	}

	public View getRightView(int index) {
		return getMenuView(index);
	}

	private int dp(int value) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 12 dp at density 2.625 is 31.5,
		// which becomes 32.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
