/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: its ad settings.
 */
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public class e {

    static final List<String> testDevices = new ArrayList<>();

    /**
     * Adds a test device.
     */
    public static void a(String deviceId) {
        testDevices.add(deviceId);
    }
}
