/*
 * Launch screen that, after a fixed delay, sends the user to HomeActivity if a mobile or wifi
 * connection is up, or to MyNoInternetActivity if not, and then finishes. A shorter timer marks
 * the splash as shown on the shared App instance as the string "true" before that happens.
 */
package com.calrarex.studio.facephoto.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrarex.studio.facephoto.R;
import com.calrarex.studio.facephoto.Util.App;

public class SplashScreenActivity extends AppCompatActivity {

     public Intent intent;
     public Context context;
     public App app;

     @Override
     public void onCreate(Bundle bundle) {
        super.onCreate( bundle );
        context = this;
        setContentView( R.layout.activity_splash );
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor( getResources().getColor( R.color.black, getTheme() ) );
        } else {
            getWindow().setStatusBarColor( getResources().getColor( R.color.black ) );
        }
        // App.instance must already be set, or the 500 ms callback fails when it writes
        // splashShown.
        app = App.instance;

        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {

                app.splashShown = "true";
            }
        }, 500 );

        // Both handlers post to the main looper, so the 500 ms task always runs before this 3000
        // ms one.
        new Handler( Looper.myLooper() ).postDelayed( new Runnable() {
            @Override
            public void run() {

                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( CONNECTIVITY_SERVICE );
                // Counts as online when either the mobile or the wifi network info exists and is
                // CONNECTED; a type missing on the device gives null and counts as offline.
                if (((connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE ) != null && connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE ).getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI ) != null && connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI ).getState() == NetworkInfo.State.CONNECTED))) {

                    intent = new Intent( context, HomeActivity.class );
                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    startActivity( intent );

                } else {
                    Intent intent = new Intent(context, MyNoInternetActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
                // Runs on both paths, so the splash never stays in the back stack.
                finish();

            }

        }, 3000 );


    }

}
