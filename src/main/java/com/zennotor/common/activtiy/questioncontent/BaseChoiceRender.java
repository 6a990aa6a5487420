/*
 * Fragment that renders one choice question: a stem and up to four options in web views, plus an
 * optional detail block with the right answer, difficulty, the learner's answer and time,
 * analysis, knowledge tags and recommended practices. question and the flags must be set before
 * onCreateView, for example in onCreateRender or through setQuestion, because the stem is bound
 * from question directly. onCreateView always binds the stem views, binds the detail views only
 * when showAnswer is true, and records which of the two it bound. setQuestion later rebinds only
 * the bound parts. Option headers are styled from answerState by comparing each option letter with
 * the correct answer and the chosen answer.
 */
package com.zennotor.common.activtiy.questioncontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.KnowledgePractice;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.WebViewUtils;
import com.zennotor.common.widget.RecommendedPracticeView;
import com.zennotor.common.widget.SelectionAnswerWebView;
import com.zennotor.common.widget.TitleView;
import com.zennotor.common.widget.WrapWebView;
import com.zennotor.common.widget.tagview.TagContainerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseChoiceRender extends Fragment {
	// 头部和自定义内容容器
	private FrameLayout headerContainer;
	private FrameLayout contentContainer;
	// 题干和选项
	private WrapWebView stemView;
	private SelectionAnswerWebView option1View;
	private SelectionAnswerWebView option2View;
	private SelectionAnswerWebView option3View;
	private SelectionAnswerWebView option4View;
	/**
	 * Index i holds the view for option i, the same index used into getOptions() and
	 * ChoiceUtils.OPTION_LETTERS.
	 */
	private List<SelectionAnswerWebView> optionViews;
	private boolean headerBound=false;
	/**
	 * These two flags are set when the views are looked up. refreshViews rebinds only the parts
	 * whose views exist, so setQuestion called before onCreateView, or with showAnswer false,
	 * touches no unbound view.
	 */
	private boolean stemInflated=false;
	private boolean detailInflated=false;
	//标题
	private TitleView answerTitle;
	private TitleView analysisTitle;
	private TitleView knowledgeTitle;
	private TitleView practiceTitle;
	//其他信息
	private TextView rightAnswerTv;
	private TextView difficultyTv;
	private TextView myAnswerStaticTv;
	private TextView myAnswerTv;
	private TextView duringTimeStaticTv;
	private TextView duringTimeTv;
	// 辅助内容
	private WrapWebView analysisView;
	private TagContainerLayout tagContainer;
	private LinearLayout recommendContainer;
	private FrameLayout analysisContainer;
	/**
	 * Read once in onCreateView; changing it afterwards does not add or remove the detail block.
	 */
	protected boolean showAnswer=true;
	protected boolean showMyAnswer=true;
	protected boolean showPractice=false;
	//选项头样式：1 蓝色，2 绿色
	protected int headerStyle=1;
	protected LinearLayout detailContainer;

	protected int total;
	protected int position;
	protected boolean studentMode=false;
	//选项状态：1 作答，2 只标出正确答案，3 标出正确答案和错选，4 标出所选
	protected int answerState= 3;
	protected ChoiceQuestion question;
	//选项点击事件
	private OptionClickListener optionClickListener;
	// 下拉刷新控件
	private SwipeRefreshLayout refreshLayout;


	public interface OptionClickListener {
		void onClick(String optionHead);
	}

	protected abstract void onCreateRender();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any view exists, which makes it the place for a subclass to set question and
		// the display flags.
		onCreateRender();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.render_base_choice, container,
				false);
		// The stem and options are bound before the detail block, and onRootViewCreated and
		// onViewReady run after all binding, so subclass hooks see filled views. initHeader and
		// initCustomContainer are not called here; a subclass calls them from a hook.
		onInflated();
		initRefresh(rootView);
		initStemAndOptions(rootView);
		initDetail(rootView);
		onRootViewCreated(rootView);
		onViewReady(rootView);
		return rootView;
	}

	protected void onInflated(){

	}

	private void initRefresh(View rootView) {
		refreshLayout = rootView
				.findViewById(R.id.refresh_layout);
		// Disabled so that a pull-down gesture does not start a refresh.
		refreshLayout.setEnabled(false);
	}

	private void initStemAndOptions(View rootView) {
		bindStemViews(rootView);
		bindStem(question);
	}

	private void bindStemViews(View root){
		stemInflated=true;
		stemView = root.findViewById(R.id.question_stem_view);
		option1View = root.findViewById(R.id.option_1_view);
		option2View = root.findViewById(R.id.option_2_view);
		option3View = root.findViewById(R.id.option_3_view);
		option4View = root.findViewById(R.id.option_4_view);
		optionViews=new ArrayList<>(Arrays.asList(option1View,option2View,option3View,option4View));
	}
	private void bindStem(ChoiceQuestion choiceQuestion){
		WebViewUtils.loadContent(stemView,choiceQuestion.getContent());
		String[] options=choiceQuestion.getOptions();
		// Views past the option count are hidden. With 3 options, the fourth view is GONE and the
		// first three get letters A to C, content and header style.
		for (int i = 0; i < optionViews.size(); i++) {
			if (i < options.length) {
				optionViews.get(i).setHeaderWord(ChoiceUtils.OPTION_LETTERS[i]);
				WebViewUtils.loadOptionContent(optionViews.get(i).getOptionContentView(),options[i]);
				applyHeaderStyle(optionViews.get(i));
			}else{
				optionViews.get(i).setVisibility(View.GONE);
			}
		}
		refreshOptionHeaders();
	}

	private void applyHeaderStyle(SelectionAnswerWebView selectionAnswerWebView) {
		// Any headerStyle other than 1 or 2 leaves the view's default header style.
		if(headerStyle==1){
			selectionAnswerWebView.setHeaderBlueStyle();
		}else if(headerStyle==2){
			selectionAnswerWebView.setHeaderGreenStyle();
		}
	}

	protected void refreshOptionHeaders(){
		updateOptionHeaders(false);
	}
	protected void updateOptionHeaders(boolean showYourAnswerChecked){
		// Loops over the question's options, not all four views, so hidden views are not restyled.
		int optionCount=question.getOptions().length;
		for (int i = 0; i < optionCount; i++) {
			switch(answerState){
				case 1:
					optionViews.get(i).setHeaderAsNormal();break;
				case 2:
					if(isCorrectOption(i)){
						optionViews.get(i).setHeaderAsCorrect();
					}else{
						optionViews.get(i).setHeaderAsNormal();
					}
					break;
				case 3:
					// In state 3 the correct mark wins over the chosen mark. With answer B and
					// choice C, B is marked correct and C your-wrong. With choice B, only B is
					// marked, as correct.
					if(isCorrectOption(i)){
						optionViews.get(i).setHeaderAsCorrect();
					}else if(isYourOption(i)){
						optionViews.get(i).setHeaderAsYourWrong();
					}else{
						optionViews.get(i).setHeaderAsNormal();
					}
					break;
				case 4:
					// With showYourAnswerChecked true, the chosen view is checked instead of
					// having its header restyled. Any answerState outside 1 to 4 changes no
					// header.
					if(isYourOption(i)){
						if(showYourAnswerChecked){
							optionViews.get(i).setChecked(true);
						}else{
							optionViews.get(i).setHeaderAsYourChoose();
						}
					}else{
						optionViews.get(i).setHeaderAsNormal();
					}
			}
		}
	}
	private boolean isCorrectOption(int index){
		// Exact string comparison, so an option matches only when the answer equals its letter.
		return question.getAnswer().equals(ChoiceUtils.OPTION_LETTERS[index]);
	}
	private boolean isYourOption(int index){
		String yourAnswer=question.getYourAnswer();
		// A null or empty answer means no option counts as chosen.
		if(TextUtils.isEmpty(yourAnswer)){
			return false;
		}else{
			return yourAnswer.equals(ChoiceUtils.OPTION_LETTERS[index]);
		}
	}

	private void initDetail(View rootView) {
		if(showAnswer){
			bindDetailViews(rootView);
			bindDetail(question);
		}
	}

	private void bindDetailViews(View root){
		detailInflated=true;
		rightAnswerTv = root.findViewById(R.id.right_answer_tv);
		difficultyTv = root.findViewById(R.id.difficulty_degree_tv);
		myAnswerStaticTv = root.findViewById(R.id.my_answer_static_tv);
		myAnswerTv = root.findViewById(R.id.my_answer_tv);
		duringTimeStaticTv = root.findViewById(R.id.during_time_static_tv);
		duringTimeTv = root.findViewById(R.id.during_time_tv);
		detailContainer=root.findViewById(R.id.detail_container);
		// The detail container is made visible only here, so with showAnswer false it keeps the
		// visibility set in the layout.
		detailContainer.setVisibility(View.VISIBLE);
		analysisContainer = root.findViewById(R.id.analysis_container);
		analysisView = root.findViewById(R.id.analysis_content);
		tagContainer = root.findViewById(R.id.tag_container);
		recommendContainer = root.findViewById(R.id.recommend_practice_container);
		answerTitle=root.findViewById(R.id.answer_title);
		analysisTitle=root.findViewById(R.id.analysis_title);
		knowledgeTitle=root.findViewById(R.id.knowledge_point_title);
		practiceTitle=root.findViewById(R.id.recommend_practice_title);
	}

	private void bindDetail(ChoiceQuestion choiceQuestion){
		bindAnswerInfo(choiceQuestion);
		bindAnalysis(choiceQuestion);
		bindKnowledge(choiceQuestion);
		bindPractice(choiceQuestion);
	}
	private void bindAnswerInfo(ChoiceQuestion choiceQuestion) {
		rightAnswerTv.setText(choiceQuestion.getAnswer());
		difficultyTv.setText(choiceQuestion.getDifficulty());
		if(showMyAnswer){
			myAnswerStaticTv.setVisibility(View.VISIBLE);
			myAnswerTv.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(choiceQuestion.getYourAnswer())){
				if(choiceQuestion.getYourAnswer().equals(choiceQuestion.getAnswer())){//判断回答正确后不显示答案
					// INVISIBLE keeps the space of both views in the layout, unlike GONE.
					myAnswerStaticTv.setVisibility(View.INVISIBLE);
					myAnswerTv.setVisibility(View.INVISIBLE);
				}else{
					myAnswerTv.setText(choiceQuestion.getYourAnswer());
				}

			}else{
				myAnswerTv.setText("无");
			}
			if(studentMode){
				myAnswerStaticTv.setText("学生答案");
			}
			// Only the duration label's visibility is set here; the value view keeps the
			// visibility from the layout.
			duringTimeStaticTv.setVisibility(View.VISIBLE);
			duringTimeTv.setText(TimeUtils.formatDuration(choiceQuestion.getDuration()));
		}
	}

	private void bindAnalysis(ChoiceQuestion choiceQuestion) {
		String analyses = choiceQuestion.getAnalyses();
		// The analysis is loaded only when the string is non-empty and ChoiceUtils.isEmptyContent
		// also returns false.
		if (TextUtils.isEmpty(analyses) || ChoiceUtils.isEmptyContent(analyses)) {//如果解析数据不存在，不显示解析标题和内容
			//不显示答案解析
			analysisContainer.setVisibility(View.GONE);
			analysisTitle.setVisibility(View.GONE);
		} else {
			WebViewUtils.loadContent(analysisView, analyses);
		}
	}

	private void bindKnowledge(ChoiceQuestion choiceQuestion){
		List<String> knowledges = choiceQuestion.getKnowledgeList();
		if (knowledges == null || knowledges.isEmpty()) {//如果知识点数据为空，不显示知识点模块
			//不显示知识点
			tagContainer.setVisibility(View.GONE);
			knowledgeTitle.setVisibility(View.GONE);
		} else {
			List<String> shownKnowledges;
			// Shows at most 10 tags. With 15 knowledge points, the first 10 are copied into a new
			// list; 10 or fewer are passed through as the same list.
			if (knowledges.size() > 10) {
				shownKnowledges = new ArrayList<>();
				int shownCount = Math.min(10, knowledges.size());
				for (int i = 0; i < shownCount; i++) {
					shownKnowledges.add(knowledges.get(i));
				}
			} else {
				shownKnowledges = knowledges;
			}
			tagContainer.setTags(shownKnowledges);
		}
	}
	private void bindPractice(ChoiceQuestion choiceQuestion){
		// Each call clears recommendContainer before adding views.
		if(showPractice){
			recommendContainer.removeAllViews();
			final List<KnowledgePractice> knowledgePractices=choiceQuestion.getKnowledgePractices();
			// With no practices, the container is left empty and the title and container keep
			// their earlier visibility.
			if(knowledgePractices!=null&&!knowledgePractices.isEmpty()){
				practiceTitle.setVisibility(View.VISIBLE);
				recommendContainer.setVisibility(View.VISIBLE);
				for (int i = 0; i < knowledgePractices.size(); i++) {
					final RecommendedPracticeView practiceView=new RecommendedPracticeView(getContext());
					practiceView.setKnowledgePointTitle(knowledgePractices.get(i).getName());
					practiceView.setDifficultyDegree(knowledgePractices.get(i).getDifficulty());
					practiceView.setDifficultyLevel(knowledgePractices.get(i).getDifficultyLevel());
					// Copied into a final local so that each click handler keeps its own practice
					// id.
					final String practiceId=knowledgePractices.get(i).getPracticeId();
					practiceView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The title is read back from the view at click time, and the host
							// activity is cast to BaseActivity2.
							onPracticeClick(practiceView.getKnowledgePointTitle(),practiceId,(BaseActivity2)getActivity());
						}
					});
					recommendContainer.addView(practiceView);
				}
			}
		}
	}
	protected void onPracticeClick(String title,String practiceId,BaseActivity2 activity){

	}


	protected void onRootViewCreated(View rootView) {

	}

	/**
	 * A subclass calls this, for example from onRootViewCreated, to receive the header container
	 * through onHeaderContainerReady.
	 */
	protected void initHeader(View rootView) {
		headerContainer = rootView
				.findViewById(R.id.header_container);
		onHeaderContainerReady(headerContainer);
	}

	protected void onHeaderContainerReady(FrameLayout headerContainer) {

	}

	protected void initCustomContainer(View rootView) {
		contentContainer = rootView
				.findViewById(R.id.content_custom_container);
		onCustomContainerReady(contentContainer);
	}

	protected void onCustomContainerReady(FrameLayout contentContainer) {

	}



	protected void onViewReady(View rootView) {

	}

	/**
	 * optionViews is null until onCreateView, so this must be called after it. A click acts only
	 * in answerState 1 or 4 and when ChoiceUtils.isFastClick returns false. It then runs
	 * onBeforeOptionClick, the listener with the option head, and onAfterOptionClick, in that
	 * order.
	 */
	protected void bindOptionClicks() {
		int optionCount=question.getOptions().length;
		for (int i = 0; i < optionCount; i++) {
			final int index=i;
			optionViews.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!ChoiceUtils.isFastClick()
							&& (answerState == 1
							|| answerState== 4)) {
						onBeforeOptionClick();
						if (optionClickListener != null) {
							optionClickListener.onClick(optionViews.get(index).getOptionHead());
						}
						onAfterOptionClick();
					}
				}
			});

		}
	}

	protected void onBeforeOptionClick(){

	}

	protected void onAfterOptionClick(){

	}

	/**
	 * Before onCreateView this only stores the question; afterwards it also rebinds whichever
	 * parts are bound.
	 */
	public void setQuestion(ChoiceQuestion question) {
		this.question = question;
		refreshViews();
	}

	protected void refreshViews() {
		if (stemInflated){
			bindOptions(question);
		}
		if (detailInflated){
			bindDetailsOnly(question);
		}
	}
	/**
	 * Unlike bindStem, this reloads neither the stem nor the option content; it resets visibility,
	 * letters, header style and header state.
	 */
	private void bindOptions(ChoiceQuestion choiceQuestion){
		String[] options=choiceQuestion.getOptions();
		for (int i = 0; i < optionViews.size(); i++) {
			if (i < options.length) {
				// Views hidden for an earlier question with fewer options are shown again.
				optionViews.get(i).setVisibility(View.VISIBLE);
				optionViews.get(i).setHeaderWord(ChoiceUtils.OPTION_LETTERS[i]);
				applyHeaderStyle(optionViews.get(i));
			}else{
				optionViews.get(i).setVisibility(View.GONE);
			}
		}
		refreshOptionHeaders();
	}
	/**
	 * Rebinds answer info, tags and practices; the analysis view keeps the content it already has.
	 */
	private void bindDetailsOnly(ChoiceQuestion choiceQuestion) {
		bindAnswerInfo(choiceQuestion);
		bindKnowledge(choiceQuestion);
		bindPractice(choiceQuestion);
	}

	public void setOptionClickListener(OptionClickListener listener) {
		this.optionClickListener = listener;
	}
}
