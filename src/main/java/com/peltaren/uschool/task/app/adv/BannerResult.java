/*
 * Holds the banner list from the ad response and maps it to the shared Image model.
 */
package com.peltaren.uschool.task.app.adv;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Image;

import java.util.ArrayList;

public class BannerResult extends HttpResult {

  public ArrayList<ImageResult> images;


  /**
   * Copies each entry's url and link into a new Image in the same order; a null images list yields
   * an empty list, never null.
   */
  public ArrayList<Image> convertToModel() {
    ArrayList<Image> imageArrayList = new ArrayList<Image>();
    if (images != null) {
      for (ImageResult imageResult : images) {
        Image image = new Image();
        image.setImgUrl(imageResult.url);
        image.setLinkUrl(imageResult.link);
        imageArrayList.add(image);
      }
    }
    return imageArrayList;
  }

  public static class ImageResult {
    public String url;
    public String link;
  }
}
