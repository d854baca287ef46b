package com.calrarex.studio.facephoto.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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
        getWindow().getDecorView().setSystemUiVisibility( 6 );
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor( getResources().getColor( R.color.black, getTheme() ) );
        } else {
            getWindow().setStatusBarColor( getResources().getColor( R.color.black ) );
        }
        // The shared App instance is read once here and used by the delayed runnable below.
        app = App.instance;

        // After 500 ms, splashShown is set to the string "true", not a boolean.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {

                app.splashShown = "true";
            }
        }, 500 );

        // After 3 s, routes to HomeActivity when online and to MyNoInternetActivity otherwise.
        new Handler( Looper.myLooper() ).postDelayed( new Runnable() {
            @Override
            public void run() {

                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( CONNECTIVITY_SERVICE );
                if (((connectivityManager.getNetworkInfo( 0 ) != null && connectivityManager.getNetworkInfo( 0 ).getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo( 1 ) != null && connectivityManager.getNetworkInfo( 1 ).getState() == NetworkInfo.State.CONNECTED))) {

                    intent = new Intent( context, HomeActivity.class );
                    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    startActivity( intent );

                } else {
                    Intent intent = new Intent(context, MyNoInternetActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
                // The splash finishes on either route, so back never returns to it.
                finish();

            }

        }, 3000 );


    }

}
