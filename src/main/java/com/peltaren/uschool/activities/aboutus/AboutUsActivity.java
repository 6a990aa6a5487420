/*
 * Shows an about screen whose version row, after a run of rapid taps, opens a dialog of device
 * details and the three newest crash logs, with a button that copies the text to the clipboard.
 * onCreate binds the views and sets the tap listener, which feeds handleVersionTap and its
 * clickCount. The dialog text comes from buildDebugInfo. readCrashLog lists the crash folder under
 * external storage and sorts it newest first by the millisecond time that parseCrashTime takes
 * from each file name.
 */
package com.peltaren.uschool.activities.aboutus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.utils.CommonUtils;
import com.zennotor.common.utils.StorageUtils;
import com.peltaren.uschool.utils.push.PushStorage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Comparator;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.version_text_view)
    TextView versionTextView;
    @BindView(R.id.check_out_version_info)
    View checkoutVersionInfo;
    /**
     * Counts consecutive rapid taps so far; any slow tap resets it to zero.
     */
    private int clickCount = 0;

    @Override
    protected CharSequence getTitleText() {
        return getAppName();
    }

    protected String getAppName() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        versionTextView.setText("");
        setupVersionClick();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    private void setupVersionClick() {
        checkoutVersionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleVersionTap();
            }
        });
    }

    /**
     * Worked case: each tap that isRapidClick reports as rapid raises clickCount from 0 up to 6
     * through the two increment branches. The next rapid tap finds 6, resets the count and opens
     * the dialog, so seven rapid taps in a row are needed. One non-rapid tap starts the count
     * over.
     */
    private void handleVersionTap() {
        if (CommonUtils.isRapidClick()) {
            if (clickCount < 3) {
                clickCount++;
            } else if (clickCount < 6) {
                clickCount++;
            } else {
                clickCount = 0;
                showDebugDialog();
            }
        } else {
            clickCount = 0;
        }
    }

    private void showDebugDialog() {
        ConfirmDialog.createLargeDialog(AboutUsActivity.this, "当前版本信息", buildDebugInfo(), "", "", new ConfirmDialog.OnFirstButtonClickListener() {
            @Override
            public void onFirstClick() {
                // The copied text is rebuilt here, so the crash files are read again instead of
                // reusing the dialog's text.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Debug Info", buildDebugInfo());
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(AboutUsActivity.this, "已成功复制到剪切板");
            }
        }, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {

            }
        }).setCanceledOnTouchOutside(false);
    }

    private String buildDebugInfo() {
        return buildDeviceInfo() + buildCrashInfo();
    }

    private String buildDeviceInfo() {
        // Keeps only the characters at indexes 7 to 9 of the channel string returned by ApiConfig.
        String channel = ApiConfig.getChannel(AboutUsActivity.this).substring(7, 10);

        return ("" + channel +
                "" + PushStorage.getInstance().getDeviceToken() +
                "" + Build.MODEL +
                "" + Build.VERSION.RELEASE +
                "\nAndroid SDK：" + Build.VERSION.SDK_INT +
                "" + SettingsManager.getInstance().getClientId() +
                "\n");
    }

    private String buildCrashInfo() {
        // Calls readCrashLog for indexes 0, 1 and 2, that is newest to third newest; a slot with
        // no file yields an empty section.
        return "\n最近三次Crash信息：\n" + readCrashLog(0) + "\n" + readCrashLog(1) + "\n" + readCrashLog(2) + "\n";
    }

    private String readCrashLog(int index) {
        StringBuffer buffer = new StringBuffer();
        File rootPath = new File(StorageUtils.getExternalStoragePath() + "/crash");
        if (!rootPath.exists() || rootPath.listFiles().length <= 0) {
            return "";
        }
        File[] files = rootPath.listFiles();
        if (files == null || files.length < index + 1) {
            return "";
        }
        // Newest crash file first
        Arrays.sort(files, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                return compareFiles((File) object1, (File) object2);
            }

            // Orders by descending parsed time, so names without a parsable time get 0 and sort
            // after every file with a positive time.
            public int compareFiles(File lhs, File rhs) {
                String lhsName = lhs.getName();
                String rhsName = rhs.getName();
                long lhsTime = parseCrashTime(lhsName);
                long rhsTime = parseCrashTime(rhsName);
                if (lhsTime > rhsTime) {
                    return -1;
                } else if (lhsTime < rhsTime) {
                    return 1;
                }
                return 0;
            }
        });
        // The header shows the file's time in seconds, made by dividing the millisecond value by
        // 1000 and passing it as a string; for example, 12345678 ms becomes 12345.
        buffer.append("\n*******Crash时间: " + TimeUtils.formatTimestamp("" + parseCrashTime(files[index].getName()) / 1000) + "*******\n");
        try {
            FileReader reader = new FileReader(files[index]);
            BufferedReader br = new BufferedReader(reader);
            // Reads while the reader reports data ready and appends each line with no separator. A
            // read error is printed, and the text gathered so far is returned.
            while (br.ready()) {
                String line = br.readLine();
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    // The millisecond timestamp sits right before the ".txt" suffix of the file name
    private long parseCrashTime(String crashFileName) {
        long time = 0;
        if (crashFileName.endsWith(".txt")) {
            try {
                // Takes the 13 characters before .txt, so a name ending in 1234567890123.txt gives
                // 1234567890123; a non-numeric slice is caught and leaves 0.
                time = Long.parseLong(crashFileName.substring(crashFileName.length() - 17, crashFileName.length() - 4));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

}
