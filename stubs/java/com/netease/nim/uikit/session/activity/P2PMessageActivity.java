// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit.session.activity, customised): a plain P2P
// chat screen built in code. It shows whom the user talks to, the session's messages and a box to
// send text; its menu button hands over to the app's OnMenuClickListener, and on opening it asks the
// app's InfoRequest for extra info about the other side.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennotor.common.model.message.ChatExtraInfo;

import java.util.Map;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    public interface OnExtraInfoLoadedListener {
        void onExtraLoaded(Map<String, String> extraInfo);
    }

    public interface InfoRequest {
        void load(String accountId, Context context, OnExtraInfoLoadedListener listener);
    }

    public interface OnMenuClickListener {
        void onShowMenu(Context context, View anchor, ChatExtraInfo chatInfo);
    }

    private static InfoRequest infoRequest;
    private static OnMenuClickListener menuListener;

    public static void setInfoRequest(InfoRequest request) {
        infoRequest = request;
    }

    public static void setOnMenuClickListener(OnMenuClickListener listener) {
        menuListener = listener;
    }

    private String account;
    private ChatExtraInfo chatInfo;
    private TextView titleView;
    private TextView messagesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        chatInfo = NimUIKit.getChatInfo(account);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        titleView = new TextView(this);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final Button menu = new Button(this);
        menu.setText("…");
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) menuListener.onShowMenu(P2PMessageActivity.this, menu, chatInfo);
            }
        });
        bar.addView(menu);
        root.addView(bar);
        ScrollView scroll = new ScrollView(this);
        messagesView = new TextView(this);
        scroll.addView(messagesView);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(this);
        final EditText text = new EditText(this);
        input.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = text.getText().toString().trim();
                if (content.isEmpty()) return;
                NIMClient.sendMessage(new IMMessage(account, NIMClient.getAccount(), content, null));
                text.setText("");
                // The list is rebuilt only on opening and after the user sends, unlike the NIM UI
                // kit's chat screen, which observes incoming messages; messages arriving while
                // this screen is open are not shown.
                showMessages();
            }
        });
        input.addView(send);
        root.addView(input);
        setContentView(root);

        showTitle();
        showMessages();
        NIMClient.clearUnreadCount(account);
        if (infoRequest != null) {
            infoRequest.load(account, this, new OnExtraInfoLoadedListener() {
                @Override
                public void onExtraLoaded(Map<String, String> extraInfo) {
                    if (chatInfo != null && chatInfo.getExtraInfo() != null && extraInfo != null) {
                        chatInfo.getExtraInfo().putAll(extraInfo);
                    }
                    showTitle();
                }
            });
        }
    }

    public String getAccount() {
        return account;
    }

    public ChatExtraInfo getChatInfo() {
        return chatInfo;
    }

    private void showTitle() {
        String title = account;
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getTeacherId())) {
            title += " (" + chatInfo.getTeacherId() + ")";
        }
        titleView.setText(title);
    }

    private void showMessages() {
        StringBuilder sb = new StringBuilder();
        for (IMMessage m : NIMClient.queryMessages(account)) {
            sb.append(TextUtils.equals(m.getFromAccount(), account) ? "< " : "> ").append(m.getContent()).append('\n');
        }
        messagesView.setText(sb);
    }
}
