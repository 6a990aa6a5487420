/*
 * Shows one lesson's details by chaining two requests: LessonDetailTask fetches the lesson, then,
 * unless its status is "8", OperateTimeListTask fetches its time nodes and attaches them to the
 * same Lesson before bindLesson fills the header and action button. The first successful bind
 * builds the details, plan and homework tabs inside a SuspendedLayout; later binds only mark those
 * fragments for reload. String events from EventBus set the needReload and homeworkSubmitted
 * flags, and onResume acts on them. lessonId must be final before onCreate starts loading, because
 * both tasks and two fragments receive it.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.event.checker.StringEventChecker;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.basemodule.callback.FragmentHelper;
import com.zennotor.common.activtiy.basemodule.callback.LoadingView;
import com.zennotor.common.activtiy.basemodule.simpleadapter.SimpleTabFragmentAdapter;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonNodeTime;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQTabLayout;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;
import com.zennotor.common.widget.viewpagerhelper.HQOnPageChangeListener;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.evaluate.EvaluateActivity;
import com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.LessonDetailFragment;
import com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.LessonPlanFragment;
import com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework.LessonHomeworkFragment;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.task.lesson.recordlist.OperateTimeListResult;
import com.peltaren.uschool.task.lesson.recordlist.OperateTimeListTask;
import com.peltaren.uschool.task.student.course.lesson.confirmPay.ConfirmPayTask;
import com.peltaren.uschool.task.student.course.lesson.detail.LessonDetailResult;
import com.peltaren.uschool.task.student.course.lesson.detail.LessonDetailTask;
import com.peltaren.uschool.utils.PhoneCallHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：课程详情
 */
public class LessonDetailActivity extends BaseAdaptActivity {

  /**
   * Stays "" unless a parameter or the "id" intent extra supplies a non-empty value; bindLesson
   * also writes it onto the loaded Lesson.
   */
  private String lessonId = "";
  private LessonDetailTask lessonDetailTask;
  private OperateTimeListTask operateTimeListTask;
  /**
   * Tab requested through LessonDetailActivityParam; restoreTabPosition applies it only on the
   * first bind.
   */
  private int pageIndex = 0;
  /**
   * Filled once by initFragments in tab order details, plan, homework, so list indexes equal
   * ViewPager positions; the refresh code casts entries to LoadingView and
   * updateScrollableContainer casts them to ScrollableContainer.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private Lesson lesson;
  /**
   * Becomes true on the first successful bind, after which bindLesson refreshes the existing
   * fragments instead of appending a second set to the list.
   */
  private boolean contentShown;
  /**
   * This flag and needReload are set by onEvent, consumed in onResume, and both are cleared when
   * loadLessonDetail starts.
   */
  private boolean homeworkSubmitted;
  private boolean needReload;
  /**
   * Whether the most recently bound operations contain "adjust"; bindOperations resets it on every
   * bind and isAdjustable exposes it.
   */
  private boolean adjustable;

  @BindView(R.id.tablayout)
  HQTabLayout tabLayout;

  @BindView(R.id.viewpager)
  ViewPager viewPager;

  @BindView(R.id.scrollableLayout)
  SuspendedLayout scrollableLayout;

  /* 头像 老师名字 课次状态 年级科目 */
  @BindView(R.id.favicon_view)
  RoundCornerImageView faviconView;

  @BindView(R.id.name_view)
  TextView nameView;

  @BindView(R.id.tag_tv)
  TextView tagTv;

  @BindView(R.id.grade_subject_view)
  TextView gradeSubjectView;

  @BindView(R.id.rect_btn_view)
  TextView rectBtnView;

  @BindView(R.id.whole_content_area)
  FrameLayout wholeContentArea;

  /**
   * An empty id leaves the current lessonId unchanged.
   */
  @Override
  protected void takeOutYourParam(@NonNull String lessonId) {
    if (!TextUtils.isEmpty(lessonId)) {
      this.lessonId = lessonId;
    }
  }

  /**
   * Runs after super.onCreate, so a non-empty "id" extra replaces any lessonId set before this
   * point.
   */
  private void readIdFromIntent() {
    String id = getIntent().getStringExtra("id");
    if (!TextUtils.isEmpty(id)) {
      lessonId = id;
    }
  }

  /**
   * Parcelables of other types are ignored; a matching param overwrites both fields, even when its
   * lessonId is "".
   */
  @Override
  protected void takeOutYourParam(@NonNull Parcelable p) throws Exception {
    if (p instanceof LessonDetailActivityParam) {
      LessonDetailActivityParam param = (LessonDetailActivityParam) p;
      lessonId = param.lessonId;
      pageIndex = param.pageIndex;
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_scroll_lesson_detail;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ButterKnife.bind(this);
    readIdFromIntent();
    initViews();
    loadLessonDetail();
  }

  @Override
  protected String getTitleText() {
    return "课次详情";
  }

  @Override
  protected void reloadData() {
    loadLessonDetail();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
  }

  @Override
  protected boolean isEnableEventBus() {
    return true;
  }

  /**
   * A refresh tag or "CHECKOUT_CHANGE_LESSON_DETAIL" only marks the screen for a reload on the
   * next onResume and returns before the switch; the two homework tags mark only the homework tab;
   * any other tag is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(String tag) {
    if (StringEventChecker.isRefreshEvent(tag) || tag.equals("CHECKOUT_CHANGE_LESSON_DETAIL")) {
      needReload = true;
      return;
    }
    switch (tag) {
      case "SUBMIT_LESSON_HOMEWORK":
      case "SUBMIT_PICTURE_HOMEWORK":
        homeworkSubmitted = true;
        break;
    }
  }

  /**
   * The full reload is checked first, and loadLessonDetail clears homeworkSubmitted, so when both
   * flags are set only the reload runs; once content is shown, that reload marks every fragment
   * anyway.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (needReload) {
      reloadData();
    }
    if (homeworkSubmitted) {
      refreshHomeworkTab();
    }
  }

  private void initViews() {
    initImButton();
    initEmptyState();
  }

  /**
   * Clicks do nothing until bindLesson has stored a lesson, which happens only after both requests
   * succeed.
   */
  private void initImButton() {
    vHelper.setRightButton(R.drawable.selector_button_im_tool_bar, new SingleClickListener() {
      @Override
      protected void onViewClick(View v) {
        if (lesson == null) {
          return;
        }
        String phoneNumber = lesson.getTeacher().getPhoneNumber();
        PhoneCallHelper.callTeacher(activity, phoneNumber, lesson.getTeacher().getId());
      }
    });
  }

  private void initEmptyState() {
    vHelper.setEmptyImage(R.drawable.ic_empty_3);
    vHelper.setEmptyText("学生已退课");
    vHelper.setErrorViewType(ErrorView.PageType.ACTIVITY);
  }

  /**
   * Clears both flags before starting, so events that arrive while the request is running set them
   * again for the next onResume; reloadData also calls this.
   */
  public void loadLessonDetail() {
    needReload = false;
    homeworkSubmitted = false;
    lessonDetailTask = new LessonDetailTask(activity, new TaskListener() {
      @Override
      public void onTaskComplete(TaskListener taskListener, Object result, Exception e) {
        handleResult(taskListener, (LessonDetailResult) result, e);
      }

      @Override
      public void onTaskStart(TaskListener taskListener) {
        vHelper.showLoading();
      }

      public void handleResult(TaskListener<LessonDetailResult> taskListener,
                               LessonDetailResult result, Exception e) {
        // A null result and an unsuccessful one both end in the error view; the exception argument
        // is not examined.
        if (result == null || !result.isSuccess()) {
          showLoadError();
        } else {
          Lesson lesson = result.getLessonModel();
          LessonDetailActivity.this.onLessonLoaded(lesson);
        }
      }

      @Override
      public void onCancel() {
        vHelper.hideLoading();
      }
    }, lessonId);
    lessonDetailTask.execute();
  }

  /**
   * 显示课次详情加载失败
   */
  private void showLoadError() {
    vHelper.hideLoading();
    vHelper.hideEmptyView();
    vHelper.showErrorView();
  }

  /**
   * Status "8" stops the chain and shows the empty view configured in initEmptyState; any other
   * status goes on to fetch the operation times.
   */
  private void onLessonLoaded(Lesson lesson) {
    if (lesson.getStatus().equals("8")) {
      // 学生退课
      vHelper.hideLoading();
      vHelper.showEmptyView();
    } else {
      loadOperateTimes(lesson);
    }
  }

  /**
   * 获取课次操作时间节点
   */
  private void loadOperateTimes(final Lesson lesson) {
    // onTaskStart does nothing here; the indicator shown by the detail task's onTaskStart is not
    // hidden on its success path.
    operateTimeListTask = new OperateTimeListTask(activity, new TaskListener() {
      @Override
      public void onTaskComplete(TaskListener taskListener, Object result, Exception e) {
        handleResult(taskListener, (OperateTimeListResult) result, e);
      }

      @Override
      public void onTaskStart(TaskListener taskListener) {
      }

      public void handleResult(TaskListener<OperateTimeListResult> taskListener,
                               OperateTimeListResult res, Exception e) {
        if (res == null || !res.isSuccess()) {
          showLoadError();
        } else {
          List<LessonNodeTime> times = res.getLessonNodeTimes();
          // The times are attached to the same Lesson instance that bindLesson stores, so
          // getLesson returns the lesson with its nodes.
          lesson.setLessonNodeTimes(times);
          bindLesson(lesson);
        }
      }

      @Override
      public void onCancel() {
        vHelper.hideLoading();
      }
    }, lessonId);
    operateTimeListTask.execute();
  }

  private void bindLesson(Lesson lesson) {
    // The field is set before bindLessonViews and before the fragments are created, so anything
    // calling getLesson during setup sees this lesson.
    lesson.setLessonId(lessonId);
    this.lesson = lesson;
    vHelper.showContentView();
    vHelper.hideErrorView();
    bindLessonViews();
    if (!contentShown) {
      showContent();
      restoreTabPosition();
    } else {
      refreshFragments();
    }
  }

  /**
   * Every fragment is marked for reload, and only the page currently shown gets its loading
   * indicator turned on; every entry must implement LoadingView.
   */
  private void refreshFragments() {
    for (Fragment fragment : fragments) {
      ((LoadingView) fragment).markForReload();
    }
    ((LoadingView) fragments.get(viewPager.getCurrentItem())).setLoadingVisible(true);
  }

  private void refreshHomeworkTab() {
    homeworkSubmitted = false;
    // Position 2 is the homework tab; before the first bind the list is empty, so the size check
    // skips the refresh.
    if (fragments.size() > 2) {
      refreshFragment(2);
    }
  }

  /**
   * Marks the fragment, and loads it immediately only if it is the page on screen; otherwise the
   * reload stays pending.
   */
  private void refreshFragment(int position) {
    ((LoadingView) fragments.get(position)).markForReload();
    if (viewPager.getCurrentItem() == position) {
      ((LoadingView) fragments.get(position)).loadIfPending();
    }
  }

  private void bindLessonViews() {
    // Header
    bindHeader(lesson);
    bindOperations(lesson);
  }

  private void bindHeader(final Lesson lesson) {
    Teacher teacher = lesson.getTeacher();
    ImageLoader.load(activity, teacher.getImgUrl(), faviconView);
    nameView.setText(LessonUtils.formatName(teacher.getName()));
    vHelper.setVisible(tagTv, !TextUtils.isEmpty(lesson.getStatusText()));
    tagTv.setText(lesson.getStatusText());
    // Grade name and subject name are joined with no separator.
    gradeSubjectView.setText(lesson.getGrade().gradeName + lesson.getSubject().getName());
  }

  /**
   * Empty operations hide the button. Otherwise "confirmPay" and "comment" each set the title and
   * listener, so when both appear the later one in the list wins; "adjust" only sets the flag, and
   * other names are ignored.
   */
  private void bindOperations(final Lesson lesson) {
    List<Operation> operations = lesson.getOperations();
    if (MessageFormatter.isEmpty(operations, true)) {
      // 没有可用操作时，隐藏按钮
      vHelper.hideView(rectBtnView);
      adjustable = false;
      return;
    }

    SingleClickListener clickListener = null;
    // If only "adjust" or unknown names are present, the title stays "" and setRectButton hides
    // the button.
    String title = "";
    adjustable = false;
    for (int i = 0; i < operations.size(); i++) {
      switch (operations.get(i).getName()) {
        case "confirmPay":
          title = operations.get(i).getTitle();
          clickListener = new SingleClickListener() {
            @Override
            public void onViewClick(View v) {
              showConfirmPayDialog(lesson);
            }
          };
          break;
        case "comment":
          title = operations.get(i).getTitle();
          clickListener = new SingleClickListener() {
            @Override
            public void onViewClick(View v) {
              openEvaluate(lesson);
            }
          };
          break;
        case "adjust":
          adjustable = true;
          break;
      }
    }
    setRectButton(title, clickListener);
  }

  private void showConfirmPayDialog(final Lesson lesson) {
    MobclickAgent.onEvent(activity, "10066");
    // The second button sends ConfirmPayTask with the lesson's id. A null result shows the network
    // error, and an unsuccessful result shows its message.
    ConfirmDialog.create(activity, "请确认老师是否已完成授课", "取消", "确定",
        null, new ConfirmDialog.OnSecondButtonClickListener() {
          @Override
          public void onSecondClick() {
            new ConfirmPayTask(activity, new TaskListener() {
              @Override
              public void onTaskComplete(TaskListener taskListener, Object result, Exception e) {
                handleResult(taskListener, (HttpResult) result, e);
              }

              @Override
              public void onTaskStart(TaskListener taskListener) {
                vHelper.showLoading();
              }

              public void handleResult(TaskListener<HttpResult> taskListener,
                                       HttpResult res, Exception e) {
                vHelper.hideLoading();
                if (res == null) {
                  vHelper.showNetworkError();
                } else if(res.getState()== 60001){
                  vHelper.showToast(res.getMessage());
                  notifyLessonChanged();
                }else if (!res.isSuccess()) {
                  vHelper.showToast(res.getMessage());
                } else {
                  // 请求成功
                  notifyLessonChanged();
                }
              }

              @Override
              public void onCancel() {
                vHelper.hideLoading();
              }
            }, lesson.getLessonId()).execute();
          }
        });
  }

  /*
  * 确认上课成功或课次状态变化时，重新加载课次并发出通知
  * */
  private void notifyLessonChanged() {
    // Reloads this screen and posts a string event so that other subscribers can react to the
    // confirmation or status change.
    reloadData();
    EventBus.getDefault()
        .post("CONFIRM_FINISH_CLASS_SUCCESS_OR_LESSON_STATUS_CHANGE");
  }

  private void openEvaluate(Lesson lesson) {
    MobclickAgent.onEvent(activity, "10065");
    EvaluateActivity.openEvaluate(this, lesson.getLessonId());
  }

  private void setRectButton(String title, SingleClickListener clickListener) {
    // bindOperations sets the title and listener together, so whenever the button is visible a new
    // listener is attached; a null listener only occurs with an empty title, when the button is
    // hidden.
    vHelper.setVisible(rectBtnView, !TextUtils.isEmpty(title));
    rectBtnView.setText(title);
    if (clickListener != null) {
      rectBtnView.setOnClickListener(clickListener);
    }
  }

  /**
   * Runs only once: the fragments must exist before the adapter, the adapter before the tabs are
   * linked, and the page listener last, because it indexes into the fragments.
   */
  private void showContent() {
    vHelper.showView(wholeContentArea);
    contentShown = true;
    initFragments();
    setupViewPager();
    setupTabLayout();
    setupPageListener();
  }

  private void initFragments() {
    fragments.add(FragmentHelper.create(new LessonDetailFragment()));
    fragments.add(FragmentHelper.create(new LessonPlanFragment(), lessonId));
    fragments.add(LessonHomeworkFragment.newInstance(lessonId));
  }

  private void setupViewPager() {
    // A limit of 2 keeps all three pages alive, so the fragments in the list stay attached while
    // the user switches tabs.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(
        new SimpleTabFragmentAdapter(fragments, getSupportFragmentManager(),
            new String[]{"详情", "教案", "作业"}));
  }

  private void setupTabLayout() {
    // The tab titles come from the adapter's array, which is in the same order as the fragments
    // list.
    tabLayout.setupWithViewPager(viewPager);
  }

  private void setupPageListener() {
    // 默认第一页的 ScrollableContainer
    updateScrollableContainer(0);
    viewPager.addOnPageChangeListener(new HQOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        updateScrollableContainer(position);
      }
    });
  }

  private void updateScrollableContainer(int position) {
    // Tells the SuspendedLayout which page's content scrolls; each fragment must implement
    // ScrollableContainer or the cast fails.
    scrollableLayout.getHelper()
        .setCurrentScrollableContainer(
            (MultiScrollableViewHelper.ScrollableContainer) fragments.get(position));
  }

  private void restoreTabPosition() {
    // Page 0 is already the default, and out-of-range values are ignored. The page listener is
    // already registered, so the jump also updates the scrollable container; false skips the
    // animation.
    if (pageIndex != 0 && pageIndex < fragments.size()) {
      viewPager.setCurrentItem(pageIndex, false);
    }
  }

  public Lesson getLesson() {
    // Null until the first bindLesson.
    return lesson;
  }

  public boolean isAdjustable() {
    return adjustable;
  }

  @Override
  protected boolean showStandardToolBar() {
    return true;
  }

  /**
   * Writing and reading must keep the same order, the string first and then the int; a param that
   * arrives without being set keeps lessonId "" and page 0.
   */
  public static class LessonDetailActivityParam implements Parcelable {

    protected LessonDetailActivityParam(Parcel in) {
      lessonId = in.readString();
      pageIndex = in.readInt();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(lessonId);
      dest.writeInt(pageIndex);
    }

    public String lessonId = "";
    public int pageIndex = 0;

    /**
     * Parcelable requires this CREATOR field; it rebuilds the param through the Parcel
     * constructor.
     */
    public static final Creator<LessonDetailActivityParam> CREATOR
        = new Creator<LessonDetailActivityParam>() {
      @Override
      public LessonDetailActivityParam createFromParcel(Parcel in) {
        return new LessonDetailActivityParam(in);
      }

      @Override
      public LessonDetailActivityParam[] newArray(int size) {
        return new LessonDetailActivityParam[size];
      }
    };
  }
}
