/*
 * A LinearLayout for one homework entry, holding views for a correct-rate ring, its number and
 * label, the homework name, a new tag, a time, a practice amount and an answer button. ButterKnife
 * fills the fields by id, and they stay null until a bind call is made on this object. Clicks on
 * the answer button go to onClick.
 */
package com.peltaren.uschool.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaren.uschool.R;

public class HomeworkListItem extends LinearLayout {

    @BindView(R.id.correct_rate_ring_view)
    DashLineProgressBar correctRateRingView;

    @BindView(R.id.correct_rate_num_view)
    TextView correctRateNumView;

    @BindView(R.id.correct_rate_text_view)
    TextView correctRateTextView;

    @BindView(R.id.work_name_view)
    TextView workNameView;

    @BindView(R.id.new_tag_view)
    ImageView newTagView;

    @BindView(R.id.time_view)
    TextView timeView;

    @BindView(R.id.practice_amount_view)
    TextView practiceAmountView;

    @BindView(R.id.answer_bt)
    Button answerBt;

    protected HomeworkListItem() {
        super(null);
    }

    public void setCorrectRate(int rate) {

    }

    public void setHomeWorkName(String homeWorkName) {

    }

    public void setTime(int time) {

    }

    public void setPracticeAmount(int practiceAmount) {

    }

    @OnClick(R.id.answer_bt)
    public void onClick() {

    }
}
