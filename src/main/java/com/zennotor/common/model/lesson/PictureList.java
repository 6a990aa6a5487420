/*
 * Base class that keeps a list of pictures, each with an id and a url. It turns that list into two
 * parallel lists, one of urls and one of ids, in list order.
 */
package com.zennotor.common.model.lesson;

import java.util.ArrayList;
import java.util.List;

/** A list of uploaded pictures (id + url): base of LessonPlan, BlackboardWriting and PhotoQuestion. */
public abstract class PictureList<P extends PictureList.Picture> {
    public static class Picture {
        private String pictureId;
        private String pictureUrl;

        public String getPictureId() { return pictureId; }
        public void setPictureId(String pictureId) { this.pictureId = pictureId; }
        public String getPictureUrl() { return pictureUrl; }
        public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
    }

    /**
     * Starts as an empty list that subclasses may replace, so the getters never see null unless a
     * subclass assigns it.
     */
    protected List<P> pictures = new ArrayList<>();

    protected PictureList() {
    }

    protected PictureList(List<P> pictures) {
        // A null argument keeps the empty default.
        if (pictures != null) {
            this.pictures = pictures;
        }
    }

    /**
     * Both getters walk the same list in the same order, so index i of the urls matches index i of
     * the ids.
     */
    public List<String> getPhotoQuestionUrls() {
        List<String> urls = new ArrayList<>();
        for (P picture : pictures) {
            urls.add(picture.getPictureUrl());
        }
        return urls;
    }

    public List<String> getPhotoQuestionIds() {
        List<String> ids = new ArrayList<>();
        for (P picture : pictures) {
            ids.add(picture.getPictureId());
        }
        return ids;
    }
}
