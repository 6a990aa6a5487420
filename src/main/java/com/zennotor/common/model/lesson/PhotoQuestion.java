package com.zennotor.common.model.lesson;

import java.util.ArrayList;
import java.util.List;

/** The pictures a student hands in as a homework answer. */
public class PhotoQuestion extends PictureList<PhotoQuestion.SinglePhotoQuestion> {
    public static class SinglePhotoQuestion extends PictureList.Picture {
    }

    public PhotoQuestion() {
    }

    public void setPhotoQuestions(List<SinglePhotoQuestion> photoQuestions) {
        this.pictures = photoQuestions == null ? new ArrayList<SinglePhotoQuestion>() : photoQuestions;
    }
}
