/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: a native ad's listener.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
