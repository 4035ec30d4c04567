/*
 * Drives the exit screen under Robolectric and checks its three app grids, its buttons and its
 * back handling. The grids are filled either by a fetch from the local promo server or from a
 * catalog written to preferences under the exit keys. The counts asserted, 6, 4 and 2, are how the
 * screen is expected to split the same catalog across gvAppList, gvAppList1 and gvAppList2. Every
 * test clears the shared singletons first, so no state carries over between tests.
 */
package galmerix.paintphotoart;

import static galmerix.paintphotoart.TestSupport.catalog;
import static galmerix.paintphotoart.TestSupport.hoursAgo;
import static galmerix.paintphotoart.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galmerix.paintphotoart.Activity.BackActivity;
import galmerix.paintphotoart.chooser.ImagePickerActivity;
import server.PromoServer;
import unnamed.AppConfig;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Before
    public void setUp() {
        // Each test runs in a new Robolectric application, so singletons still holding the
        // previous one are dropped before any screen starts.
        TestSupport.resetSingletons();
    }

    /**
     * setup() takes the activity through create, start and resume; a null intent carries no
     * extras, so the fromNotification flag is absent.
     */
    private static BackActivity start(Intent intent) {
        return Robolectric.buildActivity(BackActivity.class, intent).setup().get();
    }

    private static int count(BackActivity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        // A grid with no adapter yet counts as empty instead of throwing, so waitUntil can poll it
        // before the list arrives.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    private void storeExitList() throws Exception {
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        // A fetch time of zero hours ago makes the stored catalog fresh, so the screen fills from
        // it with no server running.
        store.putString("exit_json", catalog());
        store.putString("time_of_get_app_EXIT", hoursAgo(0));
    }

    @Test
    public void fillsThreeGridsFetchedThenCached() throws Exception {
        PromoServer server = TestSupport.startServer();
        BackActivity fetched = start(null);
        // The grids fill after setup returns, so the test polls until the last grid has its 2 apps
        // before checking the other two.
        waitUntil(() -> count(fetched, R.id.gvAppList2) == 2);
        assertEquals(6, count(fetched, R.id.gvAppList));
        assertEquals(4, count(fetched, R.id.gvAppList1));
        // Expanded, the first grid lays out every row.
        waitUntil(() -> ((GridView) fetched.findViewById(R.id.gvAppList)).getChildCount() == 6);
        // Stopping the server before the second start means the second screen can only fill its
        // grids from what the first fetch stored.
        server.stop();

        // Matching counts here show that the first fetch was saved and is read back on a later
        // start.
        BackActivity cached = start(null);
        assertEquals(6, count(cached, R.id.gvAppList));
        assertEquals(4, count(cached, R.id.gvAppList1));
        assertEquals(2, count(cached, R.id.gvAppList2));
    }

    @Test
    public void buttonsAndGridTapsOpenTheirTargets() throws Exception {
        storeExitList();
        BackActivity activity = start(null);
        ((GridView) activity.findViewById(R.id.gvAppList1)).performItemClick(null, 0, 0);
        // Position 0 of the second grid opens the seventh app's store page: the first grid holds
        // apps one to six, so the second grid starts at seven.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app7"),
                shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.btnRate).performClick();
        // The rate button opens the app's own store link taken from AppConfig.
        assertEquals(Uri.parse(AppConfig.appLink), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.btnNo).performClick();
        // The No button returns to the image picker and also finishes this screen.
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh screen is needed because the first one is already finishing after No.
        BackActivity again = start(null);
        again.findViewById(R.id.btnYes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void fromNotificationHidesConfirmRowAndExitsOnOneBack() throws Exception {
        storeExitList();
        BackActivity plain = start(null);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.llConfirmExit).getVisibility());
        // Without the notification flag the first back press only shows a toast and leaves the
        // screen open.
        plain.onBackPressed();
        assertFalse(plain.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());

        // Started from a notification, the confirm row is hidden and one back press finishes the
        // screen.
        BackActivity notified = start(new Intent(RuntimeEnvironment.getApplication(), BackActivity.class).putExtra("fromNotification", true));
        assertEquals(View.GONE, notified.findViewById(R.id.llConfirmExit).getVisibility());
        notified.onBackPressed();
        assertTrue(notified.isFinishing());
    }
}
