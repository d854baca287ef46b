package com.photoeditor.app.core.model;

import android.net.Uri;

/**
 * One image of a grid: the uri of its file.
 */
public class AlbumImage {
    public Uri uri;
}
