/*
 * Binds the detail views, wires the two answer buttons and loads the request through a task the
 * subclass builds around a ChangeCallback. A successful answer is kept and rendered, and that kept
 * copy is what the buttons hand to the subclass. Events only set a flag, so a reload waits until
 * onResume. Every load first clears that flag and cancels the task of the previous load.
 */
package com.zennotor.common.utils.activityhelper.changelessondetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonChangeInfo;
import com.zennotor.common.task.BaseTask;
import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.LessonInfoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A lesson change request (started with its lesson adjustment id): the teacher, the original and
 * the proposed lesson, the reason, and, while the request waits for this user's answer, the
 * refuse and agree buttons. Events that isStatusValid accepts reload it on the next resume.
 */
public abstract class BaseChangeLessonDetailActivity extends BaseActivity {
	/**
	 * The server's "lesson status has changed" state.
	 */
	private static final int STATE_LESSON_CHANGED = 60001;

	private String lessonAdjustmentId;
	private LessonChangeInfo lessonChangeInfo;
	/**
	 * Set by an accepted event and cleared at the start of each load; onResume checks it, so
	 * events that arrive while the screen is hidden cause one reload when it returns.
	 */
	private boolean needsRefresh;
	/**
	 * The task of the latest load, kept so the next load can cancel it.
	 */
	private BaseTask task;

	private TextView statusView;
	private TextView statusHintView;
	private IntroductionView teacherView;
	private LessonInfoView originalLessonView;
	private LessonInfoView adjustLessonView;
	private TextView reasonView;
	private TextView refuseView;
	private View buttons;

	/**
	 * What loading the request reports back.
	 */
	public interface ChangeCallback {
		/**
		 * No answer came.
		 */
		void onEmpty();

		/**
		 * @return true when the state was handled here
		 */
		boolean onError(int state, String message);

		void onSuccess(LessonChangeInfo lessonChangeInfo);
	}

	@Override
	protected void takeOutYourParam(@NonNull String lessonAdjustmentId) {
		this.lessonAdjustmentId = lessonAdjustmentId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An id given through takeOutYourParam wins; otherwise the intent extra "id" supplies it.
		if (TextUtils.isEmpty(lessonAdjustmentId)) {
			lessonAdjustmentId = getIntent().getStringExtra("id");
		}
		statusView = findViewById(R.id.base_change_status);
		statusHintView = findViewById(R.id.base_change_status_hint);
		teacherView = findViewById(R.id.base_change_teacher);
		originalLessonView = findViewById(R.id.base_change_original_lesson);
		adjustLessonView = findViewById(R.id.base_change_adjust_lesson);
		reasonView = findViewById(R.id.base_change_reason);
		refuseView = findViewById(R.id.base_change_refuse);
		buttons = findViewById(R.id.base_change_buttons);
		findViewById(R.id.base_change_refuse_btn).setOnClickListener(new SingleClickListener() {
			@Override
			protected void onViewClick(View v) {
				// Clicks before the first successful load do nothing, since no request is known
				// yet.
				if (lessonChangeInfo != null) {
					onRefuseClicked(lessonChangeInfo);
				}
			}
		});
		findViewById(R.id.base_change_agree_btn).setOnClickListener(new SingleClickListener() {
			@Override
			protected void onViewClick(View v) {
				if (lessonChangeInfo != null) {
					onAgreeClicked(lessonChangeInfo);
				}
			}
		});
		refreshLessonInfo();
	}

	@Override
	protected int getContentView() {
		return R.layout.base_change_lesson_detail;
	}

	@Override
	protected CharSequence getTitleText() {
		return "调课详情";
	}

	@Override
	protected boolean isEnableEventBus() {
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onStatusEvent(String event) {
		// Only marks the screen stale; the reload itself happens in onResume, so several events
		// before a resume cost a single load.
		if (isStatusValid(event)) {
			needsRefresh = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			refreshLessonInfo();
		}
	}

	@Override
	protected void reloadData() {
		refreshLessonInfo();
	}

	/**
	 * Loads the request again and shows it.
	 */
	protected void refreshLessonInfo() {
		// Cleared first so that an event arriving during this load still marks the screen for one
		// more reload.
		needsRefresh = false;
		if (task != null) {
			task.cancel();
		}
		task = createAdjustDetailTask(new ChangeCallback() {
			@Override
			public void onEmpty() {
				vHelper.showErrorView();
			}

			@Override
			public boolean onError(int state, String message) {
				// 60001 means the lesson's status changed: the server's message is shown, the
				// subclass is told, and true reports it handled; any other state returns false and
				// is left to whoever calls onError.
				if (state == STATE_LESSON_CHANGED) {
					vHelper.showToast(message);
					notifyLessonStatusChanged();
					return true;
				}
				return false;
			}

			@Override
			public void onSuccess(LessonChangeInfo info) {
				showLessonChangeInfo(info);
			}
		}, lessonAdjustmentId);
		task.execute();
	}

	private void showLessonChangeInfo(LessonChangeInfo info) {
		// Kept for the agree and refuse buttons, which act on the latest loaded request.
		lessonChangeInfo = info;
		vHelper.showContent();
		statusView.setText(info.getAppStatusText());
		// The success hint is shown only for an agreed request and is cleared and hidden
		// otherwise, so a reload after a change drops an old hint.
		boolean agreed = info.getAdjustStatus() == ChangeLessonDetailHelper.AGREED;
		statusHintView.setText(agreed ? getSuccessMessage() : null);
		statusHintView.setVisibility(agreed ? View.VISIBLE : View.GONE);
		// The teacher view is filled only when a teacher is present and is never hidden, so it
		// keeps what it showed before when the teacher is missing.
		if (info.getTeacher() != null) {
			fillTeacherInfo(teacherView, info);
		}
		vHelper.setVisible(originalLessonView, info.getOriginalLesson() != null);
		if (info.getOriginalLesson() != null) {
			fillLessonInfo(originalLessonView, info.getOriginalLesson());
		}
		vHelper.setVisible(adjustLessonView, info.getAdjustLesson() != null);
		if (info.getAdjustLesson() != null) {
			fillLessonInfo(adjustLessonView, info.getAdjustLesson());
		}
		reasonView.setText(TextUtils.isEmpty(info.getAdjustReason()) ? "" : "调课原因：" + info.getAdjustReason());
		// The refuse reason shows only for a refused request, and the answer buttons only while
		// the request waits for this user's reply.
		boolean refused = info.getAdjustStatus() == ChangeLessonDetailHelper.REFUSED;
		refuseView.setText(refused ? "拒绝原因：" + info.getRefuseReason() : "");
		vHelper.setVisible(refuseView, refused);
		vHelper.setVisible(buttons, info.getAdjustStatus() == ChangeLessonDetailHelper.WAIT_MY_REPLY);
	}

	/**
	 * Whether an event tells that the request's lesson changed.
	 */
	protected abstract boolean isStatusValid(String newStatus);

	protected abstract void notifyLessonStatusChanged();

	/**
	 * Shown under the status of an agreed request.
	 */
	protected abstract String getSuccessMessage();

	protected abstract BaseTask createAdjustDetailTask(ChangeCallback callback, String lessonId);

	protected abstract void fillTeacherInfo(IntroductionView introductionView, LessonChangeInfo lessonChangeInfo);

	protected abstract void fillLessonInfo(LessonInfoView lessonInfoView, Lesson lesson);

	protected abstract void onRefuseClicked(LessonChangeInfo lessonChangeInfo);

	protected abstract void onAgreeClicked(LessonChangeInfo lessonChangeInfo);
}
