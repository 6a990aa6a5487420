package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h2000dp")
public class HomeworkJobsTest extends AppTestSupport {

    @Before
    public void resetRapidClick() throws Exception {
        java.lang.reflect.Field f = com.peltaren.uschool.utils.CommonUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }

    static void dump(View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis " + v.getVisibility() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private LessonDetailActivity openHomeworkTab() {
        LessonDetailActivity.start(RuntimeEnvironment.getApplication(), LessonDetailActivity.class, "601");
        LessonDetailActivity a = open(LessonDetailActivity.class, nextStarted());
        waitForAnswer("recordList");
        advance(100);
        ViewPager vp = a.findViewById(R.id.viewpager);
        vp.setCurrentItem(2);
        waitForAnswer("lesson/homework/v1.5.0/list");
        advance(100);
        return a;
    }

    //@Test
    public void exploreList() {
        logIn();
        LessonDetailActivity a = openHomeworkTab();
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(a));
        RecyclerView rv = a.findViewById(R.id.recycle_view);
        System.out.println("COUNT " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children " + rv.getChildCount());
        dump(a.getWindow().getDecorView(), "");
    }

    //@Test
    public void explorePicture() {
        logIn();
        com.peltaren.uschool.activities.picturehomeworkdetail.PictureHomeworkDetailActivity.start(RuntimeEnvironment.getApplication(), "2026-12-01作业", "802");
        Activity a = open(com.peltaren.uschool.activities.picturehomeworkdetail.PictureHomeworkDetailActivity.class, nextStarted());
        waitForAnswer("homework/v1.5.0/detail");
        advance(100);
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(a));
        android.widget.GridView g = a.findViewById(R.id.question_grid);
        System.out.println("GRID " + g.getCount() + " children " + g.getChildCount());
        click(g.getChildAt(1).findViewById(R.id.image_view));
        Intent i = nextStarted();
        System.out.println("STARTED " + i + " " + i.getExtras());
        Activity p = open(com.peltaren.uschool.activities.previewpicture.PreviewPictureActivity.class, i);
        advance(100);
        System.out.println("TEXTS " + texts(p));
        dump(p.getWindow().getDecorView(), "");
    }

    //@Test
    public void exploreReport() {
        logIn();
        Activity host = open(com.peltaren.uschool.activities.picturehomeworkdetail.PictureHomeworkDetailActivity.class);
        com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity.startLessonHomeworkReport(host, "801", "2026-12-01作业");
        waitForAnswer("homework/v1.5.0/report");
        Intent i = nextStarted(host);
        System.out.println("STARTED " + i + " " + i.getExtras());
        Activity r = open(com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity.class, i);
        advance(100);
        System.out.println("TEXTS " + texts(r));
        click(r.findViewById(R.id.btn_wrong_question));
        i = nextStarted(r);
        System.out.println("STARTED " + i + " " + i.getExtras());
        Activity q = open(com.peltaren.uschool.activities.question.questiondetailreport.QuestionDetailReportActivity.class, i);
        waitForAnswer("check");
        advance(100);
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(q));
        dump(q.getWindow().getDecorView(), "");
    }

    /** The device's picture library: MediaStore answers with the files of a folder. */
    public static class Media extends android.content.ContentProvider {
        static java.util.List<String> paths = new java.util.ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            for (int i = 0; i < paths.size(); i++) c.addRow(new Object[]{paths.get(i), i + 1});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    //@Test
    public void exploreImageAnswer() throws Exception {
        logIn();
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        Media.paths.clear();
        for (String n : new String[]{"a.jpg", "b.jpg"}) {
            java.io.File f = new java.io.File(dir, n);
            java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
            Media.paths.add(f.getPath());
        }
        org.robolectric.Robolectric.setupContentProvider(Media.class, "media");
        com.peltaren.uschool.activities.imageforanswer.ImageForAnswerActivity.start(open(com.peltaren.uschool.activities.picturehomeworkdetail.PictureHomeworkDetailActivity.class), "804", "2026-12-08作业");
        Intent i = nextStarted();
        com.peltaren.uschool.activities.imageforanswer.ImageForAnswerActivity a = open(com.peltaren.uschool.activities.imageforanswer.ImageForAnswerActivity.class, i);
        waitForAnswer("homework/v1.5.0/detail");
        advance(100);
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(a));
        dump(a.getWindow().getDecorView(), "");
        click(a.findViewById(R.id.container_view));
        System.out.println("DIALOG " + texts(latestDialog().getWindow().getDecorView()));
        click(viewWithText(latestDialog().getWindow().getDecorView(), "相册"));
        Intent pick = nextStarted(a);
        System.out.println("STARTED " + pick + " " + pick.getExtras());
        Activity album = open(com.peltaren.uschool.activities.albumpickimage.AlbumPickImageActivity.class, pick);
        waitFor("album", () -> { android.support.v7.widget.RecyclerView r = album.findViewById(R.id.recycle_view); return r.getAdapter().getItemCount() > 0; });
        advance(100);
        System.out.println("TEXTS " + texts(album));
        android.support.v7.widget.RecyclerView grid = album.findViewById(R.id.recycle_view);
        click(grid.getChildAt(0).findViewById(R.id.check_box_area));
        click(grid.getChildAt(0).findViewById(R.id.photo));
        Intent det = nextStarted(album);
        System.out.println("STARTED " + det + " " + det.getExtras());
        Activity detail = open(com.peltaren.uschool.activities.albumpickimage.AlbumPickImageDetailActivity.class, det);
        advance(100);
        System.out.println("TEXTS " + texts(detail));
        dump(detail.getWindow().getDecorView(), "");
        click(album.findViewById(R.id.preview_btn));
        Intent pre = nextStarted(album);
        System.out.println("STARTED " + pre + " " + pre.getExtras());
        Activity preview = open(com.peltaren.uschool.activities.albumpickimage.AlbumPickImagePreviewActivity.class, pre);
        advance(100);
        System.out.println("TEXTS " + texts(preview));
        dump(preview.getWindow().getDecorView(), "");
        click(grid.getChildAt(1).findViewById(R.id.check_box_area));
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(com.peltaren.uschool.activities.albumpickimage.AlbumPickImageActivity.SelectedPhotoStore.getPaths());
        click(album.findViewById(R.id.done_btn));
        org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(album);
        System.out.println("RESULT " + sa.getResultCode() + " " + sa.getResultIntent().getExtras() + " picked " + picked);
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, sa.getResultCode(), new Intent().putStringArrayListExtra("selected", picked));
        advance(100);
        Intent svc = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("SERVICE " + svc + " " + svc.getExtras());
        org.robolectric.android.controller.ServiceController<com.peltaren.uschool.service.compressanduploadimage.CompressAndUploadImageService> sc =
            org.robolectric.Robolectric.buildService(com.peltaren.uschool.service.compressanduploadimage.CompressAndUploadImageService.class, svc).create().startCommand(0, 1);
        waitFor("uploads", () -> org.robolectric.Shadows.shadowOf(sc.get()).isStoppedBySelf());
        System.out.println("REQ " + requests("upload"));
        sc.destroy();
        advance(100);
        System.out.println("TEXTS " + texts(a));
        click(a.findViewById(R.id.submit_btn));
        waitForAnswer("homework/v1.5.0/submit");
        System.out.println("REQ " + requests("submit") + " finishing " + a.isFinishing());
    }

    static void answer(Activity a, int option) {
        ViewPager vp = a.findViewById(R.id.viewpager);
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) ((android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter()).instantiateItem(vp, vp.getCurrentItem());
        System.out.println("PAGE " + vp.getCurrentItem() + " " + texts(f.getView()));
        click(f.getView().findViewById(option));
    }

    @Test
    public void exploreDoHomework() {
        logIn();
        LessonDetailActivity a = openHomeworkTab();
        RecyclerView rv = a.findViewById(R.id.recycle_view);
        click(rv.getChildAt(2));
        waitForAnswer("homework/v1.5.0/do");
        Intent i = nextStarted(a);
        System.out.println("STARTED " + i + " " + i.getExtras());
        Activity q = open(com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity.class, i);
        System.out.println("TEXTS " + texts(q));
        advance(1100);
        answer(q, R.id.option_1_view);
        advance(400);
        advance(1100);
        answer(q, R.id.option_3_view);
        advance(1100);
        System.out.println("TEXTS " + texts(q));
        q.onBackPressed();
        System.out.println("DIALOG " + texts(latestDialog().getWindow().getDecorView()));
        click(latestDialog().findViewById(R.id.dialog_negative));
        for (int k = 0; k < 3; k++) { advance(1100); answer(q, R.id.option_2_view); advance(400); }
        i = nextStarted(q);
        System.out.println("STARTED " + i + " " + i.getExtras());
        Activity ab = open(com.peltaren.uschool.activities.question.answerboard.AnswerBoardActivity.class, i);
        advance(1100);
        click(ab.findViewById(R.id.commit_answer));
        waitForAnswer("homework/v1.5.0/submit");
        waitForAnswer("homework/v1.5.0/report");
        System.out.println("REQ " + requests("homework/v1.5.0/"));
        i = nextStarted(ab);
        System.out.println("STARTED " + i + " " + i.getExtras());
        Activity rep = open(com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity.class, i);
        advance(100);
        System.out.println("TEXTS " + texts(rep));
        android.widget.ListView rl = rep.findViewById(R.id.recommend_list_view);
        System.out.println("RECS " + rl.getCount() + " " + rl.getChildCount());
        advance(1100);
        rl.performItemClick(rl.getChildAt(0), 0, 0);
        waitForAnswer("recommendPractice");
        System.out.println("REQ " + requests("recommendPractice"));
        i = nextStarted(rep);
        System.out.println("STARTED " + i + " " + i.getExtras() + " fin " + rep.isFinishing());
        android.widget.GridView g = rep.findViewById(R.id.grid_question_list);
        g.performItemClick(g.getChildAt(1), 1, 1);
        i = nextStarted(rep);
        System.out.println("STARTED " + i + " " + i.getExtras());
        Activity qr = open(com.peltaren.uschool.activities.question.questiondetailreport.QuestionDetailReportActivity.class, i);
        waitForAnswer("check");
        advance(100);
        dump(qr.findViewById(R.id.viewpager).getRootView(), "");
    }
}
