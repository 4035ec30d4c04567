/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: a native ad's listener
 * (a: loaded, b: clicked, c: impression logged).
 */
package com.facebook.ads;

public interface AdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError error);

    void b(Ad ad);

    void c(Ad ad);
}
