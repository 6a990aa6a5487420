package com.zennotor.common.model;

/** A banner or splash image and the page it links to. Cached with Gson (imgUrl, linkUrl). */
public class Image {
    private String imgUrl;
    private String linkUrl;

    public Image() {
    }

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
}
