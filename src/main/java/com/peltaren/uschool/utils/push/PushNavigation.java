/*
 * Fills the inherited pagesMap with eight string keys, each mapped to an activity class. The keys
 * are distinct, so the order of the puts does not matter. A key not listed here has no entry in
 * the map, so opening a new page from a push message starts with adding its put here.
 */
package com.peltaren.uschool.utils.push;

import com.zennotor.common.utils.push.HQPushNavigationAbstract;
import com.peltaren.uschool.activities.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.uschool.activities.coupon.MyCouponActivity;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.order.orderdetail.OrderDetailActivity;
import com.peltaren.uschool.activities.personalwallet.walletbalance.MyWalletActivity;
import com.peltaren.uschool.activities.webview.NotificationWebViewActivity;

public class PushNavigation extends HQPushNavigationAbstract {

    @Override
    protected void initPageMap() {
        pagesMap.put("order", OrderDetailActivity.class);
        pagesMap.put("course", CourseDetailActivity.class);
        pagesMap.put("lesson", LessonDetailActivity.class);
        pagesMap.put("coupon", MyCouponActivity.class);
        pagesMap.put("wallet", MyWalletActivity.class);
        pagesMap.put("course_reserve", ArrangeCourseDetailActivity.class);
        pagesMap.put("lesson_adjust", ChangeLessonDetailActivity.class);
        // The "web" key is the only entry that maps to a web view activity rather than a detail or
        // list page.
        pagesMap.put("web", NotificationWebViewActivity.class);
    }

}
