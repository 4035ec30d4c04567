/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: an interstitial's
 * listener (d: displayed, e: dismissed).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void d(Ad ad);

    void e(Ad ad);
}
