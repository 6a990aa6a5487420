/*
 * Shows each first-run guide only while its key in one private preferences file is still true; a
 * missing key reads as true, and showing a guide sets it to false. Every show method reads its
 * key, and when it is true marks it false and either shows a dialog or lays a full-screen layout
 * over the activity's decor view that removes itself on a tap. The preferences object is cached in
 * a static field by getPreferences and shared by all methods.
 */
package com.peltaren.uschool.activities.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.activtiy.basemodule.statusbar.StatusBarHelper;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;

public class GuideHelper {
    /**
     * Holds the first preferences instance obtained; each show method reassigns it from
     * getPreferences, which returns this same cached object.
     */
    private static android.content.SharedPreferences preferences;

    public static void showStudyGuide(Activity activity, View.OnClickListener listener) {
        preferences = getPreferences(activity);
        //首次进入操作说明
        if (preferences.getBoolean("GUIDE_TYPE_STUDY_FRAGMENT", true)) {
            // The key is marked before the dialog appears, so the guide counts as shown even if
            // the user never responds.
            markGuideShown("GUIDE_TYPE_STUDY_FRAGMENT", activity);
            ConfirmDialog.showGoToNextPageDialog(activity, listener);
        }
    }

    public static void showFindTeacherBySubjectGuide(Activity activity) {
        preferences = getPreferences(activity);

        //根据科目选教师页面
        if (preferences.getBoolean("GUIDE_TYPE_FIND_TEACHER_BY_SUBJECT", true)) {
            // The status bar is made transparent while this overlay is up; dismissFindTeacherGuide
            // sets it to c3_4 when the overlay is tapped away.
            StatusBarHelper.applyStatusBarColor(R.color.transparent, activity);
            final View guideView = LayoutInflater.from(activity).inflate(R.layout.layout_guide_find_teacher_by_subject, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // The overlay is added on top of the decor view with MATCH_PARENT in both directions,
            // so it covers the whole window and receives the taps.
            decorView.addView(guideView, params);
            markGuideShown("GUIDE_TYPE_FIND_TEACHER_BY_SUBJECT", activity);
            guideView.setOnClickListener(GuideDismissListener.create(decorView, guideView, activity));
        }
    }

    static void dismissFindTeacherGuide(ViewGroup decorView, View guideView, Activity activity, View v) {
        decorView.removeView(guideView);
        // Sets the status bar to c3_4, replacing the transparent color set when the overlay
        // appeared.
        StatusBarHelper.setStatusBarColor(activity, R.color.c3_4);
    }

    public static void showSyllabusGuide(Activity activity) {
        preferences = getPreferences(activity);

        //课程大纲页面
        if (preferences.getBoolean("GUIDE_TYPE_SYLLABUS", true)) {
            final View guideView = LayoutInflater.from(activity).inflate(R.layout.layout_guide_page_content, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(guideView, params);
            markGuideShown("GUIDE_TYPE_SYLLABUS", activity);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decorView.removeView(guideView);
                }
            });
        }
    }

    public static void showSelectClassOnTimeGuide(Activity activity) {
        preferences = getPreferences(activity);

        //选课界面选课时间
        if (preferences.getBoolean("GUIDE_TYPE_SELECT_CLASS_ON_TIME", true)) {
            final View guideView = LayoutInflater.from(activity).inflate(R.layout.layout_guide_about_class, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(guideView, params);
            markGuideShown("GUIDE_TYPE_SELECT_CLASS_ON_TIME", activity);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decorView.removeView(guideView);
                }
            });
        }

    }

    /**
     * 处理选课/排课引导页
     *
     * @param activity
     * @param onDismiss 引导消失时调用,传入的Runnable中的run(),Main线程中运行
     * @return 当前是否处于需要显示引导的状态
     */
    public static boolean showArrangeCourseGuide(Activity activity, final Runnable onDismiss) {
        preferences = getPreferences(activity);
        boolean isGuideState = false;
        // Returns true only on the call that adds the overlay; onDismiss is never run when the
        // guide was already shown.
        if (preferences.getBoolean("GUIDE_TYPE_ARRANGE_COURSE", true)) {
            isGuideState = true;
            final View guideView = LayoutInflater.from(activity).inflate(R.layout.layout_guide_arrange_course, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(guideView, params);
            markGuideShown("GUIDE_TYPE_ARRANGE_COURSE", activity);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decorView.removeView(guideView);
                    // onDismiss must not be null whenever this guide is shown, since the tap calls
                    // it directly, after the overlay is removed.
                    onDismiss.run();
                }
            });
        }
        return isGuideState;
    }

    public static android.content.SharedPreferences getPreferences(Context context) {
        // Only the first context ever passed is used to open the file; later calls return the
        // cached instance.
        if (preferences == null) {
            preferences = context.getSharedPreferences("GUIDE_HAVE_BEEN_SHOWED_PREFERENCE", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private static void markGuideShown(String guideSPName, Activity activity) {
        android.content.SharedPreferences preferences = getPreferences(activity);
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(guideSPName, false);
        // commit writes to storage synchronously, so the flag is persisted before this method
        // returns.
        editor.commit();
    }
}
