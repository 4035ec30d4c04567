/*
 * Stand-in for the full-screen ad service's listener, which is not rebuilt.
 */
package unnamed;

public interface FullScreenAdListener {
    void onAdOpened();

    void onAdClosed();

    void onAdLoaded();
}
