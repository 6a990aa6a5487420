/*
 * Displays one guidance page whose layout id is read from the fragment's arguments. On a page
 * holding the experience button, a click ends the guidance flow. It records that first use is done
 * and saves a guidance page version. It then opens the main screen if a grade is already selected,
 * or the grade-setting screen otherwise, and finishes the host activity.
 */
package com.peltaren.uschool.activities.guidance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.gradesetting.GradeSettingActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.utils.AppPreferences;

public class GuidenceFragment extends Fragment {

  /**
   * The layout id goes into the arguments Bundle, so it survives when the system recreates the
   * fragment; build pages through this method so that `onCreateView` finds the id.
   */
  public static GuidenceFragment newInstance(int layoutId) {
    GuidenceFragment fragment = new GuidenceFragment();
    Bundle args = new Bundle();
    args.putInt("layoutId", layoutId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Falls back to -1 only when no `layoutId` argument exists, which is why instances should come
    // from `newInstance`.
    ViewGroup v = (ViewGroup) inflater.inflate(getArguments().getInt("layoutId", -1), container, false);
    TextView button = (TextView) v.findViewById(R.id.experience_now_btn);
    final FragmentActivity activity = getActivity();
    // Only layouts containing `experience_now_btn` get a click handler; pages without it just
    // display.
    if (button != null) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          //正常启动别的页面
          Intent intent;
          AppPreferences.setFirstUseDone(activity);

          // Stores the fixed value 10 as the guidance page version.
          AppPreferences.saveGuidancePageVersion(activity, 10);
          if (AppPreferences.hasGradeSelected(activity)) {
            intent = new Intent(getActivity(), MainActivity.class);
          } else {
            intent = new Intent(getActivity(), GradeSettingActivity.class);
          }

          activity.overridePendingTransition(0, R.anim.slide_in_left);
          activity.startActivity(intent);
          // Finishing the host removes the guidance screen, so pressing back from the next screen
          // does not return to it.
          activity.finish();
        }
      });
    }

    return v;
  }
}
