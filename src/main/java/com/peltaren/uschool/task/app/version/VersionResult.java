package com.peltaren.uschool.task.app.version;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.app.Version;

/** The update check: status is set on every valid answer, newest holds the version to offer (no url when up to date). */
public class VersionResult extends HttpResult {
    private String status;
    private Newest newest;

    public String getStatus() { return status; }
    public Newest getNewest() { return newest; }

    public Version convertToVersion() {
        if (newest == null) {
            return null;
        }
        return new Version(newest.title, newest.description, newest.url, "1".equals(newest.force_update));
    }

    public static class Newest {
        private String title;
        private String description;
        private String url;
        private String force_update;

        public String getUrl() { return url; }
    }
}
