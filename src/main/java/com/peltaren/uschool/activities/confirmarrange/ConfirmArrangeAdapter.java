/*
 * Feeds the confirm screen's list: a header with teacher, course and classroom details plus a
 * select-all box, one row per candidate time, and a closing footer. Each row is an ItemData
 * holding a time, a checked flag, and whether it can be chosen or else an error message. The
 * activity replaces the rows with setItems after each load and reads them back through
 * countChecked and the duration getters. Checkbox changes are written straight into ItemData and
 * reported through OnItemCheckedListener. Row taps go through OnItemDataClickListener with the
 * row's index into the item list.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.SchoolAddressView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.utils.AppPreferences;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ConfirmArrangeAdapter extends RecyclerView.Adapter {
    /**
     * All three view types share one index space: position 0 is the header, 1 to items.size() are
     * rows, and items.size() + 1 is the footer.
     */
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_ITEM = 1001;
    private static final int TYPE_FOOTER = 1002;

    /**
     * Never null: it is set once here, and setItems only clears and refills it.
     */
    private List<ItemData> items = new ArrayList<>();
    private Context context;
    private Classroom classroom;
    private Course course;

    /**
     * Both listeners are optional, and every call site checks them for null first.
     */
    OnItemDataClickListener itemDataClickListener;

    public void setOnItemDataClickListener(OnItemDataClickListener itemDataClickListener) {
        this.itemDataClickListener = itemDataClickListener;
    }

    public interface OnItemDataClickListener {
        void onClick(int position, ItemData itemData);
    }

    OnItemCheckedListener itemCheckedListener;

    public void setOnItemCheckedListener(OnItemCheckedListener itemCheckedListener) {
        this.itemCheckedListener = itemCheckedListener;
    }

    public interface OnItemCheckedListener {
        void onCheckedChanged();
    }

    public ConfirmArrangeAdapter(Course course, Classroom classroom, Context context) {
        this.context = context;
        this.classroom = classroom;
        this.course = course;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.content_confirm_arrange, parent, false);
            holder = new HeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_confirm_arrange_list, parent, false);
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_corner_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 items there are 5 positions: 0 is the header, 1 to 3 are rows and 4
        // is the footer.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == items.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder);
        } else if (position != items.size() + 1) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // The adapter position is shifted by one for the header, so position 1 reads
            // items.get(0) and the listener receives index 0.
            final ItemData itemData = items.get(position - 1);
            final int finalPosition = position;
            // The click listener is reset on every bind because holders are recycled between rows;
            // the captured itemData and position belong to the row currently shown.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDataClickListener != null) {
                        itemDataClickListener.onClick(finalPosition - 1, itemData);
                    }
                }
            });
            bindItem(viewHolder, itemData);
        }
    }

    private void bindHeader(final HeaderViewHolder viewHolder) {
        // A course without a teacher leaves the avatar unloaded and shows empty subject and name
        // text.
        if (course.getTeacher() != null) {
            ImageLoader.loadAvatar(context, course.getTeacher().getImgUrl(), viewHolder.teacherAvatar);
        }
        viewHolder.gradeSubjectView.setText(course.getTeacher() == null ? "" : LessonUtils.toSafeString(course.getTeacher().getCourseName()));
        viewHolder.teacherNameView.setText(course.getTeacher() == null ? "" : LessonUtils.formatName(course.getTeacher().getName()));
        viewHolder.schoolAddressView.setViewDataAtStudent(classroom, AppPreferences.getStudentAddress(context), null);
        viewHolder.schoolAddressView.set10dpInnerStyle();

        // 设置全选Box初始化状态
        viewHolder.selectAllCheckBox.setEnabled(getSelectableDurations().size() > 0);
        // With no selectable rows the box is disabled, and isAllChecked then reports true, so the
        // box also appears checked.
        viewHolder.selectAllCheckBox.setChecked(isAllChecked());
        viewHolder.selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled itself when the click arrives, so its new state is
                // applied to every selectable row before the activity recomputes hours.
                setAllChecked(viewHolder.selectAllCheckBox.isChecked());
                if (itemCheckedListener != null) {
                    itemCheckedListener.onCheckedChanged();
                }
            }
        });

    }

    private void bindItem(final MyViewHolder viewHolder, final ItemData itemData) {
        // Start and end values are passed to TimeUtils as strings; the row shows the start's date
        // and a start-end time range.
        viewHolder.dayView.setText(TimeUtils.formatDate(String.valueOf(itemData.duration.getStart())));
        viewHolder.hourView.setText(TimeUtils.formatStartTime(String.valueOf(itemData.duration.getStart()))
                + "-" + TimeUtils.formatEndTime(String.valueOf(itemData.duration.getEnd())));

        viewHolder.checkBox.setChecked(itemData.checked);
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggled state is stored in the row's data because the view is recycled, and
                // later binds and counts read itemData, not the view.
                itemData.checked = viewHolder.checkBox.isChecked();
                if (itemCheckedListener != null) {
                    itemCheckedListener.onCheckedChanged();
                }
                // Rebinds the header so select-all follows; for example, unchecking one row while
                // all were checked clears select-all.
                ConfirmArrangeAdapter.this.notifyItemChanged(0);
            }
        });

        // Rows that cannot be chosen show their error message and a disabled checkbox, but still
        // display their stored checked flag.
        if (itemData.selectable) {
            viewHolder.errorMessageContainer.setVisibility(View.GONE);
            viewHolder.checkBox.setEnabled(true);
            viewHolder.checkBox.setSelected(itemData.checked);
        } else {
            viewHolder.errorMessageContainer.setVisibility(View.VISIBLE);
            viewHolder.errorMessageView.setText(itemData.errorMessage);
            viewHolder.checkBox.setEnabled(false);
        }
    }


    /**
     * get checked item counts
     */
    public int countChecked() {
        // Counts every checked row, whether or not it is selectable.
        int counter = 0;
        for (ItemData item : items) {
            if (item.checked) {
                counter++;
            }
        }
        return counter;
    }

    public boolean isAllChecked() {
        // Rows that are not selectable are skipped, so an empty list, or one with no selectable
        // rows, counts as all checked.
        boolean isAllChecked = true;
        for (ItemData item : items) {
            if (item.selectable && !item.checked) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    @Override
    public int getItemCount() {
        // Always two more than the row count, for the header and footer; an empty list gives 2.
        return items == null ? 2 : (items.size() + 2);
    }

    public void setItems(List<ItemData> itemData) {
        // The rows are copied into the adapter's own list, but the ItemData objects are shared
        // with the caller, so later checkbox changes are visible through them.
        this.items.clear();
        this.items.addAll(itemData);
        this.notifyDataSetChanged();
    }

    /**
     * set all items checked status, exclude disabled items
     */
    public void setAllChecked(boolean checked) {
        if (items == null) {
            return;
        }
        for (ItemData item : items) {
            // Rows that are not selectable keep their current checked state.
            if (item.selectable) {
                item.checked = checked;
            }
        }
        // A full redraw lets every row's checkbox and the header box pick up the new state.
        notifyDataSetChanged();
    }

    public List<Duration> getAllDurations() {
        final List<Duration> durationList = new ArrayList<>();
        // With no scheduler, subscribe runs the chain on the calling thread, so the list is filled
        // before the method returns. Each call returns a new ArrayList in row order, and the
        // activity relies on both facts.
        io.reactivex.Observable.fromIterable(items)
                .map(new Function<ItemData, Duration>() {
                    @Override
                    public Duration apply(ItemData dateItemData) throws Exception {
                        return dateItemData.duration;
                    }
                })
                .subscribe(new Consumer<Duration>() {
                    @Override
                    public void accept(Duration duration) throws Exception {
                        durationList.add(duration);
                    }
                });

        return durationList;
    }

    public List<Duration> getSelectableDurations() {
        final List<Duration> durationList = new ArrayList<>();
        // Same synchronous chain, keeping only rows marked selectable; bindHeader uses the size of
        // the result to enable select-all.
        io.reactivex.Observable.fromIterable(items)
                .filter(new Predicate<ItemData>() {
                    @Override
                    public boolean test(ConfirmArrangeAdapter.ItemData itemData) throws Exception {
                        return itemData.selectable;
                    }
                })
                .map(new Function<ItemData, Duration>() {
                    @Override
                    public Duration apply(ItemData dateItemData) throws Exception {
                        return dateItemData.duration;
                    }
                })
                .subscribe(new Consumer<Duration>() {
                    @Override
                    public void accept(Duration duration) throws Exception {
                        durationList.add(duration);
                    }
                });

        return durationList;
    }

    public List<Duration> getCheckedSelectableDurations() {
        final List<Duration> durations = new ArrayList<>();
        // Keeps rows that are both selectable and checked, in row order; these are the times the
        // apply request sends.
        io.reactivex.Observable.fromIterable(items)
                .filter(new Predicate<ItemData>() {
                    @Override
                    public boolean test(ItemData itemData) throws Exception {
                        return itemData.selectable && itemData.checked;
                    }
                })
                .map(new Function<ItemData, Duration>() {
                    @Override
                    public Duration apply(ItemData enableTime) throws Exception {
                        return enableTime.duration;
                    }
                })
                .subscribe(new Consumer<Duration>() {
                    @Override
                    public void accept(Duration time) throws Exception {
                        durations.add(time);
                    }
                });

        return durations;
    }

    /**
     * replace the item's time and mark it as selectable and checked
     */
    public void updateItem(int position, Duration duration) {
        // position indexes the item list, not counting the header, as reported by
        // OnItemDataClickListener. No notification is sent, so the caller must redraw.
        ItemData itemData = items.get(position);
        itemData.duration = duration;
        // The row's position field is reset to 0, the new time makes it selectable and checked,
        // and its error text is emptied.
        itemData.position = 0;
        itemData.selectable = true;
        itemData.checked = true;
        itemData.errorMessage = "";
    }

    /**
     * Mutable per-row state. checked is written by checkbox clicks and setAllChecked, selectable
     * and errorMessage decide whether a row can be chosen, and position is sent as a string when
     * the row's time is changed.
     */
    public static class ItemData {
        public Duration duration;
        public int position;
        public boolean checked;
        public boolean selectable;
        public String errorMessage;
    }

    /**
     * Only inflates bottom_corner_footer; onBindViewHolder never binds it.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_avatar)
        CircleImageView teacherAvatar;
        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;
        @BindView(R.id.teacher_name_view)
        TextView teacherNameView;
        @BindView(R.id.school_address_view)
        SchoolAddressView schoolAddressView;
        @BindView(R.id.select_all_check_box)
        AppCompatCheckBox selectAllCheckBox;

        public HeaderViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated HeaderViewHolder binding;
            // MyViewHolder does the same with its own binding.
            ButterKnife.bind(this, view);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.day_view)
        TextView dayView;
        @BindView(R.id.hour_view)
        TextView hourView;
        @BindView(R.id.error_message_view)
        TextView errorMessageView;
        @BindView(R.id.error_message_container)
        RelativeLayout errorMessageContainer;
        @BindView(R.id.check_box)
        AppCompatCheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
