/*
 * Holds one recommended teacher card as a mutable bean in which every field, star, years, duration
 * and price included, is stored as text and shown as given. Nothing here parses or checks the
 * values, so a caller that needs a number must convert them and handle null itself.
 */
package com.peltaren.uschool.model.starteacher;

/** A recommended teacher card. */
public class StarTeacher {
    private String id;
    private String name;
    private String avatarUrl;
    /**
     * Since star, years, duration and price are strings, any unit or formatting comes from whoever
     * sets them; this class adds none.
     */
    private String star;
    private String teachSubjects;
    private String teachYears;
    private String duration;
    private String price;
    private String stages;

    public StarTeacher() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getStar() { return star; }
    public void setStar(String star) { this.star = star; }
    public String getTeachSubjects() { return teachSubjects; }
    public void setTeachSubjects(String teachSubjects) { this.teachSubjects = teachSubjects; }
    public String getTeachYears() { return teachYears; }
    public void setTeachYears(String teachYears) { this.teachYears = teachYears; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStages() { return stages; }
    public void setStages(String stages) { this.stages = stages; }
}
