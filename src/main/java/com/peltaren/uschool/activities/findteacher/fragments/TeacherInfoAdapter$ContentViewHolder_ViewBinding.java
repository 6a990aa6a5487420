/*
 * Binds and releases the views of a TeacherInfoAdapter.ContentViewHolder for Butter Knife. The
 * constructor looks up fifteen views in the item layout by resource id, checks each against its
 * expected class and stores it in the matching holder field. unbind sets those same fields back to
 * null and then drops the target. Binding must come before unbind, and unbind may run only once
 * per binding.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class TeacherInfoAdapter$ContentViewHolder_ViewBinding<T extends com.peltaren.uschool.activities.findteacher.fragments.TeacherInfoAdapter.ContentViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public TeacherInfoAdapter$ContentViewHolder_ViewBinding(T target, View source) {
		// The target is kept so that unbind can later clear the fields of the same holder.
		this.target = target;

		// findRequiredViewAsType fails with an exception if the id is not found under source or
		// the view is not of the given class; the quoted field description is used in that error.
		target.containerItem = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'containerItem'", LinearLayout.class);
		target.faviconView = Utils.findRequiredViewAsType(source, R.id.favicon_view, "field 'faviconView'", ImageView.class);
		target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
		target.starDegreeView = Utils.findRequiredViewAsType(source, R.id.star_degree_view, "field 'starDegreeView'", TextView.class);
		target.bottomPriceView = Utils.findRequiredViewAsType(source, R.id.bottom_price_view, "field 'bottomPriceView'", TextView.class);
		target.subjectsStagesView = Utils.findRequiredViewAsType(source, R.id.subjects_stages_view, "field 'subjectsStagesView'", TextView.class);
		target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
		target.firstCertificationView = Utils.findRequiredViewAsType(source, R.id.first_certification_view, "field 'firstCertificationView'", LinearLayout.class);
		target.secondCertificationView = Utils.findRequiredViewAsType(source, R.id.second_certification_view, "field 'secondCertificationView'", LinearLayout.class);
		target.thirdCertificationView = Utils.findRequiredViewAsType(source, R.id.third_certification_view, "field 'thirdCertificationView'", LinearLayout.class);
		target.fourthCertificationView = Utils.findRequiredViewAsType(source, R.id.fourth_certification_view, "field 'fourthCertificationView'", LinearLayout.class);
		// These four stat blocks are LinearLayouts whose inner title and value TextViews the
		// holder finds itself after this binding has run.
		target.teachAgeView = Utils.findRequiredViewAsType(source, R.id.teach_age_view, "field 'teachAgeView'", LinearLayout.class);
		target.teachHoursView = Utils.findRequiredViewAsType(source, R.id.teach_hours_view, "field 'teachHoursView'", LinearLayout.class);
		target.continueClassView = Utils.findRequiredViewAsType(source, R.id.continue_class_view, "field 'continueClassView'", LinearLayout.class);
		target.highReputationView = Utils.findRequiredViewAsType(source, R.id.high_reputation_view, "field 'highReputationView'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws IllegalStateException instead of
		// clearing fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.containerItem = null;
		target.faviconView = null;
		target.nameView = null;
		target.starDegreeView = null;
		target.bottomPriceView = null;
		target.subjectsStagesView = null;
		target.distanceView = null;
		target.firstCertificationView = null;
		target.secondCertificationView = null;
		target.thirdCertificationView = null;
		target.fourthCertificationView = null;
		target.teachAgeView = null;
		target.teachHoursView = null;
		target.continueClassView = null;
		target.highReputationView = null;

		// Clearing target is what makes the null check above reject any repeated call.
		this.target = null;
	}
}
