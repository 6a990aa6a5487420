/*
 * Robolectric tests for the homework tab of lesson 601: the list, choice homework answered or
 * left, reports and their analysis, done photo homework, and photo answers picked from an album
 * and uploaded by a background service. openHomeworkTab logs in, opens the lesson and switches to
 * the homework page; homeworkRow scrolls a row into view before it is tapped. For photo answers,
 * openPhotoAnswer804 writes two picture files and registers PictureLibrary, pickTwoPhotos picks
 * both in the album and returns them, and runUploads runs the started upload service until it
 * stops itself. PictureLibrary.paths is static state shared across tests and refilled on every
 * photo-answer setup. Tests named serverError read PracticeJobsTest.ERROR_DATA.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.albumpickimage.AlbumPickImageActivity;
import com.peltaren.uschool.activities.albumpickimage.AlbumPickImageDetailActivity;
import com.peltaren.uschool.activities.albumpickimage.AlbumPickImagePreviewActivity;
import com.peltaren.uschool.activities.imageforanswer.ImageForAnswerActivity;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.picturehomeworkdetail.PictureHomeworkDetailActivity;
import com.peltaren.uschool.activities.previewpicture.PreviewPictureActivity;
import com.peltaren.uschool.activities.question.answerboard.AnswerBoardActivity;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.activities.question.questiondetailreport.QuestionDetailReportActivity;
import com.peltaren.uschool.activities.question.questiondetailreport.QuestionDetailReportAnswerBoardActivity;
import com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity;
import com.peltaren.uschool.activities.showimagefragment.ShowImageDetailActivity;
import com.peltaren.uschool.service.compressanduploadimage.CompressAndUploadImageService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.peltaren.uschool.jobs.PracticeJobsTest.currentPage;
import static com.peltaren.uschool.jobs.PracticeJobsTest.tap;
import static com.peltaren.uschool.jobs.PracticeJobsTest.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson's homework, its reports, and answering by photos. */
@Config(qualifiers = "h2000dp")
public class HomeworkJobsTest extends AppTestSupport {

    /**
     * Supplies the running method's name to dataDir.
     */
    @Rule
    public TestName test = new TestName();

    @Override
    protected String dataDir() {
        // Only serverErrorOnPhotoHomeworkShowsItsMessage matches the prefix and so gets the error
        // responses.
        return test.getMethodName().startsWith("serverError") ? PracticeJobsTest.ERROR_DATA : super.dataDir();
    }

    /** The device's picture library for MediaStore queries: the rows are files of a folder. */
    public static class PictureLibrary extends ContentProvider {
        /**
         * Static, so it outlives a single test; openPhotoAnswer804 clears it before adding its two
         * paths.
         */
        static final List<String> paths = new ArrayList<>();

        /**
         * Returns true so the provider counts as loaded after setup.
         */
        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Builds each row from only two values, the path and then the id. MatrixCursor.addRow
            // throws IllegalArgumentException unless the query asks for exactly two columns.
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < paths.size(); i++) {
                // Ids start at 1 in list order: a.jpg gets 1 and b.jpg gets 2.
                cursor.addRow(new Object[]{paths.get(i), i + 1});
            }
            return cursor;
        }

        /**
         * The library is read-only: every write is ignored and returns null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Lesson 601 as its callers open it, on the homework tab. */
    private static LessonDetailActivity openHomeworkTab() {
        logIn();
        // The lesson is started the way its callers start it, and the screen is then built from
        // the intent captured by nextStarted.
        LessonDetailActivity.start(RuntimeEnvironment.getApplication(), LessonDetailActivity.class, "601");
        LessonDetailActivity lesson = open(LessonDetailActivity.class, nextStarted());
        waitForAnswer("lesson/v1.5.0/recordList");
        ((ViewPager) lesson.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitForAnswer("lesson/homework/v1.5.0/list");
        advance(100);
        return lesson;
    }

    /** Homework row i, scrolled into view (801 done, 802 photo done, 803 to do, 804 photo to do). */
    private static View homeworkRow(LessonDetailActivity lesson, int i) {
        RecyclerView list = lesson.findViewById(R.id.recycle_view);
        // A row that is not laid out has no view holder, so each row is scrolled to and given 100
        // ms first.
        list.scrollToPosition(i);
        advance(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static Intent tapHomework(LessonDetailActivity lesson, int i) {
        click(homeworkRow(lesson, i));
        // Returns the intent the lesson screen started for the tapped row.
        return nextStarted(lesson);
    }

    private static QuestionDetailPracticeActivity startHomework803(LessonDetailActivity lesson) {
        // Row 2 is homework 803, still to do; the tap sends a do request that must be answered
        // before the questions open.
        click(homeworkRow(lesson, 2));
        waitForAnswer("lesson/homework/v1.5.0/do");
        return open(QuestionDetailPracticeActivity.class, nextStarted(lesson));
    }

    private static PracticeAndHomeworkReportActivity openReport801() {
        LessonDetailActivity lesson = openHomeworkTab();
        // Row 0 is homework 801, already done, so the tap fetches its report.
        click(homeworkRow(lesson, 0));
        waitForAnswer("student/lesson/homework/v1.5.0/report");
        return open(PracticeAndHomeworkReportActivity.class, nextStarted(lesson));
    }

    private static PictureHomeworkDetailActivity openPhotoHomework802() {
        // Row 1 is homework 802, a photo homework that is already done.
        PictureHomeworkDetailActivity detail = open(PictureHomeworkDetailActivity.class, tapHomework(openHomeworkTab(), 1));
        waitForAnswer("lesson/homework/v1.5.0/detail");
        return detail;
    }

    private static ImageForAnswerActivity openPhotoAnswer804() throws Exception {
        // Pictures go under the cache's DCIM folder, which the album test later expects to see
        // named as a folder.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        folder.mkdirs();
        PictureLibrary.paths.clear();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File picture = new File(folder, name);
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            PictureLibrary.paths.add(picture.getPath());
        }
        // "media" is MediaStore's authority, so the app's MediaStore queries reach PictureLibrary.
        Robolectric.setupContentProvider(PictureLibrary.class, "media");
        // Row 3 is homework 804, a photo homework still to do.
        ImageForAnswerActivity answer = open(ImageForAnswerActivity.class, tapHomework(openHomeworkTab(), 3));
        waitForAnswer("lesson/homework/v1.5.0/detail");
        return answer;
    }

    /** The add cell, "相册", both pictures of the album, done; the album's result goes back. */
    private static AlbumPickImageActivity pickTwoPhotos(ImageForAnswerActivity answer) {
        // The add cell opens a dialog, and its 相册 entry starts the album.
        click(answer.findViewById(R.id.container_view));
        click(viewWithText(latestDialog().getWindow().getDecorView(), "相册"));
        Intent pick = nextStarted(answer);
        AlbumPickImageActivity album = open(AlbumPickImageActivity.class, pick);
        RecyclerView grid = album.findViewById(R.id.recycle_view);
        // The album loads its pictures asynchronously, so the test polls until both rows are
        // there.
        waitFor("the album", () -> grid.getAdapter().getItemCount() == 2);
        advance(100);
        click(grid.getChildAt(0).findViewById(R.id.check_box_area));
        click(grid.getChildAt(1).findViewById(R.id.check_box_area));
        // The platform copies the result when the screen finishes; the screen empties its list after.
        ArrayList<String> picked = new ArrayList<>(AlbumPickImageActivity.SelectedPhotoStore.getPaths());
        click(album.findViewById(R.id.done_btn));
        // The done button must close the album with RESULT_OK before its result is delivered.
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The answer screen gets the picked paths under the extra "selected", handed over by hand.
        shadowOf(answer).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected", picked));
        advance(100);
        return album;
    }

    /** Runs the upload service the screen started, to its end (its broadcast goes out on destroy). */
    private static void runUploads(int pictures) {
        // The number of compression entries in the started service intent must equal the number of
        // picked pictures.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(pictures, started.getParcelableArrayListExtra("COMPRESS_PARAM_STUDENT").size());
        ServiceController<CompressAndUploadImageService> service =
                Robolectric.buildService(CompressAndUploadImageService.class, started).create().startCommand(0, 1);
        // The uploads run asynchronously, so the test polls until the service stops itself.
        waitFor("the uploads", () -> shadowOf(service.get()).isStoppedBySelf());
        // destroy is where the service sends its broadcast; the 100 ms advance then lets the
        // answer screen receive it.
        service.destroy();
        advance(100);
    }

    /** The intent as the platform hands it to the started screen: a copy, extras included. */
    private static Intent parceled(Intent intent) {
        // The intent is written into a parcel, rewound to position 0 so reading starts at the
        // beginning, and read back as a new intent; the parcel is recycled afterwards.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Gives the copy's extras this class's loader so Parcelable extras can be read back when
        // the screen opens.
        copy.setExtrasClassLoader(HomeworkJobsTest.class.getClassLoader());
        return copy;
    }

    /** The lesson's homework tab lists every homework the server sent, by kind and state. */
    @Test
    public void lessonHomeworkTabListsHomework() {
        LessonDetailActivity lesson = openHomeworkTab();
        // The first list request must name lesson 601.
        assertTrue(requests("lesson/homework/v1.5.0/list").get(0).contains("course_lesson_id=601"));
        RecyclerView list = lesson.findViewById(R.id.recycle_view);
        // The server's four homeworks, 801 to 804, appear as four rows.
        assertEquals(4, list.getAdapter().getItemCount());
        assertShows(list.getChildAt(0), "共5题");
        assertShows(list.getChildAt(0), "完成得很认真");
        assertShows(list.getChildAt(1), "拍照答题");
        assertShows(list.getChildAt(2), "未完成");
    }

    /** Homework to do opens its questions; the board submits them as done and opens the report. */
    @Test
    public void choiceHomeworkIsAnsweredAndSubmitted() {
        QuestionDetailPracticeActivity practice = startHomework803(openHomeworkTab());
        // The question pages come from PracticeJobsTest's helpers, and the first page shows the
        // homework's title.
        assertShows(currentPage(practice), "2026-12-12作业");
        for (int i = 0; i < 5; i++) {
            // Option 3 is tapped on each of the five questions, and it goes out as answer C; the
            // 400 ms advance gives the pager time to move to the next question.
            tap(currentPage(practice).findViewById(R.id.option_3_view));
            advance(400);
        }
        // After the fifth answer the answer board opens.
        AnswerBoardActivity board = open(AnswerBoardActivity.class, nextStarted(practice));
        tap(board.findViewById(R.id.commit_answer));
        waitForAnswer("student/lesson/homework/v1.5.0/report");
        String submit = requests("lesson/homework/v1.5.0/submit").get(0);
        // A complete run goes out with is_finished 1 and provide_type 1 for homework 803.
        assertTrue(submit, submit.contains("\"is_finished\":\"1\",\"provide_type\":\"1\",\"homework_id\":\"803\"")
                && submit.contains("\"id\":\"8104\",\"question_id\":\"5005\",\"answer\":\"C\""));
        // After the submit, the report of homework 803 is fetched and its screen opens.
        assertTrue(requests("report").get(0).contains("homework_id=803"));
        assertEquals(PracticeAndHomeworkReportActivity.class.getName(), target(nextStarted(board)));
    }

    /** Leaving unfinished homework asks first; confirming hands it in as not done. */
    @Test
    public void leftHomeworkIsSubmittedAsNotDone() {
        QuestionDetailPracticeActivity practice = startHomework803(openHomeworkTab());
        // One answer, option 1, then back, which leaves the homework unfinished.
        tap(currentPage(practice).findViewById(R.id.option_1_view));
        practice.onBackPressed();
        assertShows(latestDialog().getWindow().getDecorView(), "作业还没做完，确定退出吗?");
        click(latestDialog().findViewById(R.id.dialog_positive));
        waitForAnswer("lesson/homework/v1.5.0/submit");
        String submit = requests("lesson/homework/v1.5.0/submit").get(0);
        // The partial submit has is_finished 0 and carries the single answer A for question 5001.
        assertTrue(submit, submit.contains("\"is_finished\":\"0\"") && submit.contains("\"question_id\":\"5001\",\"answer\":\"A\""));
        assertTrue(practice.isFinishing());
    }

    /** A done photo homework shows its question and answer pictures and the teacher's comment. */
    @Test
    public void photoHomeworkShowsPicturesAndComment() {
        PictureHomeworkDetailActivity detail = openPhotoHomework802();
        // The detail is fetched for homework 802.
        assertTrue(requests("lesson/homework/v1.5.0/detail").get(0).contains("homework_id=802"));
        assertShows(detail, "良好");
        assertShows(detail, "第3题辅助线可以再简洁一些");
        assertEquals(2, ((GridView) detail.findViewById(R.id.question_grid)).getCount());
        // The question grid shows 2 pictures and the answer grid 1.
        assertEquals(1, ((GridView) detail.findViewById(R.id.answer_grid)).getCount());
    }

    /** A tapped picture opens full screen at its place among the others. */
    @Test
    public void tappedPictureIsPreviewed() {
        PictureHomeworkDetailActivity detail = openPhotoHomework802();
        GridView questions = detail.findViewById(R.id.question_grid);
        // Tapping the second question picture passes index 1.
        click(questions.getChildAt(1).findViewById(R.id.image_view));
        Intent intent = nextStarted(detail);
        assertEquals(1, intent.getIntExtra("index", -1));
        PreviewPictureActivity preview = open(PreviewPictureActivity.class, intent);
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter().getCount());
        // select_index is shown counting from 1, so index 1 appears as 2 of 2.
        assertEquals("2", ((TextView) preview.findViewById(R.id.select_index)).getText().toString());
        assertEquals("2", ((TextView) preview.findViewById(R.id.total_count)).getText().toString());
    }

    /** A done homework's report shows the score, knowledge cards and recommends; one starts. */
    @Test
    public void homeworkReportRecommendsPractice() {
        PracticeAndHomeworkReportActivity report = openReport801();
        assertShows(report, "60%");
        // 3 right out of 5 questions gives the 60% shown above.
        assertShows(report, "3/5");
        assertShows(report, "全等三角形的判定");
        assertShows(report, "完成得很认真，第2题注意代入计算。");
        ListView recommends = report.findViewById(R.id.recommend_list_view);
        assertEquals(2, recommends.getCount());
        recommends.performItemClick(recommends.getChildAt(0), 0, 0);
        waitForAnswer("recommendPractice");
        // The first recommendation sends subject 2, stage 2 and recommend 3101 before the practice
        // opens.
        assertTrue(requests("recommendPractice").get(0).contains("\"subject_id\":\"2\",\"stage\":\"2\",\"recommend\":\"3101\""));
        assertEquals(QuestionDetailPracticeActivity.class.getName(), target(nextStarted(report)));
        // The report screen closes once the practice has started.
        assertTrue(report.isFinishing());
    }

    /** The report's wrong questions open with their analysis; the board jumps to a question. */
    @Test
    public void reportAnalysisShowsQuestionsAndJumps() {
        PracticeAndHomeworkReportActivity report = openReport801();
        click(report.findViewById(R.id.btn_wrong_question));
        QuestionDetailReportActivity analysis = open(QuestionDetailReportActivity.class, nextStarted(report));
        waitForAnswer("homework/v1.5.0/check");
        // The analysis is fetched for homework 801 with type 2.
        assertTrue(requests("check").get(0).contains("homework_id=801, type=2"));
        assertEquals("B", ((TextView) currentPage(analysis).findViewById(R.id.right_answer_tv)).getText().toString());
        // Title-bar menu item 1 opens the answer board for the analysis.
        click(analysis.getViewHelper().getTitleBar().getMenuView(1));
        Intent boardIntent = nextStarted(analysis);
        // The board intent must carry -4 as its first answers entry.
        assertEquals(-4, (int) boardIntent.getIntegerArrayListExtra("answers").get(0));
        QuestionDetailReportAnswerBoardActivity board = open(QuestionDetailReportAnswerBoardActivity.class, boardIntent);
        RecyclerView cells = board.findViewById(R.id.answer_list);
        assertEquals(5, cells.getAdapter().getItemCount());
        // Cell 1 is tapped, and the analysis pager must then turn to item 1.
        click(cells.getChildAt(1).findViewById(R.id.index));
        // The board's result is handed back by hand so the analysis can jump.
        shadowOf(analysis).receiveResult(boardIntent, Activity.RESULT_OK, shadowOf(board).getResultIntent());
        assertEquals(1, ((ViewPager) analysis.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Photo homework shows its questions; a submit made during the uploads goes out after them. */
    @Test
    public void photoAnswerIsSubmittedOnceUploaded() throws Exception {
        ImageForAnswerActivity answer = openPhotoAnswer804();
        assertTrue(requests("lesson/homework/v1.5.0/detail").get(0).contains("homework_id=804"));
        // The photo homework shows two questions.
        assertEquals(2, ((RecyclerView) answer.findViewById(R.id.recyclerview_question)).getAdapter().getItemCount());
        pickTwoPhotos(answer);
        click(answer.findViewById(R.id.submit_btn));
        // A submit made while the uploads are still running sends nothing yet.
        assertTrue(requests("lesson/homework/v1.5.0/submit").isEmpty());
        // Once both uploads finish, the waiting submit goes out.
        runUploads(2);
        waitForAnswer("lesson/homework/v1.5.0/submit");
        String submit = requests("lesson/homework/v1.5.0/submit").get(0);
        // Each upload is answered with id 9002 in the test data, so both pictures go out as
        // 9002,9002 with provide_type 3.
        assertTrue(submit, submit.contains("\"provide_type\":\"3\",\"homework_id\":\"804\"") && submit.contains("\"answer_pids\":\"9002,9002\""));
        assertTrue(answer.isFinishing());
    }

    /** Submit without pictures sends nothing. */
    @Test
    public void photoAnswerWithoutPicturesIsNotSent() throws Exception {
        ImageForAnswerActivity answer = openPhotoAnswer804();
        // With no pictures picked, submit sends no request and the screen stays open.
        click(answer.findViewById(R.id.submit_btn));
        advance(100);
        assertTrue(requests("lesson/homework/v1.5.0/submit").isEmpty());
        assertTrue(!answer.isFinishing());
    }

    /** The album lists the device's pictures; picked ones can be looked at and one deleted. */
    @Test
    public void albumPicksPhotosAndOneIsDeleted() throws Exception {
        ImageForAnswerActivity answer = openPhotoAnswer804();
        AlbumPickImageActivity album = pickTwoPhotos(answer);
        assertShows(album, "全部图片");
        assertShows(album, "DCIM");
        click(album.findViewById(R.id.preview_btn));
        assertEquals(AlbumPickImagePreviewActivity.class.getName(), target(nextStarted(album)));
        // Tapping a photo itself, not its check box, opens the detail view.
        click(((RecyclerView) album.findViewById(R.id.recycle_view)).getChildAt(0).findViewById(R.id.photo));
        assertEquals(AlbumPickImageDetailActivity.class.getName(), target(nextStarted(album)));
        RecyclerView photos = answer.findViewById(R.id.recycler_view);
        // The answer screen's list holds three items for the two picked photos.
        assertEquals(3, photos.getAdapter().getItemCount());
        click(photos.getChildAt(0).findViewById(R.id.photo));
        Intent view = nextStarted(answer);
        // The detail screen is opened from a parcel copy of the intent, as it would receive it.
        ShowImageDetailActivity shown = open(ShowImageDetailActivity.class, parceled(view));
        assertEquals("2", ((TextView) shown.findViewById(R.id.total_count)).getText().toString());
        click(shown.findViewById(R.id.photo_delete_btn));
        // The delete is confirmed with the dialog's positive button, which leaves one picture in
        // the pager.
        click(latestDialog().findViewById(android.R.id.button1));
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.viewpager)).getAdapter().getCount());
        // An empty OK result goes back, after which the answer screen's list is down from three
        // items to two.
        shadowOf(answer).receiveResult(view, Activity.RESULT_OK, new Intent());
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /** Picked photos are compressed and uploaded in the background; the screen learns the ids. */
    @Test
    public void pickedPhotosAreUploadedInTheBackground() throws Exception {
        ImageForAnswerActivity answer = openPhotoAnswer804();
        pickTwoPhotos(answer);
        runUploads(2);
        List<String> uploads = requests("common/image/v1.0.0/upload");
        // One upload request per picture, each sent as a file part.
        assertEquals(2, uploads.size());
        assertTrue(uploads.get(0).contains("files={file="));
        // Submitting after the uploads have finished sends the ids at once.
        click(answer.findViewById(R.id.submit_btn));
        waitForAnswer("lesson/homework/v1.5.0/submit");
        assertTrue(requests("lesson/homework/v1.5.0/submit").get(0).contains("\"answer_pids\":\"9002,9002\""));
    }

    /** A homework the server refuses shows its message and the error view; reload asks again. */
    @Test
    public void serverErrorOnPhotoHomeworkShowsItsMessage() {
        logIn();
        // The screen is opened straight from an intent carrying homework 804, with no lesson tab
        // on the way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageForAnswerActivity.class)
                .putExtra("homework_id", "804").putExtra("homework_title", "2026-12-12作业");
        ImageForAnswerActivity answer = open(ImageForAnswerActivity.class, intent);
        waitForAnswer("lesson/homework/v1.5.0/detail");
        // The error data's message 作业已被老师撤回 is shown as a toast, and the error view becomes
        // visible.
        assertEquals("作业已被老师撤回", latestToast());
        assertEquals(View.VISIBLE, answer.findViewById(R.id.error_view).getVisibility());
        click(answer.findViewById(R.id.reload_btn));
        // Reload must send a second detail request, polled until the count reaches 2.
        waitFor("a second request", () -> requests("lesson/homework/v1.5.0/detail").size() == 2);
    }
}
