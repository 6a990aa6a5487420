package com.hq.hqlib.util;

/**
 * Builds the path of a server call from its module ("student/course/lesson"), its API version
 * ("v1.5.0", may be empty) and its action: "/module/version/action". Empty parts are left out.
 * The host is put in front of it by the task.
 */
public class PathBuilder {

    public static String build(String module, String version, String action) {
        StringBuilder sb = new StringBuilder();
        append(sb, module);
        append(sb, version);
        append(sb, action);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String segment) {
        if (segment == null) {
            return;
        }
        String s = segment.trim();
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        if (!s.isEmpty()) {
            sb.append('/').append(s);
        }
    }
}
