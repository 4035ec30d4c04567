/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: the ad-choices mark,
 * an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
