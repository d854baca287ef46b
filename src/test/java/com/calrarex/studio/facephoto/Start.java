package com.calrarex.studio.facephoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric: opens the launcher activity, lets the splash run past its
 * 3 s, opens the screen that it started, and prints and saves a PNG of each screen in target/.
 * Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage( RuntimeEnvironment.getApplication().getPackageName() );
        Activity splash = show( launch );
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 3100 ) );
        show( shadowOf( splash ).getNextStartedActivity() );
    }

    public Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName( intent.getComponent().getClassName() ).asSubclass( Activity.class );
        Activity activity = Robolectric.buildActivity( screen, intent ).setup().get();
        System.out.println( screen.getName() );
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888 );
        view.draw( new Canvas( bitmap ) );
        try (FileOutputStream out = new FileOutputStream( "target/" + screen.getSimpleName() + ".png" )) {
            bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
        }
        return activity;
    }
}
