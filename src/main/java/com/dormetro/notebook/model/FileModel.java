package com.dormetro.notebook.model;

/**
 * A picked media file after compression: type 1 for an image, 2 for anything else.
 */
public class FileModel {
    private String url;
    private int type;

    public FileModel(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
