package com.zennotor.common.model.image;

/** An uploaded picture: its server id and its url or local path. */
public class ImageModel {
    private String imageId;
    private String imageUrl;

    public ImageModel() {
    }

    public String getImageId() { return imageId; }
    public void setImageId(String imageId) { this.imageId = imageId; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
