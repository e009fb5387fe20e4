/*
 * Stores an id, a publisher and a tray image string in a serializable object that has getters but
 * no setters.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models;

import java.io.Serializable;

public class MehndiItem implements Serializable {

    private String id;
    private String publisher;
    private String tray_image_file;

    /**
     * The third argument goes into tray_image_file, which getTrayImage returns unchanged.
     */
    public MehndiItem(String id, String publisher, String tray_image) {
        this.id = id;
        this.publisher = publisher;
        this.tray_image_file = tray_image;
    }

    public String getId() {
        return id;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTrayImage() {
        return tray_image_file;
    }
}
