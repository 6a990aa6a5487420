/*
 * Pairs one image path on the device with a flag marking whether the user has selected it.
 */
package com.peltaren.uschool.model.albumpickimage;

/**
 * 图片来源(手机相册)
 */
public class ImageInGalleryModel {

    public String sdcardPath;

	public boolean isSeleted = false;

	@Override
	public String toString() {
		return "CustomGallery{" +
				"sdcardPath='" + sdcardPath + '\'' +
				", isSeleted=" + isSeleted +
				'}';
	}
}
