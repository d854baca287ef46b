package com.photoeditor.app.core.gallery.folder;

/**
 * An image of the gallery.
 */
public class ImageModel implements GalleryItem {
}
