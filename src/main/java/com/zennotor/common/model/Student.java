/*
 * Immutable author record for a comment: every field is final, and it has only getters.
 */
package com.zennotor.common.model;

import com.zennotor.common.model.enums.Gender;

/** A student, as the author of a comment. */
public class Student {
    private final String id;
    private final String name;
    private final String phone;
    private final Gender gender;
    private final String thumbUrl;

    /**
     * No argument is checked, so any of them, gender included, may be null.
     */
    public Student(String id, String name, String phone, Gender gender, String thumbUrl) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.gender = gender;
        this.thumbUrl = thumbUrl;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public Gender getGender() { return gender; }
    public String getThumbUrl() { return thumbUrl; }
}
