package com.photoeditor.app.core.gallery.folder;

import java.util.ArrayList;

/**
 * Told of taps in the gallery.
 */
public interface FolderClickListener {

    void onFolderClick(String path, String title);

    void onItemClick(ImageModel imageModel, int position, ArrayList<GalleryItem> arrayList);
}
