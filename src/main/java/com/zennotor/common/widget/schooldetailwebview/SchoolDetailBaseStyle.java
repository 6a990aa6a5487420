package com.zennotor.common.widget.schooldetailwebview;

/** Wraps a school's HTML description in a page with the app's base text and image style. */
public class SchoolDetailBaseStyle {

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>body{margin:0;padding:12px;font-size:15px;line-height:1.6;color:#333;word-wrap:break-word}"
            + "img{max-width:100%;height:auto}p{margin:0 0 8px}</style></head><body>";
    private static final String TAIL = "</body></html>";

    public static String wrapBaseStyle(String html) {
        return HEAD + (html == null ? "" : html) + TAIL;
    }
}
