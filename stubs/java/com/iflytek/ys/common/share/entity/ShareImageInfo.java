/* Stand-in for the maker's common library share content (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.entity;

/** An image file to share. */
public class ShareImageInfo {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
