/*
 * Starts the app the way a launcher would, with the local promo server running, waits for the
 * more-apps grid and saves a PNG of the screen. The activity class comes from the package
 * manager's launch intent, so the test follows whichever activity the manifest marks as launcher.
 * It prints the activity name and the grid's app count, then stops the server.
 */
package galmerix.paintphotoart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.PromoServer;
import unnamed.AppConfig;

/**
 * Starts the app the way its host does: the launcher activity of the manifest, with the stand-in
 * promo server on a loopback port. Writes a PNG of the screen to target/start.png.
 * Run: mvn -q test -Dtest=StartApp (surefire's patterns skip it otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PromoServer server = new PromoServer("stubs/server/catalog.json");
        // Setting serverUrl before any activity starts makes the first fetch go to the local
        // server.
        AppConfig.serverUrl = server.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("galmerix.paintphotoart");
        // asSubclass makes the launch class fail fast if it is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        GridView grid = activity.findViewById(R.id.grid_More_Apps);
        // Polls at most 100 times, sleeping 50 ms and running 100 ms of looper time each, and
        // stops once the grid has an adapter and laid-out children.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the whole window is drawn.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getLocalClassName() + ", more-apps grid: "
                + (grid.getAdapter() == null ? 0 : grid.getAdapter().getCount()) + " apps; screen in target/start.png");
        server.stop();
    }
}
