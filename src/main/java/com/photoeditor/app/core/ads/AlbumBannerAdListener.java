/*
 * Ties a banner's load result to its card's visibility: onAdLoaded shows the card, onError hides
 * it, and clicks and impressions change nothing.
 */
package com.photoeditor.app.core.ads;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.calrarex.studio.facephoto.Activity.MyAlbum;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Shows the album's banner card when its banner loads and hides it on an error.
 */
public class AlbumBannerAdListener implements AdListener {

    public CardView bannerCard;

    public AlbumBannerAdListener(MyAlbum album) {
        // Reads the card once, so the album's bannerCard must already be set when this listener is
        // built.
        this( album.bannerCard );
    }

    public AlbumBannerAdListener(CardView bannerCard) {
        this.bannerCard = bannerCard;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        bannerCard.setVisibility( View.GONE );
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bannerCard.setVisibility( View.VISIBLE );
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
