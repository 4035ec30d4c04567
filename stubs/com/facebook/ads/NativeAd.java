/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: it contacts nothing.
 * Loading delivers a placeholder test ad to the listener at once.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public String getAdTitle() {
        return "Test ad";
    }

    public String getAdSocialContext() {
        return "Placeholder";
    }

    public String getAdBody() {
        return "A placeholder in place of a served ad.";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageResource(android.R.drawable.sym_def_app_icon);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public static class Image {
    }
}
