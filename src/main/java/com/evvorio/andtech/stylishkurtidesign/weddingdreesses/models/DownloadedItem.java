/*
 * Holds one image path or URL string in a serializable object.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models;

import java.io.Serializable;

public class DownloadedItem implements Serializable {
    private String tray_image_file;

    public DownloadedItem(String tray_image_file) {
        this.tray_image_file = tray_image_file;
    }

    /**
     * Returns tray_image_file unchanged; this getter and the setter below read and write that same
     * field.
     */
    public String getImageUrl() {
        return tray_image_file;
    }

    public void setImageUrl(String tray_image_file) {
        this.tray_image_file = tray_image_file;
    }
}
