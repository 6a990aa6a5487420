package com.hq.hqlib.net;

import java.io.File;

/**
 * One request parameter: a name with a text value, or a name with a file (sent as multipart).
 */
public class RequestParam {

    private final String name;
    private final String value;
    private final File file;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
        this.file = null;
    }

    public RequestParam(String name, File file) {
        this.name = name;
        this.value = null;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public File getFile() {
        return file;
    }
}
