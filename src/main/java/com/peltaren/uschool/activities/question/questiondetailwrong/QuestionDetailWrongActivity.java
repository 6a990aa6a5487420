/*
 * Shows wrong-answer questions one per page for viewing. WrongContentLoader fetches the pages
 * using the subject and filter from the intent. Each page is a QuestionDetailWrongRender, given
 * the question and the subject id as text. Unlike the review page, there is no timer and nothing
 * is submitted. The toolbar's more menu offers a jump home and an error report for the current
 * question.
 */
package com.peltaren.uschool.activities.question.questiondetailwrong;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.widget.popupmenu.MenuItem;
import com.zennotor.common.widget.popupmenu.PopupMenu;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.rectify.RectifyErrorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题原题页
 *
 */
public class QuestionDetailWrongActivity extends BaseChoiceActivity<ChoiceQuestion> {

    /**复习标志*/
    private int filterFlag;

    /**科目ID*/
    private int subjectId;

    @Override
    protected CharSequence getTitleText() {
        return getWrongTitle();
    }

    /**
     * 进入该页
     *
     * @param context
     * @param clickPosition 选择的试题在列表中的位置
     * @param filterFlag    复习标志
     * @param subjectId     科目ID
     */
    public static void start(Context context, int clickPosition, int filterFlag,int subjectId) {
        Intent intent = new Intent(context, QuestionDetailWrongActivity.class);
        intent.putExtra("clickPosition", clickPosition);
        intent.putExtra("filterFlag", filterFlag);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The tapped list index goes into the inherited currentPosition; missing extras
            // default every value to 0.
            currentPosition = intent.getIntExtra("clickPosition", 0);
            filterFlag = intent.getIntExtra("filterFlag", 0);
            subjectId = intent.getIntExtra("subjectId", 0);
        }
    }

    protected String getWrongTitle() {
        return "查看题目";
    }

    @Override
    protected BaseChoiceRender createRender(int pagePosition, int total, ChoiceQuestion question) {
        // pagePosition and total are not passed on; this render's header shows mastery and last
        // answer time instead of an index.
        return QuestionDetailWrongRender.newInstance(question,subjectId+"");
    }

    @Override
    protected QuestionLoader<ChoiceQuestion> createPresenter(QuestionLoader.LoadListener presenter) {
        // Same shape as the review page: the shared list, start index -1 and the filter values
        // from setupContent.
        return new WrongContentLoader(questions,-1, this,presenter,filterFlag,subjectId);
    }

    @Override
    protected void onInitData() {
        vHelper.getToolBar().setBackgroundColorRes(R.color.c3_5);
        vHelper.setStatusBarColor(R.color.c3_4);
        vHelper.setRightIcon(getMoreIconRes(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
    }

    private void showMoreMenu() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        menuItems.add(new MenuItem(
                "首页",
                R.drawable.home_page,
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public void onClick() {
                        // Goes home at once, with no confirmation and no submission.
                        backToHome();
                    }
                }
        ));
        menuItems.add(new MenuItem(
                "纠错",
                R.drawable.error_correct,
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public void onClick() {
                        if (hasQuestions()) {
                            // The current pager index picks the question whose qid opens the
                            // correction page; hasQuestions guards the lookup.
                            startDetailActivity(RectifyErrorActivity.class, "question id", questions.get(viewPager.getCurrentItem()).getQid());
                        }
                    }
                }
        ));
        // The popup is shown only when the first right toolbar view exists to anchor it.
        if (vHelper.getToolBar().getRightView(0) != null) {
            PopupMenu popupMenu = new PopupMenu(this, menuItems,
                    vHelper.getToolBar().getRightView(0));
            popupMenu.show();
        }
    }

    private void backToHome() {
        // The pending tab is set only if a MainActivity instance exists. MainActivity is started
        // regardless, and this activity is not finished here.
        if (MainActivity.getInstance() != null) {
            MainActivity.setPendingTab(0);
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
