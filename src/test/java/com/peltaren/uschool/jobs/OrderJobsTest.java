/*
 * Drives the order, payment and coupon screens end to end against the test server's answers. Each
 * test checks both what a screen shows and the exact request bodies it sends. Helpers build the
 * intents the app's own screens would pass: a PayInfo under "BASE_ACTIVITY_PARAM", or an
 * OrderCreateTask.Param under "order_param". A test opens one screen, waits for a named answer,
 * then opens the next started intent by hand. Child screens' results are fed back with
 * receiveResult. server.clearRequests() comes before any step whose request must be the first of
 * its kind. Prices travel in cents and show with two decimals, so 130000 shows as 1300.00.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coupon.MyCouponActivity;
import com.peltaren.uschool.activities.coupon.myinvalid.MyUnvalidActivity;
import com.peltaren.uschool.activities.order.orderconfirm.CustomCourseTimePickerActivity;
import com.peltaren.uschool.activities.order.orderconfirm.OrderConfirmActivity;
import com.peltaren.uschool.activities.order.orderdetail.OrderDetailActivity;
import com.peltaren.uschool.activities.order.orderlist.OrderListActivity;
import com.peltaren.uschool.activities.order.selectcoupon.SelectCouponActivity;
import com.peltaren.uschool.activities.paymanager.payfailed.PayFailedActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;
import com.peltaren.uschool.activities.paymanager.paysuccess.PaySuccessActivity;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.order.create.OrderCreateTask;
import com.peltaren.uschool.utils.pay.sdk.PayResult;
import com.peltaren.uschool.utils.pay.sdk.PayResultNotifier;
import com.peltaren.uschool.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, payment, coupons. */
public class OrderJobsTest extends AppTestSupport {

    /**
     * Returns the full class name of the intent's explicit target; an implicit intent has no
     * component, so this would throw a NullPointerException.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The simple names of the screens a screen started, latest first. */
    private static String started(Activity from) {
        // Drains the shadow's queue of started intents, so a second call right after returns an
        // empty string, as does a screen that started nothing. Each class name is cut after its
        // last dot, so a.b.MainActivity becomes MainActivity, and the final space is trimmed.
        StringBuilder names = new StringBuilder();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            names.append(screen(i).substring(screen(i).lastIndexOf('.') + 1)).append(' ');
        }
        return names.toString().trim();
    }

    /** A row of a list, laid out on demand. */
    static android.view.View row(RecyclerView list, int position) {
        // Scrolling to the position and advancing 100 ms gives the list the chance to bind that
        // row; if it is still not laid out, findViewHolderForAdapterPosition returns null and
        // reading itemView throws.
        list.scrollToPosition(position);
        advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PayInfo payInfo(Intent intent) {
        // Reads the same extra key that payIntent writes, so it works both on intents built here
        // and on those the app's screens start.
        return intent.getParcelableExtra("BASE_ACTIVITY_PARAM");
    }

    /** The intent PayActivity/OrderDetail build for the pay screens; amounts in cents. */
    static Intent payIntent(Class<? extends Activity> screen, long price) {
        // 703 is the order id, which the paid check later sends as order_id. The price is in
        // cents, so 130000 shows as 1300.00, and 0 takes the free path to PaySuccessActivity.
        PayInfo info = new PayInfo("703", price, "张敏老师", "", "初二物理", "", "ORDER_DETAIL");
        // The course id is set apart from the constructor, so the pay screens receive course 503
        // along with the order.
        info.setCourseId("503");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("BASE_ACTIVITY_PARAM", info);
    }

    /** The parameter the teacher page builds for teacher 201's grade-8 maths course. */
    private static Intent confirmIntent(String teacherCourseId) {
        // Every field is a string. The price 15000 is 150.00 per hour in cents, so the default 40
        // hours gives 6000.00. Classroom and course time start empty; the classroom shown later
        // comes from the classroomList answer.
        OrderCreateTask.Param p = new OrderCreateTask.Param();
        p.teacherId = "201";
        p.teacherName = "王静";
        p.stage = "2";
        p.grade = "8";
        p.subjectId = "2";
        p.subjectName = "数学";
        p.price = "15000";
        // The teacher course id selects the server's answer to create: 2011 succeeds, 2012 is
        // refused as a closed course, and 2010 is refused as a changed price.
        p.teacherCourseId = teacherCourseId;
        p.classroomId = "";
        p.courseTime = "";
        Bundle extras = new Bundle();
        // Passed as a Parcelable under "order_param" inside the extras bundle, the key the confirm
        // screen reads.
        extras.putParcelable("order_param", p);
        return new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtras(extras);
    }

    private static OrderConfirmActivity openConfirm(String teacherCourseId) {
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class, confirmIntent(teacherCourseId));
        // Returns only once the minimum-hours answer has arrived; the custom hours picker later
        // shows that answer as minCourseTime 10.
        waitForAnswer("order/v1.4.0/minHour");
        return confirm;
    }

    /** The order list's four tabs, then paying an order by WeChat, which answers unpaid. */
    @Test
    public void orderListPaysAnOrderByWeChatWhichStaysUnpaid() {
        logIn();
        OrderListActivity list = open(OrderListActivity.class);
        // Each of the four tabs loads its own list, so four list requests must arrive first. The
        // loop then proves that each status 0 to 3 was asked for exactly once, from start 0 in
        // pages of 20.
        waitFor("four tabs", () -> requests("order/v1.5.0/list").size() == 4);
        for (int status = 0; status < 4; status++) {
            assertEquals(1, requests("list query={status=" + status + ", start=0, count=20}").size());
        }
        RecyclerView all = list.findViewById(R.id.order_list);
        // The all-orders list holds three orders plus one more adapter item.
        assertEquals(3 + 1, all.getAdapter().getItemCount());
        // Rows show text only after the answers are bound, so the clock is advanced in 100 ms
        // steps until the text clicked next appears in the window.
        waitFor("the tabs' answers laid out", () -> {
            advance(100);
            return !withText(list.getWindow().getDecorView(), "续课").isEmpty();
        });
        assertShows(list, "张敏老师");
        assertShows(list, "1300.00");

        click(list, "续课");
        // nextStarted(list) pops the intent the list started last, so each click is checked before
        // the next one is made.
        Intent rebuy = nextStarted(list);
        assertTrue(screen(rebuy).endsWith("TeacherPageActivity"));
        click(all.getChildAt(0).findViewById(R.id.item_container));
        assertEquals(OrderDetailActivity.class.getName(), screen(nextStarted(list)));

        click(list, "去支付");
        Intent pay = nextStarted(list);
        // The unpaid order's pay button carries its full price of 130000 cents.
        assertEquals(130000, payInfo(pay).getTotalPrice());
        PayActivity payScreen = open(PayActivity.class, pay);
        waitForAnswer("finance/account");
        assertShows(payScreen, "128.00");
        // Worked numbers: the price 1300.00 minus the balance 128.00 leaves 1172.00. The request
        // sends this as actual_pay 117200 and balance 12800, both in cents, with pay ways 1 and 3
        // together.
        assertShows(payScreen, "余额不足还需支付1172.00元");
        click(payScreen.findViewById(R.id.confirm_button));
        waitForAnswer("order/v1.6.0/pay");
        assertTrue(requests("pay").get(0).contains("\"actual_pay\":\"117200\",\"balance\":\"12800\",\"pay_way\":\"1,3\""));
        // The WeChat screen is read with the no-argument nextStarted, not from the pay screen's
        // own queue.
        Intent weChat = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), screen(weChat));
        open(WXPayEntryActivity.class, weChat);
        assertEquals("支付取消", latestToast());
        // A cancelled payment leaves the pay screen in place: it starts no result screen.
        assertEquals(null, shadowOf(payScreen).getNextStartedActivity());
    }

    /** Alipay without the balance; its stand-in answers not paid. */
    @Test
    public void payByAlipayAnswersNotPaid() {
        logIn();
        PayActivity pay = open(PayActivity.class, payIntent(PayActivity.class, 130000));
        waitForAnswer("finance/account");
        // Switching the balance off and choosing Alipay sends the whole 130000 as actual_pay, with
        // balance 0 and pay way 2.
        click(pay.findViewById(R.id.account_pay_btn_view));
        click(pay.findViewById(R.id.ali_pay_btn_view));
        click(pay.findViewById(R.id.confirm_button));
        waitForAnswer("order/v1.6.0/pay");
        assertTrue(requests("pay").get(0).contains("\"actual_pay\":\"130000\",\"balance\":\"0\",\"pay_way\":\"2\""));
        waitFor("Alipay's answer", () -> "支付取消".equals(latestToast()));
    }

    /** A payment app that reports done still counts as unpaid until the server says paid. */
    @Test
    public void reportedPaymentIsCheckedOnTheServerAndEndsOnPayFailed() {
        logIn();
        PayActivity pay = open(PayActivity.class, payIntent(PayActivity.class, 130000));
        waitForAnswer("finance/account");
        click(pay.findViewById(R.id.confirm_button));
        waitForAnswer("order/v1.6.0/pay");
        assertEquals(WXPayEntryActivity.class.getName(), screen(nextStarted()));
        // Code 200 is the payment app's report of success. It is pushed through the shared
        // PayResultNotifier instance, which the pay screen receives.
        PayResult done = new PayResult();
        done.code = 200;
        PayResultNotifier.getInstance().notifyResult(done);
        // The clock is moved 5000 ms ahead before waiting for the paid check. Only after the
        // server answers not paid does the pay screen start PayFailedActivity.
        advance(5000);
        waitForAnswer("order/v1.1.0/isPayed");
        Intent failed = nextStarted(pay);
        assertEquals(PayFailedActivity.class.getName(), screen(failed));

        // Cleared so that requests("isPayed").get(0) below is the recheck from the failed screen,
        // not the pay screen's first check.
        server.clearRequests();
        PayFailedActivity failedScreen = open(PayFailedActivity.class, failed);
        click(failedScreen.findViewById(R.id.confirm_button));
        waitForAnswer("order/v1.1.0/isPayed");
        assertTrue(requests("isPayed").get(0).contains("\"order_id\":\"703\""));
        assertEquals("订单尚未支付", latestToast());
        failedScreen.onBackPressed();
        // Back from the failed screen starts three screens. started lists them latest first, so
        // the detail screen started last comes before the list and main.
        assertEquals("OrderDetailActivity OrderListActivity MainActivity", started(failedScreen));
    }

    /** A zero price needs no payment. */
    @Test
    public void zeroPriceGoesToPaySuccess() {
        logIn();
        PayActivity free = open(PayActivity.class, payIntent(PayActivity.class, 0));
        // With a price of 0, the pay screen starts the success screen at once, without any confirm
        // tap.
        assertEquals(PaySuccessActivity.class.getName(), screen(nextStarted(free)));
    }

    /** After paying, the nameless user is asked for a name; "arrange now" opens the arrange screen. */
    @Test
    public void paySuccessSavesNameAndArrangesLessons() {
        logIn();
        PaySuccessActivity success = open(PaySuccessActivity.class, payIntent(PaySuccessActivity.class, 130000));
        assertShows(success, "1300.00");
        // The name dialog opens on its own for this user, and save stays disabled until text is
        // entered.
        android.app.Dialog nameDialog = latestDialog();
        EditText name = nameDialog.findViewById(R.id.edittext);
        assertTrue(!nameDialog.findViewById(R.id.save_btn).isEnabled());
        name.setText("李小明");
        click(nameDialog.findViewById(R.id.save_btn));
        waitForAnswer("saveName");
        assertTrue(requests("saveName").get(0).contains("李小明"));

        click(success.findViewById(R.id.confirm_button));
        // Arrange now starts three screens at once, read latest first.
        assertEquals("ArrangeActivity CourseDetailActivity MainActivity", started(success));
    }

    /** An unpaid order's detail, cancelling it and paying it. */
    @Test
    public void orderDetailCancelsAndPays() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "703");
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        waitForAnswer("order/v1.5.0/detail");
        assertShows(detail, "张敏老师");
        assertShows(detail, "海淀黄庄学习中心");
        assertShows(detail, "10小时");
        assertShows(detail, "2026121519200703");

        click(detail.findViewById(R.id.order_detail_cancel_btn));
        // android.R.id.button1 is the positive button of the platform alert dialog, so this
        // confirms the cancel.
        click(latestDialog().findViewById(android.R.id.button1));
        waitForAnswer("order/v1.1.0/cancel");
        assertEquals("订单已取消", latestToast());
        // After the cancel succeeds, the detail is loaded again, which makes a second detail
        // request.
        waitFor("the reload", () -> requests("order/v1.5.0/detail").size() == 2);

        click(detail.findViewById(R.id.order_detail_pay_btn));
        Intent pay = nextStarted(detail);
        assertEquals(PayActivity.class.getName(), screen(pay));
        assertEquals(130000, payInfo(pay).getTotalPrice());
    }

    /** Confirming an order with the recommended coupon, choosing another, creating it. */
    @Test
    public void confirmOrderWithCouponCreatesItAndOpensPay() {
        logIn();
        // Course 2011 loads the classrooms and the recommended coupon: 40 hours at 150.00 is
        // 6000.00, shown as 5900.00 after the coupon's 100.00.
        OrderConfirmActivity confirm = openConfirm("2011");
        assertTrue(requests("classroomList").get(0).contains("teacher_id=201"));
        assertTrue(requests("coupon/v1.5.11/recommend").get(0).contains("hour=40, price=15000, city=北京市"));
        assertShows(confirm, "海淀黄庄学习中心");
        assertShows(confirm, "6000.00");
        assertShows(confirm, "5900.00");
        click(confirm.findViewById(R.id.order_confirm_school_area));
        // 301 is the chosen classroom's id, which the create request later sends as classroom_id.
        assertEquals("301", nextStarted(confirm).getStringExtra("pagePosition"));
        click(confirm.findViewById(R.id.choose_other_school_ll));
        Intent schools = nextStarted(confirm);
        assertEquals(3, schools.getParcelableArrayListExtra("community_model_list").size());

        android.view.ViewGroup hours = confirm.findViewById(R.id.select_course_times_view);
        // The fourth hours option opens the custom picker, with 40 as the default and 10 as the
        // minimum.
        click(hours.getChildAt(3));
        Intent custom = nextStarted(confirm);
        assertEquals(40, custom.getIntExtra("defaultCourseTime", 0));
        assertEquals(10, custom.getIntExtra("minCourseTime", 0));
        CustomCourseTimePickerActivity picker = open(CustomCourseTimePickerActivity.class, custom);
        ((com.expand.widget.scrollPicker.ScrollPickerView) picker.findViewById(R.id.custom_hours_picker)).setCurrentSelectIndex(50);
        // Index 50 above the minimum of 10 is 60 hours, which the next recommend request carries.
        // 60 hours at 150.00 is 9000.00, shown as 8900.00 after the coupon.
        click(picker.findViewById(R.id.ensure));
        // Cleared before the result is delivered, so the recommend request read below is the one
        // the new hours cause.
        server.clearRequests();
        // receiveResult hands the picker's result intent to the confirm screen, as if the picker
        // had finished.
        shadowOf(confirm).receiveResult(custom, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitForAnswer("coupon/v1.5.11/recommend");
        assertTrue(requests("recommend").get(0).contains("hour=60"));
        assertShows(confirm, "8900.00");

        click(confirm.findViewById(R.id.choose_coupon_ll));
        Intent choose = nextStarted(confirm);
        server.clearRequests();
        SelectCouponActivity select = open(SelectCouponActivity.class, choose);
        waitForAnswer("recommendList");
        RecyclerView usable = select.findViewById(R.id.available_coupons);
        RecyclerView unusable = select.findViewById(R.id.un_available_coupons);
        assertEquals(3, usable.getAdapter().getItemCount());
        assertEquals(1, unusable.getAdapter().getItemCount());
        // Row 2 is the third usable coupon. With it, 9000.00 becomes 8950.00, and the create
        // request sends it as coupon_id 903.
        click(row(usable, 2).findViewById(R.id.coupon_container));
        click(select.findViewById(R.id.submit_btn));
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertShows(confirm, "8950.00");

        click(confirm.findViewById(R.id.order_confirm_pay_tv));
        waitForAnswer("order/v1.5.0/create");
        // The duration of 3600 is the 60 hours times 60, and unit_fee is the hourly 15000 cents.
        assertTrue(requests("create").get(0).contains(
                "\"teacher_id\":\"201\",\"teacher_course_id\":\"2011\",\"classroom_id\":\"301\",\"duration\":\"3600\",\"unit_fee\":\"15000\",\"coupon_id\":\"903\""));
        Intent pay = nextStarted(confirm);
        assertEquals(PayActivity.class.getName(), screen(pay));
        // 895000 cents is the 8950.00 shown. The course id 503 is not in the Param, so it reaches
        // PayActivity through the create step.
        assertEquals(895000, payInfo(pay).getTotalPrice());
        assertEquals("503", payInfo(pay).getCourseId());
    }

    /** A discount coupon without a maximum takes its whole share off: 5% of 6000. */
    @Test
    public void discountCouponWithoutMaximumIsNotCapped() {
        logIn();
        OrderConfirmActivity confirm = openConfirm("2011");
        click(confirm.findViewById(R.id.choose_coupon_ll));
        Intent choose = nextStarted(confirm);
        // A bare type-2 coupon with discount 9.5 and no maximum: 6000.00 times 0.95 is 5700.00,
        // the full 300.00 off.
        Coupon coupon = new Coupon();
        coupon.setType("2");
        coupon.setDiscount("9.5");
        // The result carries the coupon under "select_coupon", the key the confirm screen reads.
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("select_coupon", coupon));
        assertShows(confirm, "5700.00");
    }

    /** The server's refusals 60001 (course gone), 60002 (price changed), 60003 (coupon gone). */
    @Test
    public void orderCreateRefusalsShowTheirDialogs() {
        logIn();
        OrderConfirmActivity gone = openConfirm("2012");
        // Course 2012 is refused at create, and the refusal shows as a dialog.
        click(gone.findViewById(R.id.order_confirm_pay_tv));
        waitForAnswer("order/v1.5.0/create");
        assertShows(latestDialog().getWindow().getDecorView(), "该课程已停止招生");

        OrderConfirmActivity changed = openConfirm("2010");
        click(changed.findViewById(R.id.order_confirm_pay_tv));
        waitFor("the price dialog", () -> viewWithText(latestDialog().getWindow().getDecorView(), "课程价格已调整") != null);
        server.clearRequests();
        // The price dialog's button reloads the recommendation at the new hourly price of 16000
        // cents, which shows as 160.
        click(latestDialog().findViewById(R.id.dialog_button));
        waitForAnswer("coupon/v1.5.11/recommend");
        assertTrue(requests("recommend").get(0).contains("price=16000"));
        assertShows(changed, "160");

        OrderConfirmActivity expired = openConfirm("2011");
        click(expired.findViewById(R.id.choose_coupon_ll));
        Intent choose = nextStarted(expired);
        SelectCouponActivity select = open(SelectCouponActivity.class, choose);
        waitForAnswer("recommendList");
        // Row 1 takes 200.00 off the 6000.00. Create then refuses the coupon as gone, and the
        // dialog's positive button reloads the recommendation back to 5900.00.
        click(row(select.findViewById(R.id.available_coupons), 1).findViewById(R.id.coupon_container));
        click(select.findViewById(R.id.submit_btn));
        shadowOf(expired).receiveResult(choose, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertShows(expired, "5800.00");
        click(expired.findViewById(R.id.order_confirm_pay_tv));
        waitFor("the coupon dialog", () -> viewWithText(latestDialog().getWindow().getDecorView(), "优惠券已失效") != null);
        server.clearRequests();
        click(latestDialog().findViewById(R.id.dialog_positive));
        waitForAnswer("coupon/v1.5.11/recommend");
        assertShows(expired, "5900.00");
    }

    /** My valid coupons, and from their foot the invalid ones. */
    @Test
    public void myCouponsShowValidThenInvalid() {
        logIn();
        MyCouponActivity coupons = open(MyCouponActivity.class);
        waitForAnswer("validList");
        // Opening my coupons also requests the invalid list once.
        assertEquals(1, requests("invalidList").size());
        assertShows(coupons, "满减券");
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // Three valid coupons plus the row at position 3, which holds the button to see invalid
        // coupons.
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        click(row(list, 3).findViewById(R.id.see_invalid_coupon));
        Intent invalid = nextStarted(coupons);
        // Cleared so the invalid screen's own request is the one awaited.
        server.clearRequests();
        MyUnvalidActivity invalidScreen = open(MyUnvalidActivity.class, invalid);
        waitForAnswer("invalidList");
        assertShows(invalidScreen, "满800元可用");
    }
}
