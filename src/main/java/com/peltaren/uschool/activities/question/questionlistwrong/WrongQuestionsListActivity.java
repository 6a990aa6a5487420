/*
 * Shows one subject's wrong-question book as three swipeable tabs: not reviewed, answered
 * correctly, and all. Each tab is a QuestionListWrongFragment for the same subject id, with filter
 * flag 2, 1 or 0. The subject id and name come from the launching intent. The title bar's review
 * button opens QuestionDetailReviewActivity with the flag of the tab in view. A static reference
 * to the latest instance lets finishSelf close the screen from code that holds no reference to it.
 */
package com.peltaren.uschool.activities.question.questionlistwrong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.question.questiondetailreview.QuestionDetailReviewActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：错题本列表页
 */
public class WrongQuestionsListActivity extends BaseActivity {

    @Override protected int getContentView() {
        return R.layout.activity_wrong_questions_list;
    }

    @Override protected String getTitleText() {
        // No title text is given here; setActionBar later sets the visible title from the subject
        // name.
        return null;
    }

    /**
     * Tab order maps to these flags: tab 0 uses 2, tab 1 uses 1, and tab 2 uses 0.
     */
    private static final int FILTER_UNGETED = 2;
    private static final int FILTER_GETED = 1;
    private static final int FILTER_ALL = 0;

    private static final String SUBJECT_NAME = "subject_name";
    private static final String SUBJECT_ID = "subject_id";

    private StemFragmentAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int position = 0;

    private int subjectId;
    public int getSubjectId() {
        return subjectId;
    }
    private String subjectName;

    /**
     * Holds the most recently created instance. onCreate sets it, and finishSelf and onDestroy
     * clear it.
     */
    private static Activity instance;

    /**
     * The extras use the same keys that getDataFromIntent reads back.
     */
    public static void startWrongQuestionListActivity(Context context, int subjectId, String subjectName){
        Intent intent = new Intent(context, WrongQuestionsListActivity.class);
        intent.putExtra(SUBJECT_ID, subjectId);
        intent.putExtra(SUBJECT_NAME, subjectName);
        context.startActivity(intent);
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id defaults to 0. A missing name stays null, so the title reads "null错题本".
            subjectId = intent.getIntExtra(SUBJECT_ID, 0);
            subjectName = intent.getStringExtra(SUBJECT_NAME);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        // This must run before setActionBar and setViewPager, which read subjectName and
        // subjectId.
        getDataFromIntent();
        setActionBar();
        setViewPager();
        // setTab must follow setViewPager, because that is where viewPager is assigned and given
        // its adapter.
        setTab();
    }

    private void setActionBar() {
        vHelper.setTitle(subjectName + "错题本");
        vHelper.getTitleBar().setRightButton("复习", new SingleClickListener() {
            @Override protected void onViewClick(View v) {
                // The analytics event and the counter bump both happen before the review screen
                // opens.
                MobclickAgent.onEvent(WrongQuestionsListActivity.this, "10015");
                setGoToReviewActivityTag();
                QuestionDetailReviewActivity.start(WrongQuestionsListActivity.this,
                        getCurrentFragmentFilterFlag(), subjectId);
            }
        });
        vHelper.showTitleBar();
    }

    /**
     * 进入复习的时候，按fragment数量累加计数
     */
    public int gotoReviewActiviyCounter = 0;//跳转复习

    private void setGoToReviewActivityTag() {
        gotoReviewActiviyCounter += pagerAdapter.getCount();
    }

    /**
     * Page 0 maps to 2 and page 1 to 1. Page 2 matches no case and keeps the initial 0, which
     * equals FILTER_ALL.
     */
    private int getCurrentFragmentFilterFlag() {
        int filterFlag = 0;
        switch (viewPager.getCurrentItem()) {
            case 0:
                filterFlag = FILTER_UNGETED;
                break;
            case 1:
                filterFlag = FILTER_GETED;
                break;

        }
        return filterFlag;
    }

    private void setViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // This order must match tabTitles and the cases in getCurrentFragmentFilterFlag, or titles
        // and review filters go out of step with the pages.
        fragments.add(QuestionListWrongFragment.newInstance(FILTER_UNGETED, subjectId));//未做
        fragments.add(QuestionListWrongFragment.newInstance(FILTER_GETED, subjectId));//做过
        fragments.add(QuestionListWrongFragment.newInstance(FILTER_ALL, subjectId));//全部
        pagerAdapter = new StemFragmentAdapter(getSupportFragmentManager(),
                fragments);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageSwitch(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // rebuild a tab's list.
        viewPager.setOffscreenPageLimit(2);
    }

    private void onPageSwitch(int position) {
        this.position = position;
    }

    private void setTab() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Static so code without a reference can close the screen. The reference is cleared
     * afterwards, so a second call does nothing.
     */
    public static void finishSelf(){
        if(instance != null){
            instance.finish();
            instance = null;
        }
    }

    public class StemFragmentAdapter extends FragmentPagerAdapter {


        private List<Fragment> mFragments;
        /**
         * Indexed by page position; it needs as many entries as the fragment list or getPageTitle
         * goes out of bounds.
         */
        private String tabTitles[] = new String[]{"未复习", "已答对", "全部"};

        public StemFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so a destroyed activity is not kept reachable.
        instance = null;
    }


}
