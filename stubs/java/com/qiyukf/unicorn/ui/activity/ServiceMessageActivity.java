// Stand-in for the Qiyu customer service SDK's service screen (com.qiyukf.unicorn.ui.activity): a plain
// screen built in code showing the service it talks to (title and source), the session's messages
// and a box to send text.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.UnicornMessage;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";

    private TextView messagesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        String source = getIntent().getStringExtra(EXTRA_SOURCE);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE) + (TextUtils.isEmpty(source) ? "" : " · " + source));
        root.addView(title);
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
                Unicorn.addMessage(new UnicornMessage(content));
                text.setText("");
                showMessages();
            }
        });
        input.addView(send);
        root.addView(input);
        setContentView(root);
        showMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    private void showMessages() {
        StringBuilder sb = new StringBuilder();
        for (UnicornMessage m : Unicorn.queryMessages()) {
            sb.append("> ").append(m.getContent()).append('\n');
        }
        messagesView.setText(sb);
    }
}
