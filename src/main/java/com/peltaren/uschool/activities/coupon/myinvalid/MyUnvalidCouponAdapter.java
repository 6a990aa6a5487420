/*
 * Renders each coupon as one RecyclerView row. Each row shows a type label, either a cash amount
 * or a discount, restriction text, validity and region, with a background chosen from the status.
 * Every position uses the same view type and row layout. The activity supplies the list and can
 * replace it whole through setCoupons, which redraws every row. The adapter does no paging and
 * keeps whatever list reference it was given.
 */
package com.peltaren.uschool.activities.coupon.myinvalid;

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

import java.util.ArrayList;
import java.util.List;

public class MyUnvalidCouponAdapter extends RecyclerView.Adapter {

    /**
     * The constructor overwrites this initial empty list; getItemCount reads the list's size, so
     * the list passed in must not be null.
     */
    private List<Coupon> coupons = new ArrayList<>();
    private Context context;

    public MyUnvalidCouponAdapter(List<Coupon> coupons, Context context) {
        this.coupons = coupons;
        this.context = context;
    }

    public void setCoupons(List<Coupon> coupons) {
        // Keeps the reference rather than copying, so the caller's later changes show up on the
        // next redraw.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A single type for every row, so onCreateViewHolder always builds a coupon row and
        // onBindViewHolder always takes branch 1.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row keeps its XML layout params
        // and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_unvalid_coupon, parent,
                false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                bindCouponViewHolder((CouponViewHolder) holder, position);
                break;
            default:
                break;
        }
    }


    private void bindCouponViewHolder(CouponViewHolder holder, int position) {
        // Position maps straight to list index; this adapter adds no header offset.
        Coupon coupon = coupons.get(position);

        // Type 1 shows the amount block with a cash value, and shows the restriction text unless
        // the restrict type is "1".
        if (coupon.getCouponType() == 1) {
            holder.couponType.setText("满减券");
            holder.typeDiscountContainer.setVisibility(View.GONE);
            holder.typeFullOfferContainer.setVisibility(View.VISIBLE);

            int cents = LessonUtils.parseInt(coupon.getValue());
            // The value is divided by 100 with integer truncation, so "1550" is shown as 15.
            holder.couponFullOfferMoney.setText(String.valueOf(cents / 100));

            // A null restrict type or a null restrict text also gives an empty string.
            if (coupon.getRestrictType() != null && !coupon.getRestrictType().equals("1")
                    && coupon.getRestrictText() != null) {
                holder.couponRestrictText.setText(coupon.getRestrictText());
            } else {
                // Writing "" rather than skipping stops a recycled row from keeping an earlier
                // row's restriction.
                holder.couponRestrictText.setText("");
            }
        } else if (coupon.getCouponType() == 2) {
            // Type 2 shows the discount block instead of the amount block, and shows any
            // restriction text that is present.
            holder.couponType.setText("折扣券");
            holder.typeDiscountContainer.setVisibility(View.VISIBLE);
            holder.typeFullOfferContainer.setVisibility(View.GONE);

            if (coupon.getRestrictText() != null)
                holder.couponRestrictText.setText(coupon.getRestrictText());
            else holder.couponRestrictText.setText("");

            // The discount value is formatted by LessonUtils.formatDiscount before display.
            holder.discount.setText(LessonUtils.formatDiscount(coupon.getDiscount()));

        } else if (coupon.getCouponType() == 3) {
            // Type 3 shows the amount block like type 1 but always clears the restriction text.
            holder.couponType.setText("直减券");
            holder.typeDiscountContainer.setVisibility(View.GONE);
            holder.typeFullOfferContainer.setVisibility(View.VISIBLE);

            int cents = LessonUtils.parseInt(coupon.getValue());
            holder.couponFullOfferMoney.setText(String.valueOf(cents / 100));

            holder.couponRestrictText.setText("");
        }

        // Status 2 gets the coupon_used background; every other status gets coupon_expire.
        if (coupon.getCouponStatus() == 2) {
            holder.couponContainer.setBackgroundResource(R.drawable.coupon_used);
        } else {
            holder.couponContainer.setBackgroundResource(R.drawable.coupon_expire);
        }

        holder.couponExpireDate.setText(coupon.getValidTime());

        // A null region becomes an empty string, so a recycled row does not keep an old region.
        if (coupon.getRegionText() != null)
            holder.couponAreaLimit.setText(coupon.getRegionText());
        else holder.couponAreaLimit.setText("");
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.use_rule)
        TextView useRule;

        protected HeaderViewHolder() {
            super(null);
        }
    }

    /**
     * ButterKnife fills these ten fields in the constructor, so each bound id must exist in
     * item_unvalid_coupon.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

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

        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
