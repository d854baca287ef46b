/*
 * Lists the images that sit directly in one folder. On create it reads the folder path and title
 * from the intent and asks MediaStore for the file path of every external image. It keeps each
 * image whose parent directory plus a slash equals that path and shows them through AlbumAdapter
 * in a two-column staggered grid. A tap on an image opens the viewer through the adapter, and the
 * back icon calls onBackPressed.
 */
package com.calrarex.studio.facephoto.Activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrarex.studio.facephoto.R;
import com.photoeditor.app.core.adapter.AlbumAdapter;
import com.photoeditor.app.core.model.AlbumImage;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the images that MediaStore holds directly in the folder that mg_FolderListActivity
 * hands on as "folderPath", titled with "folderName", in the album's two-column grid.
 */
public class mg_ImageList extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Compared as a whole string, so it must end with a slash; a null extra matches nothing and
     * leaves the grid empty.
     */
    public String folderPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( R.layout.activity_image_list );
        folderPath = getIntent().getStringExtra( "folderPath" );
        ((TextView) findViewById( R.id.tvTitle )).setText( getIntent().getStringExtra( "folderName" ) );
        findViewById( R.id.ic_back ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        } );

        ArrayList<AlbumImage> images = new ArrayList<>();
        // Only the _data column is requested and no selection is passed, so every external image
        // row is read and the folder filter runs in the loop below; a null cursor leaves the list
        // empty.
        Cursor query = getContentResolver().query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null );
        if (query != null) {
            while (query.moveToNext()) {
                // Column 0 is _data, the only projected column. Example: /sdcard/DCIM/Camera/a.jpg
                // has parent /sdcard/DCIM/Camera, which plus a slash matches a folderPath of
                // /sdcard/DCIM/Camera/.
                File file = new File( query.getString( 0 ) );
                // Images in subfolders belong to those folders, not to this one.
                if ((file.getParent() + "/").equals( folderPath )) {
                    AlbumImage image = new AlbumImage();
                    image.uri = Uri.fromFile( file );
                    images.add( image );
                }
            }
            query.close();
        }
        recyclerView = (RecyclerView) findViewById( R.id.recycler_view );
        recyclerView.setLayoutManager( new StaggeredGridLayoutManager( 2, StaggeredGridLayoutManager.VERTICAL ) );
        recyclerView.setAdapter( new AlbumAdapter( this, images ) );
    }
}
