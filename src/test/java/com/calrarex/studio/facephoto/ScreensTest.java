/*
 * Drives the splash, no-internet, home and privacy screens under Robolectric, controlling
 * connectivity through the shadow ConnectivityManager and time through the main looper. The
 * helpers go offline, advance the clock and read the class of the next started activity. The tests
 * check the splash's timing and its branch on connectivity, the retry button, a device without a
 * mobile network, the home buttons and the privacy page.
 */
package com.calrarex.studio.facephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.calrarex.studio.facephoto.Activity.HomeActivity;
import com.calrarex.studio.facephoto.Activity.MyAlbum;
import com.calrarex.studio.facephoto.Activity.MyNoInternetActivity;
import com.calrarex.studio.facephoto.Activity.PrivacyPolicy;
import com.calrarex.studio.facephoto.Activity.SplashScreenActivity;
import com.calrarex.studio.facephoto.Activity.mg_FolderListActivity;
import com.calrarex.studio.facephoto.Util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService( Context.CONNECTIVITY_SERVICE );
        // Types 0 and 1 are TYPE_MOBILE and TYPE_WIFI; both are set to disconnected, so neither
        // counts as online.
        for (int type = 0; type < 2; type++) {
            shadowOf( manager ).setNetworkInfo( type, ShadowNetworkInfo.newInstance( NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false ) );
        }
    }

    static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time, so delayed posts such as
        // the splash timer fire.
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( millis ) );
    }

    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls see each start
        // in turn; this helper throws if nothing was started.
        return shadowOf( activity ).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOnlineMarksShownThenOpensHome() {
        SplashScreenActivity splash = Robolectric.buildActivity( SplashScreenActivity.class ).setup().get();
        // At 500 ms the splash flag is already "true" but nothing has opened; by 3000 ms in total,
        // Home has started and the splash is finishing.
        idle( 500 );
        assertEquals( "true", App.instance.splashShown );
        idle( 2500 );
        assertEquals( HomeActivity.class.getName(), started( splash ) );
        assertTrue( splash.isFinishing() );
    }

    @Test
    public void splashOfflineOpensNoInternet() {
        goOffline();
        SplashScreenActivity splash = Robolectric.buildActivity( SplashScreenActivity.class ).setup().get();
        // Uses the same 3000 ms as the online case, but the disconnected networks send the splash
        // to the no-internet screen.
        idle( 3000 );
        assertEquals( MyNoInternetActivity.class.getName(), started( splash ) );
        assertTrue( splash.isFinishing() );
    }

    @Test
    public void tryAgainOnlineOpensHome() {
        MyNoInternetActivity screen = Robolectric.buildActivity( MyNoInternetActivity.class ).setup().get();
        screen.findViewById( R.id.btn_try ).performClick();
        assertEquals( HomeActivity.class.getName(), started( screen ) );
        assertTrue( screen.isFinishing() );
    }

    @Test
    public void tryAgainOfflineToastsAndStays() {
        goOffline();
        MyNoInternetActivity screen = Robolectric.buildActivity( MyNoInternetActivity.class ).setup().get();
        screen.findViewById( R.id.btn_try ).performClick();
        assertEquals( "Check Your Connection and try again", ShadowToast.getTextOfLatestToast() );
        // Reads the queue directly, since started() would throw on the null that shows nothing
        // opened.
        assertNull( shadowOf( screen ).getNextStartedActivity() );
        assertFalse( screen.isFinishing() );
    }

    @Test
    public void withoutMobileRadioWifiStillCounts() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService( Context.CONNECTIVITY_SERVICE );
        // There is no mobile network info at all, only a connected wifi one; both the splash and
        // the retry button must still treat this as online.
        shadowOf( manager ).setNetworkInfo( ConnectivityManager.TYPE_MOBILE, null );
        shadowOf( manager ).setNetworkInfo( ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance( NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true ) );
        SplashScreenActivity splash = Robolectric.buildActivity( SplashScreenActivity.class ).setup().get();
        idle( 3000 );
        assertEquals( HomeActivity.class.getName(), started( splash ) );
        MyNoInternetActivity screen = Robolectric.buildActivity( MyNoInternetActivity.class ).setup().get();
        screen.findViewById( R.id.btn_try ).performClick();
        assertEquals( HomeActivity.class.getName(), started( screen ) );
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity( HomeActivity.class ).setup().get();
        // Each click is checked before the next one, since started() takes the oldest unread
        // start.
        home.findViewById( R.id.btnGallery ).performClick();
        assertEquals( mg_FolderListActivity.class.getName(), started( home ) );
        home.findViewById( R.id.btnMyAlbum ).performClick();
        assertEquals( MyAlbum.class.getName(), started( home ) );
        home.findViewById( R.id.btnPrivacy ).performClick();
        assertEquals( PrivacyPolicy.class.getName(), started( home ) );
    }

    @Test
    public void privacyPolicyLoadsItsPageAndBackCloses() {
        PrivacyPolicy policy = Robolectric.buildActivity( PrivacyPolicy.class ).setup().get();
        WebView webView = policy.findViewById( R.id.webview );
        // Checks the address the web view last loaded, then that the back icon finishes the
        // screen.
        assertEquals( "https://privacy-policy.example/policy.html", shadowOf( webView ).getLastLoadedUrl() );
        policy.findViewById( R.id.ic_back ).performClick();
        assertTrue( policy.isFinishing() );
    }
}
