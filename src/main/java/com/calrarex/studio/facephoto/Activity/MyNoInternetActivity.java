/*
 * Screen shown when no network is connected: a retry button checks the mobile and wifi connections
 * again, and if either is connected it opens HomeActivity and finishes, otherwise it shows a toast
 * so the user can try again.
 */
package com.calrarex.studio.facephoto.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrarex.studio.facephoto.R;

public class MyNoInternetActivity extends AppCompatActivity {
    public LinearLayout tryButton;
     public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_my_no_internet );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // The Resources.getColor overload that takes a theme exists only from API 23, so older
        // devices use the one without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor( getResources().getColor( R.color.r2, getTheme() ) );
        } else {
            getWindow().setStatusBarColor( getResources().getColor( R.color.r2 ) );
        }
        context = MyNoInternetActivity.this;
        tryButton = (LinearLayout) findViewById( R.id.btn_try );
        tryButton.setOnClickListener( new View.OnClickListener() {
            // Suppresses the lint warning for the network-state permission;
            // ConnectivityManager.getNetworkInfo still needs ACCESS_NETWORK_STATE to be granted.
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );

                // Either of the two network types being connected counts as online. A device without one
                // of them, such as a wifi-only tablet, has no info for it.
                if (((connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE ) != null && connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE ).getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI ) != null && connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI ).getState() == NetworkInfo.State.CONNECTED))) {
                    // finish() removes this screen, so pressing back from HomeActivity does not
                    // return here.
                    Intent intent = new Intent(MyNoInternetActivity.this, HomeActivity.class);
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                     startActivity(intent);
                     finish();
                } else
                    Toast.makeText( context, "Check Your Connection and try again", Toast.LENGTH_SHORT ).show();
            }
        } );
    }
}
