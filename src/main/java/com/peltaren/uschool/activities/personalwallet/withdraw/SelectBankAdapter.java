/*
 * Shows bank rows in a RecyclerView and reports taps through an optional listener.
 * onCreateViewHolder inflates item_bank, and onBindViewHolder fills a row from the BankModel at
 * that position; both delegate to public helpers. The list is held by reference, so the adapter
 * reads whatever the caller's list holds at bind time.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.List;

public class SelectBankAdapter extends RecyclerView.Adapter {

    private List<BankModel> bankModels = new ArrayList<>();
    private Context context;
    private OnItemClickListener itemClickListener;

    public SelectBankAdapter(Context context, List<BankModel> bankModels) {
        this.context = context;
        // Replaces the initial empty list with the caller's list itself. A null list would fail at
        // getItemCount.
        this.bankModels = bankModels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.item_bank, parent, false);
        return new ViewHolder(root);
    }

    public void bindItem(ViewHolder holder, int position) {
        BankModel bankModel = bankModels.get(position);
        holder.bankIcon.setImageResource(bankModel.getBankImageId());
        holder.bankName.setText(bankModel.getBankName());
        // Both branches set the background because holders are recycled. Without the else, a row
        // reused from the highlighted one would keep the highlight.
        if (bankModel.isPreSelected()) {
            holder.bankContainer.setBackgroundColor(0xffdedede);
        } else {
            holder.bankContainer.setBackgroundResource(R.drawable.clickable_white_rectangle);
        }
        // The divider is hidden only on the last row, which is position 14 with fifteen banks.
        // INVISIBLE keeps the divider's space, so the last row has the same height as the others.
        if (position == bankModels.size() - 1) {
            holder.bankDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.bankDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return bankModels.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, int id);
    }

    /**
     * The class is inner, not static, so the click handler reads the adapter's current
     * itemClickListener at click time. A listener set after the rows exist still works.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bank_container)
        LinearLayout bankContainer;
        @BindView(R.id.bank_icon)
        ImageView bankIcon;
        @BindView(R.id.bank_name)
        TextView bankName;
        @BindView(R.id.bank_divider)
        View bankDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The id argument is fixed at 0 here, so listeners receive 0 for every row.
            setupClick(itemView, 0);
        }

        public void setupClick(final View itemView, final int index) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition is read at click time, so it gives the row's current
                        // position rather than its position when bound. A tap with no listener set
                        // does nothing.
                        itemClickListener.onItemClick(itemView, getLayoutPosition(), index);
                    }
                }
            });
        }
    }

}
