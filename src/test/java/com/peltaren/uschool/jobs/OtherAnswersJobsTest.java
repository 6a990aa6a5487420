package com.peltaren.uschool.jobs;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.findteacher.SubjectSearchActivity;
import com.peltaren.uschool.activities.myteacherlist.MyTeacherListActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;
import com.peltaren.uschool.activities.paymanager.payfailed.PayFailedActivity;
import com.peltaren.uschool.activities.paymanager.paysuccess.PaySuccessActivity;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Payment, order and teacher jobs with other answers of the server (its own data: a balance payment, a paid order, no teachers). */
public class OtherAnswersJobsTest extends AppTestSupport {

    @Override
    protected String dataDir() {
        return "src/test/resources/other-answers-data";
    }

    private static Intent payIntent(Class<?> screen, long price) {
        PayInfo info = new PayInfo("703", price, "张敏老师", "", "初二物理", "", "ORDER_DETAIL");
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("BASE_ACTIVITY_PARAM", info);
    }

    /** A balance that covers the price pays from the account alone, as the server answers. */
    @Test
    public void balanceCoveringThePricePaysFromTheAccount() {
        logIn();
        PayActivity pay = open(PayActivity.class, payIntent(PayActivity.class, 10000));
        waitForAnswer("student/finance/account");
        click(pay.findViewById(R.id.confirm_button));
        waitForAnswer("order/v1.6.0/pay");
        assertTrue(requests("pay").get(0).contains("\"actual_pay\":\"0\",\"balance\":\"10000\",\"pay_way\":\"3\""));
        assertEquals(PaySuccessActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
    }

    /** "already paid?" asks the server again and, paid, goes on to the success screen. */
    @Test
    public void payFailedRecheckFindsTheOrderPaid() {
        logIn();
        PayFailedActivity failed = open(PayFailedActivity.class, payIntent(PayFailedActivity.class, 130000));
        click(failed.findViewById(R.id.confirm_button));
        waitForAnswer("order/v1.1.0/isPayed");
        Intent success = nextStarted(failed);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("503", ((PayInfo) success.getParcelableExtra("BASE_ACTIVITY_PARAM")).getCourseId());
    }

    /** With no teachers yet, the empty list offers finding one by subject. */
    @Test
    public void noTeachersOffersFindingOne() {
        logIn();
        MyTeacherListActivity teachers = open(MyTeacherListActivity.class);
        waitForAnswer("student/message/v1.2.0/contact");
        assertShows(teachers, "您买过老师课后，老师将会出现在这里");
        click(teachers.findViewById(R.id.empty_view_button));
        waitForAnswer("subject/teach/v1.6.0/list");
        Intent search = nextStarted(teachers);
        assertEquals(SubjectSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(0, search.getIntExtra("FLAG_HOME_SUBJECT_POSITION", -1));
    }
}
