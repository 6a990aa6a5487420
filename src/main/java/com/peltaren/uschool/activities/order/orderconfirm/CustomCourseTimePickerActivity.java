/*
 * Lets the user pick a course length from a scrolling list and returns it as the string extra
 * updateCourseTime. The default and minimum arrive as intent extras, and the picker runs from the
 * minimum up to 200. Every way of closing sets RESULT_OK: ensure returns the picked value, while
 * cancel or any other finish returns the starting value.
 */
package com.peltaren.uschool.activities.order.orderconfirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CustomCourseTimePickerActivity extends Activity {

    @BindView(R.id.custom_hours_picker)
    ScrollPickerView cusHoursPicker;

    /**
     * Both buttons clear this flag so that finish() does not overwrite the result they have just
     * set.
     */
    private boolean shouldSetResult = true;

    /**
     * 默认学时
     */
    private int courseTime=40;
    /**
     *最小学时
     */
    private int minCourseTime =20;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_lesson_hours_pick);
        ButterKnife.bind(this);
        // The values fall back to 40 and 20 when the caller omits the extras.
        courseTime = getIntent().getIntExtra("defaultCourseTime",40);
        minCourseTime = getIntent().getIntExtra("minCourseTime",20);
        setupPicker();
    }

    private void setupPicker() {
        cusHoursPicker.setAdapter(new ScrollPickerAdapter() {
            @Override
            public int getCount() {
                // Index i shows minCourseTime + i, so a minimum of 20 gives 200 - 20 + 1 = 181
                // entries, showing 20 to 200.
                return 200 - minCourseTime + 1;
            }

            @Override
            public Object getItem(int i) {
                return i;
            }

            @Override
            public String getString(int i) {
                return minCourseTime + i + "";
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        });
        // Turns the default into an index, for example 40 - 20 = 20.
        cusHoursPicker.setCurrentSelectIndex(courseTime -minCourseTime);


    }

    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cancel:
                shouldSetResult = false;
                Intent intent = new Intent();
                intent.putExtra("updateCourseTime", courseTime+"");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ensure:
                shouldSetResult = false;
                // Turns the index back into hours, so index 20 with a minimum of 20 gives 40. The
                // value is recorded in an analytics event before it is returned.
                String timeStr = String.format("%d", cusHoursPicker.getCurrentSelectIndex() + minCourseTime);
                Map<String, String> attributeMap = new HashMap<>();
                attributeMap.put("course_time",timeStr);
                MobclickAgent.onEvent(this, "10041", attributeMap);

                intent = new Intent();
                intent.putExtra("updateCourseTime", timeStr);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    @Override
    public void finish() {
        // When no button was used, for instance on back, this still returns the starting value.
        // The exit animation is applied after super.finish.
        if(shouldSetResult) {
            Intent intent = new Intent();
            intent.putExtra("updateCourseTime", courseTime + "");
            setResult(RESULT_OK, intent);
        }
        super.finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
