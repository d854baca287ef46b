/*
 * Shows one saved image full-screen in a TouchImageView, with share, delete and a native banner
 * ad. The file path arrives in the "Path" extra; the delete button asks for confirmation in a
 * custom dialog, deletes the file and finishes, and share hands a file Uri to a chooser. The
 * activity is its own NativeAdListener: onCreate inflates the ad layout and starts the load, and
 * onAdLoaded attaches that layout once and fills it from the loaded ad. Back does not finish the
 * screen but starts MyAlbum.
 */
package com.calrarex.studio.facephoto.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.calrarex.studio.facephoto.R;
import com.calrarex.studio.facephoto.Util.App;
import com.calrarex.studio.facephoto.Util.CoustomView.TouchImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;

public class  MyAlbumFullImageActivity extends AppCompatActivity implements NativeAdListener {
    public ImageView backButton;
    public TouchImageView mainImage;
    public ImageView shareButton;
    /**
     * Read from the "Path" extra in onCreate and used again by the share button.
     */
    public String imagePath;
    public ImageView deleteButton;
    public Intent intent;
    public Context context;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public RelativeLayout adChoicesContainer;
    public LinearLayout nativeAdView;
    public App app;
    /**
     * Keeps nativeAdView from being added to nativeAdLayout twice when onAdLoaded runs more than
     * once.
     */
    public boolean adViewAdded;
    public CardView adCard;
    public final String tag = MyAlbumFullImageActivity.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        context = MyAlbumFullImageActivity.this;
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );

        setContentView( R.layout.activity_my_album_image_view );
        backButton = (ImageView) findViewById( R.id.ic_back );
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );

        mainImage = (TouchImageView) findViewById( R.id.mainImg );
        shareButton = (ImageView) findViewById( R.id.btnShare );
        deleteButton = (ImageView) findViewById( R.id.btnDelete );
        intent = getIntent();
        // The screen needs a non-null "Path" extra, because new File(String) throws
        // NullPointerException on null.
        imagePath = intent.getStringExtra( "Path" );
        final File file = new File( imagePath );
        // A missing file leaves the image view empty, but the share and delete buttons stay
        // active.
        if (file.exists()) {
            mainImage.setImageBitmap( BitmapFactory.decodeFile( file.getAbsolutePath() ) );
        }

        deleteButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap of the delete button, so nothing from an
                // earlier dialog is kept.
                final Dialog dialog = new Dialog( context );
                dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
                dialog.setCancelable( false );
                dialog.setContentView( R.layout.back_activity );
                TextView noButton = (TextView) dialog.findViewById( R.id.tvNo );
                TextView titleText = (TextView) dialog.findViewById( R.id.text_dialog );
                TextView tvMessage = (TextView) dialog.findViewById( R.id.tvDes );
                TextView yes = (TextView) dialog.findViewById( R.id.tvYes );
                titleText.setText( "Delete Image" + " ツ" );
                tvMessage.setText( "Are you Sure !" + " \n\n " + "Do you Want to Delete ?" );
                yes.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast reports the result of file.delete(), and the activity finishes
                        // whether or not the delete succeeded.
                        Toast.makeText( context, file.delete() ? "Deleted Successfully" : "Could not delete the image", Toast.LENGTH_SHORT ).show();
                        dialog.dismiss();
                        finish();
                    }
                } );
                noButton.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                } );
                // The dialog's current attributes are copied first so only width, height and
                // gravity change; the transparent background lets the layout's own shape show.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom( dialog.getWindow().getAttributes() );
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes( lp );
                dialog.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
                dialog.setCanceledOnTouchOutside( true );
                dialog.show();
            }
        } );


        shareButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MIME type is always image/jpeg, whatever the file's real format.
                Uri fileUri = Uri.fromFile( new File( imagePath ) );
                Intent intent = new Intent( Intent.ACTION_SEND );
                intent.setType( "image/jpeg" );
                intent.putExtra( Intent.EXTRA_STREAM, fileUri );
                startActivity( Intent.createChooser( intent, "Share image using" ) );
            }
        } );

        app = (App) getApplication();
        adCard = (CardView) findViewById( R.id.scrlad );
        nativeAdLayout = (NativeAdLayout) findViewById( R.id.native_banner_ad_container );
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with attachToRoot false; the view is added to nativeAdLayout only in
        // onAdLoaded, so no empty ad frame appears before a load.
        nativeAdView = (LinearLayout) inflater.inflate( R.layout.s_ad_unit_fb_banner_native, nativeAdLayout, false );
        adChoicesContainer = (RelativeLayout) nativeAdView.findViewById( R.id.ad_choices_container );
        // With ads enabled the card keeps its layout visibility until onAdLoaded sets it visible;
        // with ads off it is hidden and no load starts.
        if (app.isAdEnabled()) {
            nativeBannerAd = new NativeBannerAd( context, getString( R.string.fb_nativebanner_id ) );
            nativeBannerAd.loadAd( nativeBannerAd.buildLoadAdConfig().withAdListener( this ).build() );


        } else {
            adCard.setVisibility( View.GONE );
        }

    }



    /**
     * A failed load is ignored, so the card keeps whatever visibility it had.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks that are not for the current nativeBannerAd, such as one for an ad
        // that has since been replaced.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }

        adCard.setVisibility( View.VISIBLE );
        // Add the Ad view into the ad container.
        if (!adViewAdded) {
            adViewAdded = true;
            nativeAdLayout.addView( nativeAdView );
        }

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // A new options view is built on each load and replaces the old one, so the container
        // never holds two.
        AdOptionsView adOptionsView = new AdOptionsView(
                this, nativeBannerAd, nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView);

        // Setting the Text.
        NativeBannerAd nativeAd = nativeBannerAd;
        View adView = nativeAdView;

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout, so the text rows do not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdIconView, clickableViews);

        sponsoredLabel.setText(R.string.sponsored);
        // Set a listener to get notified when a user clicks on a nativeBannerAd.
        nativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (v.getId() == R.id.native_ad_call_to_action) {

                        Log.d(tag, "Call to action button clicked");
                    } else if (v.getId() == R.id.native_icon_view) {

                        Log.d(tag, "Main image clicked");
                    } else {

                        Log.d(tag, "Other ad component clicked");
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native nativeBannerAd impression
        Log.d(tag, "onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native nativeBannerAd download

        Log.d(tag, "onMediaDownloaded");
    }

    @Override
    public void onDestroy() {
        // nativeBannerAd is set only when ads are enabled, so the null check covers the ads-off
        // case.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens MyAlbum in a new task instead of closing this screen. Since super is
        // not called, this activity is not finished.
        Intent albumIntent = new Intent(context, MyAlbum.class);
        albumIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(albumIntent);
    }
}
