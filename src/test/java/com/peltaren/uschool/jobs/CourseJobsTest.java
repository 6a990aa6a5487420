package com.peltaren.uschool.jobs;

import android.support.v4.app.Fragment;
import android.view.View;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@org.robolectric.annotation.Config(qualifiers = "h5000dp")
public class CourseJobsTest extends AppTestSupport {

    /** J34: tab 4 lists my courses (all / in progress / finished) from the server. */
    @Test
    public void courseTabListsCourses() {
        logIn();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.bottom_tab_lesson));
        waitForAnswer("student/course");
        System.out.println(server.getRequests());
        System.out.println(texts(main));
    }

    /** J36 */
    @Test
    public void courseDetail() {
        logIn();
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.peltaren.uschool.activities.coursedetail.CourseDetailActivity.class).putExtra("courseId", "501");
        android.app.Activity a = open(com.peltaren.uschool.activities.coursedetail.CourseDetailActivity.class, i);
        waitForAnswer("lesson/v1.5.0/list");
        advance(300);
        System.out.println(server.getRequests());
        System.out.println(texts(a));
        System.out.println(latestToast());
    }
}
