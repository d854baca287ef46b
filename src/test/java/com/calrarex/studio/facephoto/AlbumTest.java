/*
 * Runs MyAlbum and MyAlbumFullImageActivity under Robolectric against empty files written to
 * Pictures/Face Photo in external storage. The album tests check the order by modified time, the
 * empty state, reloading on resume and the banner card. The viewer tests check the delete dialog,
 * the share chooser, the back button and pinch zoom on its TouchImageView. Screens are built with
 * setup(), which takes them through create, start and resume, and ScreensTest.idle lets posted
 * work run before the asserts.
 */
package com.calrarex.studio.facephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrarex.studio.facephoto.Activity.MyAlbum;
import com.calrarex.studio.facephoto.Activity.MyAlbumFullImageActivity;
import com.calrarex.studio.facephoto.Util.CoustomView.TouchImageView;
import com.facebook.ads.AdError;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.photoeditor.app.core.ads.AlbumBannerAdListener;
import com.photoeditor.app.core.model.AlbumImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    File folder;

    @Before
    public void setUp() {
        // Sets the ads library's static sAlreadyReported flag through reflection before each test.
        ReflectionHelpers.<AtomicBoolean>getStaticField( DexLoadErrorReporter.class, "sAlreadyReported" ).set( true );
        // MyAlbum lists this folder, as albumListsNewestFirst shows; mkdirs does nothing when the
        // folder already exists.
        folder = new File( Environment.getExternalStorageDirectory(), "Pictures/Face Photo" );
        folder.mkdirs();
    }

    /**
     * Makes a zero-byte file whose modified time is the given value, so each test sets the album
     * order directly.
     */
    File image(String name, long modified) throws Exception {
        File file = new File( folder, name );
        file.createNewFile();
        file.setLastModified( modified );
        return file;
    }

    MyAlbumFullImageActivity viewer(File file) {
        // Uses the same "Path" key that AlbumAdapter uses when it opens the viewer.
        Intent intent = new Intent().putExtra( "Path", file.getPath() );
        return Robolectric.buildActivity( MyAlbumFullImageActivity.class, intent ).setup().get();
    }

    @Test
    public void albumListsNewestFirst() throws Exception {
        // The files are written out of order, so the expected new, mid, old order can only come
        // from the modified times 3000000, 2000000 and 1000000 sorted newest first.
        image( "old.jpg", 1000000L );
        image( "new.jpg", 3000000L );
        image( "mid.jpg", 2000000L );
        MyAlbum album = Robolectric.buildActivity( MyAlbum.class ).setup().get();
        ArrayList<AlbumImage> images = album.loadImages();
        assertEquals( "new.jpg", images.get( 0 ).uri.getLastPathSegment() );
        assertEquals( "mid.jpg", images.get( 1 ).uri.getLastPathSegment() );
        assertEquals( "old.jpg", images.get( 2 ).uri.getLastPathSegment() );
        assertEquals( 3, album.recyclerView.getAdapter().getItemCount() );
    }

    @Test
    public void emptyAlbumShowsNoData() {
        MyAlbum album = Robolectric.buildActivity( MyAlbum.class ).setup().get();
        ScreensTest.idle( 250 );
        assertEquals( View.VISIBLE, album.findViewById( R.id.rvNoData ).getVisibility() );
        assertEquals( View.GONE, album.recyclerView.getVisibility() );
    }

    @Test
    public void resumeAfterNewImageReloads() throws Exception {
        image( "first.jpg", 1000000L );
        ActivityController<MyAlbum> controller = Robolectric.buildActivity( MyAlbum.class ).setup();
        ScreensTest.idle( 250 );
        // The file is added between pause and resume, so a count of 2 shows that resuming reloads
        // the list rather than reusing what creation found.
        controller.pause();
        image( "second.jpg", 2000000L );
        controller.resume();
        ScreensTest.idle( 250 );
        assertEquals( 2, controller.get().recyclerView.getAdapter().getItemCount() );
        assertEquals( View.GONE, controller.get().findViewById( R.id.rvNoData ).getVisibility() );
    }

    @Test
    public void bannerStaysHiddenOnErrorAndShowsOnLoad() {
        MyAlbum album = Robolectric.buildActivity( MyAlbum.class ).setup().get();
        ScreensTest.idle( 1000 );
        // The ad view sits in the banner layout, yet the card stays GONE because no banner loads
        // here; the listener then shows and hides the card by hand.
        assertEquals( album.adView, album.bannerLayout.getChildAt( 0 ) );
        assertEquals( View.GONE, album.bannerCard.getVisibility() );
        AlbumBannerAdListener listener = new AlbumBannerAdListener( album );
        listener.onAdLoaded( album.adView );
        assertEquals( View.VISIBLE, album.bannerCard.getVisibility() );
        listener.onError( album.adView, AdError.NO_FILL );
        assertEquals( View.GONE, album.bannerCard.getVisibility() );
    }

    @Test
    public void deleteYesRemovesTheFileAndNoKeepsIt() throws Exception {
        File file = image( "a.jpg", 1000000L );
        MyAlbumFullImageActivity viewer = viewer( file );
        viewer.deleteButton.performClick();
        // No must keep both the file and the screen; on a second dialog, Yes deletes the file and
        // finishes the viewer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById( R.id.tvNo ).performClick();
        assertTrue( file.exists() );
        assertFalse( viewer.isFinishing() );
        viewer.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById( R.id.tvYes ).performClick();
        assertFalse( file.exists() );
        assertTrue( viewer.isFinishing() );
    }

    @Test
    public void shareSendsTheImageAdErrorKeepsCardHiddenAndBackOpensAlbum() throws Exception {
        File file = image( "a.jpg", 1000000L );
        MyAlbumFullImageActivity viewer = viewer( file );
        viewer.shareButton.performClick();
        Intent chooser = shadowOf( viewer ).getNextStartedActivity();
        assertEquals( Intent.ACTION_CHOOSER, chooser.getAction() );
        // The chooser wraps the ACTION_SEND intent, whose stream is the file uri of the image
        // being shown.
        Intent send = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
        assertEquals( Intent.ACTION_SEND, send.getAction() );
        assertEquals( Uri.fromFile( file ), send.getParcelableExtra( Intent.EXTRA_STREAM ) );
        ScreensTest.idle( 1000 );
        assertEquals( View.GONE, viewer.adCard.getVisibility() );
        viewer.backButton.performClick();
        assertEquals( MyAlbum.class.getName(), ScreensTest.started( viewer ) );
    }

    @Test
    public void pinchZoomsTheImage() throws Exception {
        TouchImageView view = viewer( image( "a.jpg", 1000000L ) ).mainImage;
        float fitted = scaleOf( view );
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent( MotionEvent.obtain( now, now, MotionEvent.ACTION_DOWN, 40, 200, 0 ) );
        // Marks pointer index 1 as the finger going down, at x 240, while the first finger stays
        // at x 40.
        view.dispatchTouchEvent( twoFingers( now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200 ) );
        // Ten moves widen the gap from 200 to 600 pixels, a span ratio of about 3; TouchImageView
        // keeps zoom between 1 and 5, so the 1.5 bound holds with margin.
        for (int spread = 240; spread <= 600; spread += 40) {
            view.dispatchTouchEvent( twoFingers( now, MotionEvent.ACTION_MOVE, spread ) );
        }
        assertTrue( scaleOf( view ) > 1.5f * fitted );
    }

    /**
     * Reads MSCALE_X of the image matrix. The first scale step switches the view to MATRIX,
     * starting from the fitted matrix, so this value compares directly against the fitted scale.
     */
    static float scaleOf(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues( values );
        return values[Matrix.MSCALE_X];
    }

    static MotionEvent twoFingers(long time, int action, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 40 + i * spread;
            coords[i].y = 200;
        }
        // The arguments after the coords are meta state, button state, x and y precision, device
        // id, edge flags, source and flags. Finger i sits at x = 40 + i * spread, so the distance
        // between the two fingers equals spread.
        return MotionEvent.obtain( time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0 );
    }
}
