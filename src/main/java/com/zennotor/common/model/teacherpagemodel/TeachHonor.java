/*
 * Immutable record of one teacher honor: an id, a name, a description and a picture url, all set
 * in the constructor and never changed.
 */
package com.zennotor.common.model.teacherpagemodel;

/** An honor of a teacher, with its picture. */
public class TeachHonor {
    private final String honorId;
    private final String honorName;
    private final String honorDescription;
    private final String imageUrl;

    /**
     * The arguments are stored as given, including null, so callers check the url before loading a
     * picture.
     */
    public TeachHonor(String honorId, String honorName, String honorDescription, String imageUrl) {
        this.honorId = honorId;
        this.honorName = honorName;
        this.honorDescription = honorDescription;
        this.imageUrl = imageUrl;
    }

    public String getHonorId() { return honorId; }
    public String getHonorName() { return honorName; }
    public String getHonorDescription() { return honorDescription; }
    public String getImageUrl() { return imageUrl; }
}
