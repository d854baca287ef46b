package com.photoeditor.app.core.gallery.folder;

/**
 * One folder of the gallery: its path, name, cover image and number of images.
 */
public class FolderModel {
    public String folderPath;
    public String folderName;
    public String coverImagePath;
    public int imageCount;
}
