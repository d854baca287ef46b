/*
 * Shows the files saved in the app's own folder under the shared Pictures directory as a
 * two-column staggered grid, newest first, with an optional banner ad. loadImages asks the media
 * scanner to index that folder, lists it, sorts by modification time and wraps each entry in an
 * AlbumImage. onCreate builds the first adapter and records how many files there were. Each
 * onResume rechecks after a short delay and rebuilds the adapter only when that count differs,
 * then shows either the grid or the empty-state layout. The file count is the only change signal,
 * so replacing one file with another keeps the old list.
 */
package com.calrarex.studio.facephoto.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrarex.studio.facephoto.R;
import com.calrarex.studio.facephoto.Util.App;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.photoeditor.app.core.adapter.AlbumAdapter;
import com.photoeditor.app.core.ads.AlbumBannerAdListener;
import com.photoeditor.app.core.model.AlbumImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyAlbum extends AppCompatActivity {

    /**
     * Assigned to this activity in onCreate and used by loadImages and the resume callback, so
     * loadImages must not run before onCreate sets it.
     */
    public Context context;

    public RecyclerView recyclerView;

    public AlbumAdapter albumAdapter;
    public RelativeLayout noDataLayout;
    /**
     * Number of entries found at the last accepted load; onResume compares it with currentCount to
     * decide whether to rebuild the grid.
     */
    public int imageCount = 0;
    public int currentCount = 0;
    public static final int EMPTY_COUNT = 0;

    /**
     * Overwritten by every loadImages call; listFiles leaves it null when the folder does not
     * exist or cannot be read.
     */
    public File[] imageFiles;

    public RelativeLayout bannerLayout;
    public CardView bannerCard;
    public App app;
    public AdView adView;

    /**
     * Every entry in the folder is wrapped, whatever its type. If the folder is missing,
     * imageFiles is null, Arrays.sort throws, the catch prints the trace and the empty list is
     * returned, which later shows the no-data layout.
     */
    public final ArrayList<AlbumImage> loadImages() {
        ArrayList<AlbumImage> arrayList = new ArrayList<>();
        // For example, with external storage at /storage/emulated/0 this is
        // /storage/emulated/0/Pictures/ followed by the app name string.
        String path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/" + getResources().getString( R.string.app_name);


        // The scan request is only sent, not awaited; the listing below reads the file system
        // directly and does not depend on it.
        context.sendBroadcast( new Intent( "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile( new File( path ) ) ) );



        imageFiles = new File( path ).listFiles();
        try {

            // Newest files first
            Arrays.sort( imageFiles, new Comparator<File>() {
                @Override
                public int compare(File first, File second) {
                    // Larger lastModified sorts earlier: files stamped 200 and 100 compare as -1,
                    // giving the order 200, 100; equal stamps keep no defined order.
                    if (first.lastModified() > second.lastModified()) {
                        return -1;
                    }
                    if (first.lastModified() < second.lastModified()) {
                        return 1;
                    }
                    return 0;
                }
            } );

            for (int i = 0; i < imageFiles.length; i++) {
                File file = imageFiles[i];
                AlbumImage imageItem = new AlbumImage();
                imageItem.uri = Uri.fromFile( file );
                arrayList.add( imageItem );
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        context = MyAlbum.this;
        setContentView( R.layout.activity_new_downloads );
        // Replaces the process VM policy with an empty one, so no VM-level strict-mode checks run
        // while the app is alive.
        StrictMode.setVmPolicy( new StrictMode.VmPolicy.Builder().build() );
        recyclerView = (RecyclerView) findViewById( R.id.recycler_view );
        recyclerView.setHasFixedSize( true );

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager( 2, StaggeredGridLayoutManager.VERTICAL );
        recyclerView.setLayoutManager( layoutManager );

        albumAdapter = new AlbumAdapter( context, loadImages() );
        recyclerView.setAdapter( albumAdapter );
        albumAdapter.notifyDataSetChanged();
        noDataLayout = (RelativeLayout) findViewById( R.id.rvNoData );
        // The count comes from a second scan and listing, not from the list just given to the
        // adapter.
        imageCount = loadImages().size();

        app = (App) getApplication();
        bannerCard = (CardView) findViewById( R.id.cvBanner );
        bannerLayout = (RelativeLayout) findViewById( R.id.rvBanner );
        // bannerCard is hidden in both branches; with ads on, a 50dp-high banner is created in
        // bannerLayout and loaded with an AlbumBannerAdListener that receives this activity.
        if (app.isAdEnabled()) {
            bannerCard.setVisibility( View.GONE );
            adView = new AdView( getApplicationContext(), getString( R.string.fb_banner_id ), AdSize.BANNER_HEIGHT_50 );
            bannerLayout.addView( adView );
            AlbumBannerAdListener adListener = new AlbumBannerAdListener( this );
            adView.loadAd( adView.buildLoadAdConfig().withAdListener( adListener ).build() );

        } else {
            bannerCard.setVisibility( View.GONE );
        }

    }


    @Override
    public void onDestroy() {
        // adView exists only when ads were enabled in onCreate, so it is null otherwise.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reload the album when the number of saved images changed
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                currentCount = loadImages().size();
                if (imageCount != currentCount) {
                    imageCount = currentCount;
                    albumAdapter = new AlbumAdapter( context, loadImages() );
                    recyclerView.setAdapter( albumAdapter );
                    albumAdapter.notifyDataSetChanged();
                    noDataLayout.setVisibility( View.GONE );
                    recyclerView.setVisibility( View.VISIBLE );
                }
                // Visibility is decided by the count alone, which also sets it on the first
                // resume, when the counts still match.
                if (imageCount != EMPTY_COUNT) {
                    noDataLayout.setVisibility( View.GONE );
                    recyclerView.setVisibility( View.VISIBLE );
                    return;
                }
                noDataLayout.setVisibility( View.VISIBLE );
                recyclerView.setVisibility( View.GONE );
            }
        }, 250 );
    }
}
