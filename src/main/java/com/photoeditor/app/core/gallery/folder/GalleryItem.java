package com.photoeditor.app.core.gallery.folder;

/**
 * An entry of the gallery.
 */
public interface GalleryItem {
}
