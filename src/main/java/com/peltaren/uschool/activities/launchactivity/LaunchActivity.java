/*
 * Forwards app launches to WelcomeActivity and then closes itself. If the launch intent carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT, it only finishes, so an already running task is just brought
 * back without the welcome screen starting again.
 */
package com.peltaren.uschool.activities.launchactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltaren.uschool.activities.splash.WelcomeActivity;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int currentFlag = getIntent().getFlags();
        //判断Activity是否是被带到前台
        if ((currentFlag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //是的话表示已经是启动后的操作,直接关闭此Activity
            finish();
        } else {
            //否的话,重新打开WelcomeActivity
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }

}
