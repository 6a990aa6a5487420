/*
 * Looks up the ten view fields of a coupon row holder by id in the row's view, and clears them
 * again on unbind. Each lookup requires the view to exist with the declared type. A row layout
 * missing one of these ids therefore fails as soon as a CouponViewHolder is constructed. unbind
 * nulls every field and refuses a second call.
 */
package com.peltaren.uschool.activities.coupon.myinvalid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class MyUnvalidCouponAdapter$CouponViewHolder_ViewBinding<T extends MyUnvalidCouponAdapter.CouponViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyUnvalidCouponAdapter$CouponViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The row root; the adapter switches its background between the used and expired drawables.
    target.couponContainer = Utils.findRequiredViewAsType(source, R.id.coupon_container, "field 'couponContainer'", RelativeLayout.class);
    target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
    target.couponExpireDate = Utils.findRequiredViewAsType(source, R.id.coupon_expire_date, "field 'couponExpireDate'", TextView.class);
    target.couponExplain = Utils.findRequiredViewAsType(source, R.id.coupon_explain, "field 'couponExplain'", TextView.class);
    target.couponRestrictText = Utils.findRequiredViewAsType(source, R.id.coupon_restrict_text, "field 'couponRestrictText'", TextView.class);
    target.couponAreaLimit = Utils.findRequiredViewAsType(source, R.id.coupon_area_limit, "field 'couponAreaLimit'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    // The field name differs from the id: coupon_type_discount fills typeDiscountContainer, which
    // the adapter shows only for type 2 coupons.
    target.typeDiscountContainer = Utils.findRequiredViewAsType(source, R.id.coupon_type_discount, "field 'typeDiscountContainer'", LinearLayout.class);
    target.couponFullOfferMoney = Utils.findRequiredViewAsType(source, R.id.coupon_full_offer_money, "field 'couponFullOfferMoney'", TextView.class);
    // Likewise, coupon_type_full_offer fills typeFullOfferContainer, which is shown for types 1
    // and 3.
    target.typeFullOfferContainer = Utils.findRequiredViewAsType(source, R.id.coupon_type_full_offer, "field 'typeFullOfferContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null once unbind has run, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponContainer = null;
    target.couponType = null;
    target.couponExpireDate = null;
    target.couponExplain = null;
    target.couponRestrictText = null;
    target.couponAreaLimit = null;
    target.discount = null;
    target.typeDiscountContainer = null;
    target.couponFullOfferMoney = null;
    target.typeFullOfferContainer = null;

    // Dropping the target is what lets the guard above detect a second unbind.
    this.target = null;
  }
}
