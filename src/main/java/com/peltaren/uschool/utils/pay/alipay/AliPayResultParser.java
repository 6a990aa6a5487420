/*
 * Splits the pay result text once, in the constructor, into its state and result parts; both stay
 * empty strings when the text is null or empty.
 */
package com.peltaren.uschool.utils.pay.alipay;

import android.text.TextUtils;

/**
 * Reads the text that Alipay's PayTask.pay returns: "resultStatus={9000};memo={...};result={...}".
 * The state is resultStatus ("9000" paid, "8000" being processed, "6001" cancelled).
 */
public class AliPayResultParser {

    private String state = "";
    private String result = "";

    public AliPayResultParser(String raw) {
        if (TextUtils.isEmpty(raw)) return;
        // Each ";" part is read as key=value; a part without "=" is skipped, and keys other than
        // these two, such as memo, are ignored.
        for (String part : raw.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // Strips one pair of surrounding braces, so "resultStatus={9000}" gives "9000"; a
            // value without braces is kept as it is. A repeated key overwrites the earlier value.
            if (value.startsWith("{") && value.endsWith("}")) value = value.substring(1, value.length() - 1);
            if ("resultStatus".equals(key)) state = value;
            else if ("result".equals(key)) result = value;
        }
    }

    public String getState() {
        return state;
    }

    public String getResult() {
        return result;
    }
}
