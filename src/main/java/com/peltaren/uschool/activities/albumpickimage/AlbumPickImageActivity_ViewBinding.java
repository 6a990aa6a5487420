/*
 * Connects AlbumPickImageActivity's annotated fields to views in the given layout and wires five
 * clickable views to the activity's handler methods; unbind undoes both. Every lookup is required,
 * so a missing view or one of the wrong type throws at once, naming the field or method in the
 * message.
 */
package com.peltaren.uschool.activities.albumpickimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class AlbumPickImageActivity_ViewBinding<T extends AlbumPickImageActivity> implements Unbinder {
	protected T target;

	/**
	 * The five click targets are kept so unbind can detach their listeners.
	 */
	private View previewView;

	private View doneView;

	private View popWindowDownView;

	private View cancelView;

	private View closeIconView;

	/**
	 * Each click goes through DebouncingOnClickListener, which ignores further clicks until the
	 * main thread has finished handling the current one. This keeps a double tap from, say,
	 * returning the result twice.
	 */
	@UiThread
	public AlbumPickImageActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
		target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
		target.switchIcon = Utils.findRequiredViewAsType(source, R.id.icon_change_album, "field 'switchIcon'", ImageView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
		// preview_btn both fills a field and triggers preview, so it is looked up once and then
		// cast to its field type.
		view = Utils.findRequiredView(source, R.id.preview_btn, "field 'previewBtn' and method 'preview'");
		target.previewBtn = Utils.castView(view, R.id.preview_btn, "field 'previewBtn'", TextView.class);
		previewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.preview();
			}
		});
		view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'finishPickPhotos'");
		target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", TextView.class);
		doneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.finishPickPhotos();
			}
		});
		target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num_view, "field 'photoNum'", TextView.class);
		target.subjectListWindow = Utils.findRequiredViewAsType(source, R.id.subject_list_window, "field 'subjectListWindow'", FrameLayout.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.pop_window_lv, "field 'listView'", ListView.class);
		// popwindow_down, cancel_view and close_icon are only click targets; no activity field
		// keeps them.
		view = Utils.findRequiredView(source, R.id.popwindow_down, "method 'showPopWindow'");
		popWindowDownView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showPopWindow();
			}
		});
		view = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancelPopUpWindow'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.cancelPopUpWindow();
			}
		});
		view = Utils.findRequiredView(source, R.id.close_icon, "method 'back'");
		closeIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	/**
	 * Can run only once: a second call throws because target is already null. It nulls the
	 * activity's view fields and removes every listener it set, so the views stop calling into the
	 * activity.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.titleBar = null;
		target.albumName = null;
		target.switchIcon = null;
		target.recyclerView = null;
		target.previewBtn = null;
		target.doneBtn = null;
		target.photoNum = null;
		target.subjectListWindow = null;
		target.listView = null;

		previewView.setOnClickListener(null);
		previewView = null;
		doneView.setOnClickListener(null);
		doneView = null;
		popWindowDownView.setOnClickListener(null);
		popWindowDownView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;
		closeIconView.setOnClickListener(null);
		closeIconView = null;

		this.target = null;
	}
}
