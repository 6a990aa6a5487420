/*
 * Recycler view adapter that draws each transaction record as one row, showing its type text, its
 * amount text and colour, and its formatted creation time. It reads from the list passed to the
 * constructor or to setRecords, and keeps a reference to that list rather than a copy, so the
 * activity's appends show up after a notify. Every position has the same view type, so every row
 * uses the same layout and holder.
 */
package com.peltaren.uschool.activities.personalwallet.transactionrecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.finance.TransactionRecord;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TransactionRecord> records = new ArrayList<>();

    public TransactionRecordAdapter(List<TransactionRecord> records, Context context) {
        this.records = records;
        this.context = context;
    }

    /**
     * Replaces the backing list and notifies this adapter; the activity then also notifies the
     * outer wrapper.
     */
    public void setRecords(List<TransactionRecord> records) {
        this.records=records;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the single view type 1, and onBindViewHolder switches on it, so a
        // row of any other type would be left unbound.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached to it, as RecyclerView
        // requires.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_transaction_record, parent, false);
        return new TransactionRecordHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                bindRecord((TransactionRecordHolder) holder, position);
                break;
        }
    }

    private void bindRecord(TransactionRecordHolder viewHolder, int position) {
        // A null entry leaves the recycled row showing whatever it held before.
        TransactionRecord record = records.get(position);
        if (record != null) {
            viewHolder.transactionType.setText(record.getTypeText());
            viewHolder.transactioinMoney.setText(record.getMoneyText());
            viewHolder.transactioinMoney.setTextColor(record.getMoneyColor());
            // Here getMoneyColor is used as a colour resource id and resolved through the
            // resources.
            viewHolder.transactioinMoney.setTextColor(context.getResources().getColor(record.getMoneyColor()));
            viewHolder.transactionTime.setText(TimeUtils.formatTime(record.getCreateTime()));
        }

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Holder whose three text views are bound by ButterKnife when the row view is created.
     */
    public class TransactionRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.transaction_type)
        TextView transactionType;
        @BindView(R.id.transaction_money)
        TextView transactioinMoney;
        @BindView(R.id.transaction_time)
        TextView transactionTime;

        public TransactionRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
