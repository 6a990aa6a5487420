/*
 * Holds the splash ad response and turns its url and link into an Image.
 */
package com.peltaren.uschool.task.app.flashadv;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Image;

public class HRFlashAdv extends HttpResult {
  public HRData data;


  //  convert to Image
  public Image convertToImage() {
    Image img = new Image();
    // If data is null, the caught exception leaves a blank Image instead of throwing.
    try {
      img.setImgUrl(data.url);
      img.setLinkUrl(data.link);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return img;
  }

  class HRData {
    public String url;
    public String link;
  }
}
