/*
 * Holds the choices of a four-tab filter bar over a teacher search list and turns them into
 * request parameters. initDataFromIntent reads subject, keyword, price list and address from the
 * arguments, then builds filterTabResults with one list per tab: the sort label, the star/price
 * label, one grade slot per school stage, and the teach age, gender, days, start time and end
 * time; it must run before any getter or request. Each panel gets its tab's list with the option
 * labels. updateChooseResult swaps a tab's list. startNetworkDataRequest maps the stored labels to
 * codes and runs SearchTeacherTask, whose callback reports to the presenter.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zennotor.common.model.Address;
import com.zennotor.common.model.enums.Grade;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.findteacher.TeacherStarResult;
import com.peltaren.uschool.task.search.teacher.search.SearchTeacherTask;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FilterableTeacherListModel implements FilterableTeacherListContract.Model {

    public static final String KEYWORD = "keyword";
    public static final String SUBJECT_ID = "subjectId";
    public static final String PRICE_LIST = "priceList";
    public static final String ADDRESS_MODEL = "addressModel";

    /**
     * 从用户界面当前已经加载的项目数量
     */
    public static final int LOADED_AMOUNT_STATE = -1;
    /**
     * Order is part of the request: getSortTypeMatchIndex sends the one-based position, so the
     * first label becomes "1" and the last "5".
     */
    private static final String[] SORT_TYPE_STRINGS = {"智能排序", "价格最高", "价格最低", "授课最多", "距离最近"};
    /**
     * Read by getParamStar: the first entry maps to "0" and the label at index i to length minus
     * i, so "10星级" (i = 1) gives "10" and "1星级" (i = 10) gives "1".
     */
    private static final String[] STAR_DEGREE_STRINGS = {"全部星级", "10星级", "9星级", "8星级", "7星级", "6星级", "5星级",
            "4星级", "3星级", "2星级", "1星级"};
    private static final String[] PRICE_DEGREE_STRINGS = {"¥700起", "¥700起", "¥700起", "¥700起", "¥700起",
            "¥700起", "¥700起", "¥700起", "¥700起", "¥700起"};
    /**
     * Titles of the three grade boards; their order matches the three slots built by
     * getGradeChooseResult, and a slot's index plus one is sent as the stage.
     */
    private static final String[] STUDY_STAGE_TITLE_STRINGS = {"小学", "初中", "高中"};
    private static final String[] STUDY_STAGE_PRIMARY_STRINGS = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级",
            "六年级"};
    /**
     * The last junior label has a line break before "(五四制)"; getTransferGrade turns any label
     * containing that suffix into grade "6", and getGradeChooseResult substitutes this label for a
     * stored sixth grade in the junior stage.
     */
    private static final String[] STUDY_STAGE_JUNIOR_STRINGS = {"全部", "七年级", "八年级", "九年级", "六年级\n(五四制)"};
    private static final String[] STUDY_STAGE_HIGH_STRINGS = {"全部", "高一", "高二", "高三"};
    /**
     * Board titles, in the same order as the arrays returned by getFilterOptionContentStrings.
     */
    private static final String[] FILTER_OPTION_TITLE_STRINGS = {"教龄范围", "老师性别", "期望上课时间"};
    /**
     * A choice's position in this array is sent as teachYears, e.g. "1~3年" gives "2"; gender works
     * the same way with FILTER_OPTION_GENDER_STRINGS.
     */
    private static final String[] FILTER_OPTION_TEACH_AGE_STRINGS = {"不限", "1年以下", "1~3年", "3~5年", "5~10年", "10年以上"};
    private static final String[] FILTER_OPTION_GENDER_STRINGS = {"不限", "男", "女"};
    /**
     * Index 0 ("any") and index 7 (Sunday) are remapped by getParamTeacherDay to -1 and 0; Monday
     * to Saturday keep 1 to 6.
     */
    private static final String[] FILTER_OPTION_TIME_STRINGS = {"不限", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String FILTER_OPTION_BAR_STRINGS = "筛选";
    private Context context;
    /**
     * Receives search results through the SearchTaskCallback created for each request.
     */
    private SearchTaskCallback.SearchResultListener presenter;
    private String subjectId = "";
    private String keyword;
    private Address address;
    private ArrayList<TeacherStarResult.Star> priceList;
    /**
     * Four lists indexed by tab: 0 sort, 1 star/price, 2 grade slots, 3 filter options; built by
     * initResultData and replaced one tab at a time by updateChooseResult.
     */
    private ArrayList<ArrayList<String>> filterTabResults;
    /**
     * Set when a request starts and cleared only by setLoadFinishState, so while it is true every
     * further request is dropped.
     */
    private boolean isLoadingMore = false;
    /**
     * Blocks only requests whose updateUiState is 1; other states still go through.
     */
    private boolean isNoMoreData = false;
    /**
     * 从后台获取的数据已加载的数量
     */
    private int loadedAmount = 0;
    private SearchTeacherTask mTask;

    /**
     * Resolves an address at once so getAddressName has one before any arguments are read.
     */
    public FilterableTeacherListModel(Context context, SearchTaskCallback.SearchResultListener
            presenter) {
        this.context = context;
        this.presenter = presenter;
        refreshAddress();
    }

    /**
     * A saved student address always wins and replaces any address already held; without one, a
     * default is built only while address is still null, so an address taken from the arguments
     * survives. The default takes its coordinates from getStudentAddress and uses the same text
     * for detail and summary.
     */
    private void refreshAddress() {
        if (AppPreferences.hasStudentAddress(context)) {
            address = AppPreferences.getStudentAddress(context);
        } else if (address == null) {
            address = new Address();
            address.setCity("天津");
            address.setLongitude(AppPreferences.getStudentAddress(context).getLongitude());
            address.setLatitude(AppPreferences.getStudentAddress(context).getLatitude());
            address.setDetail("搜索我的地址");
            address.setSummary("搜索我的地址");
        }
    }

    /**
     * Bundle.getString returns null for a missing key, so an absent subject leaves subjectId null
     * rather than the empty default. initResultData then needs priceList to be set, since the
     * star/price labels iterate over it.
     */
    @Override
    public void initDataFromIntent(Bundle arguments) {
        if (arguments != null) {
            subjectId = arguments.getString(SUBJECT_ID);
            keyword = arguments.getString(KEYWORD);
            priceList = arguments.getParcelableArrayList(PRICE_LIST);
            address = arguments.getParcelable(ADDRESS_MODEL);
            // Runs after the argument address is read, so a saved student address replaces it.
            refreshAddress();
        }
        // Runs even without arguments and rebuilds every tab, dropping earlier choices.
        this.initResultData();
    }

    /**
     * Default choice per tab: the first sort label, the first star/price label, the student's
     * grade from preferences, and the filter tab's defaults.
     */
    private void initResultData() {
        ArrayList<String> sortTypeResult = new ArrayList<>();
        ArrayList<String> degreeChooseResult = new ArrayList<>();
        ArrayList<String> gradeChooseResult = new ArrayList<>();
        ArrayList<String> filterOptionResult = new ArrayList<>();
        sortTypeResult.add(SORT_TYPE_STRINGS[0]);
        degreeChooseResult.add(this.getDegreeStrings()[0]);
        gradeChooseResult = getGradeChooseResult();
        filterOptionResult = getDefaultFilterOptionResult();
        this.filterTabResults = new ArrayList<>();
        this.filterTabResults.add(sortTypeResult);
        this.filterTabResults.add(degreeChooseResult);
        this.filterTabResults.add(gradeChooseResult);
        this.filterTabResults.add(filterOptionResult);
    }

    /**
     * Joins star and price labels with five spaces. Both arrays are one longer than priceList and
     * begin with a placeholder, so one Star with star 10 and price "70000" gives {"全部星级     ",
     * "10星级     ¥700起"}; getParamStar later cuts each label at its first whitespace.
     */
    private String[] getDegreeStrings() {
        String[] starDegreeStrings = getStarDegreeStrings();
        String[] priceDegreeStrings = getPriceDegreeStrings();
        int length = Math.min(starDegreeStrings.length, priceDegreeStrings.length);
        for (int i = 0; i < length; i++) {
            priceDegreeStrings[i] = starDegreeStrings[i] + "     " + priceDegreeStrings[i];
        }
        return priceDegreeStrings;
    }

    private String[] getStarDegreeStrings() {
        String[] result = {"全部星级"};
        ArrayList<String> starLabels = new ArrayList<>();
        int i = 0;
        while (i < this.priceList.size()) {
            starLabels.add(this.priceList.get(i).star + "星级");
            ++i;
        }
        return CommonUtils.concatArrays(result, starLabels.toArray(new String[starLabels.size()]));
    }

    private String[] getPriceDegreeStrings() {
        String[] result = {""};
        ArrayList<String> priceLabels = new ArrayList<>();
        int i = 0;
        while (i < this.priceList.size()) {
            // Integer division of the parsed price by 100, so "70050" shows as ¥700; a non-numeric
            // price throws NumberFormatException.
            priceLabels.add("¥" + (Integer.parseInt(this.priceList.get(i).price) / 100) + "起");
            ++i;
        }
        return CommonUtils.concatArrays(result, priceLabels.toArray(new String[priceLabels.size()]));
    }

    /**
     * One slot per stage, all empty except the one at stageId minus 1, which holds the grade name;
     * e.g. stageId 1 with "三年级" gives {"三年级", "", ""}. A stored "六年级" with stageId 2 is swapped
     * for the junior board's last label so it matches that board's option.
     */
    private ArrayList<String> getGradeChooseResult() {
        ArrayList<String> chooseResult = new ArrayList<>();
        chooseResult.add("");
        chooseResult.add("");
        chooseResult.add("");
        int stage = AppPreferences.getGradeAndBranch(context).getGrade().stageId - 1;
        String grade = AppPreferences.getGradeAndBranch(context).getGrade().gradeName;
        if (grade.equals("六年级")) {
            if (stage == 1) {
                grade = STUDY_STAGE_JUNIOR_STRINGS[STUDY_STAGE_JUNIOR_STRINGS.length - 1];
            }
        }
        chooseResult.set(stage, grade);
        return chooseResult;
    }

    /**
     * Three "any" entries for teach age, gender and days (every one of those arrays starts with
     * "不限"), then the start and end time, which the request sends verbatim.
     */
    private ArrayList<String> getDefaultFilterOptionResult() {
        ArrayList<String> chooseResult = new ArrayList<>();
        chooseResult.add(FILTER_OPTION_TEACH_AGE_STRINGS[0]);
        chooseResult.add(FILTER_OPTION_TEACH_AGE_STRINGS[0]);
        chooseResult.add(FILTER_OPTION_TEACH_AGE_STRINGS[0]);
        chooseResult.add("07:00");
        chooseResult.add("24:00");
        return chooseResult;
    }

    @Override
    public ArrayList<TeacherStarResult.Star> getPriceList() {
        return this.priceList;
    }

    /**
     * Each panel gets the very list held in filterTabResults, together with its option labels.
     */
    @Override
    public ListFilterContent.InitDataModel getFirstFilterContentInitData() {
        return new ListFilterContent.InitDataModel(this.filterTabResults.get(0),
                SORT_TYPE_STRINGS);
    }

    /**
     * Option labels are rebuilt from priceList on each call.
     */
    @Override
    public ListFilterContent.InitDataModel getSecondFilterContentInitData() {
        return new ListFilterContent.InitDataModel(this.filterTabResults.get(1),
                this.getDegreeStrings());
    }

    @Override
    public RadioBoardFilterContent.InitDataModel getThirdFilterContentInitData() {
        return new RadioBoardFilterContent.InitDataModel(this.filterTabResults.get(2),
                STUDY_STAGE_TITLE_STRINGS, this.getGradeContentStrings());
    }

    @Override
    public MultipleBoardFilterContent.InitDataModel getFourthFilterContentInitData() {
        return new MultipleBoardFilterContent.InitDataModel(this.filterTabResults.get(3),
                FILTER_OPTION_TITLE_STRINGS, this.getFilterOptionContentStrings());
    }

    @Override
    public String getFirstFilterBarInitData() {
        return SORT_TYPE_STRINGS[0];
    }

    @Override
    public String getSecondFilterBarInitData() {
        return this.getDegreeStrings()[0];
    }

    /**
     * Shows the stored grade name directly, without the junior relabeling done in
     * getGradeChooseResult.
     */
    @Override
    public String getThirdFilterBarInitData() {
        return AppPreferences.getGradeAndBranch(context).getGrade().gradeName;
    }

    @Override
    public String getFourthFilterBarInitData() {
        return FILTER_OPTION_BAR_STRINGS;
    }

    /**
     * Order must follow STUDY_STAGE_TITLE_STRINGS; a list index is the grade slot index.
     */
    private ArrayList<String[]> getGradeContentStrings() {
        ArrayList<String[]> result = new ArrayList<>();
        result.add(STUDY_STAGE_PRIMARY_STRINGS);
        result.add(STUDY_STAGE_JUNIOR_STRINGS);
        result.add(STUDY_STAGE_HIGH_STRINGS);
        return result;
    }

    private ArrayList<String[]> getFilterOptionContentStrings() {
        ArrayList<String[]> result = new ArrayList<>();
        result.add(FILTER_OPTION_TEACH_AGE_STRINGS);
        result.add(FILTER_OPTION_GENDER_STRINGS);
        result.add(FILTER_OPTION_TIME_STRINGS);
        return result;
    }


    /**
     * Logs an analytics event naming the tab, and also the chosen sort label for tab 0 and the
     * teach-age choice for tab 3 when it holds at least three entries, then stores the given list
     * as that tab's choice. tabPosition must be 0 to 3, or titles.get throws before anything is
     * stored.
     */
    @Override
    public void updateChooseResult(ArrayList<String> chooseResult,
                                   int tabPosition) {

        String[] title = {"排序方式", "星级价格", "学段年级", "筛选"};
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(title));

        HashMap<String, String> filterOptionsMap = new HashMap<>();
        filterOptionsMap.put("filterOptions", titles.get(tabPosition));
        MobclickAgent.onEvent(context, "10029", filterOptionsMap);

        if (tabPosition == 0) {
            if (chooseResult != null) {
                if (!chooseResult.isEmpty()) {
                    HashMap<String, String> orderOptionsMap = new HashMap<>();
                    orderOptionsMap.put("orderOptions", chooseResult.get(0));
                    MobclickAgent.onEvent(context, "10031", orderOptionsMap);
                }
            }
        }

        if (tabPosition == 3) {
            if (chooseResult != null) {
                if (chooseResult.size() >= 3) {
                    HashMap<String, String> teachAgeMap = new HashMap<>();
                    teachAgeMap.put("teachAge", chooseResult.get(0));
                    MobclickAgent.onEvent(context, "10032", teachAgeMap);
                }
            }
        }

        this.filterTabResults.set(tabPosition, chooseResult);
    }

    /**
     * Returns {grade code, stage number, subjectId}, derived from the grade slots the same way as
     * the request parameters; e.g. slots {"", "全部", ""} give {"0", "2", subjectId}.
     */
    @Override
    public String[] getChooseGrade() {
        String[] grade = {
                this.getTransferGrade(this.filterTabResults.get(2)),
                "" + (this.getFirstNotNullIndex(this.filterTabResults.get(2)) + 1),
                this.subjectId};
        return grade;
    }

    @Override
    public void requestTeacherListDataFromInternet(int loadState, int updateUiState) {
        this.startNetworkDataRequest(loadState, updateUiState);
    }

    @Override
    public void updateAddressName() {
        this.refreshAddress();
    }

    @Override
    public String getAddressName() {
        return address.getSummary();
    }

    @Override
    public int getLoadedAmount() {
        return loadedAmount;
    }

    /**
     * Offset used by requests made with LOADED_AMOUNT_STATE.
     */
    @Override
    public void updateAmount(int amount) {
        this.loadedAmount = amount;
    }

    /**
     * Must be called once a request has finished, or startNetworkDataRequest ignores every later
     * call.
     */
    @Override
    public void setLoadFinishState() {
        this.isLoadingMore = false;
    }

    @Override
    public void updateIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    @Override
    public void updateSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Skipped while a request is running, and for updateUiState 1 once isNoMoreData is set. Each
     * page is 20 items from the offset chosen by loadState. Needs context to be a BaseActivity
     * because of the cast below, and tab 3's list to hold at least five entries.
     */
    private void startNetworkDataRequest(int loadState, int updateUiState) {
        if (!isLoadingMore && (updateUiState != 1 || !isNoMoreData)) {
            isLoadingMore = true;
            SearchTeacherTask.Param param = new SearchTeacherTask.Param();
            param.city = address.getCity();
            param.longitude = "" + address.getLongitude();
            param.latitude = "" + address.getLatitude();
            param.teachSubjectId = this.subjectId;
            param.keyword = this.keyword;
            // First non-empty grade slot plus one; with every slot empty this is also "1".
            param.stage = "" + (this.getFirstNotNullIndex(this.filterTabResults.get(2)) + 1);
            param.grade = this.getTransferGrade(this.filterTabResults.get(2));
            param.start = this.getStartIndex(loadState);
            param.count = "" + 20;
            param.teachYears = this.getParamTeacherYears(this.filterTabResults.get(3).get(0));
            param.gender = this.getParamGender(this.filterTabResults.get(3).get(1));
            // Days are separated by line breaks, so "周二\n周日" is sent as "2,0".
            param.teachDay = this.getParamTeacherDay(this.filterTabResults.get(3).get(2));
            param.startTime = this.filterTabResults.get(3).get(3);
            param.endTime = this.filterTabResults.get(3).get(4);
            param.sortType = this.getParamSortType(this.filterTabResults.get(0).get(0));
            param.star = this.getParamStar(this.filterTabResults.get(1).get(0));
            SearchTaskCallback callback =
                    new SearchTaskCallback((BaseActivity) context,
                            updateUiState, presenter);
            mTask = new SearchTeacherTask(context, callback, param);
            mTask.execute();
        }
    }

    /**
     * Index of the first non-empty entry, or 0 when every entry is empty, which looks the same as
     * a choice in the first slot.
     */
    private int getFirstNotNullIndex(ArrayList<String> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).equals("")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Takes the first non-empty slot: "全部" becomes "0", a label containing "(五四制)" becomes "6",
     * and any other label becomes the gradeId of the Grade with the same gradeName. A label with
     * no match, or "" when all slots are empty, is returned unchanged.
     */
    private String getTransferGrade(ArrayList<String> arrayList) {
        String grade = "";
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).equals("")) {
                grade = arrayList.get(i);
                break;
            }
        }
        if (grade.equals(STUDY_STAGE_PRIMARY_STRINGS[0])) {
            grade = "0";
        } else if (grade.contains("(五四制)")) {
            grade = "6";
        } else {
            for (Grade gradePos : Grade.values()) {
                if (grade.equals(gradePos.gradeName)) {
                    grade = "" + gradePos.gradeId;
                }
            }
        }
        return grade;
    }

    /**
     * Removes everything from the first whitespace on, so "9星级     ¥700起" becomes "9星级", which
     * maps through STAR_DEGREE_STRINGS (index 2) to "9"; a label missing from that table is sent
     * as it is.
     */
    private String getParamStar(String oriString) {
        String result = oriString.replaceAll("\\s.*", "");
        if (result.equals(STAR_DEGREE_STRINGS[0])) {
            result = "0";
        } else {
            for (int i = 0; i < STAR_DEGREE_STRINGS.length; i++) {
                if (result.equals(STAR_DEGREE_STRINGS[i])) {
                    result = "" + (STAR_DEGREE_STRINGS.length - i);
                }
            }
        }
        return result;
    }

    /**
     * LOADED_AMOUNT_STATE (-1) means continue from loadedAmount; any other value is the start
     * offset itself, e.g. 0 to load from the top.
     */
    private String getStartIndex(int loadState) {
        if (loadState == LOADED_AMOUNT_STATE) {
            loadState = this.loadedAmount;
        }
        return "" + loadState;
    }

    private String getParamTeacherYears(String oriString) {
        return this.getMatchIndex(oriString, FILTER_OPTION_TEACH_AGE_STRINGS);
    }

    private String getParamGender(String oriString) {
        return this.getMatchIndex(oriString, FILTER_OPTION_GENDER_STRINGS);
    }

    private String getParamTeacherTime(String oriString) {
        return this.getMatchIndex(oriString, FILTER_OPTION_TIME_STRINGS);
    }

    /**
     * Reads one day per line and stops at the first empty line or the end of input. Each day
     * becomes its index in FILTER_OPTION_TIME_STRINGS, with "any" turned into -1 and Sunday into
     * 0; the codes are joined by commas, and empty input gives "".
     */
    private String getParamTeacherDay(String oriString) {
        BufferedReader reader = new BufferedReader(new StringReader(oriString));
        String line = null;
        StringBuffer result = new StringBuffer();
        try {
            while (!TextUtils.isEmpty((line = reader.readLine()))) {
                line = getMatchIndex(line, FILTER_OPTION_TIME_STRINGS);
                // 不限 -> -1
                if ("0".equals(line)) {
                    line = "-1";
                } else if ("7".equals(line)) {
                    // 周日 (下标7) -> 0
                    line = "0";
                }
                result.append(line).append(",");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Drops the trailing comma left by the loop.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    private String getParamSortType(String oriString) {
        return this.getSortTypeMatchIndex(oriString, SORT_TYPE_STRINGS);
    }

    /**
     * Returns the zero-based position of an exact match as text, or the input unchanged when
     * nothing matches.
     */
    private String getMatchIndex(String name, String[] arrayList) {
        String result = name;
        for (int i = 0; i < arrayList.length; i++) {
            if (result.equals(arrayList[i])) {
                result = "" + i;
            }
        }
        return result;
    }

    /**
     * Same as getMatchIndex but one-based.
     */
    private String getSortTypeMatchIndex(String name, String[] arrayList) {
        String result = name;
        for (int i = 0; i < arrayList.length; i++) {
            if (result.equals(arrayList[i])) {
                result = "" + (i + 1);
            }
        }
        return result;
    }


}
