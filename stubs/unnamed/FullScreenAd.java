/*
 * Stand-in for the full-screen (interstitial) ad service, which is not rebuilt: it contacts
 * nothing. Loading reports a loaded ad at once; showing opens and closes it at once.
 */
package unnamed;

import android.content.Context;

public class FullScreenAd {

    private FullScreenAdListener listener;
    private boolean loaded;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestParams request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
