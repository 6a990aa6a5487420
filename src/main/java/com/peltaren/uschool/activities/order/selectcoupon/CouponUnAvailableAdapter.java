/*
 * Lists coupons that cannot be used, with the same type-based labels as the available list but
 * with no selection icon, no tap handling and no per-type background. bindHolder fills the type
 * label, the amount or discount block, the restriction text, the expiry and the region for each
 * row, based on the coupon type. The list passed in is kept as given and read on every bind and
 * count.
 */
package com.peltaren.uschool.activities.order.selectcoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.coupon.Coupon;

import java.util.List;

public class CouponUnAvailableAdapter extends RecyclerView.Adapter<CouponUnAvailableAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; getItemCount and bindHolder read it directly.
     */
    private List<Coupon> coupons;

    public CouponUnAvailableAdapter(Context context, List<Coupon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the unavailable-coupon layout; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_un_available_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindHolder(holder, position);

    }


    public void bindHolder(final ViewHolder holder, final int position) {
        Coupon coupon = coupons.get(position);
        // Unlike the available list, type 1 here shows restriction text whenever it is present,
        // whatever the restriction type.
        if (coupon.getCouponType() == 1) {
            holder.couponType.setText("满减券");
            holder.typeDiscountContainer.setVisibility(View.GONE);
            holder.typeFullOfferContainer.setVisibility(View.VISIBLE);
            int realMoney = LessonUtils.toInt(coupon.getValue());
            // Integer division by 100, so a value of 1999 shows as 19.
            holder.couponFullOfferMoney.setText(String.valueOf(realMoney / 100));
            if (coupon.getRestrictText() != null) {
                holder.couponRestrictText.setText(coupon.getRestrictText());
            } else {
                holder.couponRestrictText.setText("");
            }
        } else if (coupon.getCouponType() == 2) {
            holder.couponType.setText("折扣券");
            holder.typeDiscountContainer.setVisibility(View.VISIBLE);
            holder.typeFullOfferContainer.setVisibility(View.GONE);
            if (coupon.getRestrictText() != null) {
                holder.couponRestrictText.setText(coupon.getRestrictText());
            } else {
                holder.couponRestrictText.setText("");
            }
            if (coupon.getDiscount() != null) {
                holder.discount.setText(LessonUtils.formatDiscount(coupon.getDiscount()));
            } else {
                holder.discount.setText("");
            }
        } else if (coupon.getCouponType() == 3) {
            // Type 3 shows the amount block like type 1, but no restriction text.
            holder.couponType.setText("直减券");
            holder.typeDiscountContainer.setVisibility(View.GONE);
            holder.typeFullOfferContainer.setVisibility(View.VISIBLE);
            int realMoney = LessonUtils.toInt(coupon.getValue());
            holder.couponFullOfferMoney.setText(String.valueOf(realMoney / 100));
            holder.couponRestrictText.setText("");

        }
        // Coupon types other than 1 to 3 skip every branch above, so a recycled row keeps its
        // previous labels and visibility; expiry and region are set for all rows.
        holder.couponExpireDate.setText(coupon.getValidTime());

        // Region text is cleared when absent.
        if (coupon.getRegionText() != null) {
            holder.couponAreaLimit.setText(coupon.getRegionText());
        } else {
            holder.couponAreaLimit.setText("");
        }
    }


    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Fields are package-private so that the Butter Knife binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_container)
        RelativeLayout couponContainer;
        @BindView(R.id.coupon_type)
        TextView couponType;
        @BindView(R.id.coupon_expire_date)
        TextView couponExpireDate;
        @BindView(R.id.coupon_explain)
        TextView couponExplain;
        @BindView(R.id.coupon_restrict_text)
        TextView couponRestrictText;
        @BindView(R.id.coupon_area_limit)
        TextView couponAreaLimit;
        @BindView(R.id.discount)
        TextView discount;
        @BindView(R.id.coupon_type_discount)
        LinearLayout typeDiscountContainer;
        @BindView(R.id.coupon_full_offer_money)
        TextView couponFullOfferMoney;
        @BindView(R.id.coupon_type_full_offer)
        LinearLayout typeFullOfferContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
