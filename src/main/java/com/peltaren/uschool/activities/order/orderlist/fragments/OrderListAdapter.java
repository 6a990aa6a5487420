/*
 * Renders a list of orders in a RecyclerView followed by one footer row that reports paging state.
 * Positions 0 to size-1 use view type 1 (an order row) and the last position uses type 2 (the
 * footer), so the item count is the data size plus footerCount. Each order row is filled in four
 * steps: details and prices, status colour, visibility of the pay and rebuy buttons from the
 * model's operates, and click listeners. Each listener logs an analytics event and then calls
 * OnOrderItemClickListener. The footer is redrawn only when a caller sets loadMoreState and then
 * calls refreshLoadMoreItem.
 */
package com.peltaren.uschool.activities.order.orderlist.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.CursorOperate;
import com.peltaren.uschool.model.order.OrderItemModel;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderItemModel> items;
    private BaseActivity activity;
    private OnOrderItemClickListener listener;
    /**
     * Number of footer rows after the data; isFooterPosition treats 0 as "no footer".
     */
    private int footerCount = 1;
    /**
     * Footer state read by bindLoadMoreState: -1 hides it, 0 shows the loading text with the
     * spinner, 1 shows the end-of-list text, 2 shows the network error text. Starts hidden.
     */
    private int loadMoreState = -1;

    public OrderListAdapter(BaseActivity activity, List<OrderItemModel> items, OnOrderItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    public void setLoadMoreState(int loadMoreState) {
        this.loadMoreState = loadMoreState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_order_list, parent, false);
            return new ContentViewHolder(itemView);
        } else if (viewType == 2) {
            return new LoadMoreViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.item_white_load_more_with_padding, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 2;
        }
        return 1;
    }

    /**
     * Example: with 3 items and footerCount 1, position 3 (1 + 3 - 1) is the footer and positions
     * 0 to 2 are order rows.
     */
    private boolean isFooterPosition(int position) {
        return footerCount != 0 && position == footerCount + getDataCount() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no items the only row is the footer, and it is left unbound, so it keeps whatever
        // its inflated layout or a recycled holder last showed.
        if (items.isEmpty()) {
            return;
        }
        switch (getItemViewType(position)) {
            case 1:
                bindItem((ContentViewHolder) holder, position);
                break;
            case 2:
                bindLoadMoreState((LoadMoreViewHolder) holder);
        }
    }

    private void bindItem(ContentViewHolder holder, int position) {
        // The adapter position doubles as the list index because order rows come first and the
        // footer is after them.
        final OrderItemModel model = items.get(position);

        bindItemDetails(holder, model);
        bindStatus(holder, model);
        bindOperates(holder, model);
        bindClickListeners(holder, model);
    }

    private void bindItemDetails(ContentViewHolder holder, OrderItemModel model) {
        // The teacher is dereferenced twice here, so each model must carry a teacher.
        ImageLoader.loadImage(activity, model.getTeacher().getImgUrl(), holder.faviconView);
        holder.createTimeView.setText(model.getCreatedAt());
        holder.gradeSubjectView.setText(model.getCourseName());
        holder.nameView.setText(model.getTeacher().getName() + "老师");

        // Price total is divided by duration/60 and then by 100. Example: priceTotal 24000 and
        // duration 120 give 24000 / 2.0 / 100 = "120.00". A duration of 0 makes the float divisor
        // 0.0, which yields Infinity or NaN instead of throwing.
        String unitPrice = new DecimalFormat("0.00").format(
                model.getPriceTotal() / (model.getDuration() / 60.0F) / 100.0F);
        holder.unitPriceView.setText(unitPrice);
        // Integer division drops the remainder: a duration of 90 shows "1".
        holder.courseTimesView.setText(model.getDuration() / 60 + "");
        // Example: priceTotal 24000 is shown as "240.00".
        holder.totalPriceView.setText(new DecimalFormat("0.00").format(model.getPriceTotal() / 100f));
    }

    private void bindStatus(ContentViewHolder holder, OrderItemModel model) {
        String statusText = model.getStatusText();
        holder.statusView.setText(statusText);
        // Active statuses use colour c1_1 and all others c2_3; both branches set a colour so a
        // recycled row never keeps the previous order's colour.
        if (model.getStatus().isActive()) {
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.c1_1));
        } else {
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.c2_3));
        }
    }


    private void bindOperates(ContentViewHolder holder, OrderItemModel model) {
        // Both buttons are hidden first because holders are recycled; only the operates of this
        // order make them visible again.
        holder.primaryBtn.setVisibility(View.GONE);
        holder.tertiaryBtn.setVisibility(View.GONE);
        List<CursorOperate> operates = model.getOperates();
        if(operates==null||operates.size()<=0){
            return;
        }
        // Key "pay" drives the primary button and "rebuy" the tertiary one; other keys are
        // ignored. If a key repeats, the last title wins.
        for (CursorOperate operate : operates) {
            switch (operate.getKey()) {
                case "pay":
                    holder.primaryBtn.setVisibility(View.VISIBLE);
                    holder.primaryBtn.setText(operate.getTitle());
                    break;
                case "rebuy":
                    holder.tertiaryBtn.setVisibility(View.VISIBLE);
                    holder.tertiaryBtn.setText(operate.getTitle());
                    break;
                default:
            }
        }
    }

    private void bindClickListeners(ContentViewHolder holder, final OrderItemModel model) {
        // Listeners are replaced on every bind so each closure refers to the model now shown in
        // the recycled holder.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "12044");
                listener.onItemClick(model);
            }
        });
        holder.primaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "16086");
                listener.onPrimaryClick(model);
            }
        });
        holder.tertiaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "16090");
                listener.onTertiaryClick(model);
            }
        });
    }

    /**
     * A value outside -1 to 2 matches no branch and leaves the footer as it was.
     */
    private void bindLoadMoreState(LoadMoreViewHolder holder) {
        if (loadMoreState == 0) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.messageView.setText("正在加载更多...");
        } else if (loadMoreState == 1) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.messageView.setText("没有更多内容了");
        } else if (loadMoreState == -1) {
            holder.container.setVisibility(View.GONE);
        }else if (loadMoreState == 2) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.messageView.setText(activity.getString(R.string.network_error));
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount() + footerCount;
    }

    public int getDataCount() {
        return items.size();
    }


    /**
     * newItems are always appended to the end; start is only reported to notifyItemRangeInserted,
     * so it has to equal the data count before the append for the inserted range to line up.
     */
    public void addItems(int start, List<OrderItemModel> newItems) {
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * The previous list is emptied and then replaced by the caller's list, which the adapter keeps
     * and later appends to in addItems.
     */
    public void setItems(List<OrderItemModel> items) {
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The footer is always the last position, so this rebinds just that row with the current
     * loadMoreState.
     */
    public void refreshLoadMoreItem() {
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Fields are assigned by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.create_time_view)
        TextView createTimeView;
        @BindView(R.id.status_view)
        TextView statusView;
        @BindView(R.id.favicon_view)
        RoundCornerImageView faviconView;
        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;
        @BindView(R.id.unit_price_view)
        TextView unitPriceView;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.course_times_view)
        TextView courseTimesView;
        @BindView(R.id.total_price_view)
        TextView totalPriceView;
        @BindView(R.id.order_list_primary_btn)
        TextView primaryBtn;
        @BindView(R.id.order_list_tertiary_btn)
        TextView tertiaryBtn;
        @BindView(R.id.item_container)
        LinearLayout itemContainer;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Unlike ContentViewHolder, this holder looks up its three views directly by id.
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ProgressBar progressBar;
        TextView messageView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.bottom_item);
            progressBar = (ProgressBar) itemView.findViewById(R.id.bottom_progress_bar);
            messageView = (TextView) itemView.findViewById(R.id.bottom_text);
        }
    }

    /**
     * Package-private callbacks for a row click, the primary (pay) button and the tertiary (rebuy)
     * button, each passed the bound model.
     */
    interface OnOrderItemClickListener {
        void onItemClick(OrderItemModel model);

        void onPrimaryClick(OrderItemModel model);

        void onTertiaryClick(OrderItemModel model);
    }


}
