/*
 * Fills the three view fields of one grid-cell holder from its item layout and throws at once if
 * any view is missing or of the wrong type. unbind clears them again.
 */
package com.peltaren.uschool.activities.albumpickimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class AlbumPickImageAdapter$PickPhotoViewHolder_ViewBinding<T extends AlbumPickImageAdapter.PickPhotoViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public AlbumPickImageAdapter$PickPhotoViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
		target.photoCheckBox = Utils.findRequiredViewAsType(source, R.id.photo_check_state, "field 'photoCheckBox'", ImageView.class);
		target.checkboxArea = Utils.findRequiredViewAsType(source, R.id.check_box_area, "field 'checkboxArea'", LinearLayout.class);
	}

	/**
	 * A second call throws, because the first one nulls target.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.photo = null;
		target.photoCheckBox = null;
		target.checkboxArea = null;

		this.target = null;
	}
}
