// Stand-in for xUtils' RequestParams (com.lidroid.xutils): the headers, form fields and files of a
// request sent by HttpUtils.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    public static class Header {
        private final String name;
        private final String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class HeaderItem {
        public final Header header;

        public HeaderItem(Header header) {
            this.header = header;
        }
    }

    private final List<HeaderItem> headers = new ArrayList<>();
    private final Map<String, String> bodyParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.add(new HeaderItem(new Header(name, value)));
    }

    public List<HeaderItem> getHeaders() {
        return headers;
    }

    /**
     * Only files can be added here, unlike xUtils, which also has a String overload; text fields
     * come only from callers filling the map getBodyParams returns.
     */
    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
