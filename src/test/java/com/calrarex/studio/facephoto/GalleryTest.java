/*
 * Exercises the gallery screens under Robolectric with MediaStoreProvider registered for the media
 * authority. MediaStore queries from mg_FolderListActivity and mg_ImageList then read rows built
 * from the static paths and bucket names that each test fills. setUp clears both collections and
 * grants storage permission. The folders helper adds paths before the screen is built, because the
 * list is loaded during setup. The tests cover grouping by folder, a missing bucket name, the
 * permission flow, the empty state, and the taps that lead to mg_ImageList and the viewer.
 */
package com.calrarex.studio.facephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calrarex.studio.facephoto.Activity.MyAlbumFullImageActivity;
import com.calrarex.studio.facephoto.Activity.mg_FolderListActivity;
import com.calrarex.studio.facephoto.Activity.mg_ImageList;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.photoeditor.app.core.gallery.folder.FolderAdapter;
import com.photoeditor.app.core.gallery.folder.FolderModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Stands in for the device's MediaStore: one image row per path, with its folder's name. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test share them; setUp
         * clears them because they outlive each test.
         */
        static final List<String> paths = new ArrayList<>();
        static final Map<String, String> buckets = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A denied READ_EXTERNAL_STORAGE makes every query throw, which the permission test
            // relies on to check the empty state before the grant.
            if (getContext().checkCallingOrSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException( "no storage permission" );
            }
            // Built on the caller's projection; RowBuilder.add by column name ignores columns that
            // aren't in it, so mg_ImageList's _data-only query gets only paths.
            MatrixCursor cursor = new MatrixCursor( projection );
            for (String path : paths) {
                File file = new File( path );
                MatrixCursor.RowBuilder row = cursor.newRow();
                // containsKey is used rather than get, so a path mapped to null yields a null
                // bucket name instead of its directory's name. Unmapped paths use the parent
                // directory name, e.g. Camera for /sdcard/DCIM/Camera/a.jpg. Files in one
                // directory share one bucket_id, the hash of their parent path.
                row.add( "_data", path ).add( "_display_name", file.getName() )
                        .add( "bucket_display_name", buckets.containsKey( path ) ? buckets.get( path ) : file.getParentFile().getName() )
                        .add( "bucket_id", file.getParent().hashCode() );
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        ReflectionHelpers.<AtomicBoolean>getStaticField( DexLoadErrorReporter.class, "sAlreadyReported" ).set( true );
        // Registered under media, the authority of MediaStore's content uris.
        Robolectric.setupContentProvider( MediaStoreProvider.class, "media" );
        MediaStoreProvider.paths.clear();
        MediaStoreProvider.buckets.clear();
        shadowOf( RuntimeEnvironment.getApplication() ).grantPermissions( Manifest.permission.READ_EXTERNAL_STORAGE );
    }

    mg_FolderListActivity folders(String... paths) {
        MediaStoreProvider.paths.addAll( Arrays.asList( paths ) );
        return Robolectric.buildActivity( mg_FolderListActivity.class ).setup().get();
    }

    @Test
    public void imagesAreGroupedByFolderWithCountAndCover() {
        // Camera is seen first and holds a.jpg and b.jpg, so it comes first with count 2. Its
        // cover is b.jpg, the later of its two rows, and its path ends in a slash.
        mg_FolderListActivity screen = folders( "/sdcard/DCIM/Camera/a.jpg", "/sdcard/Pictures/Shots/c.jpg", "/sdcard/DCIM/Camera/b.jpg" );
        ArrayList<FolderModel> list = ((FolderAdapter) screen.recyclerView.getAdapter()).folders;
        assertEquals( 2, list.size() );
        assertEquals( "/sdcard/DCIM/Camera/", list.get( 0 ).folderPath );
        assertEquals( "Camera", list.get( 0 ).folderName );
        assertEquals( 2, list.get( 0 ).imageCount );
        assertEquals( "/sdcard/DCIM/Camera/b.jpg", list.get( 0 ).coverImagePath );
        assertEquals( 1, list.get( 1 ).imageCount );
        assertEquals( View.GONE, screen.emptyText.getVisibility() );
    }

    @Test
    public void aPathWithoutItsBucketNameKeepsTheOtherFolders() {
        // a.jpg's row has a null bucket name, and b.jpg's row has a name unlike its directory; all
        // three folders still appear, in cursor order, with their directory paths.
        MediaStoreProvider.buckets.put( "/sdcard/DCIM/Camera/a.jpg", null );
        MediaStoreProvider.buckets.put( "/sdcard/Download/b.jpg", "Other" );
        mg_FolderListActivity screen = folders( "/sdcard/DCIM/Camera/a.jpg", "/sdcard/Download/b.jpg", "/sdcard/Pictures/Shots/c.jpg" );
        ArrayList<FolderModel> list = ((FolderAdapter) screen.recyclerView.getAdapter()).folders;
        assertEquals( 3, list.size() );
        assertEquals( "/sdcard/Download/", list.get( 1 ).folderPath );
        assertEquals( "/sdcard/Pictures/Shots/", list.get( 2 ).folderPath );
    }

    @Test
    public void withoutPermissionTheListIsEmptyAndLoadsOnGrant() {
        // Denied before the screen is built, so the first load fails; the screen must show the
        // empty text and ask for the permission.
        shadowOf( RuntimeEnvironment.getApplication() ).denyPermissions( Manifest.permission.READ_EXTERNAL_STORAGE );
        MediaStoreProvider.paths.add( "/sdcard/DCIM/Camera/a.jpg" );
        ActivityController<mg_FolderListActivity> controller = Robolectric.buildActivity( mg_FolderListActivity.class ).setup();
        assertEquals( View.VISIBLE, controller.get().emptyText.getVisibility() );
        assertEquals( Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf( controller.get() ).getLastRequestedPermission().requestedPermissions[0] );
        shadowOf( RuntimeEnvironment.getApplication() ).grantPermissions( Manifest.permission.READ_EXTERNAL_STORAGE );
        // The result is delivered by hand after the grant; idle(0) runs whatever the screen posted
        // to the main looper before the count is read.
        controller.get().onRequestPermissionsResult( 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED} );
        ScreensTest.idle( 0 );
        assertEquals( 1, controller.get().recyclerView.getAdapter().getItemCount() );
    }

    @Test
    public void noImagesShowEmptyText() {
        assertEquals( View.VISIBLE, folders().emptyText.getVisibility() );
    }

    @Test
    public void folderTapOpensItsImages() {
        mg_FolderListActivity screen = folders( "/sdcard/DCIM/Camera/a.jpg" );
        // The first child is the only folder. Its extras carry the path with a trailing slash, the
        // form that mg_ImageList compares against.
        screen.recyclerView.getChildAt( 0 ).performClick();
        Intent intent = shadowOf( screen ).getNextStartedActivity();
        assertEquals( mg_ImageList.class.getName(), intent.getComponent().getClassName() );
        assertEquals( "/sdcard/DCIM/Camera/", intent.getStringExtra( "folderPath" ) );
        assertEquals( "Camera", intent.getStringExtra( "folderName" ) );
        screen.findViewById( R.id.ivBack ).performClick();
        assertTrue( screen.isFinishing() );
    }

    @Test
    public void imageListShowsOnlyThatFolderAndOpensTheViewer() {
        // Only a.jpg sits directly in /sdcard/DCIM/Camera/; x.jpg is in a subfolder and c.jpg is
        // elsewhere, so the grid has one item.
        MediaStoreProvider.paths.addAll( Arrays.asList( "/sdcard/DCIM/Camera/sub/x.jpg", "/sdcard/DCIM/Camera/a.jpg", "/sdcard/Pictures/c.jpg" ) );
        Intent intent = new Intent().putExtra( "folderPath", "/sdcard/DCIM/Camera/" ).putExtra( "folderName", "Camera" );
        mg_ImageList screen = Robolectric.buildActivity( mg_ImageList.class, intent ).setup().get();
        assertEquals( "Camera", ((TextView) screen.findViewById( R.id.tvTitle )).getText().toString() );
        assertEquals( 1, screen.recyclerView.getAdapter().getItemCount() );
        screen.recyclerView.getChildAt( 0 ).performClick();
        Intent viewer = shadowOf( screen ).getNextStartedActivity();
        assertEquals( MyAlbumFullImageActivity.class.getName(), viewer.getComponent().getClassName() );
        assertEquals( "/sdcard/DCIM/Camera/a.jpg", viewer.getStringExtra( "Path" ) );
        screen.findViewById( R.id.ic_back ).performClick();
        assertTrue( screen.isFinishing() );
    }
}
