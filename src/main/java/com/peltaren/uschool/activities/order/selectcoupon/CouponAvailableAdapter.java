/*
 * Shows the coupons that can be applied to an order as a RecyclerView list and reports taps to a
 * listener. Each row is inflated from the available-coupon layout and filled by bindHolder. It
 * picks the label, the visible amount block and the background from the coupon type, then sets the
 * expiry, the region text and the selected or unselected icon. A tap passes the row position and
 * whether that coupon was selected; the adapter itself never changes the selection, so the
 * listener must update the coupon and refresh the list.
 */
package com.peltaren.uschool.activities.order.selectcoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.coupon.Coupon;

import java.util.List;

public class CouponAvailableAdapter extends RecyclerView.Adapter<CouponAvailableAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied; getItemCount and bindHolder read it directly.
     */
    private List<Coupon> coupons;
    private OnItemClickListener listener;

    /**
     * state is 0 when the tapped coupon is currently selected and 1 when it is not.
     */
    public interface OnItemClickListener {
        void onCouponClick(View view, int position, int state);
    }

    public CouponAvailableAdapter(Context context, List<Coupon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    /**
     * The listener may stay null, and taps are then ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_available_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        bindHolder(holder, position);

    }

    public void bindHolder(final ViewHolder holder, final int position) {
        final Coupon coupon = coupons.get(position);
        // Type 1 shows the amount block and hides the discount block.
        if (coupon.getCouponType() == 1) {
            holder.couponType.setText("满减券");
            holder.typeDiscountContainer.setVisibility(View.GONE);
            holder.typeFullOfferContainer.setVisibility(View.VISIBLE);
            int realMoney = LessonUtils.toInt(coupon.getValue());
            // The value is parsed to an int and divided by 100 with integer division, so 1999
            // shows as 19.
            holder.couponFullOfferMoney.setText(String.valueOf(realMoney / 100));
            // The restriction text is blank when the restriction type is missing or "1", or when
            // the text is null.
            if (coupon.getRestrictType() == null || coupon.getRestrictType().equals("1") || coupon.getRestrictText() == null) {
                holder.couponRestrictText.setText("");
            } else {
                holder.couponRestrictText.setText(coupon.getRestrictText());
            }
            holder.couponContainer.setBackgroundResource(R.drawable.coupon_full_reduct);
        } else if (coupon.getCouponType() == 2) {
            holder.couponType.setText("折扣券");
            holder.typeDiscountContainer.setVisibility(View.VISIBLE);
            holder.typeFullOfferContainer.setVisibility(View.GONE);
            if (coupon.getDiscount() != null) {
                holder.discount.setText(LessonUtils.formatDiscount(coupon.getDiscount()));
            } else {
                holder.discount.setText("");
            }
            if (coupon.getRestrictText() != null) {
                holder.couponRestrictText.setText(coupon.getRestrictText());
            } else {
                holder.couponRestrictText.setText("");
            }
            holder.couponContainer.setBackgroundResource(R.drawable.coupon_discount);
        } else if (coupon.getCouponType() == 3) {
            // Type 3 shows the amount the same way as type 1, but never a restriction text.
            holder.couponType.setText("直减券");
            holder.typeDiscountContainer.setVisibility(View.GONE);
            holder.typeFullOfferContainer.setVisibility(View.VISIBLE);
            int realMoney = LessonUtils.toInt(coupon.getValue());
            holder.couponFullOfferMoney.setText(String.valueOf(realMoney / 100));
            holder.couponRestrictText.setText("");
            holder.couponContainer.setBackgroundResource(R.drawable.coupon_straight_reduce);
        }
        // A coupon type other than 1 to 3 skips every branch above, so a recycled row keeps the
        // label, amount, visibility and background of its previous coupon; the fields below are
        // set for every row.
        holder.couponExpireDate.setText(coupon.getValidTime());

        if (coupon.isSelected()) {
            holder.couponSelectStatus.setImageResource(R.drawable.coupon_select);
        } else {
            holder.couponSelectStatus.setImageResource(R.drawable.coupon_un_select);
        }
        if (coupon.getRegionText() != null) {
            holder.couponAreaLimit.setText(coupon.getRegionText());
        } else {
            holder.couponAreaLimit.setText("");
        }
        // Each bind sets a new click listener, replacing the one from the row's previous coupon;
        // it keeps the coupon and position of this bind.
        holder.couponContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is read at tap time, not at bind time.
                if (coupon.isSelected()) {
                    if (listener != null) {
                        listener.onCouponClick(view, position, 0);
                    }
                } else {
                    if (listener != null) {
                        listener.onCouponClick(view, position, 1);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Fields are package-private so that the Butter Knife binding class can assign them during
     * ButterKnife.bind.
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
        @BindView(R.id.coupon_select_status)
        ImageView couponSelectStatus;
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
