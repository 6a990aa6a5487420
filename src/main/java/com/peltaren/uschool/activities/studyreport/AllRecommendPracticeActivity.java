/*
 * Shows the full list of recommended practice items for one subject and period, fetched by
 * RecommendPracticeTask and handed to a RecommendPracticeAdapter. Parameters arrive as an
 * AllRecommendPracticeActivityParam through takeOutYourParam and are read again on every request.
 * loadData is reached from onCreate, the swipe refresh, reloadData and onResume after a submit
 * event. A loading flag lets only one request run at a time. Each call's fromRefresh value decides
 * whether the end of the request stops the swipe spinner or hides the loading state.
 */
package com.peltaren.uschool.activities.studyreport;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.basemodule.callback.BaseTaskCallback;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.studyreport.studyreport.adapter.RecommendPracticeAdapter;
import com.peltaren.uschool.task.student.studyreport.practice.HRRecommendPractice;
import com.peltaren.uschool.task.student.studyreport.practice.RecommendPracticeTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllRecommendPracticeActivity extends BaseActivity  {

    @BindView(R.id.recommend_practice_rv)
    RecyclerView recommendPracticeRv;
    @BindView(R.id.up_to_top_btn)
    ImageView upToTopBtn;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Starts with defaults (subject 1, empty period strings), so a request can still be built when
     * no matching parameter is passed. takeOutYourParam replaces it.
     */
    private AllRecommendPracticeActivityParam param = new AllRecommendPracticeActivityParam();
    private LinearLayoutManager layoutManager;

    /**
     * Set by the submit event and cleared in onResume, so one submission causes exactly one reload
     * when the screen comes back.
     */
    private boolean practiceSubmitted;
    /**
     * True while a RecommendPracticeTask is running. loadData checks it, so a second request never
     * starts on top of one in flight.
     */
    private boolean loading;

    @Override
    protected int getContentView() {
        return R.layout.activity_all_recommend_practice;
    }

    @Override
    protected CharSequence getTitleText() {
        return "全部推荐知识点";
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Override
    protected void takeOutYourParam(@NonNull Parcelable param) throws Exception {
        // Any other Parcelable type is ignored and the default param stays in place.
        if (param instanceof AllRecommendPracticeActivityParam) {
            this.param = (AllRecommendPracticeActivityParam) param;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this exact string matters. Every other String posted on the bus is ignored.
        // Delivery is on the main thread, which is also the thread where onResume reads the flag.
        if (event.equals("SUBMIT_QUESTION_PRACTICE")) {
            practiceSubmitted = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (practiceSubmitted) {
            // Cleared before reloading, so a later resume with no new submission does not fetch
            // again.
            practiceSubmitted = false;
            vHelper.showLoading();
            loadData(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The state views are set up before showLoading below uses them.
        vHelper.initStateViews();
        initViews();
        vHelper.showLoading();
        loadData(false);
    }

    private void initViews() {
        setupRefresh();
        setupRecyclerView();
        setupListeners();
    }

    private void setupRefresh() {
        swipeContainer.setColorSchemeResources(R.color.c1_1);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Passing true makes the callbacks stop the swipe spinner instead of hiding the
                // full-screen loading state.
                loadData(true);

            }
        });
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        recommendPracticeRv.setLayoutManager(layoutManager);
    }

    private void setupListeners() {
        recommendPracticeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Show the "back to top" button only while the list can still scroll up
                vHelper.setVisible(upToTopBtn, recommendPracticeRv.canScrollVertically(-1));
            }
        });

        upToTopBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Jumps to the first item at once, without a smooth-scroll animation.
                recommendPracticeRv.scrollToPosition(0);
            }
        });
    }

    @Override
    protected void reloadData() {
        vHelper.showLoading();
        loadData(false);
    }

    /**
     * fromRefresh picks how the end of the request is shown. For example, onResume calls
     * showLoading and then loadData(false), so when the task ends the callback calls hideLoading.
     * A swipe passes true, so the callback calls stopRefreshing.
     */
    private void loadData(final boolean fromRefresh) {
        // When a request is already running and this call is not a refresh, nothing happens. The
        // running request's callbacks clear the indicator it was started with.
        if (!loading) {
            loading = true;
            new RecommendPracticeTask(activity, new BaseTaskCallback<HRRecommendPractice>() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onCancelled() {
                    // onCancelled and onResultReceived both reset the flag and the indicator, so a
                    // cancelled task does not leave loading stuck at true.
                    loading = false;
                    if (fromRefresh) {
                        stopRefreshing();
                    } else {
                        vHelper.hideLoading();
                    }
                }

                @Override
                public void onResultReceived(@Nullable HRRecommendPractice hrRecommendPractice, @Nullable Exception e) {
                    loading = false;
                    if (fromRefresh) {
                        stopRefreshing();
                    } else {
                        vHelper.hideLoading();
                    }
                }

                @Override
                public void onEmptyResult() {
                    // Empty and failed responses both switch the screen to the error state.
                    vHelper.showError();
                }

                @Override
                public void onFailure(@NonNull String message) {
                    vHelper.showError();
                }

                @Override
                public void onSuccess(@NonNull HRRecommendPractice result) {
                    vHelper.showContent();
                    // Each success builds a new adapter from the fetched list, replacing the one
                    // shown before. It uses the subjectId held at that moment.
                    recommendPracticeRv.setAdapter(new RecommendPracticeAdapter(AllRecommendPracticeActivity.this,
                            param.subjectId, result.getRecommendPractice(), false));
                }
            }, new RecommendPracticeTask.Param(param.periodType) {
                @Override
                public int getCurrentSubjectId() {
                    return param.subjectId;
                }

                @Override
                public String getCurrentPeriodValue() {
                    return param.periodValue;
                }

            }).execute();
        } else if (fromRefresh) {
            // A swipe made while a request is running stops its spinner at once, because the
            // running request only clears the indicator matching its own fromRefresh value.
            stopRefreshing();
        }

    }

    private void stopRefreshing() {
        // Posted to the view's message queue, so setRefreshing(false) runs on the UI thread after
        // the view's pending work rather than directly inside the callback.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Parcelable holder for the subject id, period type and period value that this screen loads.
     */
    public static class AllRecommendPracticeActivityParam implements Parcelable {

        public int subjectId = 1;
        public String periodType = "";
        public String periodValue = "";

        public AllRecommendPracticeActivityParam() {
        }

        public AllRecommendPracticeActivityParam(int subjectId, String periodType, String periodValue) {
            this.subjectId = subjectId;
            this.periodType = periodType;
            this.periodValue = periodValue;
        }

        /**
         * Reads in exactly the order writeToParcel writes: the int, then periodType, then
         * periodValue. Changing one side without the other shifts the fields.
         */
        protected AllRecommendPracticeActivityParam(Parcel in) {
            subjectId = in.readInt();
            periodType = in.readString();
            periodValue = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(subjectId);
            dest.writeString(periodType);
            dest.writeString(periodValue);
        }

        public static final Parcelable.Creator<AllRecommendPracticeActivityParam> CREATOR = new Parcelable.Creator<AllRecommendPracticeActivityParam>() {
            @Override
            public AllRecommendPracticeActivityParam createFromParcel(Parcel in) {
                return new AllRecommendPracticeActivityParam(in);
            }

            @Override
            public AllRecommendPracticeActivityParam[] newArray(int size) {
                return new AllRecommendPracticeActivityParam[size];
            }
        };
    }

}
