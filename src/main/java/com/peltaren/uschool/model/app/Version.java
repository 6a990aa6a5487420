/*
 * Carries the server's newest version: its title, description, a URL and whether updating is
 * forced.
 */
package com.peltaren.uschool.model.app;

/** The newest app version offered by the server; saved with Gson until shown. */
public class Version {
    private String title;
    private String description;
    private String url;
    private boolean forceUpdate;

    /**
     * The empty constructor gives Gson a way to build an instance before filling its fields.
     */
    public Version() {
    }

    public Version(String title, String description, String url, boolean forceUpdate) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.forceUpdate = forceUpdate;
    }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getUrl() { return url; }
    public boolean isForceUpdate() { return forceUpdate; }
}
