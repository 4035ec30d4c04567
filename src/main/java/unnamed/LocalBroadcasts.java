package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcasts inside this process. A broadcast is delivered on the main thread to the receivers
 * registered at that time.
 */
public class LocalBroadcasts {
    private static LocalBroadcasts instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<IntentFilter> filters = new ArrayList<>();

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
        receivers.add(receiver);
        filters.add(filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        int index;
        while ((index = receivers.indexOf(receiver)) >= 0) {
            receivers.remove(index);
            filters.remove(index);
        }
    }

    public void sendBroadcast(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < receivers.size(); i++) {
                    if (filters.get(i).hasAction(intent.getAction())) {
                        receivers.get(i).onReceive(context, intent);
                    }
                }
            }
        });
    }
}
