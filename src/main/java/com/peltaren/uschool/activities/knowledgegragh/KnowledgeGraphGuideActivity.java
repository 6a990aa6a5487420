/*
 * Shows the knowledge-graph help page in a web view before the graph screen. start logs an event
 * and opens this screen with a help URL built from the channel base. The enter button and the
 * on-screen back button both close this screen, open KnowledgeGraphActivity, and record that the
 * first entry is done.
 */
package com.peltaren.uschool.activities.knowledgegragh;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.BaseWebActivity;
import com.peltaren.uschool.R;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.utils.AppPreferences;
import com.umeng.analytics.MobclickAgent;

public class KnowledgeGraphGuideActivity extends BaseWebActivity {
    private String hashUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hashUrl = webUrl + "#!/";
        // setStatusBarColor exists only from API 21 on, so older devices keep their default status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.c3_4));
        }
    }

    @OnClick(R.id.knowledge_graph_enter_button)
    public void enterKnowledgeGraph() {
        finish();
        KnowledgeGraphActivity.start(this);
        // Marking the first entry done happens only here and in back, and the hardware back key
        // skips both.
        AppPreferences.markKnowGraphFirstEnterDone(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_knowledge_graph_guide;
    }

    @Override
    protected String getTitleText() {
        return "知识图谱";
    }


    @OnClick(R.id.reload_btn)
    public void reload() {
        reloadWebPage();
    }

    @OnClick(R.id.back_forward)
    public void back() {
        finish();
        KnowledgeGraphActivity.start(this);
        AppPreferences.markKnowGraphFirstEnterDone(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key only finishes, without opening the graph or marking the first
        // entry done. Only the back key is reported as handled; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context ctx) {
        MobclickAgent.onEvent(ctx, "16054");
        Intent intent = new Intent(ctx, KnowledgeGraphGuideActivity.class);
        // BaseWebActivity takes the page address from the web_url extra, and webUrl in onCreate is
        // built from it.
        intent.putExtra("web_url", ApiConfig.getChannel(ctx) + "/help/knowledge/mapping/index.html");
        ctx.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Because this override applies the exit animation, every way this screen closes uses it,
        // including enterKnowledgeGraph, back and the hardware back key.
        overridePendingTransition(0, R.anim.slide_in_top);
    }
}
