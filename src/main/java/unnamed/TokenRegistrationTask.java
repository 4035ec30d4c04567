/*
 * Runs on a background thread. RestClient.request blocks and calls the callback before it returns,
 * so the preferences are written before "registrationComplete" is broadcast. The caller passes the
 * token as the first argument to execute.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

/**
 * Sends the device token to the promo server, records in the default preferences whether it was
 * sent, then broadcasts "registrationComplete".
 */
public class TokenRegistrationTask extends AsyncTask<String, Void, Void> {
    private final Context context;

    public TokenRegistrationTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(final String... tokens) {
        // Posts the form field device_token to a path ending in the app code, here
        // register_token/paintphotoart.
        RestClient.request("device_token=" + tokens[0], "register_token/" + AppConfig.appCode, true,
                new RestClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // commit() writes synchronously, which is acceptable on this background
                        // thread.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean("sentTokenToServer", true)
                                .putString("device_token", tokens[0])
                                .commit();
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        // A failure only clears the flag and leaves any previously stored
                        // device_token in place.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean("sentTokenToServer", false)
                                .commit();
                    }
                });
        // Sent on success and on failure alike, and the intent carries no result, so listeners
        // must read sentTokenToServer to tell which happened.
        LocalBroadcasts.getInstance(context).sendBroadcast(new Intent("registrationComplete"));
        return null;
    }
}
