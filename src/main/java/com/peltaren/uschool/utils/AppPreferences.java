/*
 * Stores app settings and caches in Android SharedPreferences through pairs of static save and get
 * methods, and each access opens the preference file it needs in private mode. Most values live in
 * the file named by SHARED_PREFERENCE_NAME. The last textbook, the grade and branch, the knowledge
 * graph branch and the textbook choice caches each use a separate file, so equal key strings in
 * different files do not clash. Objects are stored either as Gson JSON or split over several
 * string keys, and each getter supplies a default for values that were never saved. Every write
 * uses commit(), which writes to disk on the calling thread, so a getter must build exactly the
 * key its setter used.
 */
package com.peltaren.uschool.utils;

import com.hq.hqlib.util.HqUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zennotor.common.data.DefaultData;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.Subject;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial.TeachingMaterialRouter;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.model.CityList;
import com.peltaren.uschool.model.apiresult.SubjectResult;
import com.peltaren.uschool.model.app.Version;
import com.peltaren.uschool.model.knowledgegraph.TextbookCache;
import com.peltaren.uschool.model.practice.Textbook;

import java.util.ArrayList;

public class AppPreferences {

    /**
     * Name of the default preference file used by most methods here; it is public, so other code
     * can open the same file.
     */
    public static final String SHARED_PREFERENCE_NAME = "defaultSharedPreference";
    private static String isFirstUseKey = "isFirstUse";
    private static String currentSubjectKey = "currentSubject";
    private static String lastTextbookKey = "lastTextbook";
    /**
     * Separate file for the last textbook entries, so lastTextbookKey cannot clash with a key in
     * the default file.
     */
    private static String STUDY_SHARED_PREFERENCES_NAME = "studySharedPreference";
    private static String KNOWLEDGE_GRAPH_BRANCH = "KNOWLEDGE_GRAPH_BRANCH";
    private static String GRADE_AND_BRANCH = "GRADE_AND_BRANCH";
    private static String GRADE_ID = "gradeId";
    /**
     * Same string as BRANCH_ID, but it is used only in the KNOWLEDGE_GRAPH_BRANCH file, while
     * BRANCH_ID is prefixed with GRADE_AND_BRANCH in a different file, so the two values stay
     * apart.
     */
    private static String KNOWLEDGE_GRAPH_BRANCH_ID = "branchId";
    private static String BRANCH_ID = "branchId";
    private static String STAGE_ID = "stageId";
    private static String LOCATION_MESSAGE_OF_USER_KEY = "location_message";
    /**
     * Student address keys in the default file; coordinates are saved as strings and parsed back
     * in getStudentAddress.
     */
    public static final String STUDENT_ADDRESS_INFO_NAME = "STUDENT_ADDRESS_INFOname";
    public static final String STUDENT_ADDRESS_INFO_CITY = "STUDENT_ADDRESS_INFOcity_name";
    public static final String STUDENT_ADDRESS_INFO_PROVINCE = "STUDENT_ADDRESS_INFOprovince_name";
    private static final String STUDENT_ADDRESS_INFO_LATITUDE = "STUDENT_ADDRESS_INFOlatitude";
    private static final String STUDENT_ADDRESS_INFO_LONGITUDE = "STUDENT_ADDRESS_INFOlongitude";
    public static final String STUDENT_ADDRESS_INFO_ADDRESS = "STUDENT_ADDRESS_INFOaddress";

    private static final String SIMPLE_VERSITION = "new version";
    public static final String SUBJECT_CACHE = "subject_cache";
    private static final String SEARCH_HISTORY = "search history";

    private static final String GUIDANCE_PAGE_VERSION = "GUIDANCE_PAGE_VERSION";
    /**
     * Subject name that getMathSubject looks for in the cached subject list, and the name given to
     * its fallback subject.
     */
    private static String SUBJECT_ABBR_NAME_MATH = "数学";

    /**
     * Prefix joined to each of the four names below; for example, the city is stored under
     * "TARGET_CITY_LOCATIONstudySettingCity".
     */
    private static String TARGET_CITY_LOCATION = "TARGET_CITY_LOCATION";
    private static String TARGET_CITY_LOCATION_NAME = "studySettingCity";
    private static final String TARGET_CITY_LOCATION_PROVINCE_NAME = "studySettingProvince";
    private static String TARGET_CITY_LOCATION_LATITUDE_NAME = "studySettingLatitude";
    private static String TARGET_CITY_LOCATION_LONGITUDE_NAME = "studySettingLongitude";

    private static String LAST_ANSWER_SUBJECT_ID = "LAST_ANSWER_SUBJECT_ID";
    private static String SHOW_UPDATE_GRADE_DIALOG = "show_update_grade_dialog";

    private static String SET_STUDENT_ADDR = "SET_STUDENT_ADDR";
    private static String FIRST_ENTER_KNOWGRAPH = "FIRST_ENTER_KNOWGRAPH";
    private static String FIRST_ENTER_STUDY_REPORT = "FIRST_ENTER_STUDY_REPORT";

    public static boolean isFirstUse(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so this reports a first use until setFirstUseDone has stored false.
        return sharedPreferences.getBoolean(isFirstUseKey, true);
    }


    public static void setFirstUseDone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(isFirstUseKey, false);
        editor.commit();
    }

    public static void saveCurrentSubject(Context ctx, Subject subject) {
        SharedPreferences preferences = ctx.getSharedPreferences(AppPreferences.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The subject is stored as its own toJson output, and getCurrentSubject reads it back with
        // Subject.parseJson, so those two formats must match.
        editor.putString(currentSubjectKey, subject.toJson());
        Log.d("SharePreference Changed", "Subject change to:" + subject.toJson());
        editor.commit();
    }

    public static Subject getCurrentSubject(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(AppPreferences.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // If nothing was saved, an empty string is handed to Subject.parseJson.
        String subjectJson = preferences.getString(currentSubjectKey, "");
        Log.d("SharePreference Subject", "Subject json :" + subjectJson);
        return Subject.parseJson(subjectJson);
    }

    public static void saveLastTextbook(Context ctx, Textbook textbook) {
        SharedPreferences preferences = ctx.getSharedPreferences(STUDY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Only one last textbook is kept in this slot; each save replaces the one before, and it
        // is separate from the per-subject slots below.
        editor.putString(lastTextbookKey, new Gson().toJson(textbook));
        Log.d("SharePreference Changed", "Textbook change to:" + textbook.toString());
        editor.commit();
    }

    public static Textbook getLastTextbook(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(STUDY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String textbookJson = preferences.getString(lastTextbookKey, "");
        Log.d("SharePreference Subject", "Textbook json :" + textbookJson);
        // Gson returns null for an empty string, so this gives null when no textbook has been
        // saved.
        return new Gson().fromJson(textbookJson, Textbook.class);
    }

    public static void saveLastTextbookForSubject(Context ctx, Textbook textbook, Subject subject) {
        SharedPreferences preferences = ctx.getSharedPreferences(STUDY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // The key is the subject name followed by lastTextbookKey; a subject named "X" maps to
        // "XlastTextbook", so subjects with equal names share one slot.
        editor.putString(subject.getName() + lastTextbookKey, gson.toJson(textbook).toString());
        Log.d("SharePreference Changed", "Textbook change to:" + gson.toJson(textbook));
        editor.commit();
    }

    public static Textbook getLastTextbookForSubject(Context ctx, Subject subject) {
        SharedPreferences preferences = ctx.getSharedPreferences(STUDY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String textbookString = preferences.getString(subject.getName() + lastTextbookKey, "");
        Log.d("SharePreference Get!", "Textbook:" + textbookString);
        // Reads the key built the same way as in saveLastTextbookForSubject; an empty result makes
        // Gson return null.
        return new Gson().fromJson(textbookString, Textbook.class);
    }

    public static String getLocationMessage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns the raw JSON written by saveLocationMessage, or an empty string; the caller must
        // parse it.
        return sharedPreferences.getString(LOCATION_MESSAGE_OF_USER_KEY, "");
    }

    public static void saveLocationMessage(Context context, CityList cityList) {

        String locationMessage = new Gson().toJson(cityList);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOCATION_MESSAGE_OF_USER_KEY, locationMessage);
        editor.commit();
    }

    /**
     * 缓存科目
     *
     * @param context
     * @param result
     */
    public static void saveSubjectCache(Context context, SubjectResult result) {
        // The whole subject result is stored as one JSON string under SUBJECT_CACHE, which
        // getSubjectCache and getMathSubject both read.
        String subjectResultJson = new Gson().toJson(result);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SUBJECT_CACHE, subjectResultJson).commit();
    }

    /**
     * 获取缓存科目
     *
     * @param context
     * @return
     */
    public static SubjectResult getSubjectCache(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Unlike getMathSubject, this falls back to the built-in DefaultData.SUBJECT_CACHE JSON,
        // so it returns parsed data even before any cache has been saved.
        String subjectCache = sharedPreferences.getString(SUBJECT_CACHE, DefaultData.SUBJECT_CACHE);
        return new Gson().fromJson(subjectCache, SubjectResult.class);
    }


    /**
     * 获取缓存
     *
     * @param context
     * @return
     */
    public static Subject getMathSubject(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // An empty default here makes Gson return null, which skips the search and leads to the
        // hard-coded subject below.
        String subjectCache = sharedPreferences.getString(SUBJECT_CACHE, "");
        SubjectResult result = new Gson().fromJson(subjectCache, SubjectResult.class);
        if (result != null) {
            // Returns the first cached subject whose name equals SUBJECT_ABBR_NAME_MATH; the name
            // comparison is exact.
            for (Subject subject : result.getSubjects()) {
                if (subject.getName().equals(SUBJECT_ABBR_NAME_MATH)) {
                    return subject;
                }
            }
        }
        // Built when there is no cache or no subject in it matches the name.
        return new Subject(SUBJECT_ABBR_NAME_MATH, 2, 1);
    }


    public static void saveNewVersion(Context context, Version version) {
        Gson gson = new Gson();
        String json = gson.toJson(version);
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Version JSON kept under SIMPLE_VERSITION until clearNewVersion blanks it.
        editor.putString(SIMPLE_VERSITION, json);
        editor.commit();
    }

    public static Version getNewVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        String jsonStr = sharedPreferences.getString(SIMPLE_VERSITION, "");
        // An empty string means no version was saved or it was cleared, and both cases give null.
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, Version.class);
        }
        return null;
    }

    public static void clearNewVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes an empty string instead of removing the key; getNewVersion treats that the same
        // as a missing value.
        editor.putString(SIMPLE_VERSITION, "");
        editor.commit();
    }

    public static void saveTargetCity(Context context, BaseAddress address) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TARGET_CITY_LOCATION + TARGET_CITY_LOCATION_NAME, address.getCity());
        editor.putString(TARGET_CITY_LOCATION + TARGET_CITY_LOCATION_PROVINCE_NAME, address.getProvince());
        // Coordinates are turned into strings here and parsed back with Double.valueOf in
        // getTargetCity.
        editor.putString(TARGET_CITY_LOCATION + TARGET_CITY_LOCATION_LONGITUDE_NAME, address.getLongitude() + "");
        editor.putString(TARGET_CITY_LOCATION + TARGET_CITY_LOCATION_LATITUDE_NAME, address.getLatitude() + "");
        editor.commit();
    }

    public static BaseAddress getTargetCity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        String city = sharedPreferences.getString(TARGET_CITY_LOCATION + TARGET_CITY_LOCATION_NAME, "");
        String provice = sharedPreferences.getString(TARGET_CITY_LOCATION + TARGET_CITY_LOCATION_PROVINCE_NAME, "");
        // Latitude and longitude default to "-1" when they were never saved.
        double latitude = Double.valueOf(sharedPreferences.getString(TARGET_CITY_LOCATION + TARGET_CITY_LOCATION_LATITUDE_NAME, "-1"));
        double longitude = Double.valueOf(sharedPreferences.getString(TARGET_CITY_LOCATION + TARGET_CITY_LOCATION_LONGITUDE_NAME, "-1"));
        BaseAddress address = new BaseAddress();
        address.setCity(city);
        address.setProvince(provice);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // With no saved city, the address built above is dropped and the current user's address
        // from SettingsManager is returned instead.
        if (TextUtils.isEmpty(city)) {
            return SettingsManager.getInstance().getUser().getAddress();
        }
        return address;
    }


    public static void saveSearchHistory(Context context, ArrayList<String> history) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        StringBuilder sb = new StringBuilder();
        // Only the first 20 entries are kept; later ones are dropped before joining.
        int size = history.size() > 20 ? 20 : history.size();
        for (int i = 0; i < size; i++) {
            // "</>" goes between entries but not after the last one, so ["a","b","c"] becomes
            // "a</>b</>c" and an empty list becomes "".
            if (i == size - 1) {
                sb.append(history.get(i));
            } else {
                sb.append(history.get(i)).append("</>");
            }
        }
        editor.putString(SEARCH_HISTORY, sb.toString());
        editor.commit();
    }

    public static ArrayList<String> getSearchHistory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        String historyStr = sharedPreferences.getString(SEARCH_HISTORY, "");
        // Splitting "" gives one empty element, so the equals("") check below makes sure no
        // history returns an empty list instead of [""].
        int length = historyStr.split("</>").length;
        ArrayList<String> history = new ArrayList<>();
        if (!historyStr.equals("")) {
            for (int i = 0; i < length; i++) {
                String s = historyStr.split("</>")[i];
                history.add(s);
            }
        }
        return history;
    }

    public static void saveGradeAndBranch(Context context, GradeAndBranch gradeAndBranch) {
        // Grade and branch use their own file, and each key is also prefixed with
        // GRADE_AND_BRANCH, for example "GRADE_AND_BRANCHgradeId".
        SharedPreferences sharedPreferences = context.getSharedPreferences(GRADE_AND_BRANCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(GRADE_AND_BRANCH + GRADE_ID, gradeAndBranch.getGrade().gradeId);
        editor.putInt(GRADE_AND_BRANCH + BRANCH_ID, gradeAndBranch.getBranch().branchId);
        // The stage id is taken from the grade object, not from the branch.
        editor.putInt(GRADE_AND_BRANCH + STAGE_ID, gradeAndBranch.getGrade().stageId);
        editor.commit();
    }

    public static GradeAndBranch getGradeAndBranch(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(GRADE_AND_BRANCH, Context.MODE_PRIVATE);
        // When nothing was saved, gradeId and stageId come back as -1 and branchId as 0;
        // hasGradeSelected relies on the -1.
        int gradeId = sharedPreferences.getInt(GRADE_AND_BRANCH + GRADE_ID, -1);
        int branchId = sharedPreferences.getInt(GRADE_AND_BRANCH + BRANCH_ID, 0);
        int stageId = sharedPreferences.getInt(GRADE_AND_BRANCH + STAGE_ID, -1);

        // The constructor takes the arguments in the order gradeId, stageId, branchId, which is
        // not the order they are read in.
        return new GradeAndBranch(gradeId, stageId, branchId);
    }

    public static void saveKnowledgeGraphBranchId(Context context, int branchId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KNOWLEDGE_GRAPH_BRANCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KNOWLEDGE_GRAPH_BRANCH_ID, branchId);
        editor.commit();
    }

    public static int getKnowledgeGraphBranchId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KNOWLEDGE_GRAPH_BRANCH, Context.MODE_PRIVATE);
        // Defaults to 2 when no branch id has been saved.
        return sharedPreferences.getInt(KNOWLEDGE_GRAPH_BRANCH_ID, 2);
    }


    public static boolean hasGradeSelected(Context context) {
        GradeAndBranch gradeAndBranch = getGradeAndBranch(context);
        // True only after saveGradeAndBranch has stored a gradeId other than -1.
        return gradeAndBranch.getGrade().gradeId != -1;
    }

    public static void saveStudentAddress(Context context, Address address) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(STUDENT_ADDRESS_INFO_NAME, address.getSummary());
        // Coordinates are stored as strings; getStudentAddress parses them back with
        // HqUtils.parseDouble.
        editor.putString(STUDENT_ADDRESS_INFO_LONGITUDE, address.getLongitude() + "");
        editor.putString(STUDENT_ADDRESS_INFO_LATITUDE, address.getLatitude() + "");
        editor.putString(STUDENT_ADDRESS_INFO_ADDRESS, address.getDetail());
        editor.putString(STUDENT_ADDRESS_INFO_CITY, address.getCity());
        editor.putString(STUDENT_ADDRESS_INFO_PROVINCE, address.getProvince());
        editor.commit();
    }


    public static Address getStudentAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Address address = new Address();
        address.setSummary(sharedPreferences.getString(STUDENT_ADDRESS_INFO_NAME, ""));
        address.setCity(sharedPreferences.getString(STUDENT_ADDRESS_INFO_CITY, ""));
        address.setProvince(sharedPreferences.getString(STUDENT_ADDRESS_INFO_PROVINCE, ""));
        address.setDetail(sharedPreferences.getString(STUDENT_ADDRESS_INFO_ADDRESS, ""));
        // Lies outside every valid longitude and latitude, and is passed to HqUtils.parseDouble
        // with each stored coordinate string, which is empty when none was saved.
        double invalidValue = 181.0;
        Double longitude = HqUtils.parseDouble(sharedPreferences.getString(STUDENT_ADDRESS_INFO_LONGITUDE, ""), invalidValue);
        Double latitude = HqUtils.parseDouble(sharedPreferences.getString(STUDENT_ADDRESS_INFO_LATITUDE, ""), invalidValue);
        address.setLongitude(longitude);
        address.setLatitude(latitude);
        return address;
    }

    public static boolean hasStudentAddress(Context context) {
        // Checks only the stored summary, so an address saved with an empty summary counts as
        // missing; this flag is separate from the SET_STUDENT_ADDR flag used by isStudentAddrSet.
        return !TextUtils.isEmpty(getStudentAddress(context).getSummary());
    }

    public static void saveHomeRefreshTime(Context context, long time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong("HOMEFRAGMENT_REFRESHD_TIME", time);
        edit.commit();
    }

    public static long getHomeRefreshTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns -1 if saveHomeRefreshTime has never been called.
        return sharedPreferences.getLong("HOMEFRAGMENT_REFRESHD_TIME", -1);
    }

    /**
     * 保存最后一次答题的科目ID
     *
     * @param context
     * @param subjectId
     */
    public static void saveLastAnswerSubjectId(Context context, String subjectId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LAST_ANSWER_SUBJECT_ID, subjectId);
        editor.commit();
    }

    public static String getLastAnswerSubjectId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The default is the string "-1", not null, so callers compare against that text.
        return sharedPreferences.getString(LAST_ANSWER_SUBJECT_ID, "-1");
    }


    /**
     * 引导页版本号
     */
    public static void saveGuidancePageVersion(Context context, int version) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(GUIDANCE_PAGE_VERSION, version);
        editor.commit();
    }

    public static int getGuidancePageVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns -1 when no guidance page version has been saved.
        return sharedPreferences.getInt(GUIDANCE_PAGE_VERSION, -1);
    }

    /**
     * 是否设置过学生地址
     */
    public static boolean isStudentAddrSet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // A separate flag set only by markStudentAddrSet; it does not check whether address data
        // is really stored.
        return sharedPreferences.getBoolean(SET_STUDENT_ADDR, false);
    }

    public static void markStudentAddrSet(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SET_STUDENT_ADDR, true);
        editor.commit();
    }

    /**
     * 知识图谱
     *
     * @param context
     */
    public static void markKnowGraphFirstEnterDone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores false, so isFirstEnterKnowGraph switches from its default of true to false.
        editor.putBoolean(FIRST_ENTER_KNOWGRAPH, false);
        editor.commit();
    }

    public static boolean isFirstEnterKnowGraph(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FIRST_ENTER_KNOWGRAPH, true);
    }

    /**
     * 学情分析
     *
     * @param context
     */
    public static void markStudyReportFirstEnterDone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same pattern as the knowledge graph flag, but under its own key.
        editor.putBoolean(FIRST_ENTER_STUDY_REPORT, false);
        editor.commit();
    }

    public static boolean isFirstEnterStudyReport(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FIRST_ENTER_STUDY_REPORT, true);
    }

    /**
     * 知识图谱教材选择缓冲
     *
     * @param context
     * @param textbookCache
     */
    public static void saveTextbookCache(Context context, TextbookCache textbookCache, String syllabusID, String subjectID) {
        String textbookCacheJson = new Gson().toJson(textbookCache);
        SharedPreferences sharedPreferences = context.getSharedPreferences("TEXTBOOK_CACHE_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Missing parts of the key get fixed placeholders, so the save and the lookup in
        // getTextbookCache still build the same key.
        String phoneNumber = SettingsManager.getInstance().getUser().phone;
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "NoPhoneNumber";
        }
        String studyStage = TeachingMaterialRouter.getStage(context);
        if (TextUtils.isEmpty(studyStage)) {
            studyStage = "noStage";
        }
        // Example: with no phone, no stage, syllabusID "3" and subjectID "2", the key is
        // "NoPhoneNumbernoStagesyllabusID3subjectID2"; getTextbookCache must build it in the same
        // order.
        editor.putString(phoneNumber + studyStage + "syllabusID" + syllabusID + "subjectID" + subjectID, textbookCacheJson).commit();
    }

    /**
     * 知识图谱教材选择缓冲
     *
     * @param context
     */
    public static TextbookCache getTextbookCache(Context context, String syllabusID, String subjectID) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("TEXTBOOK_CACHE_SHARED_PREFERENCES", Context.MODE_PRIVATE);
        String phoneNumber = SettingsManager.getInstance().getUser().phone;
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "NoPhoneNumber";
        }
        String studyStage = TeachingMaterialRouter.getStage(context);
        if (TextUtils.isEmpty(studyStage)) {
            studyStage = "noStage";
        }
        // The key is built as in saveTextbookCache from the current user phone and stage, so a
        // change of user or stage finds a different entry.
        String textbookCacheJson = sharedPreferences.getString(phoneNumber + studyStage + "syllabusID" + syllabusID + "subjectID" + subjectID, "");
        if (!TextUtils.isEmpty(textbookCacheJson)) {
            return gson.fromJson(textbookCacheJson, TextbookCache.class);
        }
        // Returned when nothing is cached for this user, stage, syllabus and subject.
        return null;
    }

    /**
     * 是否显示过没开通城市的提示
     *
     * @param context
     * @param hasShown
     */
    public static void saveHasShownNotOpenCityTip(Context context, boolean hasShown) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("HAS_SHOW_NOT_OPEN_CITY_TIP", hasShown);
        editor.commit();
    }


    public static boolean hasShownNotOpenCityTip(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so the tip counts as not shown until true is saved.
        return sharedPreferences.getBoolean("HAS_SHOW_NOT_OPEN_CITY_TIP", false);
    }

    //是否是新用户

    private static String newUserFlagKey = "IS_NEW_USER";

    public static void saveIsNewUser(Context context, boolean isNewUser) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(newUserFlagKey, isNewUser);
        editor.commit();
    }


    public static boolean isNewUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false when saveIsNewUser has never been called.
        return sharedPreferences.getBoolean(newUserFlagKey, false);
    }

    public static void incrementGradeDialogShowCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key ends with TimeUtils.formatDate of the current time in seconds, so each distinct
        // formatted date keeps its own counter starting from 0.
        String key = SHOW_UPDATE_GRADE_DIALOG + TimeUtils.formatDate(System.currentTimeMillis() / 1000 + "");
        int cnt = sharedPreferences.getInt(key, 0);
        cnt++;
        editor.putInt(key,cnt);
        editor.commit();
    }

    public static boolean shouldShowUpdateGradeDialog(Context context) {
        // Builds the same key as incrementGradeDialogShowCount. A count of 0 gives true; after one
        // increment the count is 1 and the result is false until formatDate returns a new value.
        String key = SHOW_UPDATE_GRADE_DIALOG + TimeUtils.formatDate(System.currentTimeMillis() / 1000 + "");
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        int shownCount = sharedPreferences.getInt(key, 0);
        return shownCount < 1;
    }
}
