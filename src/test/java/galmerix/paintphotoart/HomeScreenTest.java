/*
 * Tests the home screen, the image picker, against the local promo server: filling the more-apps
 * grid, caching the fetched list, registering the device token, the menu, photo picking and back
 * handling. setUp grants storage and camera permissions, starts the server and clears the token,
 * and tearDown stops the server. Offline cases are made by clearing the active network, and cache
 * cases by writing splash1_json and a fetch time into preferences before the screen starts. A
 * small content provider registered under the media store authority lets the share menu insert and
 * write its image.
 */
package galmerix.paintphotoart;

import static galmerix.paintphotoart.TestSupport.catalog;
import static galmerix.paintphotoart.TestSupport.hoursAgo;
import static galmerix.paintphotoart.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.GridView;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galmerix.paintphotoart.Activity.BackActivity;
import galmerix.paintphotoart.Activity.WebviewActivity;
import galmerix.paintphotoart.chooser.ImagePickerActivity;
import server.PromoServer;
import unnamed.AppConfig;
import unnamed.PreferenceStore;
import unnamed.RestClient;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private PromoServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front so the screen's checks pass; the share test denies one
        // on purpose to reach the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // startServer also points AppConfig.serverUrl at the server, so every fetch in these tests
        // goes to it.
        server = TestSupport.startServer();
        // Cleared so a test can tell that the token was set during its own run.
        AppConfig.deviceToken = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ImagePickerActivity start() {
        return Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
    }

    private void goOffline() {
        // With no active network info the screen's connectivity check sees no network, which
        // drives the offline branches.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static int gridCount(Activity activity) {
        GridView grid = activity.findViewById(R.id.grid_More_Apps);
        // A missing adapter counts as 0 so the grid can be polled before the list arrives.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    @Test
    public void startFillsGridFromServerAndRegistersToken() throws Exception {
        ImagePickerActivity activity = start();
        // Both the grid fill and the token registration finish after setup, so the test waits for
        // both together.
        waitUntil(() -> gridCount(activity) == 6 && "abcd".equals(AppConfig.deviceToken));
        assertEquals("Cartoon Face Maker", BackActivity.appNames1.get(0));
        // The server records each registration body; this checks that the token was sent as a form
        // field.
        assertTrue(server.registrations.contains("device_token=abcd"));
        // The privacy link comes from the server's reply and is built on the server's own base
        // URL.
        assertEquals(server.baseUrl() + "privacy", AppConfig.privacyLink);
        // The fetched list is stored under splash1_json for later starts to reuse.
        assertTrue(PreferenceStore.getInstance(app).getString("splash1_json").contains("Vintage Film Camera"));
    }

    @Test
    public void storedListServesForSixHoursAndOfflineAfter() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance(app);
        store.putString("splash1_json", catalog().replace("Cartoon Face Maker", "Cached app"));
        // A five-hour-old list is still fresh, so the screen is expected to show the cached name
        // instead of fetching.
        store.putString("time_of_get_app_splash", hoursAgo(5));
        start();
        // There is no condition to wait on, so a short pause gives any unwanted fetch time to land
        // before the check.
        Thread.sleep(300);
        assertEquals("Cached app", BackActivity.appNames1.get(0));

        // At seven hours the stored list is stale, so start fetches again and the server's first
        // name replaces the cached one.
        store.putString("time_of_get_app_splash", hoursAgo(7));
        start();
        waitUntil(() -> BackActivity.appNames1.get(0).equals("Cartoon Face Maker"));

        store.putString("splash1_json", catalog().replace("Cartoon Face Maker", "Cached app"));
        store.putString("time_of_get_app_splash", hoursAgo(7));
        // Stale and offline, the screen still falls back to the stored list rather than leaving
        // the grid empty.
        goOffline();
        assertEquals(6, gridCount(start()));
        assertEquals("Cached app", BackActivity.appNames1.get(0));
    }

    @Test
    public void gridTapAndSeeMoreOpenTheirLinks() throws Exception {
        ImagePickerActivity activity = start();
        waitUntil(() -> gridCount(activity) == 6);
        GridView grid = activity.findViewById(R.id.grid_More_Apps);
        // Position 1 is the second app, so its store link ends in app2.
        grid.performItemClick(null, 1, 1);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app2"),
                shadowOf(activity).getNextStartedActivity().getData());
        // See more opens a store search page instead of a single app.
        activity.findViewById(R.id.seemoreapp).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/search?q=photo%20editor&c=apps"),
                shadowOf(activity).getNextStartedActivity().getData());

        // Offline, the same button starts nothing and only shows the no-connection toast.
        goOffline();
        activity.findViewById(R.id.seemoreapp).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The media store that the share menu inserts its image into.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert returns the given URI with id 1 appended, so the caller gets a row URI
            // to open.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every opened row maps to one cache file created read-write, so the share code can
            // write its image bytes there.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "media"),
                    ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates report one changed row, so any update the share code makes after writing
            // looks successful.
            return 1;
        }
    }

    @Test
    public void menuOpensRateMorePrivacyAndShare() throws Exception {
        ImagePickerActivity activity = start();
        waitUntil(() -> gridCount(activity) == 6);
        shadowOf(activity).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // Rate opens the app's store link in a new task that clears the old one; the flags are
        // compared exactly, so any extra flag fails.
        assertEquals(Uri.parse(AppConfig.appLink), rate.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, rate.getFlags());
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals(Uri.parse(AppConfig.moreAppsLink), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        assertEquals(WebviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With read permission denied, share must ask for it first: the permission controller
        // opens and the request code is 3.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.share);
        assertEquals("org.robolectric.permissioncontroller", shadowOf(activity).getNextStartedActivity().getPackage());
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The provider stands behind the media store authority, so the second share can insert its
        // image and build a stream URI.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser and carries the inserted image as its stream
        // extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));

        goOffline();
        // Offline, the privacy item starts nothing and shows the no-connection toast.
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPhotoOpensCropAndCreationIconOpensGallery() {
        ImagePickerActivity activity = start();
        activity.findViewById(R.id.ivGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image's URI is handed back as if the gallery returned it, and crop receives
        // it as a string under image_Uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/images/7", crop.getStringExtra("image_Uri"));

        // A new screen is started because opening the crop screen does not leave this one in its
        // starting state.
        activity = start();
        activity.findViewById(R.id.ivcreation).performClick();
        // The creation icon opens the saved-images gallery and finishes the home screen.
        assertEquals("galmerix.paintphotoart.Activity.MyCreation", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensExitScreenOnceListLoadedElseAsksTwice() throws Exception {
        ImagePickerActivity activity = start();
        waitUntil(() -> gridCount(activity) == 6);
        // Once the list has loaded, back opens the exit screen and finishes the home screen.
        activity.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // An empty stored list with no network leaves nothing for the exit screen, so back falls
        // back to press-twice-to-exit.
        PreferenceStore.getInstance(app).putString("splash1_json", "");
        goOffline();
        ImagePickerActivity offline = start();
        offline.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void restClientReportsFailureStatus() {
        // Index 0 records a success code and index 1 a failure code; -1 means that callback never
        // ran.
        final int[] status = {-1, -1};
        RestClient.ResponseCallback callback = new RestClient.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                status[0] = statusCode;
            }

            @Override
            public void onFailure(int statusCode, String response) {
                status[1] = statusCode;
            }
        };
        // An unknown path gets a 404 from the local server, reported through onFailure.
        RestClient.request("", "unknown_path", false, callback);
        assertEquals(404, status[1]);
        server.stop();
        // With the server stopped the request cannot connect: onFailure reports status 0 and
        // onSuccess is never called.
        RestClient.request("", "splash_6/" + AppConfig.appCode, false, callback);
        assertEquals(0, status[1]);
        assertEquals(-1, status[0]);
    }
}
