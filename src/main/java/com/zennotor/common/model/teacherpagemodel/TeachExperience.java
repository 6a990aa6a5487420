/*
 * Immutable record of one teaching period: an id, start and end as text, a name and a description,
 * all fixed in the constructor.
 */
package com.zennotor.common.model.teacherpagemodel;

/** A period of a teacher's teaching experience. */
public class TeachExperience {
    private final String expId;
    /**
     * Start and end are strings, so ordering or formatting them needs parsing, and a null is
     * passed through as it is.
     */
    private final String startAt;
    private final String endAt;
    private final String expName;
    private final String expDescription;

    public TeachExperience(String expId, String startAt, String endAt, String expName, String expDescription) {
        this.expId = expId;
        this.startAt = startAt;
        this.endAt = endAt;
        this.expName = expName;
        this.expDescription = expDescription;
    }

    public String getExpId() { return expId; }
    public String getStartAt() { return startAt; }
    public String getEndAt() { return endAt; }
    public String getExpName() { return expName; }
    public String getExpDescription() { return expDescription; }
}
