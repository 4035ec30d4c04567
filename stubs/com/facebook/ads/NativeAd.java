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

    /**
     * Loads the ad.
     */
    public void b() {
        listener.a(this);
    }

    /**
     * The title.
     */
    public String f() {
        return "Test ad";
    }

    /**
     * The social context.
     */
    public String i() {
        return "Placeholder";
    }

    /**
     * The body.
     */
    public String g() {
        return "A placeholder in place of a served ad.";
    }

    /**
     * The call to action.
     */
    public String h() {
        return "Open";
    }

    /**
     * The icon.
     */
    public Image d() {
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
