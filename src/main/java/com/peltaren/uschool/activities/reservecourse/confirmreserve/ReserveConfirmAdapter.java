/*
 * Drives a RecyclerView for the reservation confirmation screen: position 0 is a header describing
 * the teacher, schedule and classroom, and every later position is one course date. Both row kinds
 * read from the shared ReverseCourseInfoViewModel, which setCourseInfo replaces and then redraws.
 * The student's address comes from stored preferences when the adapter is built. Clicks on the
 * header's time-edit icon, address widget and contact label all go to one EditTimeClickListener,
 * each with its own type code.
 */
package com.peltaren.uschool.activities.reservecourse.confirmreserve;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Address;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.reversecourse.CourseDetail;
import com.peltaren.uschool.model.reversecourse.ReverseCourseInfoViewModel;
import com.peltaren.uschool.utils.AppPreferences;

public class ReserveConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The student's stored location. Only its latitude and longitude reach the address widget.
     */
    private Address address;

    private Context context;

    private ReverseCourseInfoViewModel courseInfo;

    private EditTimeClickListener editTimeListener;


    /**
     * courseInfo must be non-null with a non-null course detail list, because getItemCount reads
     * that list on every layout pass.
     */
    public ReserveConfirmAdapter(Context context, ReverseCourseInfoViewModel courseInfo) {
        this.address = new Address();
        this.context = context;
        this.courseInfo = courseInfo;
        // This replaces the empty Address made two lines above, so the field holds whatever the
        // preferences return.
        address = AppPreferences.getStudentAddress(context);
    }

    /**
     * set edit click listener
     *
     * @param editTimeListener listener
     */
    public void setOnEditTimeClickListener(EditTimeClickListener editTimeListener) {
        this.editTimeListener = editTimeListener;
    }

    /**
     * set course info
     *
     * @param courseInfo course info of reserve course
     */
    public void setCourseInfo(ReverseCourseInfoViewModel courseInfo) {
        this.courseInfo = courseInfo;
        // A full refresh is needed because replacing the model can change both the header content
        // and the number of course rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header (type 0), and every other position is a course row
        // (type 1).
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The view type chooses both the layout and the holder class, and onBindViewHolder casts
        // to the same class for the same type.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.reserve_course_header,
                    parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reverse_course,
                    parent, false);
            viewHolder = new CourseViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is worked out again from the position, so the cast below matches the holder
        // that onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case 0:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                bindHeader(headerViewHolder);
                break;
            case 1:
                CourseViewHolder courseViewHolder = (CourseViewHolder) viewHolder;
                bindCourse(courseViewHolder, position);
                break;
            default:
                break;
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        Glide.with(context).load(courseInfo.getImageUrl()).placeholder(
                R.drawable.ic_teacher_default_icon).into(holder.image);
        // The gender icon is hidden but keeps its space in the layout, since INVISIBLE still takes
        // room.
        holder.gender.setVisibility(View.INVISIBLE);
        holder.gradeSubjectView.setText(courseInfo.getGradeAndSubject());
        holder.nameView.setText(courseInfo.getName());
        holder.courseNum.setText(courseInfo.getCourseNum());
        holder.schoolTime.setText(courseInfo.getSchoolTime());
        // The contact label is a fixed string rather than a value from the model.
        holder.contactTeacher.setText("联系老师");

        bindAddress(holder);
    }

    private void bindAddress(HeaderViewHolder holder) {
        // A fresh Address carries only the coordinates, so no other stored address field reaches
        // the widget.
        Address addressForView = new Address();
        addressForView.setLatitude(address.getLatitude());
        addressForView.setLongitude(address.getLongitude());
        holder.addressView.setInnerStyle();
        // With no classroom the widget gets only the inner style and no data or click handler, so
        // it keeps whatever it showed before.
        if (courseInfo.getClassroom() != null) {
            holder.addressView.setViewDataAtStudent(courseInfo.getClassroom(),
                    addressForView, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Type 4 marks a tap on the address widget. The listener has to be set
                            // by then, because it is called without a null check.
                            editTimeListener.onTimeClick(4);
                        }
                    });
            // The inner style is applied again after the data is set.
            holder.addressView.setInnerStyle();
        }
    }

    private void bindCourse(CourseViewHolder holder, int position) {
        if (courseInfo.getCourseDetails().size() > 0) {
            // Positions are shifted by one for the header: position 1 reads detail 0 and position
            // 3 reads detail 2.
            CourseDetail detail = courseInfo.getCourseDetails().get(position - 1);
            holder.monthText.setText(detail.getMonth());
            holder.dayText.setText(detail.getDay());
            holder.detailDate.setText(detail.getTimeDetail());

            String schoolName = detail.getSchoolName();
            holder.schoolName.setText(schoolName);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header: three course details give four rows, and an empty list
        // still gives the header alone.
        return courseInfo.getCourseDetails().size() + 1;
    }

    /**
     * edit time click listener
     */
    public interface EditTimeClickListener {
        /**
         * click event
         *
         * @param type type
         */
        void onTimeClick(int type);
    }

    /**
     * course view holder
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.day_of_date_text)
        TextView dayText;

        @BindView(R.id.month_of_date_text)
        TextView monthText;

        @BindView(R.id.detail_date)
        TextView detailDate;

        @BindView(R.id.school_name_text)
        TextView schoolName;

        /**
         * constructor
         *
         * @param itemView view item
         */
        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * header view holder
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reverse_favicon_view)
        ImageView image;

        @BindView(R.id.name_view)
        TextView nameView;

        @BindView(R.id.gender_view)
        ImageView gender;

        @BindView(R.id.course_num)
        TextView courseNum;

        @BindView(R.id.contact_view)
        TextView contactTeacher;

        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;

        @BindView(R.id.school_time)
        TextView schoolTime;

        @BindView(R.id.time_edit)
        ImageView timeEditBtn;

        @BindView(R.id.address_view)
        SchoolAddressView addressView;

        /**
         * constructor
         *
         * @param itemView view item
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Type 3 marks a tap on the time-edit icon. The listener is read from the adapter when
            // the click happens, so it can be set after the holders are created.
            timeEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editTimeListener.onTimeClick(3);
                }
            });

            contactTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 5 marks a tap on the contact label.
                    editTimeListener.onTimeClick(5);
                }
            });
        }
    }
}
