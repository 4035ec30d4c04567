/*
 * Follows a photo through crop, edit, save and share, and checks the saved-images gallery and the
 * privacy page. Native graphics mode makes bitmap encoding and decoding real, so image sizes and
 * written files can be checked. Screens pass data through static fields such as
 * AppConfig.selectedBitmap, ImageActivity.editedBitmap and EditActivity.imagePath, which tests set
 * directly to start a screen partway through the flow. The share test registers fake app
 * activities in the package manager and turns on activity checking, so only intents with a
 * matching handler can start.
 */
package galmerix.paintphotoart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import galmerix.paintphotoart.Activity.EditActivity;
import galmerix.paintphotoart.Activity.ImageActivity;
import galmerix.paintphotoart.Activity.MyCreation;
import galmerix.paintphotoart.Activity.ShareActivity;
import galmerix.paintphotoart.Activity.WebviewActivity;
import galmerix.paintphotoart.chooser.ImagePickerSheetImageView;
import unnamed.AppConfig;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFlowTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes a blank PNG of the given size and returns its file, giving the screens a real image
     * to decode.
     */
    private File saveImage(File folder, String name, int width, int height) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The crop screen gets a 400 by 300 photo passed as a file URI string under image_Uri.
     */
    private CropActivity startCrop() throws Exception {
        File photo = saveImage(app.getCacheDir(), "photo.png", 400, 300);
        Intent intent = new Intent(app, CropActivity.class).putExtra("image_Uri", Uri.fromFile(photo).toString());
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are equal and the meta state is 0, which is enough for the
        // view's touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void cropCutsMarkedRectangleOrKeepsWholePhoto() throws Exception {
        CropActivity crop = startCrop();
        ImageView image = crop.findViewById(R.id.crop_image);
        // The photo's points (100, 50) and (300, 250) as the view shows them.
        float[] points = {100, 50, 300, 250};
        // Maps the photo's points into view coordinates through the image matrix, so the touches
        // land on those photo pixels.
        image.getImageMatrix().mapPoints(points);
        // The drag runs from the lower-right corner to the upper-left, so the crop must order the
        // corners itself; the result is 300 - 100 = 200 wide and 250 - 50 = 200 high, within 1
        // pixel of rounding.
        touch(image, MotionEvent.ACTION_DOWN, points[2], points[3]);
        touch(image, MotionEvent.ACTION_UP, points[0], points[1]);
        crop.findViewById(R.id.crop_done).performClick();
        assertEquals(200, AppConfig.selectedBitmap.getWidth(), 1);
        assertEquals(200, AppConfig.selectedBitmap.getHeight(), 1);
        assertEquals(ImageActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        // With no drag, done keeps the whole 400 by 300 photo.
        CropActivity whole = startCrop();
        whole.findViewById(R.id.crop_done).performClick();
        assertEquals(400, AppConfig.selectedBitmap.getWidth());
        assertEquals(300, AppConfig.selectedBitmap.getHeight());
    }

    @Test
    public void editSaveWritesFileAndOpensShare() throws Exception {
        ImageActivity.editedBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        // The edit screen shows the same bitmap object that the filter screen left, not a copy.
        assertSame(ImageActivity.editedBitmap, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.edit_image)).getDrawable()).getBitmap());
        // Save writes a non-empty file into the app's MyCreation folder, keeps the bitmap as
        // finalBitmap and opens the share screen.
        edit.findViewById(R.id.edit_save).performClick();
        assertTrue(new File(EditActivity.imagePath).length() > 0);
        assertEquals(app.getExternalFilesDir("MyCreation"), new File(EditActivity.imagePath).getParentFile());
        assertSame(ImageActivity.editedBitmap, EditActivity.finalBitmap);
        assertEquals(ShareActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareScreenSendsImageFillsPromoSlotsAndNavigates() throws Exception {
        PreferenceStore.getInstance(app).putString("splash1_json", TestSupport.catalog());
        EditActivity.imagePath = saveImage(app.getCacheDir(), "shared.png", 10, 10).getPath();
        // With activity checking on, starting an intent that no registered activity handles fails,
        // so only the fake apps below can receive one.
        shadowOf(app).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        // Registers a messaging package that accepts image sends, for the first share button.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, send);
        ComponentName viewer = new ComponentName("com.example.store", "com.example.store.View");
        // Registers an https viewer, so the store links of the promo slots can open.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, view);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(EditActivity.imagePath, ((TextView) share.findViewById(R.id.ic_path)).getText().toString());
        // The promo slots are filled from the stored catalog, so their names come from fixed
        // catalog entries.
        assertEquals("Mirror Photo Effects", ((TextView) share.findViewById(R.id.appname1)).getText().toString());
        assertEquals("Sticker Maker", ((TextView) share.findViewById(R.id.appname4)).getText().toString());
        // The second slot opens the store page of app8 from the catalog.
        share.findViewById(R.id.app2).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app8"),
                shadowOf(share).getNextStartedActivity().getData());

        // The send goes straight to the registered messaging package, with the saved file as its
        // stream.
        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(new File(EditActivity.imagePath)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // This button's app is not registered, so nothing starts and a toast says it is not
        // installed.
        share.findViewById(R.id.iv_instagram).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
        // Checking is turned off again so the chooser can start without a resolved handler.
        shadowOf(app).checkActivities(false);
        share.findViewById(R.id.iv_Share_More).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());

        share.findViewById(R.id.cration).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // Back returns to the edit screen with a flag that clears the task.
        share.onBackPressed();
        Intent back = shadowOf(share).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // An empty data array leaves no apps to show, so the promo row is made invisible.
        PreferenceStore.getInstance(app).putString("splash1_json", "{\"data\":[]}");
        ShareActivity empty = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.ll_apps).getVisibility());
    }

    @Test
    public void creationsGalleryShowsEverySavedImage() throws Exception {
        File folder = app.getExternalFilesDir("MyCreation");
        // Four images go into the same MyCreation folder that the save writes to.
        for (int i = 0; i < 4; i++) {
            saveImage(folder, "Image_" + i + ".jpg", 40, 40);
        }
        MyCreation gallery = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = gallery.findViewById(R.id.creation_grid);
        assertEquals(4, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(3, null, grid);
        assertTrue(cell instanceof ImagePickerSheetImageView);
        // The 40-pixel image shows as a 10-pixel-wide bitmap, so each cell loads a reduced copy
        // instead of the full file.
        assertEquals(10, ((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void privacyPageLoadsServerLinkAndHandsOnOtherLinks() {
        AppConfig.privacyLink = "http://127.0.0.1:9/privacy";
        // The page loads exactly the link set in AppConfig.privacyLink.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        WebView webView = page.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppConfig.privacyLink, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // https links stay inside the web view (false), while other schemes are handed to an
        // activity (true).
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/terms"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        assertEquals(Uri.parse("mailto:help@example.com"), shadowOf(page).getNextStartedActivity().getData());
        // With no app for the scheme, the tap is dropped instead of crashing the page.
        shadowOf(page.getApplication()).checkActivities(true);
        // Even with no handler for mailto, the client still claims the link.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        // A load error is shown to the user as a toast carrying its description.
        client.onReceivedError(webView, -2, "net::ERR_CONNECTION_REFUSED", AppConfig.privacyLink);
        assertEquals("net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());
    }
}
