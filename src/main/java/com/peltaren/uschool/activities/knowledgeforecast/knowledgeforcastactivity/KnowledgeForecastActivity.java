/*
 * Shows the knowledge forecast for one subject and textbook, with a popup grid for switching
 * subjects. start() packs the subject list, the selected subject, the book edition and the
 * textbook into the Intent. onCreate builds a ForecastController with a ForecastDataLoader, reads
 * those extras, sets up the views and asks the controller for knowledge categories.
 * showKnowledgeCategories, showKnowledgePoints and the error methods are the entry points that put
 * results into the ForecastAdapter or show errors. After a subject change, onActivityResult resets
 * subjectIndex, the edition and the textbook, then rebuilds the views and reloads.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.exception.BusinessException;
import com.zennotor.common.model.GradeAndBranch;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.TeachingMaterialRouter;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.knowledgegraph.KnowledgeCategory;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.peltaren.uschool.model.knowledgegraph.SubjectKnowledge;
import com.peltaren.uschool.model.knowledgegraph.Textbook;
import com.peltaren.uschool.model.knowledgegraph.TextbookCache;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.ViewAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import junit.framework.Assert;

/**
 * 「知识预测详情」界面
 */
public class KnowledgeForecastActivity extends BaseActivity {
  @BindView(R.id.subject_name_tv) TextView subjectNameView;
  @BindView(R.id.change_textbook) TextView changeTextbookBtn;
  @BindView(R.id.title_bar) RelativeLayout titleBar;
  @BindView(R.id.forecast_content_view_rcv) RecyclerView contentViewRcv;
  @BindView(R.id.icon_change_subject) ImageView switchIcon;
  @BindView(R.id.pop_window_close) FrameLayout subjectListWindow;
  @BindView(R.id.subject_pop_window_gv) GridView subjectListGridView;
  @BindView(R.id.error_view) LinearLayout errorView;
  @BindView(R.id.no_data_ll) View noDataView;
  @BindView(R.id.back_top_btn) View gotoTopBtn;

  /**
   * subjectIndex points into this list, and every lookup calls get(subjectIndex) directly, so the
   * list must not be empty.
   */
  private ArrayList<SubjectKnowledge> subjectList;
  /**
   * Package-visible so SubjectItemClickListener can compare a tapped grid position with it; it
   * falls back to 0 when the selected subject id is not in the list.
   */
  int subjectIndex;
  String bookEditionId;
  private String bookEditionName;
  Textbook textbook;
  private GradeAndBranch gradeInfo;

  // 滚动区，每个item表示一个知识结构大类
  private ForecastAdapter forecastAdapter;
  private SubjectAdapter subjectListAdapter;

  ForecastController forecastPresenter;

  private final int requestCode = 1000;
  /**
   * Open or closed state for the toggle in showPopWindow. dismissPopUpWindow also resets it, so
   * closing by any route keeps it in step.
   */
  private boolean popWindowShown = false;

  /**
   * {@link BaseActivity#showStandardToolBar()}
   */
  @Override
  protected int getContentView() {
    // The layout is set directly in onCreate through setContentView instead.
    return 0;
  }

  @Override
  protected CharSequence getTitleText() {
    return getTitleString();
  }

  protected String getTitleString() {
    return null;
  }

  @Override
  protected boolean showStandardToolBar() {
    return false;
  }

  /**
   * 知识预测
   *
   * @param subjectList          课程列表，里面包含了syllabusId
   * @param selectedSubjectId    当前选中的课程id
   * @param bookEditionId        默认的教材版本id，如"人教A版"/"人教B版"等
   * @param bookEditionName      默认的教材版本名，如"人教A版"/"人教B版"等
   * @param textbook             默认展示的教材版本
   */
  public static void start(Context ctx, String syllabusId, ArrayList<SubjectKnowledge> subjectList, String selectedSubjectId, String bookEditionId, String bookEditionName, Textbook textbook) {
    // The extra keys must match those read back in readIntentExtras; the textbook is read back
    // with getParcelableExtra.
    Intent intent = new Intent(ctx, KnowledgeForecastActivity.class);
    intent.putExtra("SYLLABUS_ID", syllabusId);
    intent.putParcelableArrayListExtra("SUBJECT_LIST", subjectList);
    intent.putExtra("SELECTED_SUBJECT_ID", selectedSubjectId);
    intent.putExtra("BOOK_EDITION_ID", bookEditionId);
    intent.putExtra("BOOK_EDITION_NAME", bookEditionName);
    intent.putExtra("TEXTBOOK", textbook);
    ctx.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_knowledge_forecast_new);
    ButterKnife.bind(this);

    forecastPresenter = new ForecastController(this);
    forecastPresenter.setLoader(new ForecastDataLoader(forecastPresenter, this));

    // gradeInfo must be loaded before readIntentExtras, because updateTextbookForSubject and
    // updateSubjectName both read its stage id.
    gradeInfo = AppPreferences.getGradeAndBranch(this);
    // The extras must be read before setupViews, which uses subjectList, subjectIndex,
    // bookEditionId and textbook.
    readIntentExtras(getIntent());
    setupViews();
    loadData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshForecast();
  }

  private void refreshForecast() {
    if (forecastAdapter != null) {
      KnowledgeCategory category = forecastAdapter.getSelectedCategory();
      // Only reloads when the adapter has a selected category; otherwise there is nothing to
      // refresh.
      if (category != null) {
        SubjectKnowledge subject = subjectList.get(subjectIndex);
        forecastPresenter.loadKnowPoints(subject.getSyllabusId(), bookEditionId, textbook.getId(), category);
      }
    }
  }

  private void readIntentExtras(Intent intent) {
    subjectList = intent.getParcelableArrayListExtra("SUBJECT_LIST");
    subjectIndex = 0;
    String selectedSubjectId = intent.getStringExtra("SELECTED_SUBJECT_ID");
    // Linear search by subject id: if nothing matches, subjectIndex stays 0 and the first subject
    // is shown. selectedSubjectId must be non-null, since equals is called on it.
    for (int i = 0; i < subjectList.size(); i++) {
      if (selectedSubjectId.equals(subjectList.get(i).getSubjectId())) {
        subjectIndex = i;
        break;
      }
    }

    bookEditionId = intent.getStringExtra("BOOK_EDITION_ID");
    bookEditionName = intent.getStringExtra("BOOK_EDITION_NAME");
    textbook = intent.getParcelableExtra("TEXTBOOK");

    // Runs after textbook is read, because for some subjects it renames that textbook.
    updateTextbookForSubject();
  }

  /**
   * 准备跟当前课程相关的界面元素
   */
  private void setupViews() {
    setupSubjectList();
    updateSubjectName();
    setupForecastList();
    updateNoDataView();

    // The back-to-top button starts hidden and is checked again only when scrolling comes to rest.
    gotoTopBtn.setVisibility(View.GONE);
    contentViewRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          RecyclerView.LayoutManager layoutManager = contentViewRcv.getLayoutManager();
          if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Example: if scrolling stops with item 1 as the first visible row, the button
            // appears; if it stops with item 0 visible, the button hides.
            if (firstVisibleItemPosition >= 1) {
              gotoTopBtn.setVisibility(View.VISIBLE);
            } else {
              gotoTopBtn.setVisibility(View.GONE);
            }
          }
        }
      }
    });
    contentViewRcv.setNestedScrollingEnabled(true);
  }

  private void loadData() {
    // The loading indicator is hidden again by showKnowledgeCategories, showLoadError or
    // hideLoading.
    vHelper.showLoading();
    forecastPresenter.loadCategories(subjectList.get(subjectIndex).getSyllabusId(), bookEditionId, textbook);
  }

  private void setupSubjectList() {
    // The popup starts hidden and is revealed only through showPopUpWindow.
    subjectListWindow.setVisibility(View.INVISIBLE);
    subjectListAdapter = new SubjectAdapter(subjectList, this);
    // Highlights the current subject in the grid.
    subjectListAdapter.setSelectedPosition(subjectIndex);
    subjectListGridView.setAdapter(subjectListAdapter);
    subjectListGridView.setOnItemClickListener(SubjectItemClickListener.create(this));
  }

  private void setupForecastList() {
    contentViewRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    forecastAdapter = new ForecastAdapter(this);

    // The category listener below captures currSubject, so its clicks use the subject that was
    // current when this adapter was built; setupViews builds a new adapter after each subject
    // change.
    SubjectKnowledge currSubject = subjectList.get(subjectIndex);
    forecastAdapter.setSubjectId(currSubject.getSubjectId());
    forecastAdapter.syllabusId = currSubject.getSyllabusId();
    forecastAdapter.bookEditionId = bookEditionId;
    forecastAdapter.bookEditionName = bookEditionName;
    forecastAdapter.setTextbook(textbook);

    // 点击知识大类时加载该大类下的知识点
    forecastAdapter.setOnCategoryClickListener(category -> {
      MobclickAgent.onEvent(this, "16058");
      // bookEditionId and textbook are read from the activity fields at click time, while
      // currSubject is the value captured when the adapter was created.
      forecastPresenter.loadKnowPoints(currSubject.getSyllabusId(), bookEditionId, textbook.getId(), category);
    });
    contentViewRcv.setAdapter(forecastAdapter);
  }


  /**
   * 如果没有知识点，就显示"无数据界面"，否则就一定不显示这个"无数据界面"
   */
  private void updateNoDataView() {
    // A count of zero or less hides the whole list and shows the empty view instead.
    if (textbook.getTotalTestPointCount() <= 0) {
      noDataView.setVisibility(View.VISIBLE);
      contentViewRcv.setVisibility(View.GONE);
    } else {
      noDataView.setVisibility(View.GONE);
      contentViewRcv.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.popwindow_down)
  public void showPopWindow() {
    // With an empty subject list the toggle does nothing.
    if (subjectList.size() > 0) {
      if (popWindowShown) {
        popWindowShown = false;
        dismissPopUpWindow();
      } else {
        popWindowShown = true;
        showPopUpWindow();
      }
    }
  }

  /**
   * 隐藏科目选择弹窗
   */
  @OnClick(R.id.pop_window_close)
  public void dismissPopUpWindow() {
    // The flag is reset here too, because this method is also reached from the overlay click,
    // subject taps and the change-textbook button, not only from showPopWindow.
    popWindowShown = false;
    ViewAnimations.slideUpOut(subjectListGridView, subjectListWindow);
    switchIcon.animate().rotation(0).setDuration(100).start();
  }

  /**
   * 显示科目选择弹窗
   */
  public void showPopUpWindow() {
    MobclickAgent.onEvent(this, "12026");
    ViewAnimations.slideDownIn(subjectListGridView, subjectListWindow);
    // Rotates the arrow icon to 180 degrees on open; dismissPopUpWindow turns it back to 0.
    switchIcon.animate().rotation(180).setDuration(200).start();
  }


  /**
   * 切换教材：只用选择教材版本，不用选课程，课程与之前的相同
   */
  @OnClick(R.id.change_textbook)
  public void selectTextbookWithoutChangeSubject() {
    MobclickAgent.onEvent(this, "16056");
    // Closes the subject popup before moving on to the picker.
    dismissPopUpWindow();

    //弹出选择教材的窗口
    SubjectKnowledge subjectKnowledge = subjectList.get(subjectIndex);
    // The subject stays the same; only the textbook edition is chosen again.
    TeachingMaterialRouter.reselectMaterial(this,subjectKnowledge.getSyllabusId(),
        subjectKnowledge.getSubjectId(),subjectKnowledge.getSubjectName());
  }

  /**
   * 数据未加载成功的时候，会出现一个错误界面，点击之后重新加载数据
   */
  @Override
  @OnClick(R.id.reload_btn)
  public void reloadData() {
    // Bound to the retry button in the error view; it shows loading again and repeats the category
    // request for the current subject and textbook.
    loadData();
  }

  @OnClick(R.id.image_back)
  public void back() {
    finish();
  }

  @OnClick(R.id.back_top_btn)
  public void backTop() {
    contentViewRcv.smoothScrollToPosition(0);
  }

  /**
   * 切换课程：从选择教材版本页面返回，显示所选课程和教材版本的数据
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK leave the current subject and textbook as they were.
    if (resultCode == RESULT_OK) {
      String selectedSubjectId = data.getStringExtra("SELECTED_SUBJECT_ID");
      // junit's Assert throws an AssertionFailedError if the result carries no subject id.
      Assert.assertNotNull(selectedSubjectId);

      // book is dereferenced below, so the result must carry a textbookResult extra.
      TextbookCache book = data.getParcelableExtra("textbookResult");
      // Same fallback as in readIntentExtras: an unknown id selects index 0.
      subjectIndex = 0;
      for (int i = 0; i < subjectList.size(); i++) {
        if (selectedSubjectId.equals(subjectList.get(i).getSubjectId())) {
          subjectIndex = i;
          break;
        }
      }

      subjectListAdapter.setSelectedPosition(subjectIndex);
      bookEditionId = book.getTeachingMaterialID();
      bookEditionName = book.getTeachingMaterialName();
      textbook = book.getTextbook();

      // updateTextbookForSubject runs before setupViews so that the renamed textbook reaches the
      // new adapter. setupViews then builds a fresh ForecastAdapter, and loadData fetches the
      // categories again.
      updateTextbookForSubject();
      setupViews();
      loadData();
    }
  }

  /**
   * 知识预测的课程名字改变了
   */
  public void updateSubjectName() {
    String subjectName = subjectList.get(subjectIndex).getSubjectName();
    // Example: stage id 2 with subject name X gives the label 中考X.
    String gradeName = getStageName(gradeInfo.getGrade().stageId) ;
    subjectNameView.setText(gradeName+subjectName);

    // For subject names containing 语文 or 英语, the change-textbook button is hidden.
    if (subjectName.contains("语文") || subjectName.contains("英语")) {
      changeTextbookBtn.setVisibility(View.GONE);
    } else {
      changeTextbookBtn.setVisibility(View.VISIBLE);
    }
  }

  public void showKnowledgeCategories(ArrayList<KnowledgeCategory> categories) {
    vHelper.hideLoading();
    errorView.setVisibility(View.GONE);

    // Replaces the adapter's categories and redraws the whole list.
    forecastAdapter.setCategories(categories);
    forecastAdapter.notifyDataSetChanged();
  }

  public void showLoadError(Exception e) {
    vHelper.hideLoading();
    errorView.setVisibility(View.VISIBLE);
    // Only business errors show their message as a toast; other errors show the error view alone.
    if (e instanceof BusinessException) {
      vHelper.showToast(e.getMessage());
    }
  }

  public void hideLoading() {
    vHelper.hideLoading();
  }

  public void showKnowledgePoints(ArrayList<KnowledgePoint> knowledgePoints) {
    forecastAdapter.setKnowledgePoints(knowledgePoints);
    forecastAdapter.notifyDataSetChanged();
  }

  public void showKnowledgePointError(Exception e) {
    // Unlike showLoadError, this leaves the list visible and only shows a toast; errors other than
    // business errors get the generic no-network string.
    if (e instanceof BusinessException) {
      vHelper.showToast(e.getMessage());
    } else {
      vHelper.showToast(getString(R.string.error_no_network));
    }
  }

  /**
   * 选择教材版本(切换课程)
   */
  void openTextbookChooser(int index) {
    // index is the tapped grid position; subjectIndex is not changed here, only in
    // onActivityResult.
    SubjectKnowledge knowledge = subjectList.get(index);
    TeachingMaterialRouter.navigateToMaterialPicker(this, knowledge.getSubjectId(),
        knowledge.getSyllabusId(),knowledge.getSubjectName());
  }

  /**
   * 更新教材信息
   */
  private void updateTextbookForSubject() {
    String subjectName = subjectList.get(subjectIndex).getSubjectName();
    // Exact name match. For these two subjects the edition name becomes the stage label from
    // getStageName, and the textbook is renamed to the subject name. This changes the Textbook
    // object held in the textbook field.
    if (subjectName.equals("语文") || subjectName.equals("英语")) {
      //语文教材和英语教材的教材需要修改为小升初,中考,高考
      //bookEditionName和textbook 保持一致
      bookEditionName = getStageName(gradeInfo.getGrade().stageId);
      textbook.setName(subjectName);
    }
  }

  /**
   * 获取这一个阶段所对应的字符串
   */
  private String getStageName(int stageId) {
    String name;
    // stageId 1 maps to 小升初 and 2 to 中考; any other value, including 0 or a negative id, maps to
    // 高考.
    switch (stageId) {
      case 1:
        name = "小升初";
        break;
      case 2:
        name = "中考";
        break;
      default:
        name = "高考";
        break;
    }
    return name;
  }
}
