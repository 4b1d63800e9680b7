// Stand-in for PictureSelector's LocalMedia: one picked media file, by its path and mime type.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** The mime type, such as "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }
}
