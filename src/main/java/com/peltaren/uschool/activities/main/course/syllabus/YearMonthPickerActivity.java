/*
 * Lets the user pick a year and a month and returns the choice as a "yyyy-MM" string. onCreate
 * reads the starting value from the "extra_year_month" extra. It then builds a year wheel fixed to
 * 2000–2050 and an endlessly looping month wheel, clamping the start value to each wheel's range
 * and positioning the wheel there. Confirming reads both wheels, writes the formatted result into
 * the same extra and finishes with RESULT_OK. Cancelling finishes without setting a result.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import com.hq.hqlib.util.HqUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

import java.util.Calendar;

public class YearMonthPickerActivity extends Activity {
  @BindView(R.id.picker_year)
  ScrollPickerView yearPicker;

  @BindView(R.id.picker_month)
  ScrollPickerView monthPicker;

  /**
   * These stay 0 when the extra is missing or empty. The setup methods then clamp them to 2000 and
   * January.
   */
  private int initialYear;
  private int initialMonth;
  private ScrollPickerAdapter yearAdapter;
  private ScrollPickerAdapter monthAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_year_month_picker);
    ButterKnife.bind(this);

    loadInitialDate();
    setupYearPicker(initialYear);
    setupMonthPicker(initialMonth);
  }

  private void loadInitialDate() {
    Intent intent = getIntent();
    String currentYearMonth = intent.getStringExtra("extra_year_month");

    if (TextUtils.isEmpty(currentYearMonth)) {
      return;
    }
    // yyyy-MM
    String year = currentYearMonth.substring(0, 4);
    // Characters 0–3 are taken as the year, and everything from index 5 onward is taken as the
    // month.
    String month = currentYearMonth.substring(5, currentYearMonth.length());

    initialYear = HqUtils.parseInt(year, getCurrentYear());
    initialMonth = HqUtils.parseInt(month, getCurrentMonth());
  }

  /**
   * The year wheel covers 2000 to 2050 inclusive, 51 entries, with index i showing 2000 + i. An
   * out-of-range start is clamped; for example, 2060 is shown as 2050 at index 50.
   */
  private void setupYearPicker(int year) {
    int minYear = 2000;
    int maxYear = 2050;
    if (year < minYear) {
      year = minYear;
    }
    if (year > maxYear) {
      year = maxYear;
    }
    yearAdapter = new ScrollPickerAdapter() {
      @Override
      public int getCount() {
        return maxYear - minYear + 1;
      }

      @Override
      public Object getItem(int i) {
        return i + minYear;
      }

      @Override
      public String getString(int i) {
        return String.valueOf(i + minYear);
      }

      @Override
      public boolean isEmpty() {
        return false;
      }
    };
    yearPicker.setAdapter(yearAdapter);
    yearPicker.setCurrentSelectIndex(year - minYear);
  }

  /**
   * The month wheel repeats 1 to 12 over Integer.MAX_VALUE entries, with index i showing i % 12 +
   * 1. A start month outside 1–12 is clamped to the nearer end.
   */
  private void setupMonthPicker(int month) {
    if (month < 1) {
      month = 1;
    }
    if (month > 12) {
      month = 12;
    }
    monthAdapter = new ScrollPickerAdapter() {
      @Override
      public int getCount() {
        return Integer.MAX_VALUE;
      }

      @Override
      public Object getItem(int i) {
        return i % 12 + 1;
      }

      @Override
      public String getString(int i) {
        return String.valueOf(i % 12 + 1);
      }

      @Override
      public boolean isEmpty() {
        return false;
      }
    };
    // The start index is a multiple of 12, so adding month - 1 lands on that month. Worked
    // example: 2147483647 / 2 = 1073741823, then / 12 = 89478485, then * 12 = 1073741820. Month 3
    // therefore gives index 1073741822, and 1073741822 % 12 + 1 = 3.
    monthPicker.setAdapter(monthAdapter);
    // 从中间附近的一月位置开始，可以向两侧循环滚动
    monthPicker.setCurrentSelectIndex(Integer.MAX_VALUE / 2 / 12 * 12 + (month - 1));
  }

  @OnClick({R.id.cancel, R.id.ensure})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ensure:
        // getItem returns a boxed Integer, and the cast unboxes it. The year index maps back
        // through 2000 + i, and the month index through i % 12 + 1.
        int year = (int) yearAdapter.getItem(yearPicker.getCurrentSelectIndex());
        int month = (int) monthAdapter.getItem(monthPicker.getCurrentSelectIndex());
        // Zero-padding keeps the result in the yyyy-MM form that loadInitialDate parses. For
        // example, 2005 and 4 give "2005-04".
        String yearMonth = String.format("%04d-%02d", year, month);
        Intent intent = new Intent();
        intent.putExtra("extra_year_month", yearMonth);
        setResult(Activity.RESULT_OK, intent);
        finish();
        break;
      case R.id.cancel:
        finish();
        break;
      default:
    }
  }

  /**
   * Returns the current year, and below it the current 1-based month, from the default Calendar.
   * Both are passed to parseInt along with the parsed text.
   */
  private int getCurrentYear() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.YEAR);
  }

  private int getCurrentMonth() {
    Calendar calendar = Calendar.getInstance();
    return calendar.get(Calendar.MONTH) + 1;
  }

  /**
   * Every finish, whether from ensure or cancel, runs with no enter animation and the dialog exit
   * animation.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.dialog_exit);
  }
}
