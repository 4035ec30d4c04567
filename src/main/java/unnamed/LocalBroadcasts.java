/*
 * Holds one process-wide instance that maps receivers to their filters. sendBroadcast posts to the
 * main looper, and at delivery time each receiver whose filter lists the intent's action gets
 * onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Broadcasts inside this process. A broadcast is delivered on the main thread to the receivers
 * registered at that time.
 */
public class LocalBroadcasts {
    private static LocalBroadcasts instance;
    /**
     * Holds the application context, so the singleton keeps no reference to the activity that
     * created it.
     */
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by receiver, so registering the same receiver again replaces its filter instead of
     * delivering twice. LinkedHashMap delivers in registration order.
     */
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private LocalBroadcasts(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcasts getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcasts(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Returns at once, even when called from a background thread such as TokenRegistrationTask.
     * Delivery happens later on the main thread.
     */
    public void sendBroadcast(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
                    // Only the action string is compared. Categories or data in the filter have no
                    // effect here.
                    if (entry.getValue().hasAction(intent.getAction())) {
                        entry.getKey().onReceive(context, intent);
                    }
                }
            }
        });
    }
}
