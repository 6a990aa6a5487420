/*
 * Shows a teacher's introduction page built from a TeacherDetailInfo and a community list passed
 * to the constructor. onAttach stores the host activity. onCreateView then builds a ScrollView,
 * inflates and binds the layout, places it inside the scroll view and calls populate, so attach,
 * bind and populate must run in that order. populate fills each section in turn, hiding a
 * section's title, body and divider when its data is null or empty. It finishes with
 * updateCommunities, which can also be called later with another community list. The same
 * ScrollView is returned from getScrollableView for the surrounding scroll container.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.zennotor.common.utils.ConvertUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.communityschoollist.activity.CommunitySchoolOfTeacherActivity;
import com.peltaren.uschool.activities.schooldetail.SchoolDetailActivity;
import com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.adapter.HonorAdapter;
import com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.adapter.SuccessSampleAdapter;
import com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.adapter.TeachExperienceAdapter;
import com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.adapter.TeacherShowAdapter;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.model.teacherpage.TeacherDetailInfo;
import com.peltaren.uschool.utils.AppPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The suppressed lint check concerns the two-argument constructor, through which all of this
 * fragment's data arrives instead of through an arguments bundle.
 */
@SuppressLint("ValidFragment")
public class TeacherIntroductionFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer {

    @BindView(R.id.course_subject)
    TextView courseSubject;
    @BindView(R.id.course_grade)
    TagContainerLayout courseGrade;
    @BindView(R.id.inner_layout_adjust_view_3_1)
    View innerLayoutAdjustView31;
    @BindView(R.id.course_classroom_name)
    TextView courseClassroomName;
    @BindView(R.id.address_info)
    TextView addressInfo;
    @BindView(R.id.no_address_view)
    ImageView noAddressView;
    @BindView(R.id.course_address)
    TextView courseAddress;
    @BindView(R.id.detail_title_view)
    TextView detailTitleView;
    @BindView(R.id.layout_goto_community)
    LinearLayout layoutGotoCommunity;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.check_more_classroom)
    RelativeLayout checkMoreClassroom;

    @BindView(R.id.course_info_content)
    LinearLayout courseInfoContent;
    @BindView(R.id.teach_feature_title)
    TextView teachFeatureTitle;
    @BindView(R.id.teach_feature_content)
    TextView teachFeatureContent;
    @BindView(R.id.teach_feature_container)
    FrameLayout teachFeatureContainer;
    @BindView(R.id.success_sample_title)
    TextView successSampleTitle;
    @BindView(R.id.success_sample_list)
    RecyclerView successSampleList;
    @BindView(R.id.success_sample_container)
    FrameLayout successSampleContainer;
    @BindView(R.id.teach_experience_title)
    TextView teachExperienceTitle;
    @BindView(R.id.teach_experience_list)
    RecyclerView teachExperienceList;
    @BindView(R.id.teach_experience_container)
    FrameLayout teachExperienceContainer;
    @BindView(R.id.honor_title)
    TextView honorTitle;
    @BindView(R.id.honor_list)
    RecyclerView honorList;
    @BindView(R.id.honor_container)
    FrameLayout honorContainer;
    @BindView(R.id.teacher_show_title)
    TextView teacherShowTitle;
    @BindView(R.id.teacher_show_list)
    RecyclerView teacherShowList;
    @BindView(R.id.teach_feature_spline)
    View teachFeatureSpline;
    @BindView(R.id.teach_experience_spline)
    View teachExperienceSpline;
    @BindView(R.id.success_sample_spline)
    View successSampleSpline;
    @BindView(R.id.honor_title_spline)
    View honorTitleSpline;
    @BindView(R.id.teacher_show_spline)
    View teacherShowSpline;

    /**
     * Source for every section; read by populate and the fill methods and never reloaded by this
     * class.
     */
    private TeacherDetailInfo teacherDetail;
    /**
     * Host activity set in onAttach; used as the context for views, adapters, preferences,
     * analytics and getContext.
     */
    Activity activity;
    /**
     * Replaced in populate by the host intent's "teacher_id" extra, which is null if the intent
     * lacks it; passed to the community list screen.
     */
    String teacherId = "";
    /**
     * Read only by populate; a later updateCommunities call works on its own argument, not on this
     * field.
     */
    private List<CommunityModel> communities;
    /**
     * Created fresh in each onCreateView and returned as the fragment's root view, so the inflated
     * layout scrolls inside it.
     */
    private ScrollView scrollView;

    public TeacherIntroductionFragment(TeacherDetailInfo teacherDetail, List<CommunityModel> communities) {
        this.teacherDetail = teacherDetail;
        this.communities = communities;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The scroll view must exist before the layout can be added to it. It reads activity,
        // which is already set because onAttach runs before view creation.
        initScrollView();
        // attachToRoot is false because the layout is added to the scroll view below, not to
        // container.
        View rootView = inflater.inflate(R.layout.fragment_teacher_introduce, container, false);
        // Binding must happen before populate, which writes to the bound fields.
        ButterKnife.bind(this, rootView);
        scrollView.addView(rootView);
        populate();
        return scrollView;
    }

    private void initScrollView() {
        scrollView = new ScrollView(activity);
        scrollView.setBackground(activity.getResources().getDrawable(R.color.c3_2));
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    public void populate() {
        // Read here rather than in the constructor because the intent is only reachable through
        // activity after attach.
        teacherId = activity.getIntent().getStringExtra("teacher_id");
        fillTeachFeature();
        fillSuccessSamples();
        fillTeachExperiences();
        fillHonors();
        fillTeacherShow(teacherDetail.getShowImgUrls());
        // Runs last and may hide the whole course info block. Later calls with a new list repeat
        // the same checks and rebind the click listeners to that list.
        updateCommunities(communities);
    }

    /**
     * 填充给授课科目和授课年级
     */
    private void fillCourseInfo() {
        courseSubject.setText(teacherDetail.getTeachSubjects());
        courseGrade.setTags(ConvertUtils.splitToList(teacherDetail.getGrades()));
    }

    public void updateCommunities(List<CommunityModel> communityModels) {
        // Missing communities, or a missing subject or grade, hides the entire block, so partial
        // course info is never shown.
        if (isCommunityListEmpty(communityModels) || isTeachInfoMissing()) {
            courseInfoContent.setVisibility(View.GONE);
        } else {
            courseInfoContent.setVisibility(View.VISIBLE);
            // Reached only when the list has at least one element and subjects and grades are
            // non-empty. fillClassroomInfo and the click listeners rely on this when they read
            // element 0.
            fillCourseInfo();
            fillClassroomInfo(communityModels);
            bindClickListeners(communityModels);
        }
    }

    /**
     * True when either subjects or grades is null or equals ""; a string of spaces counts as
     * present.
     */
    private boolean isTeachInfoMissing() {
        return teacherDetail.getTeachSubjects() == null
                || teacherDetail.getTeachSubjects().equals("")
                || teacherDetail.getGrades() == null
                || teacherDetail.getGrades().equals("");
    }

    private void fillClassroomInfo(List<CommunityModel> communityModels) {
        // Only the first community is described; the caller has already checked that the list is
        // not empty.
        String distance = communityModels.get(0).getDistance();
        // The distance text shows only when it is non-empty and the stored student address
        // latitude is not exactly -1.0; otherwise the no-address image takes its place. Example: a
        // distance of "" shows the image and hides the distance text.
        if (TextUtils.isEmpty(distance) || AppPreferences.getStudentAddress(activity).getLatitude() == -1.0) {
            noAddressView.setVisibility(View.VISIBLE);
            courseAddress.setVisibility(View.GONE);
        } else {
            noAddressView.setVisibility(View.GONE);
            courseAddress.setVisibility(View.VISIBLE);
            courseAddress.setText(distance);
        }
        courseClassroomName.setText(communityModels.get(0).getName());
        addressInfo.setText(communityModels.get(0).getAddress());
        // The more-classrooms row appears only with two or more communities; with exactly one it
        // is hidden.
        if (communityModels.size() == 1) {
            checkMoreClassroom.setVisibility(View.GONE);
        } else {
            checkMoreClassroom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both listeners capture the list passed in, so each call replaces them with listeners bound
     * to the newest list.
     */
    private void bindClickListeners(final List<CommunityModel> communityModels) {
        checkMoreClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the teacher's community list using teacherId, then records an analytics
                // event under a fixed id.
                CommunitySchoolOfTeacherActivity.start(activity, teacherId);
                MobclickAgent.onEvent(activity, "16120");
            }
        });

        layoutGotoCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SchoolDetailActivity.class);
                // The first community's id is sent under the "pagePosition" extra key.
                intent.putExtra("pagePosition", communityModels.get(0).getId());
                startActivity(intent);
                MobclickAgent.onEvent(activity, "16119");
            }
        });
    }

    private boolean isCommunityListEmpty(List<CommunityModel> communityModels) {
        // Null and size zero are treated alike.
        return communityModels == null || communityModels.size() == 0;
    }

    private void fillTeachFeature() {
        String teachFeature = teacherDetail.getTeachFeature();
        // TextUtils.isEmpty treats both null and "" as empty. The other branch never sets these
        // views visible again; each fresh inflate starts from the layout's own visibility.
        if (TextUtils.isEmpty(teachFeature)) {
            teachFeatureTitle.setVisibility(View.GONE);
            teachFeatureContainer.setVisibility(View.GONE);
            teachFeatureContent.setVisibility(View.GONE);
            teachFeatureSpline.setVisibility(View.GONE);
        } else {
            teachFeatureContent.setText(teachFeature);
        }
    }

    private void fillSuccessSamples() {
        List<SuccessSample> samples = teacherDetail.getSuccessSamples();
        if (samples == null || samples.size() == 0) {
            successSampleContainer.setVisibility(View.GONE);
            successSampleTitle.setVisibility(View.GONE);
            successSampleSpline.setVisibility(View.GONE);
        } else {
            SuccessSampleAdapter successSampleAdapter = new SuccessSampleAdapter(activity, samples);
            // Vertical scrolling is switched off so the list does not scroll on its own inside the
            // outer ScrollView, which moves the whole page instead. Experiences and honors repeat
            // the same setup.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            successSampleList.setLayoutManager(linearLayoutManager);
            successSampleList.setAdapter(successSampleAdapter);
        }
    }

    private void fillTeachExperiences() {
        List<TeachExperience> experiences = teacherDetail.getTeachExperiences();
        if (experiences == null || experiences.size() == 0) {
            teachExperienceContainer.setVisibility(View.GONE);
            teachExperienceTitle.setVisibility(View.GONE);
            teachExperienceSpline.setVisibility(View.GONE);
        } else {
            TeachExperienceAdapter teachExperienceAdapter = new TeachExperienceAdapter(activity, experiences);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            teachExperienceList.setLayoutManager(linearLayoutManager);
            teachExperienceList.setAdapter(teachExperienceAdapter);
        }
    }

    private void fillHonors() {
        List<TeachHonor> honors = teacherDetail.getHonors();
        if (honors == null || honors.size() == 0) {
            honorContainer.setVisibility(View.GONE);
            honorTitle.setVisibility(View.GONE);
            honorTitleSpline.setVisibility(View.GONE);
        } else {
            HonorAdapter honorAdapter = new HonorAdapter(activity, honors);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            honorList.setLayoutManager(linearLayoutManager);
            honorList.setAdapter(honorAdapter);
        }
    }

    private void fillTeacherShow(List<String> showImgUrls) {
        // Unlike the other sections, this one sets the list and title visible explicitly and lays
        // the images out in a horizontal row; the divider is only ever hidden here.
        if (MessageFormatter.isEmpty(showImgUrls)) {
            teacherShowList.setVisibility(View.GONE);
            teacherShowTitle.setVisibility(View.GONE);
            teacherShowSpline.setVisibility(View.GONE);
        } else {
            teacherShowList.setVisibility(View.VISIBLE);
            teacherShowTitle.setVisibility(View.VISIBLE);
            // getContext returns the stored activity because of the override below.
            teacherShowList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            teacherShowList.setAdapter(new TeacherShowAdapter(showImgUrls, getContext()));
        }
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    public Context getContext() {
        return activity;
    }
}
