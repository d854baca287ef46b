package com.calrarex.studio.facephoto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrarex.studio.facephoto.R;

/**
 * The hub that the splash and the no-internet screen open: one button each for the gallery,
 * My Album and the privacy policy.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_home );
        openOnClick( R.id.btnGallery, mg_FolderListActivity.class );
        openOnClick( R.id.btnMyAlbum, MyAlbum.class );
        openOnClick( R.id.btnPrivacy, PrivacyPolicy.class );
    }

    public void openOnClick(int buttonId, final Class<?> screen) {
        findViewById( buttonId ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity( new Intent( HomeActivity.this, screen ) );
            }
        } );
    }
}
