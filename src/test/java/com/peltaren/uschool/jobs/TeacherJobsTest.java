package com.peltaren.uschool.jobs;

import android.content.Intent;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h3000dp")
public class TeacherJobsTest extends AppTestSupport {

    @Test
    public void teacherPage() {
        logIn();
        TeacherPageActivity.start(RuntimeEnvironment.getApplication(), "201", "-1", "-1", "-1");
        Intent intent = nextStarted();
        TeacherPageActivity page = open(TeacherPageActivity.class, intent);
        waitForAnswer("classroomList");
        advance(1000);
        waitForAnswer("log");
        System.out.println("REQ " + server.getRequests());
        System.out.println("TEXTS " + texts(page));
    }
}
