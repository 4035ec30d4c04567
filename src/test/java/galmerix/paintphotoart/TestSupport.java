package galmerix.paintphotoart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.Picasso;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import server.PromoServer;
import unnamed.AppConfig;
import unnamed.LocalBroadcasts;
import unnamed.PreferenceStore;

/**
 * Shared by the tests: the stand-in promo server, waiting on background work, and dropping the
 * singletons that would keep an earlier test's application.
 */
public final class TestSupport {

    public static PromoServer startServer() throws Exception {
        PromoServer server = new PromoServer("stubs/server/catalog.json");
        AppConfig.serverUrl = server.start();
        return server;
    }

    /**
     * The stand-in server's catalog, as the screens store it.
     */
    public static String catalog() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/server/catalog.json")), "UTF-8");
    }

    /**
     * A fetch time as the screens store it, the given hours ago.
     */
    public static String hoursAgo(int hours) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    public static void resetSingletons() {
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcasts.class, "instance", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
