package com.photoeditor.app.core.ads;

import com.calrarex.studio.facephoto.Activity.mg_FolderListActivity;

/**
 * The folder list's banner listener: shows its banner card on load, hides it on an error.
 */
public class FolderBannerAdListener extends AlbumBannerAdListener {

    public FolderBannerAdListener(mg_FolderListActivity activity) {
        super( activity.bannerCard );
    }
}
