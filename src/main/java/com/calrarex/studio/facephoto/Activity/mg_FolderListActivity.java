/*
 * Lists every folder that holds images in the MediaStore as a two-column grid and opens
 * mg_ImageList for the tapped folder. onCreate requests read access if needed, sets up an optional
 * banner ad, then reads the image rows and groups them by parent directory into FolderModel
 * entries with a name, cover path and count. When access is granted later,
 * onRequestPermissionsResult recreates the activity so the query runs again. An empty result shows
 * a text message instead of the grid.
 */
package com.calrarex.studio.facephoto.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrarex.studio.facephoto.R;
import com.calrarex.studio.facephoto.Util.App;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.photoeditor.app.core.ads.FolderBannerAdListener;
import com.photoeditor.app.core.gallery.IntentLauncher;
import com.photoeditor.app.core.gallery.folder.FolderAdapter;
import com.photoeditor.app.core.gallery.folder.FolderClickListener;
import com.photoeditor.app.core.gallery.folder.FolderModel;
import com.photoeditor.app.core.gallery.folder.GalleryItem;
import com.photoeditor.app.core.gallery.folder.ImageModel;

import java.io.File;
import java.util.ArrayList;

public class mg_FolderListActivity extends AppCompatActivity implements FolderClickListener {

    public Context context;
    public RecyclerView recyclerView;
    public Intent intent;
    /**
     * A new launcher is created on each folder tap; it starts the intent built in onFolderClick.
     */
    public IntentLauncher launcher;
    public TextView emptyText;
    public RelativeLayout bannerLayout;
    public CardView bannerCard;
    public AdView adView;
    public App app;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        context = mg_FolderListActivity.this;
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_folder );
        // Asks for read access if it is not granted. The query below runs in this same call,
        // before any grant result arrives, so it fails and the screen loads again on a grant.
        if (ContextCompat.checkSelfPermission( this, "android.permission.READ_EXTERNAL_STORAGE" ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions( this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1 );
        }
        emptyText = (TextView) findViewById( R.id.empty );
        app = (App) getApplication();
        bannerCard = (CardView) findViewById( R.id.cvBanner );
        bannerLayout = (RelativeLayout) findViewById( R.id.rvBanner );
        // bannerCard is hidden in both branches; with ads on, a 50dp banner goes into bannerLayout
        // and is loaded with a FolderBannerAdListener that receives this activity.
        if (app.isAdEnabled()) {
            bannerCard.setVisibility( View.GONE );
            adView = new AdView( getApplicationContext(), getString( R.string.fb_banner_id ), AdSize.BANNER_HEIGHT_50 );
            bannerLayout.addView( adView );
            FolderBannerAdListener adListener = new FolderBannerAdListener( this );
            adView.loadAd( adView.buildLoadAdConfig().withAdListener( adListener ).build() );

        } else {
            bannerCard.setVisibility( View.GONE );
        }

      ((ImageView) findViewById( R.id.ivBack )).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );
        recyclerView = (RecyclerView) findViewById( R.id.folderRecycler );
        ArrayList<FolderModel> folders = new ArrayList<>();
        ArrayList<String> folderPaths = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor query = null;
        // Group the images by their folder, counting the images in each
        try {
            // Of the requested columns, only _data and bucket_display_name are read below.
            query = getContentResolver().query( uri, new String[]{"_data", "_display_name", "bucket_display_name", "bucket_id"}, null, null, null );
            // A null cursor skips moveToFirst and makes the getString call throw; an empty cursor
            // makes moveToFirst return false and the read throw. In both cases the catch leaves
            // folders empty and the empty text is shown.
            if (query != null) {
                query.moveToFirst();
            }
            do {
                FolderModel folder = new FolderModel();
                String bucketName = query.getString(query.getColumnIndexOrThrow( "bucket_display_name"));
                String imagePath = query.getString(query.getColumnIndexOrThrow("_data"));
                // The folder path is the image's parent with a trailing "/". For example,
                // "/storage/emulated/0/DCIM/Camera/a.jpg" gives "/storage/emulated/0/DCIM/Camera/".
                String folderPath = new File(imagePath).getParent() + "/";
                // folderPaths is kept alongside folders only to test whether a path is already
                // known. Example: rows Camera/a.jpg, Camera/b.jpg, Download/c.jpg give two
                // folders, with Camera raised twice and its cover set to b.jpg, and Download
                // raised once.
                if (!folderPaths.contains(folderPath)) {
                    folderPaths.add(folderPath);
                    folder.folderPath = folderPath;
                    folder.folderName = bucketName;
                    folder.coverImagePath = imagePath;
                    folder.imageCount++;
                    folders.add(folder);
                } else {
                    // Paths are unique in folders, so at most one entry matches; its cover becomes
                    // the current row, so each folder ends with the last row of the cursor as its
                    // cover.
                    for (int i = 0; i < folders.size(); i++) {
                        if (folders.get(i).folderPath.equals(folderPath)) {
                            folders.get(i).coverImagePath = imagePath;
                            folders.get(i).imageCount++;
                        }
                    }
                }
            } while (query.moveToNext());
        } catch (Exception e) {
            // An error partway through keeps the folders built from the rows already read.
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        // With no folders, the recycler view gets no adapter and layout manager.
        if (folders.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            FolderAdapter folderAdapter = new FolderAdapter(folders, this, this);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setAdapter(folderAdapter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        // Any request code is accepted. On a grant, recreate reruns onCreate so the query runs
        // with access; on a denial the screen stays on its empty text.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    public void onFolderClick(String path, String title) {
        // The folder path and title travel to mg_ImageList under the keys "folderPath" and
        // "folderName".
        intent = new Intent( this, mg_ImageList.class );
        intent.putExtra( "folderPath", path );
        intent.putExtra( "folderName", title );
        launcher = new IntentLauncher( context, intent );
        launcher.launch();
    }

    @Override
    public void onItemClick(ImageModel imageModel, int position, ArrayList<GalleryItem> arrayList) {

    }
}
